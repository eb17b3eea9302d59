/*
 * Carries the data of one job posting as a plain bean: title, position, pay, company, contact,
 * work schedule, interview window, ratings and map coordinates. No method computes or checks
 * anything, since each getter returns its field and each setter overwrites it. Parsing the
 * string-typed times and coordinates, and checking the range of the integer flags, is left to
 * callers. Unset fields keep Java defaults, null for strings and zero for numbers, except the two
 * coordinates, which start as "-1".
 */
package com.melvetro.personal.model;

public class MyJob {

	
	private String advertisetitle;
	/**
	 * createTime and deadlineTime are long, while expiretime, interviewStart and interviewEnd are
	 * strings; each is set on its own and nothing here converts one kind to the other.
	 */
	private long createTime;
	private String address;
	private String logoPicUrl;
	private String advertisePosition;
	/**
	 * recruitNums is an int while salary and salaryscope are strings, so amounts keep whatever
	 * text format the setter received.
	 */
	private int recruitNums;
	private String workTime;
	private String workDate;
	private String salary;
	private String linkMan;
	private String recruitPhone;
	private String positionDescription;  //岗位职责描述
	private String companyDescription;  //公司介绍描述

	/**
	 * Held as an int rather than a boolean, so values other than 0 and 1 are stored just as given.
	 */
	private int isspeak;   //0-不能说 1-能说
	private String bChatLogo;  //图片
	private String bChatAccount;  //账号
	private String companyName;
	private String workArea;//工作区域
	private String salaryscope;//薪资范围
	/**
	 * status and isoverdue are plain ints with no meaning checked here; zero is both the default
	 * and a storable value, so an unset field cannot be told apart from one set to zero.
	 */
	private int status;
	private int isoverdue;
	private String sumarisetime;
	private String timeCount;
	
	private String companyId;
	
	private String picUrl;
	private String expiretime;
	private long deadlineTime;
	private String interviewStart;
	
	private String interviewEnd;
	
	/**
	 * The start and end limits are split into hour and minute strings; combining them, or handling
	 * an empty or non-numeric value, falls to the reader.
	 */
	private String limitStartHour;  
	
	private String limitStartMin;
	private String limitEndHour;
	private String limitEndMin;
	
	
	private String county;
	private int isMarketing;
	private int hits;//热度
	
	/**
	 * avgStars is an int, so a fractional average must be converted by the caller before it can be
	 * stored; commentCount is likewise a plain int with no check against negatives.
	 */
	private int avgStars;
	private int commentCount;
	/**
	 * Coordinates are strings that start at "-1" rather than null, so a job whose setter was never
	 * called still returns a non-null value; a reader that treats "-1" as absent must compare the
	 * text, because no numeric form is kept.
	 */
	private String locationX = "-1";
	private String locationY = "-1";

	public String getAddress() {
		return address;
	}
	public String getAdvertisePosition() {
		return advertisePosition;
	}
	public String getAdvertisetitle() {
		return advertisetitle;
	}
	public int getAvgStars() {
		return avgStars;
	}
	public int getCommentCount() {
		return commentCount;
	}
	public String getCompanyDescription() {
		return companyDescription;
	}
	public String getCompanyId() {
		return companyId;
	}
	public String getCompanyName() {
		return companyName;
	}
	public String getCounty() {
		return county;
	}
	
	public long getCreateTime() {
		return createTime;
	}
	public long getDeadlineTime() {
		return deadlineTime;
	}
	public String getExpiretime() {
		return expiretime;
	}
	public int getHits() {
		return hits;
	}
	
	public String getInterviewEnd() {
		return interviewEnd;
	}
	
	public String getInterviewStart() {
		return interviewStart;
	}
	public int getIsMarketing() {
		return isMarketing;
	}
	
	public int getIsoverdue() {
		return isoverdue;
	}
	public int getIsspeak() {
		return isspeak;
	}
	public String getLimitEndHour() {
		return limitEndHour;
	}
	public String getLimitEndMin() {
		return limitEndMin;
	}
	public String getLimitStartHour() {
		return limitStartHour;
	}
	public String getLimitStartMin() {
		return limitStartMin;
	}
	public String getLinkMan() {
		return linkMan;
	}
	public String getLocationX() {
		return locationX;
	}
	public String getLocationY() {
		return locationY;
	}
	public String getLogoPicUrl() {
		return logoPicUrl;
	}
	public String getPicUrl() {
		return picUrl;
	}
	public String getPositionDescription() {
		return positionDescription;
	}
	public int getRecruitNums() {
		return recruitNums;
	}
	public String getRecruitPhone() {
		return recruitPhone;
	}
	public String getSalary() {
		return salary;
	}
	public String getSalaryscope() {
		return salaryscope;
	}
	
	public int getStatus() {
		return status;
	}
	
	public String getSumarisetime() {
		return sumarisetime;
	}
	public String getTimeCount() {
		return timeCount;
	}
	
	public String getWorkArea() {
		return workArea;
	}
	public String getWorkDate() {
		return workDate;
	}
	public String getWorkTime() {
		return workTime;
	}
	/**
	 * @return the bChatLogo
	 */
	public String getbChatLogo() {
		// The accessor name keeps the field's lowercase leading b (getbChatLogo, not
		// getBChatLogo), and getbChatAccount and both setters use the same spelling, so callers
		// must match it exactly.
		return bChatLogo;
	}
	
