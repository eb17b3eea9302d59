/*
 * Callback contract with one method, OnViewChange, taking a single int.
 */
package com.melvetro.personal.customview;

public interface OnViewChangeListener2 {
	public void OnViewChange(int view);
}
