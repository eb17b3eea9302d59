/*
 * Row model for the mifeng_job_exp table, also Serializable. It holds one work-experience entry
 * tied to user and resume ids, with title, content, company, work type, and start and end times as
 * longs. Apart from the workType default, it is plain accessors.
 */
package com.melvetro.personal.model;

import java.io.Serializable;

import net.tsz.afinal.annotation.sqlite.Id;
import net.tsz.afinal.annotation.sqlite.Table;

@Table(name = "mifeng_job_exp")
public class JobExp implements Serializable{

	/**
	 * Java serialization compares this fixed value, not a computed one, when reading instances
	 * back.
	 */
	private static final long serialVersionUID = 1L;
	
	/**
	 * The annotated numeric id is the table key; idFromNet is a separate string and is not synced
	 * with it.
	 */
	@Id(column = "id")
	private int id;

	private String idFromNet;

	private String userOpenId;

	private String resumeId;

	private String jobExpTitle;

	private String jobExpContent;

	/**
	 * Start and end times are raw longs; nothing checks that the start comes before the end.
	 */
	private long jobExpStartDate;

	private long jobExpEndDate;
	
	private String company;
	
	/**
	 * Defaults to a fixed Chinese label, so an entry has a work type even if setWorkType is never
	 * called; a null passed to the setter replaces it.
	 */
	private String workType = "兼职";
	
	public String getCompany() {
		return company;
	}

	public String getWorkType() {
		return workType;
	}

	public void setCompany(String company) {
		this.company = company;
	}

	public void setWorkType(String workType) {
		this.workType = workType;
	}

	public int getId() {
		return id;
	}
	
	

	public String getIdFromNet() {
		return idFromNet;
	}

	public String getUserOpenId() {
		return userOpenId;
	}

	public String getResumeId() {
		return resumeId;
	}

	public String getJobExpTitle() {
		return jobExpTitle;
	}

	public String getJobExpContent() {
		return jobExpContent;
	}

	public long getJobExpStartDate() {
		return jobExpStartDate;
	}

	public long getJobExpEndDate() {
		return jobExpEndDate;
	}

	public void setId(int id) {
		this.id = id;
	}

	public void setIdFromNet(String idFromNet) {
		this.idFromNet = idFromNet;
	}

	public void setUserOpenId(String userOpenId) {
		this.userOpenId = userOpenId;
	}

	public void setResumeId(String resumeId) {
		this.resumeId = resumeId;
	}

	public void setJobExpTitle(String jobExpTitle) {
		this.jobExpTitle = jobExpTitle;
	}

	public void setJobExpContent(String jobExpContent) {
		this.jobExpContent = jobExpContent;
	}

	public void setJobExpStartDate(long jobExpStartDate) {
		this.jobExpStartDate = jobExpStartDate;
	}

	public void setJobExpEndDate(long jobExpEndDate) {
		this.jobExpEndDate = jobExpEndDate;
	}

}
