/*
 * Applies the delete result. The server message is always toasted, and when what is 0 the selected
 * item leaves resumeItems and the list refreshes. Removing an open resume also clears the resume
 * data of the stored user record and marks the user info as changed. When the list becomes empty,
 * it is replaced by the no-resume tip.
 */
package com.melvetro.personal.personalcenter.ui;

import android.os.Message;
import android.view.View;
import android.widget.Toast;

import com.melvetro.personal.R;
import com.melvetro.personal.model.ResumeItem;
import com.melvetro.personal.request.DialogDismissHandler;
import com.melvetro.personal.tool.Tools;

import java.util.HashMap;

class ResumeDeleteResultHandler extends DialogDismissHandler {
	final ResumeManagerAC activity;

	ResumeDeleteResultHandler(ResumeManagerAC activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		HashMap<String, Object> dataMap = (HashMap<String, Object>) msg.obj;
		String message = (String) dataMap.get("message");
		Toast.makeText(activity, message, Toast.LENGTH_SHORT).show();
		switch (msg.what) {
		case 0:
			if (this.activity.selectedIndex > -1) {
				// selectedIndex still points at the row chosen by the long press, so it has to
				// stay unchanged while the delete runs.
				ResumeItem resumeItem = this.activity.resumeItems
						.remove(this.activity.selectedIndex);
				if (resumeItem.isOpen()) {
					Tools.updateResumInfoOfUserInfoInDb(this.activity,
							this.activity.mApp.getDb(), null);
					this.activity.mApp.userInfoChanged = true;
				}
				this.activity.adapter.notifyDataSetChanged();
				if (this.activity.resumeItems.size() == 0) {
					this.activity.listView.setVisibility(View.INVISIBLE);
					this.activity.loadLayout.setVisibility(View.VISIBLE);
					this.activity.loadingLayout.setVisibility(View.GONE);
					this.activity.loadTipView.setVisibility(View.VISIBLE);
					this.activity.loadTipView.setText(R.string.no_resume_item);
				}
			}
			break;
		default:
			break;
		}
	}
}
