/*
 * Callback contract with two no-argument methods, showFooter and hideFooter, that an implementer
 * uses to toggle a footer.
 */
package com.melvetro.personal.customview.xlistview;

public interface FooterCallback {

	public void showFooter();
	
	public void hideFooter();

}
