/*
 * Describes one selectable level. It holds an int and a string form of its value, description and
 * condition texts, a selected flag, two int ids and a View reference. The class only stores
 * values; selection state and view updates are managed by whoever calls the setters.
 */
package com.melvetro.personal.model;

import android.view.View;

public class HopeLevel {

	/**
	 * The int and string values are separate fields; setting one does not update the other.
	 */
	private int hopeLevelValueInt;
	private String hopeLevelValue;
	private String hopeLevelDesc;
	private String hopeLevelCondition;
	/**
	 * Defaults to false; the accessors are isSelect and setSelect.
	 */
	private boolean isSelect;
	/**
	 * Both ids are stored as given; nothing here picks one by the isSelect flag.
	 */
	private int hopeLevelYesResId;
	private int hopeLevelNoResId;
	/**
	 * The stored View stays reachable as long as this object does.
	 */
	private View selectView;

	public String getHopeLevelCondition() {
		return hopeLevelCondition;
	}

	public String getHopeLevelDesc() {
		return hopeLevelDesc;
	}

	public int getHopeLevelNoResId() {
		return hopeLevelNoResId;
	}

	public String getHopeLevelValue() {
		return hopeLevelValue;
	}

	public int getHopeLevelValueInt() {
		return hopeLevelValueInt;
	}

	public int getHopeLevelYesResId() {
		return hopeLevelYesResId;
	}

	public View getSelectView() {
		return selectView;
	}

	public boolean isSelect() {
		return isSelect;
	}

	public void setHopeLevelCondition(String hopeLevelCondition) {
		this.hopeLevelCondition = hopeLevelCondition;
	}

	public void setHopeLevelDesc(String hopeLevelDesc) {
		this.hopeLevelDesc = hopeLevelDesc;
	}

	public void setHopeLevelNoResId(int hopeLevelNoResId) {
		this.hopeLevelNoResId = hopeLevelNoResId;
	}

	public void setHopeLevelValue(String hopeLevelValue) {
		this.hopeLevelValue = hopeLevelValue;
	}

	public void setHopeLevelValueInt(int hopeLevelValueInt) {
		this.hopeLevelValueInt = hopeLevelValueInt;
	}

	public void setHopeLevelYesResId(int hopeLevelYesResId) {
		this.hopeLevelYesResId = hopeLevelYesResId;
	}

	public void setSelect(boolean isSelect) {
		this.isSelect = isSelect;
	}

	public void setSelectView(View selectView) {
		this.selectView = selectView;
	}

}
