/*
 * Handles the startup notice request: on success the first notice becomes the ad and its picture
 * is loaded into adImage with StartupImageLoadListener; an empty or null list, or failure code 1,
 * goes straight to the next page.
 */
package com.melvetro.personal.login.ui;

import android.os.Message;

import com.melvetro.personal.main.model.Notice;
import com.melvetro.personal.tool.ImageUtils;
import com.melvetro.personal.request.DialogDismissHandler;

import java.util.ArrayList;
import java.util.HashMap;

class StartupMessageHandler extends DialogDismissHandler {

	final StartupAC activity;

	StartupMessageHandler(final StartupAC startupAC) {

		super();
		activity = startupAC;
	}

	@SuppressWarnings("unchecked")
	@Override
	public void handleMessage(final Message msg) {

		super.handleMessage(msg);

		HashMap<String, Object> resultMap = (HashMap<String, Object>) msg.obj;

		switch (msg.what) {
		case 0:

			activity.notices = (ArrayList<Notice>) resultMap.get("noticeList");

			if (activity.notices != null && activity.notices.size() > 0) {
			    // Only the first notice is shown, but the full list stays in notices.
			    activity.notice = activity.notices.get(0);
    			ImageUtils
        				.loadImage(activity, activity.notice.getPicUrl(),
        						activity.adImage,
        						new StartupImageLoadListener(activity));
			} else {
				activity.goToNextPage();
			}

			break;

		case 1:
			activity.goToNextPage();
			break;
		}
	}

}
