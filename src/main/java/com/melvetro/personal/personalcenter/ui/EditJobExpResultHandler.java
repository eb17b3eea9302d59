/*
 * Handles the server reply to a job-experience add, edit or delete started from
 * CopyOfEditJobExpAC. It toasts the reply message, and on success mirrors the change into the
 * local FinalDb, dismisses the loading dialog and finishes the activity with a result code. The
 * activity's actionType picks the branch, and its form fields and editingJobExp must already hold
 * the values that were sent.
 */
package com.melvetro.personal.personalcenter.ui;

import android.content.Intent;
import android.database.DatabaseUtils;
import android.os.Message;
import android.widget.Toast;

import com.melvetro.personal.model.JobExp;
import com.melvetro.personal.customview.LoadingDialogManager;
import com.melvetro.personal.request.DialogDismissHandler;
import com.melvetro.personal.tool.Tools;

import java.util.HashMap;

import net.tsz.afinal.FinalDb;

class EditJobExpResultHandler extends DialogDismissHandler {

	final CopyOfEditJobExpAC activity;

	public EditJobExpResultHandler(CopyOfEditJobExpAC activity, boolean isDialogCanCanceled){
		super(isDialogCanCanceled);
		this.activity = activity;
	}
	
	@Override
	public void handleMessage(Message msg) {
		// The base handler runs first; msg.obj must be a HashMap whose "message" entry is toasted
		// on both success and failure.
		super.handleMessage(msg);
		HashMap<String, Object> dataMap = (HashMap<String, Object>) msg.obj;
		String message = (String) dataMap.get("message");
		Toast.makeText(activity, message, Toast.LENGTH_SHORT).show();
		switch(msg.what) {
		// what 0 is success; resultCode stays -10 when actionType is not 0, 1 or 2, or when an add
		// reply carries no record.
		case 0:
			int resultCode = -10;
			FinalDb f = activity.mApp.getDb();
			Intent data = new Intent();
			// 添加
			if(activity.actionType == 0){
				// The record is read from the key "jopExp" and stamped with the current open id
				// before saving, so that later where clauses on userOpenId match it.
				JobExp jobExp = (JobExp) dataMap.get("jopExp");
				if(jobExp != null) {
					resultCode = 153;
					jobExp.setUserOpenId(Tools.getCurrentUserOpenId(activity.mPrefer));
					f.save(jobExp);
					data.putExtra("addJobExp", jobExp);
				}
			// 修改
			} else if(activity.actionType == 1) {
				resultCode = 154;
				// Despite the local names, the stored end date is parsed from activity.endDate and
				// the start date from activity.startDate.
				long startTimeMillseconds = Tools.convertTimeStrToMillseconds(
						activity.endDate, "yyyy-MM-dd HH:mm:ss");
				long endTimeMillseconds = Tools.convertTimeStrToMillseconds(
						activity.startDate, "yyyy-MM-dd HH:mm:ss");
				activity.editingJobExp.setJobExpContent(activity.description);
				activity.editingJobExp.setJobExpEndDate(startTimeMillseconds);
				activity.editingJobExp.setJobExpStartDate(endTimeMillseconds);
				activity.editingJobExp.setJobExpTitle(activity.title);
				activity.editingJobExp.setCompany(activity.company);
				activity.editingJobExp.setWorkType(activity.workType);

				// The row is matched on open id, resume id and server id; each value is quoted, so
				// resume id 7 appends resumeId = '7'.
				StringBuilder whereBuilder = new StringBuilder();
				whereBuilder.append("userOpenId = ");
				DatabaseUtils.appendEscapedSQLString(whereBuilder,
						String.valueOf(Tools.getCurrentUserOpenId(activity.mPrefer)));
				whereBuilder.append(" AND resumeId = ");
				DatabaseUtils.appendEscapedSQLString(whereBuilder,
						String.valueOf(activity.editingJobExp.getResumeId()));
				whereBuilder.append(" AND idFromNet = ");
				DatabaseUtils.appendEscapedSQLString(whereBuilder,
						String.valueOf(activity.editingJobExp.getIdFromNet()));
				f.update(activity.editingJobExp, whereBuilder.toString());
			// 删除
			} else if(activity.actionType == 2) {
				resultCode = 155;
				StringBuilder whereBuilder = new StringBuilder();
				whereBuilder.append("userOpenId = ");
				DatabaseUtils.appendEscapedSQLString(whereBuilder,
						String.valueOf(Tools.getCurrentUserOpenId(activity.mPrefer)));
				whereBuilder.append(" AND resumeId = ");
				DatabaseUtils.appendEscapedSQLString(whereBuilder,
						String.valueOf(activity.editingJobExp.getResumeId()));
				whereBuilder.append(" AND idFromNet = ");
				DatabaseUtils.appendEscapedSQLString(whereBuilder,
						String.valueOf(activity.editingJobExp.getIdFromNet()));
				f.deleteByWhere(JobExp.class, whereBuilder.toString());
			}
			//结束Loading对话框
			LoadingDialogManager.getInstance().dismiss();
			//携带数据返回工作经历列表
			activity.setResult(resultCode, data);
			activity.finish();
			break;
		// Failure and any other code only close the dialog and leave the screen open.
		case 1:
		default:
			LoadingDialogManager.getInstance().dismiss();
			break;
		}
	}

}
