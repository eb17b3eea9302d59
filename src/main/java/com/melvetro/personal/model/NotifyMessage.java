/*
 * Holds one notification as a plain bean: the message content and read flag, plus the company,
 * position, contact, address, coordinates and interview time it refers to. Each accessor only
 * reads or writes its field, with no checks or conversions.
 */
package com.melvetro.personal.model;

public class NotifyMessage {
	private String address;
	private String advertiseposition;
	private String company;
	private String content;
	private long createTime;

	/**
	 * Both an int id and a String idFromNet are kept; neither is derived from the other, and id
	 * stays zero until set.
	 */
	private int id;
	private String idFromNet;
	private long interviewTime;
	/**
	 * The interview time exists both as a long and as a display string, and each setter updates
	 * only its own field, so a caller changing interviewTime must also refresh interviewTimeForUI
	 * or the two will disagree.
	 */
	private String interviewTimeForUI; 

	

	/**
	 * Latitude and longitude are strings with no default, so they are null until set and any
	 * numeric use needs parsing by the caller.
	 */
	private String latitude;

	private String linkMan; //联系人name

	private String logo;

	private String longitude;

	private String name;
	private int status;
	private String telephone;

	private String userOpenId;
	
	/**
	 * Defaults to false, so a new message reads as unread; its accessors are named isRead() and
	 * setRead().
	 */
	private boolean isRead;
	public String getAddress() {
		return address;
	}

	public String getAdvertiseposition() {
		return advertiseposition;
	}

	public String getCompany() {
		return company;
	}

	public String getContent() {
		return content;
	}
	public long getCreateTime() {
		return createTime;
	}
	
	
	public int getId() {
		return id;
	}

	public String getIdFromNet() {
		return idFromNet;
	}
	public long getInterviewTime() {
		return interviewTime;
	}
	
	public String getInterviewTimeForUI() {
		return interviewTimeForUI;
	}

	public String getLatitude() {
		return latitude;
	}

	public String getLinkMan() {
		return linkMan;
	}

	public String getLogo() {
		return logo;
	}

	public String getLongitude() {
		return longitude;
	}

	public String getName() {
		return name;
	}
	public int getStatus() {
		return status;
	}
	public String getTelephone() {
		return telephone;
	}

	public String getUserOpenId() {
		return userOpenId;
	}

	public boolean isRead() {
		return isRead;
	}
	public void setAddress(String address) {
		this.address = address;
	}
	public void setAdvertiseposition(String advertiseposition) {
		this.advertiseposition = advertiseposition;
	}

	public void setCompany(String company) {
		this.company = company;
	}

	public void setContent(String content) {
		this.content = content;
	}
	
	public void setCreateTime(long createTime) {
		this.createTime = createTime;
	}
	public void setId(int id) {
		this.id = id;
	}

	public void setIdFromNet(String idFromNet) {
		this.idFromNet = idFromNet;
	}
	public void setInterviewTime(long interviewTime) {
		this.interviewTime = interviewTime;
	}
	
	public void setInterviewTimeForUI(String interviewTimeForUI) {
		this.interviewTimeForUI = interviewTimeForUI;
	}
	
	
	public void setLatitude(String latitude) {
		this.latitude = latitude;
	}
	public void setLinkMan(String linkMan) {
		this.linkMan = linkMan;
	}
	public void setLogo(String logo) {
		this.logo = logo;
	}
	public void setLongitude(String longitude) {
		this.longitude = longitude;
	}
	public void setName(String name) {
		this.name = name;
	}
	public void setRead(boolean isRead) {
		this.isRead = isRead;
	}
	
	public void setStatus(int status) {
		this.status = status;
	}
	public void setTelephone(String telephone) {
		this.telephone = telephone;
	}

	public void setUserOpenId(String userOpenId) {
		this.userOpenId = userOpenId;
	}
	
}
