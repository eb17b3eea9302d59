package com.melvetro.personal.model;

import net.tsz.afinal.annotation.sqlite.Id;
import net.tsz.afinal.annotation.sqlite.Table;

/**
 * 已读记录：type 0 为兼职，1 为活动
 */
@Table(name="beetimes_already_read_id")
public class AlreadyReadId {
	@Id(column="id")
	private int id;
	private String objectId;
	private String openId;
	private int type;

	public String getObjectId() {
		return objectId;
	}
	public void setObjectId(String objectId) {
		this.objectId = objectId;
	}
	public void setOpenId(String openId) {
		this.openId = openId;
	}
	public void setType(int type) {
		this.type = type;
	}
}
