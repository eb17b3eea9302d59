/*
 * Opens the details screen for a tapped saved job. If the job's ID is not yet in the activity's
 * read list, it first marks the job read, both in memory and through Tools.saveNewReadId, and sets
 * isRefreshing on the activity.
 */
package com.melvetro.personal.main.ui;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.melvetro.personal.main.model.JobV28;
import com.melvetro.personal.tool.Tools;

/**
 * @说明: 收藏职位列表项点击监听
 * @类名:MyCollectItemClickListener
 * @包名:com.melvetro.personal.main.ui
 */
class MyCollectItemClickListener implements AdapterView.OnItemClickListener {
	// 宿主Activity
	final MyCollectAC activity;
	
	/**
	 * @param djust
	 * @构造函数:MyCollectItemClickListener
	 */
	MyCollectItemClickListener(MyCollectAC djust) {
		super();
		this.activity = djust;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// The position is kept on the activity and then used to pick the job from collectJobs.
		activity.selectedPosition = position;
		JobV28 job = activity.collectJobs.get(activity.selectedPosition);
		// 未读状态的职位，点击之后标记为已读
		if (!(activity.collectJobIds.contains(job.getJobId()))) {
			activity.collectJobIds.add(job.getJobId());
			// 保存已读职位ID
			Tools.saveNewReadId(activity.db, activity.mPrefer, job.getJobId());
			activity.isRefreshing = true;
		}
		// 跳转到职位详情
		Intent intent = new Intent(activity, JobDetailsV28AC.class);
		intent.putExtra("jobId", job.getJobId());
		intent.putExtra("from", 21);
		// Request code 28 identifies this launch in the activity's result callback. The extra
		// "from" = 21 is passed to the details screen.
		activity.startActivityForResult(intent, 28);
		
	}

}
