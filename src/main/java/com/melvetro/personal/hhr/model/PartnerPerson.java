/*
 * Carries one partner's id, openid, name, phone and avatar as strings. PersonListParser creates
 * one for each element of the response "list" array and copies every field from the JSON key of
 * the same name, with openid in lower case.
 */
package com.melvetro.personal.hhr.model;

public class PartnerPerson {
	private String id;//编号

	private String openId;//openid

	private String name;//姓名

	private String phone;//电话
	
	private String avatar;

	public void setId(String id) {
		this.id = id;
	}

	public String getOpenId() {
		return openId;
	}

	public void setOpenId(String openId) {
		this.openId = openId;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getPhone() {
		return phone;
	}

	public void setPhone(String phone) {
		this.phone = phone;
	}

	public String getAvatar() {
		return avatar;
	}

	public void setAvatar(String avatar) {
		this.avatar = avatar;
	}
	


}
