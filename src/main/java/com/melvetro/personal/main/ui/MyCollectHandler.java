/*
 * Handles the saved-job list response for MyCollectAC. Code 0 with a non-empty list stores the
 * jobs, loads the read-job IDs, builds a JobListAdapter and shows the content; an empty or missing
 * list shows the empty state. Code 1 shows a clickable retry tip and toasts the server's
 * description. The loading spinner is hidden for every message.
 */
package com.melvetro.personal.main.ui;

import android.os.Message;
import android.view.View;
import android.widget.Toast;

import com.melvetro.personal.R;
import com.melvetro.personal.main.model.JobV28;
import com.melvetro.personal.request.DialogDismissHandler;
import com.melvetro.personal.tool.Tools;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * @说明:我的收藏数据回调
 * @类名:MyCollectHandler
 * @包名:com.melvetro.personal.main.ui
 */
class MyCollectHandler extends DialogDismissHandler {
	// 宿主Activity
	final MyCollectAC activity;
	
	/**
	 * @构造函数:MyCollectHandler
	 * @param djust
	 */
	MyCollectHandler(MyCollectAC djust) {
		super();
		this.activity = djust;
	}

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		HashMap<String, Object> objects = (HashMap<String, Object>) msg.obj;
		// The spinner is hidden before the switch, so it goes away whatever the outcome, including
		// unknown codes.
		activity.loadingView.setVisibility(View.GONE);
		switch (msg.what) {
		case 0://获取收藏职位列表成功
			ArrayList<JobV28> collectJobList = (ArrayList<JobV28>) objects.get("myCollectList");
			if (collectJobList != null && collectJobList.size() > 0) {
				activity.collectJobs = collectJobList;
				// Read IDs are loaded along with the jobs. MyCollectItemClickListener adds to this
				// list when an unread job is opened.
				activity.collectJobIds = Tools.getAlreadyReadJobs(activity.mApp.getDb(), activity.mPrefer);
				activity.collectAdapter = new JobListAdapter(activity.collectJobs, activity, activity.mPrefer, activity.mApp, null, 2);
				activity.contentLayout.setVisibility(View.VISIBLE);
				activity.loadingLayout.setVisibility(View.GONE);
				activity.collectListView.setAdapter(activity.collectAdapter);
			} else {
				activity.showEmptyState();
			}
			// Retry through the tip text is disabled after a successful response; only the failure
			// branch enables it.
			activity.loadTipText.setClickable(false);
			break;
		case 1://获取收藏职位列表失败
			activity.loadingLayout.setVisibility(View.VISIBLE);
			activity.loadTipText.setText(R.string.sorry_please_try_again_later);
			activity.loadTipText.setClickable(true);
			activity.loadTipText.setVisibility(View.VISIBLE);
			String resultDesc = (String) objects.get("resultDec");
			Toast t = Toast.makeText(activity, resultDesc, Toast.LENGTH_SHORT);
			t.show();
			break;

		default:
			break;
		}
	}

}
