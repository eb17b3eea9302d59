/*
 * Adds each logged-in screen to the head of the global tempActivities list on create and removes
 * it on destroy, on top of BaseAC's own activities registration. It also logs each lifecycle step.
 */
package com.melvetro.personal;

import android.os.Bundle;

import com.melvetro.personal.tool.LogUtils;
import com.easemob.applib.controller.HXSDKHelper;

public class AfterLoginBaseAC extends BaseAC {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// 添加当前ac到临时acs集合
		GlobalApp.getInstance().tempActivities.addFirst(this);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// remove returns false when the activity was not in the list, which the log records.
		boolean removeFlag = GlobalApp.getInstance().tempActivities.remove(this);
		LogUtils.v("YXD3", this.getClass().getSimpleName() + " REMOVE = " + removeFlag);
	}

	@Override
	protected void onPause() {
		super.onPause();
		LogUtils.v("YXD3", this.getClass().getSimpleName() + " onPause ");
	}

	@Override
	protected void onResume() {
		super.onResume();
		LogUtils.v("YXD3", this.getClass().getSimpleName() + " onResume ");
		// 重置消息通知
		HXSDKHelper.getInstance().getNotifier().reset();
	}

	@Override
	protected void onStart() {
		super.onStart();
		LogUtils.v("YXD3", this.getClass().getSimpleName() + " onStart ");
	}

	@Override
	protected void onStop() {
		super.onStop();
		LogUtils.v("YXD3", this.getClass().getSimpleName() + " onStop ");
	}
}
