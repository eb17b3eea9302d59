/*
 * Hides the filter option list on any touch of its background and returns true, consuming the
 * event.
 */
package com.melvetro.personal.main.ui;

import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnTouchListener;

class HideOptionListTouchListener implements OnTouchListener {
	final MainPageFragment page;

	HideOptionListTouchListener(MainPageFragment page) {
		this.page = page;
	}

	public boolean onTouch(View v, MotionEvent event) {
		page.hideOptionList();
		return true;
	}

}
