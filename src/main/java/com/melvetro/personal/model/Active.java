/*
 * Plain data holder with a getter and setter for each of its eight fields. It has no logic, and
 * nothing here validates or converts values.
 */
package com.melvetro.personal.model;

public class Active {
	private String content;
	private String httpUrl;
	private String idFromNet;
	private String picUrl;
	private int rv1;
	private String title;
	/**
	 * toDate is a raw long; no conversion or check against the current time is done here.
	 */
	private long toDate;
	/**
	 * type is a raw int; this class defines no constants for it, and any value is stored.
	 */
	private int type;

	public String getContent() {
		return content;
	}

	public String getHttpUrl() {
		return httpUrl;
	}

	public String getIdFromNet() {
		return idFromNet;
	}

	public String getPicUrl() {
		return picUrl;
	}

	public int getRv1() {
		return rv1;
	}

	public String getTitle() {
		return title;
	}

	public long getToDate() {
		return toDate;
	}

	public int getType() {
		return type;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public void setHttpUrl(String httpUrl) {
		this.httpUrl = httpUrl;
	}

	public void setIdFromNet(String idFromNet) {
		this.idFromNet = idFromNet;
	}

	public void setPicUrl(String picUrl) {
		this.picUrl = picUrl;
	}

	public void setRv1(int rv1) {
		this.rv1 = rv1;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public void setToDate(long toDate) {
		this.toDate = toDate;
	}

	public void setType(int type) {
		this.type = type;
	}

}
