/*
 * Timer task that pages a ScrollLayout back and forth. Each run reads the layout's current
 * direction and screen, then posts message 273 or 274 to the layout's scrollHandler. That handler
 * does the move and records the direction. At the first or last page the message sent flips the
 * direction.
 */
package com.melvetro.personal.customview;

import java.util.TimerTask;

@SuppressWarnings("UnusedDeclaration")
public class AutoScrollTask extends TimerTask {
	// 自动滚动的最终页数
	int pageCount;

	final ScrollLayout scrollLayout;
	public AutoScrollTask(ScrollLayout scrollLayout, int pageCount) {
		this.scrollLayout = scrollLayout;
		this.pageCount = pageCount;
	}

	@Override
	public void run() {

		// 到达首页或末页时反转滚动方向
		switch (scrollLayout.scrollDirection) {

		case 273:
			if (scrollLayout.getCurScreen() > 0) {
				scrollLayout.scrollHandler
						.sendEmptyMessage(273);
			} else {
				scrollLayout.scrollHandler
						.sendEmptyMessage(274);
			}
			break;

		case 274:
			// Example with pageCount 3: moving forward from screen 2 fails the test 2 < 2, so 273
			// is sent and paging heads back toward screen 0.
			if (scrollLayout.getCurScreen() < pageCount - 1) {
				scrollLayout.scrollHandler
						.sendEmptyMessage(274);
			} else {
				scrollLayout.scrollHandler
						.sendEmptyMessage(273);
			}
			break;
		default:
			break;
		}
	}
}
