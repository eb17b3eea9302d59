/*
 * Holds one order record. Money-related values are strings, counts and codes are ints, and
 * orderTime and rData are longs. The class only stores values: it does no parsing, rounding or
 * cross-field arithmetic, so any totals must already be consistent when set.
 */
package com.melvetro.personal.model;

public class HopeOrder {

	/**
	 * Amount fields like this one are strings; no parsing, rounding or currency handling happens
	 * in this class.
	 */
	private String baseMoney;

	private String buyWay;

	private String dmoney;

	/**
	 * goodsNum is a plain int with no lower bound; zero or negative values are stored as given.
	 */
	private int goodsNum;
	private String idFromNet;
	/**
	 * moneyPerPeriod is stored as given; it is not derived here from sumMoney and
	 * repaymentPeriods.
	 */
	private String moneyPerPeriod;
	private String monthly;
	private String orderNumber;
	private long orderTime;
	private String productname;
	/**
	 * repaymentPeriods and stageNum are separate ints; setting one does not change the other.
	 */
	private int repaymentPeriods;
	/**
	 * repaymentSt and status are raw ints with no constants defined in this class.
	 */
	private int repaymentSt;
	private String rmoney;
	private String smoney;
	private int stageNum;
	private int status;
	private String sumMoney;
	private String sxMoney;
	/**
	 * rData's accessors are getrData and setrData, with a lower-case r after get/set, matching the
	 * field name as written.
	 */
	private long rData;

	public String getBaseMoney() {
		return baseMoney;
	}

	public String getBuyWay() {
		return buyWay;
	}

	public String getDmoney() {
		return dmoney;
	}

	public int getGoodsNum() {
		return goodsNum;
	}

	public String getIdFromNet() {
		return idFromNet;
	}

	public String getMoneyPerPeriod() {
		return moneyPerPeriod;
	}

	public String getMonthly() {
		return monthly;
	}

	public String getOrderNumber() {
		return orderNumber;
	}

	public long getOrderTime() {
		return orderTime;
	}

	public String getProductname() {
		return productname;
	}

	public int getRepaymentPeriods() {
		return repaymentPeriods;
	}

	public int getRepaymentSt() {
		return repaymentSt;
	}

	public String getRmoney() {
		return rmoney;
	}

	public String getSmoney() {
		return smoney;
	}

	public int getStageNum() {
		return stageNum;
	}

	public int getStatus() {
		return status;
	}

	public String getSumMoney() {
		return sumMoney;
	}

	public String getSxMoney() {
		return sxMoney;
	}

	public long getrData() {
		return rData;
	}

	public void setBaseMoney(String baseMoney) {
		this.baseMoney = baseMoney;
	}

	public void setBuyWay(String buyWay) {
		this.buyWay = buyWay;
	}

	public void setDmoney(String dmoney) {
		this.dmoney = dmoney;
	}

	public void setGoodsNum(int goodsNum) {
		this.goodsNum = goodsNum;
	}

	public void setIdFromNet(String idFromNet) {
		this.idFromNet = idFromNet;
	}

	public void setMoneyPerPeriod(String moneyPerPeriod) {
		this.moneyPerPeriod = moneyPerPeriod;
	}

	public void setMonthly(String monthly) {
		this.monthly = monthly;
	}

	public void setOrderNumber(String orderNumber) {
		this.orderNumber = orderNumber;
	}

	public void setOrderTime(long orderTime) {
		this.orderTime = orderTime;
	}

	public void setProductname(String productname) {
		this.productname = productname;
	}

	public void setRepaymentPeriods(int repaymentPeriods) {
		this.repaymentPeriods = repaymentPeriods;
	}

	public void setRepaymentSt(int repaymentSt) {
		this.repaymentSt = repaymentSt;
	}

	public void setRmoney(String rmoney) {
		this.rmoney = rmoney;
	}

	public void setSmoney(String smoney) {
		this.smoney = smoney;
	}

	public void setStageNum(int stageNum) {
		this.stageNum = stageNum;
	}

	public void setStatus(int status) {
		this.status = status;
	}

	public void setSumMoney(String sumMoney) {
		this.sumMoney = sumMoney;
	}

	public void setSxMoney(String sxMoney) {
		this.sxMoney = sxMoney;
	}

	public void setrData(long rData) {
		this.rData = rData;
	}

}
