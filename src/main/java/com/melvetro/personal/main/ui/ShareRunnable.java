/*
 * Runs the activity's initHandler when the web page asks to share.
 */
package com.melvetro.personal.main.ui;

class ShareRunnable implements Runnable {
	
	final JsBridge bridge;
	
	ShareRunnable(JsBridge bridge) {
		this.bridge = bridge;
	}
	
	@Override
	public void run() {
		bridge.activity.initHandler();
	}
	
}
