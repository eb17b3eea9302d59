/*
 * Mutable holder for one answer option: an id, an answer type, text, a mark, extra text, a
 * selection flag and an Android View tied to it.
 */
package com.melvetro.personal.main.model;

import android.view.View;

public class JobAnswer {
	private long id;
	private int answerType;
	private String answerText;
	private String mark;
	/**
	 * Starts as an empty string rather than null, so callers can read it before any setter runs.
	 */
	private String extraText = "";
	/**
	 * Unselected by default, and only setSel changes it.
	 */
	private boolean isSel = false;

	public String getAnswerText() {
		return answerText;
	}

	public int getAnswerType() {
		return answerType;
	}

	public String getExtraText() {
		return extraText;
	}

	public long getId() {
		return id;
	}

	public String getMark() {
		return mark;
	}

	public boolean isSel() {
		return isSel;
	}

	public void setAnswerText(String answerText) {
		this.answerText = answerText;
	}

	public void setAnswerType(int answerType) {
		this.answerType = answerType;
	}

	public void setExtraText(String extraText) {
		this.extraText = extraText;
	}

	public void setId(long id) {
		this.id = id;
	}

	public void setMark(String mark) {
		this.mark = mark;
	}

	public void setSel(boolean isSel) {
		this.isSel = isSel;
	}
	/**
	 * Keeps whatever View was last passed to setTagView until another call replaces it, and stays
	 * null until the first call.
	 */
	private View tagView;

	public View getTagView() {
		return tagView;
	}

	public void setTagView(View tagView) {
		this.tagView = tagView;
	}

}
