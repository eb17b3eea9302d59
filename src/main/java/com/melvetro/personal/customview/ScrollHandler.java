/*
 * Handler for ScrollLayout paging. It stores each message's what as the layout's scrollDirection,
 * then moves one screen back for 273 or one screen forward for 274.
 */
package com.melvetro.personal.customview;

import android.os.Handler;
import android.os.Message;

class ScrollHandler extends Handler {

	final ScrollLayout scrollLayout;
	ScrollHandler(ScrollLayout scrollLayout) {
		this.scrollLayout = scrollLayout;
	}

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		// The direction is stored before the switch so the next AutoScrollTask run continues the
		// same way; any other value is stored too but moves nothing.
		scrollLayout.scrollDirection = msg.what;
		switch (msg.what) {
		case 273: // 向前一屏
			scrollLayout.snapToScreen(scrollLayout.curScreen - 1);
			break;
		case 274: // 向后一屏
			scrollLayout.snapToScreen(scrollLayout.curScreen + 1);
			break;
		default:
			break;
		}
	}
}
