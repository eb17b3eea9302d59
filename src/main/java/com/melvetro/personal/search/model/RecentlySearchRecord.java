package com.melvetro.personal.search.model;

import net.tsz.afinal.annotation.sqlite.Id;
import net.tsz.afinal.annotation.sqlite.Table;

/**
 * 最近搜索记录：每个用户的搜索词及最后搜索时间
 */
@Table(name="beetimes_recently_search_record")
public class RecentlySearchRecord {
	@Id(column="id")
	private int id;
	private String content;
	private long createTime;
	private String userOpenId;

	public String getContent() {
		return content;
	}
	public void setContent(String content) {
		this.content = content;
	}
	public void setCreateTime(long createTime) {
		this.createTime = createTime;
	}
	public void setUserOpenId(String userOpenId) {
		this.userOpenId = userOpenId;
	}
}
