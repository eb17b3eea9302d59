/*
 * Stores values for one main-page item, with one getter and setter per field and no logic. It
 * holds an image url, a name, an operation id and type, a location type, an activity url and end
 * time, a keyword, and three share fields.
 */
package com.melvetro.personal.model;

/**
 * 发放放图片活动数据的类
 * 
 */
public class HorMainPageData {
	/**
	 * locationType and operationType are raw ints; no constants or bounds are defined here.
	 */
	private int locationType;
	/**
	 * activeToDate is a raw long; nothing here compares it with the current time.
	 */
	private long activeToDate;
	private String dataName;
	private String viewImageUrl;
	/**
	 * operationId is a string while operationType is an int; the two are not linked by any code
	 * here.
	 */
	private String operationId;
	private int operationType;
	private String activeUrl;
	private String keyword;
	private String idFromNet;
	/**
	 * The three share fields are independent strings; none is filled from activeUrl or
	 * viewImageUrl here.
	 */
	private String activeShareContent;
	private String activeShareImgUrl;
	private String activeShareUrl;

	public String getActiveShareContent() {
		return activeShareContent;
	}

	public String getActiveShareImgUrl() {
		return activeShareImgUrl;
	}

	public String getActiveShareUrl() {
		return activeShareUrl;
	}

	public long getActiveToDate() {
		return activeToDate;
	}

	public String getActiveUrl() {
		return activeUrl;
	}

	public String getDataName() {
		return dataName;
	}

	public String getIdFromNet() {
		return idFromNet;
	}

	public String getKeyword() {
		return keyword;
	}

	public int getLocationType() {
		return locationType;
	}

	public String getOperationId() {
		return operationId;
	}

	public int getOperationType() {
		return operationType;
	}

	public String getViewImageUrl() {
		return viewImageUrl;
	}

	public void setActiveShareContent(String activeShareContent) {
		this.activeShareContent = activeShareContent;
	}

	public void setActiveShareImgUrl(String activeShareImgUrl) {
		this.activeShareImgUrl = activeShareImgUrl;
	}

	public void setActiveShareUrl(String activeShareUrl) {
		this.activeShareUrl = activeShareUrl;
	}

	public void setActiveToDate(long activeToDate) {
		this.activeToDate = activeToDate;
	}

	public void setActiveUrl(String activeUrl) {
		this.activeUrl = activeUrl;
	}

	public void setDataName(String dataName) {
		this.dataName = dataName;
	}

	public void setIdFromNet(String idFromNet) {
		this.idFromNet = idFromNet;
	}

	public void setKeyword(String keyword) {
		this.keyword = keyword;
	}

	public void setLocationType(int locationType) {
		this.locationType = locationType;
	}

	public void setOperationId(String operationId) {
		this.operationId = operationId;
	}

	public void setOperationType(int operationType) {
		this.operationType = operationType;
	}

	public void setViewImageUrl(String viewImageUrl) {
		this.viewImageUrl = viewImageUrl;
	}

}
