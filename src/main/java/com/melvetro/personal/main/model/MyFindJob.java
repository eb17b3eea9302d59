/*
 * Mutable holder for one record with an identifier, an int st, note, money and image URL strings,
 * a long ctime, a user open id, pNote, auditNote and an int isPublished. Each accessor reads or
 * writes one field without checks.
 */
package com.melvetro.personal.main.model;

public class MyFindJob {
	private String idFromNet;
	private int st;
	private String note;
	/**
	 * money is a String, so no numeric parsing or rounding happens here, and the getter returns
	 * exactly what was set.
	 */
	private String money;
	private long ctime;
	private String userOpenId;
	private String pNote;
	private String auditNote;
	private String imageUrl;
	/**
	 * isPublished is an int rather than a boolean, so it accepts any int value, not only 0 or 1.
	 */
	private int isPublished;
	public String getAuditNote() {
		return auditNote;
	}
	public long getCtime() {
		return ctime;
	}
	public String getIdFromNet() {
		return idFromNet;
	}
	public String getImageUrl() {
		return imageUrl;
	}
	public int getIsPublished() {
		return isPublished;
	}
	public String getMoney() {
		return money;
	}
	public String getNote() {
		return note;
	}
	public int getSt() {
		return st;
	}
	public String getUserOpenId() {
		return userOpenId;
	}
	public String getpNote() {
		return pNote;
	}
	public void setAuditNote(String auditNote) {
		this.auditNote = auditNote;
	}
	public void setCtime(long ctime) {
		this.ctime = ctime;
	}
	public void setIdFromNet(String idFromNet) {
		this.idFromNet = idFromNet;
	}
	public void setImageUrl(String imageUrl) {
		this.imageUrl = imageUrl;
	}
	public void setIsPublished(int isPublished) {
		this.isPublished = isPublished;
	}
	public void setMoney(String money) {
		this.money = money;
	}
	public void setNote(String note) {
		this.note = note;
	}
	public void setSt(int st) {
		this.st = st;
	}
	public void setUserOpenId(String userOpenId) {
		this.userOpenId = userOpenId;
	}
	public void setpNote(String pNote) {
		this.pNote = pNote;
	}
	
}
