/*
 * Base plain Activity that keeps each instance at the head of the global activities list until
 * onDestroy and reports pause and resume to MobclickAgent. It sends a "back" message over
 * WebSocketTool when a stop leaves the app in the background, and a "front" message on the next
 * resume.
 */
package com.melvetro.personal;

import android.app.Activity;
import android.content.SharedPreferences;
import android.os.Bundle;

import com.melvetro.personal.tool.LogUtils;
import com.melvetro.personal.tool.Tools;
import com.melvetro.personal.tool.WebSocketTool;
import com.umeng.analytics.MobclickAgent;

/**
 * Base Activity.
 * 
 */
public class BaseAC extends Activity {

	/** global app. */
	public GlobalApp mApp;

	/** sharedpreferences . */
	public SharedPreferences mPrefer;

	/**
	 * Static flag shared by all BaseAC subclasses; onStop clears it, and only the next onResume
	 * sets it again and reports the return.
	 */
	private static boolean mIsAppOnForeground = true;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		GlobalApp.getInstance().activities.addFirst(this);

		mApp = (GlobalApp) getApplication();
		mPrefer = mApp.getPrefs();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Logs false if this activity was already absent from the list.
		boolean removeFlag = GlobalApp.getInstance().activities.remove(this);
		LogUtils.v("YXD3", this.getClass().getSimpleName() + " REMOVE = " + removeFlag);
	}

	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
		if (!mIsAppOnForeground) {
			LogUtils.v("YXD27", "app 从后台唤醒，进入前台");
			mIsAppOnForeground = true;
			// 上传 app 前后台切换状态
			WebSocketTool.sendMsg(Tools.createWSMsg(this, "add", "sender", "front"));
		}
	}

	@Override
	protected void onStop() {
		super.onStop();
		if (!Tools.isAppOnForeground(this)) {
			// 退入到后台以后将发送退入后台标志
			mIsAppOnForeground = false;
			LogUtils.v("YXD27", "app 进入后台");
			WebSocketTool.sendMsg(Tools.createWSMsg(this, "add", "sender", "back"));
		}
		else {
			LogUtils.v("YXD27", "app 未进入后台");
		}
	}
}
