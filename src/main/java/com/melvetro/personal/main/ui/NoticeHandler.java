/*
 * Stores notice results in MainPageFragment; when none arrive it substitutes one placeholder
 * notice with an empty picture URL, so the banner always has a page. It then marks notices loaded,
 * starts the banner rotation and lets refreshJobsView show the page if jobs are loaded too.
 */
package com.melvetro.personal.main.ui;

import android.os.Message;

import com.melvetro.personal.main.model.Notice;
import com.melvetro.personal.request.DialogDismissHandler;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Responses are handled only when app.isExiting is false.
 */
class NoticeHandler extends DialogDismissHandler {
	final MainPageFragment page;

	NoticeHandler(MainPageFragment page) {
		this.page = page;
	}

	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		if (page.app.isExiting == false) {
			@SuppressWarnings("unchecked")
			HashMap<String, Object> map = (HashMap<String, Object>) msg.obj;
			switch (msg.what) {
			case 0:// get ok
				page.notices = (ArrayList<Notice>) map.get("noticeList");
				break;

			default:
				break;
			}
			if (page.notices == null || page.notices.size() == 0) {
				page.notices = new ArrayList<Notice>();
				Notice n = new Notice();
				n.setPicUrl("");
				page.notices.add(n);
			}
			page.noticeLoaded = true;
			page.startNoticeScroll();
			page.refreshJobsView();
		}
	}

}
