/*
 * Holds one question: an id, its text, a choice type, a kind type and its list of JobAnswer
 * options.
 */
package com.melvetro.personal.main.model;

import java.util.ArrayList;

public class JobQuestion {
	private long id;
	private String questionText;
	private int choiceType;
	/**
	 * The setter stores the list reference itself and the getter hands that same object back, so
	 * later changes to the list through either side are seen by both. It is null until set.
	 */
	private ArrayList<JobAnswer> alternativeAnswerList;
	private int kindType;

	public ArrayList<JobAnswer> getAlternativeAnswerList() {
		return alternativeAnswerList;
	}

	public int getChoiceType() {
		return choiceType;
	}

	public long getId() {
		return id;
	}

	public int getKindType() {
		return kindType;
	}

	public String getQuestionText() {
		return questionText;
	}

	public void setAlternativeAnswerList(
			ArrayList<JobAnswer> alternativeAnswerList) {
		this.alternativeAnswerList = alternativeAnswerList;
	}

	public void setChoiceType(int choiceType) {
		this.choiceType = choiceType;
	}

	public void setId(long id) {
		this.id = id;
	}

	public void setKindType(int kindType) {
		this.kindType = kindType;
	}

	public void setQuestionText(String questionText) {
		this.questionText = questionText;
	}

}
