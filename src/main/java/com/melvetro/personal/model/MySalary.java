/*
 * Holds one salary entry as a plain bean that links a job and a company by string ids, along with
 * the title, position, work type, status, logo and several time strings. Each getter returns its
 * field unchanged and each setter overwrites it with no validation, so an unset string reads back
 * as null and an unset number as zero.
 */
package com.melvetro.personal.model;

public class MySalary {

	
	private String advertisePosition;
	
	private String companyName;
	private String advertisetitle;
	/**
	 * salary and sumsalary are floats, so amounts with cents are stored only approximately; for
	 * example 0.1f is not exactly one tenth, and sums built from these values can drift by small
	 * fractions.
	 */
	private float salary;
	private String sumarisetime;
	private String stime;
	private float sumsalary;
	private String workType;
	/**
	 * status is a String here, while MySalaryDetails keeps its status as an int, so a value moved
	 * between the two needs a conversion.
	 */
	private String status;
	
	private String logoUrl;
	
	/**
	 * An int flag; the field and its accessors keep the spelling isOhter, which callers must
	 * match.
	 */
	private int isOhter;
	
	private String jobId;
	private String companyId;
	private String ctime;
	
	private String expiretime;
	private String idFromNet;
	
	public String getAdvertisePosition() {
		return advertisePosition;
	}
	public String getAdvertisetitle() {
		return advertisetitle;
	}
	/**
	 * @return the companyId
	 */
	public String getCompanyId() {
		return companyId;
	}
	public String getCompanyName() {
		return companyName;
	}
	public String getCtime() {
		return ctime;
	}
	public String getExpiretime() {
		return expiretime;
	}
	/**
	 * @return the idFromNet
	 */
	public String getIdFromNet() {
		return idFromNet;
	}
	public int getIsOhter() {
		return isOhter;
	}
	public String getJobId() {
		return jobId;
	}
	public String getLogoUrl() {
		return logoUrl;
	}
	public float getSalary() {
		return salary;
	}
	public String getStatus() {
		return status;
	}
	public String getStime() {
		return stime;
	}
	public String getSumarisetime() {
		return sumarisetime;
	}
	public float getSumsalary() {
		return sumsalary;
	}
	public String getWorkType() {
		return workType;
	}
	public void setAdvertisePosition(String advertisePosition) {
		this.advertisePosition = advertisePosition;
	}
	public void setAdvertisetitle(String advertisetitle) {
		this.advertisetitle = advertisetitle;
	}
	/**
	 * @param companyId the companyId to set
	 */
	public void setCompanyId(String companyId) {
		this.companyId = companyId;
	}
	public void setCompanyName(String companyName) {
		this.companyName = companyName;
	}
	public void setCtime(String ctime) {
		this.ctime = ctime;
	}
	public void setExpiretime(String expiretime) {
		this.expiretime = expiretime;
	}
	/**
	 * @param idFromNet the idFromNet to set
	 */
	public void setIdFromNet(String idFromNet) {
		this.idFromNet = idFromNet;
	}
	public void setIsOhter(int isOhter) {
		this.isOhter = isOhter;
	}
	public void setJobId(String jobId) {
		this.jobId = jobId;
	}
	public void setLogoUrl(String logoUrl) {
		this.logoUrl = logoUrl;
	}
	public void setSalary(float salary) {
		this.salary = salary;
	}
	public void setStatus(String status) {
		this.status = status;
	}
	public void setStime(String stime) {
		this.stime = stime;
	}
	public void setSumarisetime(String sumarisetime) {
		this.sumarisetime = sumarisetime;
	}
	public void setSumsalary(float sumsalary) {
		this.sumsalary = sumsalary;
	}
	public void setWorkType(String workType) {
		this.workType = workType;
	}
	
}
