/*
 * Holds one application to an auction task as plain strings: id, auction id, content, price and
 * creation time. ApplyListParser fills one instance for each element of the response's "list"
 * array.
 */
package com.melvetro.personal.hhr.model;

public class AuctionApply {
	private String id; // 编号
	private String auctionId;//任务明细编号
	private String content; //内容
	/**
	 * The price is kept as the server's text; nothing here parses it as a number.
	 */
	private String money; //价格
	private String ctime;
	
	public String getId() {
		return id;
	}
	public void setId(String id) {
		this.id = id;
	}
	
	
	public String getContent() {
		return content;
	}
	public void setAuctionId(String auctionId) {
		this.auctionId = auctionId;
	}
	public String getMoney() {
		return money;
	}
	public void setContent(String content) {
		this.content = content;
	}
	public void setMoney(String money) {
		this.money = money;
	}
	public void setCtime(String ctime) {
		this.ctime = ctime;
	}
	
}
