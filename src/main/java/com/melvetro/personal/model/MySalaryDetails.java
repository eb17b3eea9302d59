/*
 * Groups a float salary total, a confirmation time string and an int status with a list of
 * SalaryItem entries under one string id.
 */
package com.melvetro.personal.model;

import java.util.ArrayList;

public class MySalaryDetails {
	private String idFromNet;
	private float sumSalary;
	private String sureTime;
	private int status;
	/**
	 * The accessors pass this list reference through without copying, and it stays null until set;
	 * sumSalary is stored apart, not computed from the items.
	 */
	private ArrayList<SalaryItem> salaryItems;

	public String getIdFromNet() {
		return idFromNet;
	}

	public ArrayList<SalaryItem> getSalaryItems() {
		return salaryItems;
	}

	public int getStatus() {
		return status;
	}

	public float getSumSalary() {
		return sumSalary;
	}

	public String getSureTime() {
		return sureTime;
	}

	public void setIdFromNet(String idFromNet) {
		this.idFromNet = idFromNet;
	}

	public void setSalaryItems(ArrayList<SalaryItem> salaryItems) {
		this.salaryItems = salaryItems;
	}

	public void setStatus(int status) {
		this.status = status;
	}

	public void setSumSalary(float sumSalary) {
		this.sumSalary = sumSalary;
	}

	public void setSureTime(String sureTime) {
		this.sureTime = sureTime;
	}

}
