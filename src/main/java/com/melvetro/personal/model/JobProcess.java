/*
 * Holds one step of a process: content, a date string, an important-content string and an int
 * type. The two constants name the type values 0 and 1, but nothing here restricts type to them.
 */
package com.melvetro.personal.model;

public class JobProcess {
	
	public static final int TYPE_WORK_PROCESS = 0;
	public static final int TYPE_SETTLEMENT_PROCESS = 1;
	
	private String content;
	/**
	 * date is a free string; no parsing or format check is done.
	 */
	private String date;
	private int type;
	private String importantContent;

	public String getContent() {
		return content;
	}
	public String getDate() {
		return date;
	}
	public String getImportantContent() {
		return importantContent;
	}
	/**
	 * @return type （0-工作流程、1-结算流程、其它未定）
	 */
	public int getType() {
		return type;
	}
	public void setContent(String content) {
		this.content = content;
	}
	public void setDate(String date) {
		this.date = date;
	}
	public void setImportantContent(String importantContent) {
		this.importantContent = importantContent;
	}
	/**
	 * @param type 流程类型（0-工作流程、1-结算流程）；
	 */
	public void setType(int type) {
		// Any int is stored, including values other than the two constants.
		this.type = type;
	}
	
	
	
	

}
