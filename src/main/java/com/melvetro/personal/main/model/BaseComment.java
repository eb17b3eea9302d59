/*
 * Plain mutable holder for one rating comment: a star level, message text, creation time, company
 * name and two string identifiers. Each field has a getter/setter pair with no checks, so any int
 * or null is stored exactly as given.
 */
package com.melvetro.personal.main.model;

public class BaseComment {
	/**
	 * These fields are protected rather than private, so subclasses such as PToCComment read and
	 * write them directly.
	 */
	protected int starLevel;
	protected String message;
	protected long createTime;
	protected String companyName;
	protected String idFromNet;
	protected String commentOpenId;
	public String getCommentOpenId() {
		return commentOpenId;
	}
	public String getCompanyName() {
		return companyName;
	}
	public long getCreateTime() {
		return createTime;
	}
	public String getIdFromNet() {
		return idFromNet;
	}
	public String getMessage() {
		return message;
	}
	public int getStarLevel() {
		return starLevel;
	}
	public void setCommentOpenId(String commentOpenId) {
		this.commentOpenId = commentOpenId;
	}
	public void setCompanyName(String companyName) {
		this.companyName = companyName;
	}
	public void setCreateTime(long createTime) {
		this.createTime = createTime;
	}
	public void setIdFromNet(String idFromNet) {
		this.idFromNet = idFromNet;
	}
	public void setMessage(String message) {
		this.message = message;
	}
	public void setStarLevel(int starLevel) {
		this.starLevel = starLevel;
	}
	
}
