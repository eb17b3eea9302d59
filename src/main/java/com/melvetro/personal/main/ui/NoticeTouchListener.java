/*
 * Treats a touch on the notice banner as a tap on the notice at its current screen, bounds-checked
 * against the list. Returning false leaves the event unconsumed for the banner itself.
 */
package com.melvetro.personal.main.ui;

import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnTouchListener;

import com.melvetro.personal.main.model.Notice;

class NoticeTouchListener implements OnTouchListener {
	final MainPageFragment page;

	NoticeTouchListener(MainPageFragment page) {
		this.page = page;
	}

	public boolean onTouch(View v, MotionEvent event) {
		int position = page.noticeScroll.getCurScreen();
		if (page.notices != null && position < page.notices.size()) {
			Notice n = page.notices.get(position);
			page.handleNoticeClick(n);
		}
		return false;
	}

}
