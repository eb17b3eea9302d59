package com.melvetro.personal.model;

/**
 * 钱包中绑定的一张卡（银行卡或支付宝账号）
 */
public class MyCard {
	private String idFromNet;
	private String cardNum;
	private String cardName;
	private String userOpenId;
	private String createTime;
	/** 卡类型名称，如"支付宝" */
	private String type;
	/** 1 为默认卡 */
	private int isDefault;

	public String getIdFromNet() {
		return idFromNet;
	}
	public void setIdFromNet(String idFromNet) {
		this.idFromNet = idFromNet;
	}
	public String getCardNum() {
		return cardNum;
	}
	public void setCardNum(String cardNum) {
		this.cardNum = cardNum;
	}
	public String getCardName() {
		return cardName;
	}
	public void setCardName(String cardName) {
		this.cardName = cardName;
	}
	public void setUserOpenId(String userOpenId) {
		this.userOpenId = userOpenId;
	}
	public void setCreateTime(String createTime) {
		this.createTime = createTime;
	}
	public String getType() {
		return type;
	}
	public void setType(String type) {
		this.type = type;
	}
	public int getIsDefault() {
		return isDefault;
	}
	public void setIsDefault(int isDefault) {
		this.isDefault = isDefault;
	}
}
