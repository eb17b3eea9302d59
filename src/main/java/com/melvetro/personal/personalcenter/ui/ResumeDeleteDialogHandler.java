/*
 * Receives the choice from the resume long-press dialog. A message with what 0 and arg1 0 is the
 * confirm-delete choice. If a row is selected, it shows a deleting dialog and starts
 * RemoveResumeTask with the token, the openId and the selected resume's id.
 */
package com.melvetro.personal.personalcenter.ui;

import android.os.Handler;
import android.os.Message;

import com.melvetro.personal.R;
import com.melvetro.personal.customview.LoadingDialogManager;
import com.melvetro.personal.model.ResumeItem;
import com.melvetro.personal.personalcenter.task.RemoveResumeTask;
import com.melvetro.personal.tool.Tools;

class ResumeDeleteDialogHandler extends Handler {
	final ResumeManagerAC activity;

	ResumeDeleteDialogHandler(ResumeManagerAC activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 0:
			int position = msg.arg1;
			switch (position) {
			case 0:
				// 确认删除
				if (this.activity.selectedIndex > -1) {
					// ResumeListLongClickListener leaves selectedIndex at -1 for list position 0,
					// and in that case nothing is sent.
					LoadingDialogManager.getInstance().show(this.activity,
							this.activity.getString(R.string.pdm_now_del),
							false);
					new RemoveResumeTask(activity,
							new ResumeDeleteResultHandler(activity))
							.execute(new String[] {
									Tools.getCurrentUserToken(this.activity),
									Tools.getCurrentUserOpenId(this.activity),
									this.activity.resumeItems
											.get(this.activity.selectedIndex)
											.getId() });
				}
				break;
			default:
				break;
			}
			break;
		default:
			break;
		}
	}
}
