/*
 * Holds one main-page tab as a plain record that the afinal SQLite annotations map to a database
 * table: a local integer key, a sort value, a string identifier, a tab name and image URLs for the
 * selected and unselected states. Each accessor only reads or writes its field.
 */
package com.melvetro.personal.model;

import net.tsz.afinal.annotation.sqlite.Id;
import net.tsz.afinal.annotation.sqlite.Table;

@Table(name = "mifeng_mainpage_tab")
public class MainPageTab {
	/**
	 * The primary key column is an int, unlike idFromNet, which is a String.
	 */
	@Id(column = "id")
	private int id;

	private int sort;

	private String idFromNet;

	private String tabName;

	private String picSelUrl;

	private String picUnSelUrl;

	public int getId() {
		return id;
	}

	public String getIdFromNet() {
		return idFromNet;
	}

	public String getPicSelUrl() {
		return picSelUrl;
	}

	public String getPicUnSelUrl() {
		return picUnSelUrl;
	}

	public int getSort() {
		return sort;
	}

	public String getTabName() {
		return tabName;
	}

	public void setId(int id) {
		this.id = id;
	}

	public void setIdFromNet(String idFromNet) {
		this.idFromNet = idFromNet;
	}

	public void setPicSelUrl(String picSelUrl) {
		this.picSelUrl = picSelUrl;
	}

	public void setPicUnSelUrl(String picUnSelUrl) {
		this.picUnSelUrl = picUnSelUrl;
	}

	public void setSort(int sort) {
		this.sort = sort;
	}

	public void setTabName(String tabName) {
		this.tabName = tabName;
	}

}
