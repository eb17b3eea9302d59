/*
 * Holds one coupon parsed from the coupon list response, plus a checkState flag. CouponAdapter and
 * CouponClickListener change that flag to track which coupon is selected. Equality depends only on
 * id, openId and couponType, and that is how a selection is matched across different instances.
 */
package com.melvetro.personal.hope.model;

import java.io.Serializable;

public class Coupon implements Serializable {

	private String id;// 优惠券id
	private String openId;// openId
	private String myWalletId;
	private String title;// 标题
	private int couponType;// 1：首期款减免 2：还款减免
	private int st;// 状态
	private double limitCondition;// 使用条件 最低额度
	private double money;// 减免数额
	private String fromTime;// 有效起始时间
	private String endTime;// 失效日期
	private int source;// 来源

	private int checkState;// 是否选中标志

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public void setLimitCondition(double limitCondition) {
		this.limitCondition = limitCondition;
	}

	public void setCouponType(int couponType) {
		this.couponType = couponType;
	}

	public int getCouponType() {
		return couponType;
	}

	public void setOpenId(String openId) {
		this.openId = openId;
	}

	public void setMoney(double money) {
		this.money = money;
	}

	public void setSt(int st) {
		this.st = st;
	}

	public double getLimitCondition() {
		return limitCondition;
	}

	public void setEndTime(String endTime) {
		this.endTime = endTime;
	}

	/**
	 * CouponListResponse sets 0. The adapter and click listener set 1 for the selected coupon and
	 * 0 when it is deselected.
	 */
	public void setCheckState(int checkState) {
		this.checkState = checkState;
	}

	public double getMoney() {
		
		return money;
	}

	public String getEndTime() {
		
		return endTime;
	}

	/**
	 * Two coupons are equal when id, openId and couponType match. Status, amounts, dates and
	 * checkState are ignored, so toggling selection never changes equality.
	 */
	@Override
	public boolean equals(Object o) {
		if (o != null && (o instanceof Coupon)) {
			Coupon coupon = (Coupon) o;
			if (coupon.id.equals(this.id) && coupon.openId.equals(this.openId)
					&& coupon.couponType == this.couponType) {
				return true;
			}
		}
		return false;
	}

	public int getCheckState() {
		return checkState;
	}

	@Override
	public String toString() {
		return "Coupon [id=" + id + ", openId=" + openId + ", myWalletId="
				+ myWalletId + ", title=" + title + ", couponType="
				+ couponType + ", st=" + st + ", limitcCondition="
				+ limitCondition + ", money=" + money + ", fromTime="
				+ fromTime + ", endTime=" + endTime + ", source=" + source
				+ ", checkState=" + checkState + "]";
	}

}
