/*
 * Mutable holder for one training listing: a title, cycle time, account, apply count, title
 * picture URL, company logo and name, start time, identifier, class type, price and an applied
 * flag. Each accessor reads or writes one field unchanged.
 */
package com.melvetro.personal.main.model;

public class TrainData {
	private String title;
	private String cycleTime;
	private String account;
	/**
	 * applyNum is kept as a String, so counts are neither parsed nor incremented here.
	 */
	private String applyNum;
	private String titlePicUrl;
	private String companyLogo;
	private String companyName;
	/**
	 * startTime is a String, unlike the long timestamps in the other models here, so it must be
	 * parsed before any date arithmetic can be done on it.
	 */
	private String startTime;
	private String idFromNet;
	private String classType;
	/**
	 * Stays false until setApply runs.
	 */
	private boolean isApply;
	/**
	 * actualPrice is a string stored exactly as given, with no currency handling or rounding.
	 */
	private String actualPrice;
	public String getAccount() {
		return account;
	}

	public String getActualPrice() {
		return actualPrice;
	}

	public String getApplyNum() {
		return applyNum;
	}

	public String getClassType() {
		return classType;
	}

	public String getCompanyLogo() {
		return companyLogo;
	}

	public String getCompanyName() {
		return companyName;
	}

	public String getCycleTime() {
		return cycleTime;
	}

	public String getIdFromNet() {
		return idFromNet;
	}

	public String getStartTime() {
		return startTime;
	}

	public String getTitle() {
		return title;
	}

	public String getTitlePicUrl() {
		return titlePicUrl;
	}

	public boolean isApply() {
		return isApply;
	}

	public void setAccount(String account) {
		this.account = account;
	}

	public void setActualPrice(String actualPrice) {
		this.actualPrice = actualPrice;
	}

	public void setApply(boolean isApply) {
		this.isApply = isApply;
	}

	public void setApplyNum(String applyNum) {
		this.applyNum = applyNum;
	}

	public void setClassType(String classType) {
		this.classType = classType;
	}

	public void setCompanyLogo(String companyLogo) {
		this.companyLogo = companyLogo;
	}

	public void setCompanyName(String companyName) {
		this.companyName = companyName;
	}

	public void setCycleTime(String cycleTime) {
		this.cycleTime = cycleTime;
	}

	public void setIdFromNet(String idFromNet) {
		this.idFromNet = idFromNet;
	}

	public void setStartTime(String startTime) {
		this.startTime = startTime;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public void setTitlePicUrl(String titlePicUrl) {
		this.titlePicUrl = titlePicUrl;
	}

}
