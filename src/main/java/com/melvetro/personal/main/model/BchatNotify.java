/*
 * Mutable holder for one notification record with an identifier, a time value, a logo, a title, an
 * int type and an operId string. Setters store values unchecked and getters return them unchanged.
 */
package com.melvetro.personal.main.model;

public class BchatNotify {
	private String idFromNet;
	/**
	 * Kept as a raw long, with no unit conversion applied here.
	 */
	private long ctime;
	private String logo;
	private String title;
	private int type;
	private String operId;
	public long getCtime() {
		return ctime;
	}
	public String getIdFromNet() {
		return idFromNet;
	}
	public String getLogo() {
		return logo;
	}
	public String getOperId() {
		return operId;
	}
	public String getTitle() {
		return title;
	}
	public int getType() {
		return type;
	}
	public void setCtime(long ctime) {
		this.ctime = ctime;
	}
	public void setIdFromNet(String idFromNet) {
		this.idFromNet = idFromNet;
	}
	public void setLogo(String logo) {
		this.logo = logo;
	}
	public void setOperId(String operId) {
		this.operId = operId;
	}
	public void setTitle(String title) {
		this.title = title;
	}
	public void setType(int type) {
		this.type = type;
	}
}
