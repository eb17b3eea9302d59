/*
 * Holds one record as six plain strings: an id, a myTime/myContent pair and a
 * beeName/beeTime/beeContent group. Values are stored and returned exactly as given, with no
 * checks or conversion; each field is filled by the full constructor or its own setter and read
 * back through the matching getter.
 */
package com.melvetro.personal.set.model;

public class AdviceModel {
	private String id;
	private String myTime;
	private String myContent;
	private String beeName;
	private String beeTime;
	private String beeContent;
	
	/**
	 * Leaves every field null until a setter assigns it.
	 */
	public AdviceModel(){
		super();
	}
	
	/**
	 * Arguments are positional and follow field order, so swapping two string arguments compiles
	 * but stores them in the wrong fields; null or empty values are kept as they are.
	 */
	public AdviceModel(String id, String myTime, String myContent,
			String beeName, String beeTime, String beeContent) {
		super();
		this.id = id;
		this.myTime = myTime;
		this.myContent = myContent;
		this.beeName = beeName;
		this.beeTime = beeTime;
		this.beeContent = beeContent;
	}

	public String getBeeContent() {
		return beeContent;
	}

	public String getBeeName() {
		return beeName;
	}

	public String getBeeTime() {
		return beeTime;
	}

	public String getId() {
		return id;
	}

	public String getMyContent() {
		return myContent;
	}

	public String getMyTime() {
		return myTime;
	}

	public void setBeeContent(String beeContent) {
		this.beeContent = beeContent;
	}

	public void setBeeName(String beeName) {
		this.beeName = beeName;
	}

	public void setBeeTime(String beeTime) {
		this.beeTime = beeTime;
	}

	public void setId(String id) {
		this.id = id;
	}

	public void setMyContent(String myContent) {
		this.myContent = myContent;
	}

	public void setMyTime(String myTime) {
		this.myTime = myTime;
	}
}
