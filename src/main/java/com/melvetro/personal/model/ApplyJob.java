/*
 * Plain data holder for one job-application record, with a getter and setter per field and no
 * logic. Most values are strings; applyTime is a long and status an int. Nothing here parses,
 * formats or validates any field, so values come back exactly as they were set.
 */
package com.melvetro.personal.model;

public class ApplyJob {

	private String address;
	private String advertisePosition;
	/**
	 * applyTime is a long, while interviewTime and sumarisetime are strings; no conversion between
	 * the two forms happens here.
	 */
	private long applyTime;
	private String companyDescription;
	private String companyName;
	private String idFromNet;
	private String interviewTime;
	/**
	 * logoPicUrl and picUrl are separate strings; neither falls back to the other when null.
	 */
	private String logoPicUrl;
	private String picUrl;
	private String positionDescription;
	/**
	 * salary is text, not a number, so this class does no arithmetic or range check on it.
	 */
	private String salary;
	/**
	 * status is a raw int with no constants or bounds here; any value, including zero or negative,
	 * is stored as given.
	 */
	private int status;
	private String sumarisetime;
	/**
	 * telephone is stored as given, with no format check.
	 */
	private String telephone;
	private String timeCount;
	private String workArea;

	public String getAddress() {
		return address;
	}
	public String getAdvertisePosition() {
		return advertisePosition;
	}
	public long getApplyTime() {
		return applyTime;
	}
	public String getCompanyDescription() {
		return companyDescription;
	}
	public String getCompanyName() {
		return companyName;
	}
	public String getIdFromNet() {
		return idFromNet;
	}
	public String getInterviewTime() {
		return interviewTime;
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
	public String getSalary() {
		return salary;
	}
	public int getStatus() {
		return status;
	}
	public String getSumarisetime() {
		return sumarisetime;
	}
	public String getTelephone() {
		return telephone;
	}
	public String getTimeCount() {
		return timeCount;
	}
	public String getWorkArea() {
		return workArea;
	}
	public void setAddress(String address) {
		this.address = address;
	}
	public void setAdvertisePosition(String advertisePosition) {
		this.advertisePosition = advertisePosition;
	}
	public void setApplyTime(long applyTime) {
		this.applyTime = applyTime;
	}
	public void setCompanyDescription(String companyDescription) {
		this.companyDescription = companyDescription;
	}
	public void setCompanyName(String companyName) {
		this.companyName = companyName;
	}
	public void setIdFromNet(String idFromNet) {
		this.idFromNet = idFromNet;
	}
	public void setInterviewTime(String interviewTime) {
		this.interviewTime = interviewTime;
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
	public void setSalary(String salary) {
		this.salary = salary;
	}
	public void setStatus(int status) {
		this.status = status;
	}
	public void setSumarisetime(String sumarisetime) {
		this.sumarisetime = sumarisetime;
	}
	public void setTelephone(String telephone) {
		this.telephone = telephone;
	}
	public void setTimeCount(String timeCount) {
		this.timeCount = timeCount;
	}
	public void setWorkArea(String workArea) {
		this.workArea = workArea;
	}



}
