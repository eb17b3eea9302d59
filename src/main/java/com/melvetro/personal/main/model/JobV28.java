/*
 * Mutable holder for one job listing: identifiers, a title, two long timestamps, an image list,
 * salary, settlement, distance, company and location strings, a bChat account and logo, match and
 * type strings, and an applied flag. Each accessor reads or writes one field with no checks or
 * conversion. Values such as salary and distance therefore stay as strings exactly as they were
 * set.
 */
package com.melvetro.personal.main.model;

import java.util.ArrayList;

public class JobV28 {
	private String jobId;
	private String jobTitle;
	/**
	 * createTime and updateTime are raw long values, and nothing here orders them or requires
	 * updateTime to be at or after createTime.
	 */
	private long createTime;
	private long updateTime;
	/**
	 * setImgList keeps the given list object rather than a copy, and getImgList returns that same
	 * object, so edits made by a caller show up here. It is null until set.
	 */
	private ArrayList<String> imgList;
	/**
	 * Salary and salaryUnit are separate strings, so any display that joins an amount with its
	 * unit must combine them outside this class.
	 */
	private String salary;
	private String salaryUnit;
	private String settlement;
	private String distance;
	private String companyName;
	private String simpleWorkArea;
	private String location;
	private String bChatAccount;
	private String bChatLogo;
	private String jobMatch;
	private String jobTypeWithTime;
	private String jobTypeWithKind;
	/**
	 * Defaults to false, and isApply and setApply are the only methods that read or write it.
	 */
	private boolean isApply;

	public String getCompanyName() {
		return companyName;
	}

	public long getCreateTime() {
		return createTime;
	}

	public String getDistance() {
		return distance;
	}

	public ArrayList<String> getImgList() {
		return imgList;
	}

	public String getJobId() {
		return jobId;
	}

	public String getJobMatch() {
		return jobMatch;
	}

	public String getJobTitle() {
		return jobTitle;
	}

	public String getJobTypeWithKind() {
		return jobTypeWithKind;
	}

	public String getJobTypeWithTime() {
		return jobTypeWithTime;
	}

	public String getLocation() {
		return location;
	}

	public String getSalary() {
		return salary;
	}

	public String getSalaryUnit() {
		return salaryUnit;
	}

	public String getSettlement() {
		return settlement;
	}

	public String getSimpleWorkArea() {
		return simpleWorkArea;
	}

	public long getUpdateTime() {
		return updateTime;
	}

	/**
	 * The accessor keeps the lowercase b after get to match the field name bChatAccount, and
	 * getbChatLogo follows the same spelling.
	 */
	public String getbChatAccount() {
		return bChatAccount;
	}

	public String getbChatLogo() {
		return bChatLogo;
	}

	public boolean isApply() {
		return isApply;
	}

	public void setApply(boolean isApply) {
		this.isApply = isApply;
	}

	public void setCompanyName(String companyName) {
		this.companyName = companyName;
	}

	public void setCreateTime(long createTime) {
		this.createTime = createTime;
	}

	public void setDistance(String distance) {
		this.distance = distance;
	}

	public void setImgList(ArrayList<String> imgList) {
		this.imgList = imgList;
	}

	public void setJobId(String jobId) {
		this.jobId = jobId;
	}

	public void setJobMatch(String jobMatch) {
		this.jobMatch = jobMatch;
	}

	public void setJobTitle(String jobTitle) {
		this.jobTitle = jobTitle;
	}

	public void setJobTypeWithKind(String jobTypeWithKind) {
		this.jobTypeWithKind = jobTypeWithKind;
	}

	public void setJobTypeWithTime(String jobTypeWithTime) {
		this.jobTypeWithTime = jobTypeWithTime;
	}

	public void setLocation(String location) {
		this.location = location;
	}

	public void setSalary(String salary) {
		this.salary = salary;
	}

	public void setSalaryUnit(String salaryUnit) {
		this.salaryUnit = salaryUnit;
	}

	public void setSettlement(String settlement) {
		this.settlement = settlement;
	}

	public void setSimpleWorkArea(String simpleWorkArea) {
		this.simpleWorkArea = simpleWorkArea;
	}

	public void setUpdateTime(long updateTime) {
		this.updateTime = updateTime;
	}

	public void setbChatAccount(String bChatAccount) {
		this.bChatAccount = bChatAccount;
	}

	public void setbChatLogo(String bChatLogo) {
		this.bChatLogo = bChatLogo;
	}

}
