/*
 * Plain data holder for one contact: seven string fields, each read and written only through its
 * own getter and setter with no checks or conversion, filled in by the response parsers from
 * server JSON.
 */
package com.melvetro.personal.wechat.contact;

public class ContactRecord {

	/**
	 * Every field starts null and stays so until its setter runs; the parsers fill only some
	 * fields, so readers must allow null.
	 */
	private String name;
	private String openId;
	private String type;
	private String phone;
	private String account;
	private String avatar;
	private String marks;

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getAvatar() {
		return this.avatar;
	}

	public void setAvatar(String avatar) {
		this.avatar = avatar;
	}

	public String getOpenId() {
		return openId;
	}

	public void setOpenId(String openId) {
		this.openId = openId;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public String getPhone() {
		return phone;
	}

	public void setPhone(String phone) {
		this.phone = phone;
	}

	public String getAccount() {
		return account;
	}

	public void setAccount(String account) {
		this.account = account;
	}

	public String getMarks() {
		return marks;
	}

	public void setMarks(String marks) {
		this.marks = marks;
	}
}
