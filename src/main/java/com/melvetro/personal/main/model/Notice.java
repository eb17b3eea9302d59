package com.melvetro.personal.main.model;

/**
 * 公告（启动页广告、首页 banner）。type 为 1 时带标题、内容和截止时间。
 */
public class Notice {
	private String id;
	private String title;
	private String content;
	private String httpUrl;
	private String picUrl;
	private long toDate;
	private int type;

	public String getId() {
		return id;
	}
	public void setId(String id) {
		this.id = id;
	}
	public String getTitle() {
		return title;
	}
	public void setTitle(String title) {
		this.title = title;
	}
	public String getContent() {
		return content;
	}
	public void setContent(String content) {
		this.content = content;
	}
	public String getHttpUrl() {
		return httpUrl;
	}
	public void setHttpUrl(String httpUrl) {
		this.httpUrl = httpUrl;
	}
	public String getPicUrl() {
		return picUrl;
	}
	public void setPicUrl(String picUrl) {
		this.picUrl = picUrl;
	}
	public long getToDate() {
		return toDate;
	}
	public void setToDate(long toDate) {
		this.toDate = toDate;
	}
	public void setType(int type) {
		this.type = type;
	}
}
