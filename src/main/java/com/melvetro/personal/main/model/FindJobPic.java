/*
 * Pairs a picture's local file path with its upload URL and an int type, using plain getters and
 * setters, so either path stays null until it is set.
 */
package com.melvetro.personal.main.model;

public class FindJobPic {
	private String picLocalPath;
	private String picUploadUrl;
	private int type;
	public String getPicLocalPath() {
		return picLocalPath;
	}
	public String getPicUploadUrl() {
		return picUploadUrl;
	}
	public int getType() {
		return type;
	}
	public void setPicLocalPath(String picLocalPath) {
		this.picLocalPath = picLocalPath;
	}
	public void setPicUploadUrl(String picUploadUrl) {
		this.picUploadUrl = picUploadUrl;
	}
	public void setType(int type) {
		this.type = type;
	}
	
}
