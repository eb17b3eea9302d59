/*
 * Holds one selectable search option: a display label, a key, one or two request-parameter values
 * and a selected flag. The constructor sets only the key and starts the item unselected. The label
 * and both values stay null until their setters run. Every field, the key included, can be
 * replaced later through its setter.
 */
package com.melvetro.personal.search.model;

public class SearchOptionItem {
	
	/** 展示在列表上的选项名称 **/
	private String disContent;
	/** 选项的key **/
	private String searchKey;
	/** 选项的值，用于请求参数 **/
	private String searchValue;
	/** 第二个请求参数的值 **/
	private String searchValue2;
	/** 此项是否选中**/
	private boolean isSelected;
	
	public SearchOptionItem(String searchKey){
		this.searchKey = searchKey;
		isSelected = false;
	}

	public String getDisContent() {
		return disContent;
	}

	public String getSearchKey() {
		return searchKey;
	}

	public String getSearchValue() {
		return searchValue;
	}
	
	public String getSearchValue2() {
		return searchValue2;
	}

	public boolean isSelected() {
		return isSelected;
	}

	public void setDisContent(String disContent) {
		this.disContent = disContent;
	}

	public void setSearchKey(String searchKey) {
		this.searchKey = searchKey;
	}

	public void setSearchValue(String searchValue) {
		this.searchValue = searchValue;
	}
	
	public void setSearchValue2(String searchValue2) {
		this.searchValue2 = searchValue2;
	}

	public void setSelected(boolean isSelected) {
		this.isSelected = isSelected;
	}

}
