package com.melvetro.personal.search.ui;

import android.view.View;
import android.widget.AdapterView;

import com.melvetro.personal.main.model.JobV28;
import com.melvetro.personal.tool.Tools;

/** 点击Item点击监听：需要记录该job已读，然后打开详情 **/
class JobItemClickListener implements AdapterView.OnItemClickListener {
	/** this activity**/
	final SearchJobV28AC activity;
	
	/**
	 * Holds the activity so its shared read list, database and selection fields can be updated
	 * directly.
	 */
	JobItemClickListener(SearchJobV28AC activity){
		this.activity = activity;
	}
	
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		JobV28 job = (JobV28) parent.getItemAtPosition(position);
		if(job != null){
			String jobId = job.getJobId();
			// Each job id is stored and persisted only once. jobChanged is raised only the first
			// time a job becomes read.
			if(!activity.readJobIds.contains(jobId)){
				activity.readJobIds.add(jobId);
				Tools.saveNewReadId(activity.db, activity.mPrefer, jobId);
				activity.jobChanged = true;
			}
			/** 统计工作点击事件 **/
			Tools.saveStatisticData(activity, activity.db, "搜索工作", "工作点击", "", "", jobId, "");
			
			// The job is remembered so that result 178 from the detail page, request 29, can mark
			// this same job as applied.
			activity.selectedJob = job;
			activity.openJobDetail(job);
		}
	}
}
