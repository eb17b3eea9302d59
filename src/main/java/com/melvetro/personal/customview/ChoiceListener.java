package com.melvetro.personal.customview;

/**
 * Called when a two-state control switches to its first or its second choice.
 */
public interface ChoiceListener {
	public void onFirstChoice();

	public void onSecondChoice();
}