	/**
	 * @return the bChatAccount
	 */
	public String getbChatAccount() {
		return bChatAccount;
	}
	public void setAddress(String address) {
		this.address = address;
	}
	public void setAdvertisePosition(String advertisePosition) {
		this.advertisePosition = advertisePosition;
	}

	
	public void setAdvertisetitle(String advertisetitle) {
		this.advertisetitle = advertisetitle;
	}
	public void setAvgStars(int avgStars) {
		this.avgStars = avgStars;
	}
	
	public void setCommentCount(int commentCount) {
		this.commentCount = commentCount;
	}
	public void setCompanyDescription(String companyDescription) {
		this.companyDescription = companyDescription;
	}
	public void setCompanyId(String companyId) {
		this.companyId = companyId;
	}
	public void setCompanyName(String companyName) {
		this.companyName = companyName;
	}
	public void setCounty(String county) {
		this.county = county;
	}
	
	public void setCreateTime(long createTime) {
		this.createTime = createTime;
	}
	public void setDeadlineTime(long deadlineTime) {
		this.deadlineTime = deadlineTime;
	}
	
	public void setExpiretime(String expiretime) {
		this.expiretime = expiretime;
	}
	
	public void setHits(int hits) {
		this.hits = hits;
	}
	public void setInterviewEnd(String interviewEnd) {
		this.interviewEnd = interviewEnd;
	}
	
	public void setInterviewStart(String interviewStart) {
		this.interviewStart = interviewStart;
	}
	public void setIsMarketing(int isMarketing) {
		this.isMarketing = isMarketing;
	}
	
	public void setIsoverdue(int isoverdue) {
		this.isoverdue = isoverdue;
	}
	public void setIsspeak(int isspeak) {
		this.isspeak = isspeak;
	}
	public void setLimitEndHour(String limitEndHour) {
		this.limitEndHour = limitEndHour;
	}
	
	public void setLimitEndMin(String limitEndMin) {
		this.limitEndMin = limitEndMin;
	}
	public void setLimitStartHour(String limitStartHour) {
		this.limitStartHour = limitStartHour;
	}
	public void setLimitStartMin(String limitStartMin) {
		this.limitStartMin = limitStartMin;
	}
	public void setLinkMan(String linkMan) {
		this.linkMan = linkMan;
	}
	
	
	public void setLocationX(String locationX) {
		this.locationX = locationX;
	}
	public void setLocationY(String locationY) {
		this.locationY = locationY;
	}
	public void setLogoPicUrl(String logoPicUrl) {
		this.logoPicUrl = logoPicUrl;
	}
	public void setPicUrl(String picUrl) {
		this.picUrl = picUrl;
	}
	public void setPositionDescription(String positionDescription) {
		this.positionDescription = positionDescription;
	}
	public void setRecruitNums(int recruitNums) {
		this.recruitNums = recruitNums;
	}
	public void setRecruitPhone(String recruitPhone) {
		this.recruitPhone = recruitPhone;
	}
	public void setSalary(String salary) {
		this.salary = salary;
	}
	public void setSalaryscope(String salaryscope) {
		this.salaryscope = salaryscope;
	}
	
	
	public void setStatus(int status) {
		this.status = status;
	}
	
	
	public void setSumarisetime(String sumarisetime) {
		this.sumarisetime = sumarisetime;
	}
	public void setTimeCount(String timeCount) {
		this.timeCount = timeCount;
	}
	public void setWorkArea(String workArea) {
		this.workArea = workArea;
	}
	public void setWorkDate(String workDate) {
		this.workDate = workDate;
	}
	public void setWorkTime(String workTime) {
		this.workTime = workTime;
	}
	/**
	 * @param bChatLogo the bChatLogo to set
	 */
	public void setbChatLogo(String bChatLogo) {
		this.bChatLogo = bChatLogo;
	}
	/**
	 * @param bChatAccount the bChatAccount to set
	 */
	public void setbChatAccount(String bChatAccount) {
		this.bChatAccount = bChatAccount;
	}
	/**
	 * @return the startDate
	 */
	public long getStartDate() {
		// startDate and endDate are declared below their accessors, which Java permits; both are
		// long and stay zero until set.
		return startDate;
	}
	/**
	 * @param startDate the startDate to set
	 */
	public void setStartDate(long startDate) {
		this.startDate = startDate;
	}
	/**
	 * @return the endDate
	 */
	public long getEndDate() {
		return endDate;
	}
	/**
	 * @param endDate the endDate to set
	 */
	public void setEndDate(long endDate) {
		this.endDate = endDate;
	}
	private long startDate;
	private long endDate;
	/**
	 * @return the idFromNet
	 */
	public String getIdFromNet() {
		return idFromNet;
	}
	/**
	 * @param idFromNet the idFromNet to set
	 */
	public void setIdFromNet(String idFromNet) {
		this.idFromNet = idFromNet;
	}
	/**
	 * idFromNet is a String, so it is not tied to any numeric key and stays null until
	 * setIdFromNet is called.
	 */
	private String idFromNet;
	
}
