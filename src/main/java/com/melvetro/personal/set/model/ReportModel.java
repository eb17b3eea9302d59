/*
 * Holds one record as seven plain strings: the same id, my and bee fields as AdviceModel plus
 * myReportType. Each value is stored and returned unchanged, with no checks. Fields are filled
 * through the full constructor or individual setters and read back through the matching getters.
 */
package com.melvetro.personal.set.model;

public class ReportModel {
	private String id;
	private String myTime;
	private String myContent;
	private String myReportType;
	private String beeName;
	private String beeTime;
	private String beeContent;
	/**
	 * Every field stays null until it is set.
	 */
	public ReportModel() {
		super();
	}
	/**
	 * myReportType is the fourth argument, between myContent and beeName. A positional call
	 * written for the six-argument AdviceModel shape would therefore shift every later value by
	 * one field, and it would still compile because all the arguments are strings.
	 */
	public ReportModel(String id, String myTime, String myContent,
			String myReportType, String beeName, String beeTime,
			String beeContent) {
		super();
		this.id = id;
		this.myTime = myTime;
		this.myContent = myContent;
		this.myReportType = myReportType;
		this.beeName = beeName;
		this.beeTime = beeTime;
		this.beeContent = beeContent;
	}
	public String getBeeContent() {
		return beeContent;
	}
	public String getBeeName() {
		return beeName;
	}
	public String getBeeTime() {
		return beeTime;
	}
	public String getId() {
		return id;
	}
	public String getMyContent() {
		return myContent;
	}
	public String getMyReportType() {
		return myReportType;
	}
	public String getMyTime() {
		return myTime;
	}
	public void setBeeContent(String beeContent) {
		this.beeContent = beeContent;
	}
	public void setBeeName(String beeName) {
		this.beeName = beeName;
	}
	public void setBeeTime(String beeTime) {
		this.beeTime = beeTime;
	}
	public void setId(String id) {
		this.id = id;
	}
	public void setMyContent(String myContent) {
		this.myContent = myContent;
	}
	public void setMyReportType(String myReportType) {
		this.myReportType = myReportType;
	}
	public void setMyTime(String myTime) {
		this.myTime = myTime;
	}
	
	
}
