/*
 * Holds a reference to a PushWebViewAC and has no behavior of its own.
 */
package com.melvetro.personal.main.ui;

public class PushWebViewRef {

	final PushWebViewAC activity;
	
	public PushWebViewRef(PushWebViewAC activity) {
		this.activity = activity;
	}
}
