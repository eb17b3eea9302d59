/*
 * Carries one order's detail fields, all as strings. OrderDetailResponse fills them from the
 * response's order and address objects, and callers read them back through plain getters and
 * setters.
 */
package com.melvetro.personal.hope.model;

public class OrderDetail {

	/**
	 * Raw order status text from the order's "st" key; it is not parsed to a number.
	 */
	private String status;
	private String name;
	private String tel;
	/**
	 * The address object's "a1" and "a2" values joined with no separator added.
	 */
	private String address;
	private String imageUrl;//贩卖商品图片
	private String productName;
	/**
	 * Price comes from "pmoney"; payMoney below comes from "smoney" and couponMoney from
	 * "couponmoney".
	 */
	private String price;
	private String couponMoney;
	private String payMoney;
	/**
	 * Number of installment periods from "periods", kept as text.
	 */
	private String periods;
	private String monthMoney;//每月应还金额
	private String monthBaseMoney;//每月基础还款金额
	/**
	 * Service fee from the order's "sxmoney" key.
	 */
	private String serviceFee;
	private String orderNumber;
	/**
	 * Creation time text from "ctime", stored without formatting.
	 */
	private String createTime;
	private String express;
	
	public String getStatus() {
		return status;
	}
	public void setStatus(String status) {
		this.status = status;
	}
	public String getName() {
		return name;
	}
	public void setName(String name) {
		this.name = name;
	}
	public String getTel() {
		return tel;
	}
	public void setTel(String tel) {
		this.tel = tel;
	}
	public String getAddress() {
		return address;
	}
	public void setAddress(String address) {
		this.address = address;
	}
	public String getImageUrl() {
		return imageUrl;
	}
	public void setImageUrl(String imageUrl) {
		this.imageUrl = imageUrl;
	}
	public String getProductName() {
		return productName;
	}
	public void setProductName(String productName) {
		this.productName = productName;
	}
	public String getPrice() {
		return price;
	}
	public void setPrice(String price) {
		this.price = price;
	}
	
	public String getCouponMoney() {
		return couponMoney;
	}
	public void setCouponMoney(String couponMoney) {
		this.couponMoney = couponMoney;
	}
	public String getPayMoney() {
		return payMoney;
	}
	public void setPayMoney(String payMoney) {
		this.payMoney = payMoney;
	}
	public String getPeriods() {
		return periods;
	}
	public void setPeriods(String periods) {
		this.periods = periods;
	}
	public String getMonthMoney() {
		return monthMoney;
	}
	public void setMonthMoney(String monthMoney) {
		this.monthMoney = monthMoney;
	}
	public String getMonthBaseMoney() {
		return monthBaseMoney;
	}
	public void setMonthBaseMoney(String monthBaseMoney) {
		this.monthBaseMoney = monthBaseMoney;
	}
	public String getServiceFee() {
		return serviceFee;
	}
	public void setServiceFee(String serviceFee) {
		this.serviceFee = serviceFee;
	}
	public String getOrderNumber() {
		return orderNumber;
	}
	public void setOrderNumber(String orderNumber) {
		this.orderNumber = orderNumber;
	}
	public String getCreateTime() {
		return createTime;
	}
	public void setCreateTime(String createTime) {
		this.createTime = createTime;
	}
	public String getExpress() {
		return express;
	}
	public void setExpress(String express) {
		this.express = express;
	}
	
}
