package com.melvetro.personal.login.ui;

import android.support.v4.view.ViewPager;

import com.melvetro.personal.tool.LogUtils;

class LeadPageChangeListener implements ViewPager.OnPageChangeListener {

	final LeadAC activity;

	LeadPageChangeListener(final LeadAC leadAC) {

		activity = leadAC;
	}

	// Page scrolled: nothing to do.
	@Override
	public void onPageScrolled(int arg0, float arg1, int arg2) {

	}

	// Page selected: nothing to do.
	@Override
	public void onPageSelected(int arg0) {

	}

	// Scroll state changed: leaves the guide when the last page is dragged further.
	@Override
	public void onPageScrollStateChanged(int arg0) {

		LogUtils.v("YXD28", "ViewPager onPageScrollStateChanged arg0 = " + arg0);
		
		switch (arg0) {

		// Idle after a drag that never settled means the last page was pulled further, which ends
		// the guide.
		case 0:

			if (activity.pager.getCurrentItem() == activity.pager.getAdapter()
					.getCount() - 1 && activity.skipIntro) {

				LogUtils.v("YXD28", "ViewPager onPageScrollStateChanged 触发");
				activity.finishGuide();
			}

			// Reset here so that a later idle state cannot finish the guide without a new drag.
			activity.skipIntro = false;

			break;

		case 1:

			activity.skipIntro = true;

			break;

		case 2:

			activity.skipIntro = false;

			break;
		}
	}

}
