/*
 * Handles taps on the home page's second header. The tip type given at construction picks which
 * screen to open, and the click time is saved only when a screen actually opens.
 */
package com.melvetro.personal.main.ui;

import android.content.Intent;
import android.view.View;
import android.view.View.OnClickListener;

import com.melvetro.personal.personalcenter.ui.PersonalInfoEditV28AC;
import com.melvetro.personal.personalcenter.ui.ResumeManagerAC;
import com.melvetro.personal.tool.Tools;

class HeadClickListener implements OnClickListener {
	final MainPageFragment page;
	private final int headType;

	HeadClickListener(MainPageFragment page, int headType) {
		this.page = page;
		this.headType = headType;
	}

	public void onClick(View v) {
		Intent i = null;
		// Type 2 edits personal info, and 3 and 4 both open resume management; any other type
		// leaves i null, so nothing happens.
		switch (headType) {
		case 2:
			i = new Intent(page.activity, PersonalInfoEditV28AC.class);
			break;
		case 3:
		case 4:
			i = new Intent(page.activity, ResumeManagerAC.class);
			break;
		}

		if (i != null) {
			Tools.saveLastClickHeadTime(page.activity, System.currentTimeMillis());
			page.startActivity(i);
		}
	}

}
