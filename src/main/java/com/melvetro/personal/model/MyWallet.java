/*
 * Keeps a user's wallet: a string id and user open id, a creation time string, a double balance
 * and a list of MyCard entries.
 */
package com.melvetro.personal.model;

import java.util.ArrayList;

public class MyWallet {

	private String idFromNet;
	private String userOpenId;
	private String createTime;
	/**
	 * The balance is a double, so decimal amounts are approximate; cardList is shared by reference
	 * through its accessors and is null until set.
	 */
	private double balance;
	private ArrayList<MyCard> cardList;

	public double getBalance() {
		return balance;
	}

	public ArrayList<MyCard> getCardList() {
		return cardList;
	}

	public String getCreateTime() {
		return createTime;
	}

	public String getIdFromNet() {
		return idFromNet;
	}

	public String getUserOpenId() {
		return userOpenId;
	}

	public void setBalance(double balance) {
		this.balance = balance;
	}

	public void setCardList(ArrayList<MyCard> cardList) {
		this.cardList = cardList;
	}

	public void setCreateTime(String createTime) {
		this.createTime = createTime;
	}

	public void setIdFromNet(String idFromNet) {
		this.idFromNet = idFromNet;
	}

	public void setUserOpenId(String userOpenId) {
		this.userOpenId = userOpenId;
	}
}
