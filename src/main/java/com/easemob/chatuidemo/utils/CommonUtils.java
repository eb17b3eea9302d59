package com.easemob.chatuidemo.utils;

import android.app.ActivityManager;
import android.app.ActivityManager.RunningTaskInfo;
import android.content.Context;

import java.util.List;

public class CommonUtils {

	/**
	 * 前台任务最上层Activity的类名，取不到时为""
	 */
	public static String getTopActivity(Context context) {
		ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
		List<RunningTaskInfo> runningTaskInfos = manager.getRunningTasks(1);
		if (runningTaskInfos != null && !runningTaskInfos.isEmpty() && runningTaskInfos.get(0).topActivity != null) {
			return runningTaskInfos.get(0).topActivity.getClassName();
		}
		return "";
	}
}
