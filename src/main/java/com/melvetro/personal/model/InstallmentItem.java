/*
 * Pairs an int count with a double rate; both are stored as given with no range checks.
 */
package com.melvetro.personal.model;

/**
 * 分期付款分期数类
 * 
 */
public class InstallmentItem {
	private int counts;
	private double moneyRate;

	public int getCounts() {
		return counts;
	}

	public double getMoneyRate() {
		return moneyRate;
	}

	public void setCounts(int counts) {
		this.counts = counts;
	}

	public void setMoneyRate(double moneyRate) {
		this.moneyRate = moneyRate;
	}

}
