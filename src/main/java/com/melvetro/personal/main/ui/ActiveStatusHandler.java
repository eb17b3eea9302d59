/*
 * Handles the activity-status result on the main activity. When salaries are waiting for
 * confirmation, it sets the app's salary flag, calls registerActivity and may show the salary red
 * point on the my-fragment. When the server lists activity IDs, it sets haveNewActive if any of
 * them is unread. Messages are dropped once the app is exiting, and the flag is only ever set to
 * true here, never cleared.
 */
package com.melvetro.personal.main.ui;

import android.os.Message;
import android.text.TextUtils;

import com.melvetro.personal.MyJPushReceiver;
import com.melvetro.personal.request.DialogDismissHandler;
import com.melvetro.personal.tool.Tools;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * @说明: 活动状态和待确认工资数量的Handler处理
 * @类名:ActiveStatusHandler
 * @包名:com.melvetro.personal.main.ui
 */
class ActiveStatusHandler extends DialogDismissHandler {
	// 宿主Activity
	final MainV2AC activity;
	/**
	 * @构造函数:ActiveStatusHandler
	 * @param MainV2AC
	 */
	ActiveStatusHandler(MainV2AC MainV2AC) {
		super();
		this.activity = MainV2AC;
	}
	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		if(activity.app.isExiting) return;
		final HashMap<String, Object> objects = (HashMap<String, Object>) msg.obj;
		switch (msg.what) {
		case 0://活动状态获取成功
			String activeIds = (String) objects.get("activeIds");//最新活动ID
			// The count is unboxed from the map, so a missing entry throws a NullPointerException.
			int waitConfirmSalaryCount = (Integer) objects.get("waitConfirmSalaryCount");//待确认工资的数量

			//判断是否需要轮询工资条审核
			if (waitConfirmSalaryCount > 0) {
				activity.app.haveNewSalaryToConfirm = true;
				activity.registerActivity();
				//重新轮询调用
				if (activity.myFragment != null && MyJPushReceiver.jobProcessListening) {
					activity.myFragment.showSalaryRedPoint();
				}
			}

			//判断是否有新活动
			if (!TextUtils.isEmpty(activeIds)) {
				ArrayList<String> readActives = Tools.getAlreadyReadActives(activity.app.getDb(), activity.prefer);
				//是否已有已读活动记录
				if (readActives.size() > 0) {
					// activeIds is comma-separated. For example, "3,7" with read IDs [3] finds 7
					// unread, sets the flag and stops at that first unread ID.
					String[] ids = activeIds.split(",");
					//判断最新活动ID中是否存在未阅读的活动
					for(String id : ids) {
						if (!readActives.contains(id)) {
							activity.app.haveNewActive = true;
							break;
						}
					}
				} else {
					// When no read records are stored, any non-empty ID list counts as new.
					activity.app.haveNewActive = true;
				}
			}

			break;
		default:
			break;
		}

	}

}
