/*
 * Runnable that places a phone call to the number passed in from the web page, using the bridge's
 * activity as the context.
 */
package com.melvetro.personal.main.ui;

import com.melvetro.personal.tool.Tools;

class CallRunnable implements Runnable {
	
	final JsBridge bridge;
	
	private final String number;
	
	CallRunnable(JsBridge bridge, String number) {
		this.bridge = bridge;
		this.number = number;
	}
	
	@Override
	public void run() {
		Tools.call(bridge.activity, number);
	}
	
}
