/*
 * Schedules a delayed permission-check task on the main-thread Handler and cancels it when the
 * activity pauses or is destroyed. onCreate builds the Handler and task, and startChecking posts
 * the task 2500 ms later and sets checking. onPause or onDestroy remove the pending post and clear
 * the flag.
 */
package com.melvetro.personal;

import android.os.Bundle;
import android.os.Handler;

import com.melvetro.personal.tool.LogUtils;

/**
 * After login And With Call
 * 登录后带通话权限监控的基类
 *
 */
public class ALBWithCallAC extends AfterLoginBaseAC {

	private Handler handler;
	private Runnable checkRunnable;
	private long startTime;
	private long endTime;
	private int delayMillis = 2500;// 监控任务的延迟时长 (ms)
	boolean checking = false;// 是否正在监控中, 为 true 则正在监听, false 则不监听

	/**
	 * init Handler
	 */
	private void initHandler() {
		handler = new Handler();
		checkRunnable = new PermissionCallDialogTask(this);
	}

	/**
	 * startChecking
	 */
	public void startChecking() {
		startTime = System.currentTimeMillis();
		// The Handler exists only between onCreate and onDestroy, so calls outside that window
		// post nothing and leave checking false.
		if (handler != null) {
			handler.postDelayed(checkRunnable, delayMillis);// 延迟 2500 ms 执行
			checking = true;
		}
	}

	/**
	 * return checking is true or false
	 */
	public boolean isChecking() {
		return this.checking;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		initHandler();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		if (handler != null) {
			handler.removeCallbacks(checkRunnable);
			checking = false;
			handler = null;
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
		if (checking) {
			if (handler != null) {
				// Logs the time since the last startChecking: a pause 1800 ms after the start logs
				// 1800 and cancels the task before its 2500 ms delay ends.
				endTime = System.currentTimeMillis();
				LogUtils.v("YXD12", "开启通话权限监控到监控关闭耗时 = " + (endTime - startTime));
				handler.removeCallbacks(checkRunnable);
				checking = false;
			}
		}
	}

	@Override
	protected void onStop() {
		super.onStop();
	}
}
