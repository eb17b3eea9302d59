/*
 * Applies the result of ResumeVisibilityTask to ResumeAdapter. The message is always toasted, and
 * when what is 0 the operation value decides the change. Hiding marks the item closed, clears the
 * resume data of the stored user record and flags the user info as changed. Opening moves the item
 * to the top and fetches its details.
 */
package com.melvetro.personal.personalcenter.ui;

import android.os.Message;
import android.widget.Toast;

import com.melvetro.personal.customview.LoadingDialogManager;
import com.melvetro.personal.model.ResumeItem;
import com.melvetro.personal.request.DialogDismissHandler;
import com.melvetro.personal.tool.Tools;

import java.util.HashMap;

class ToggleOpenResultHandler extends DialogDismissHandler {
	private int operation;

	private int position;
	final ResumeAdapter adapter;

	public ToggleOpenResultHandler(ResumeAdapter adapter, int operation,
			int position) {
		super(false);
		this.adapter = adapter;
		this.position = position;
		this.operation = operation;
	}

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		HashMap<String, Object> map = (HashMap<String, Object>) msg.obj;
		String message = (String) map.get("message");
		Toast.makeText(adapter.activity, message, Toast.LENGTH_SHORT).show();
		switch (msg.what) {
		case 0:
			// operation is 0 after a hide and 1 after an open, matching the state sent by
			// toggleResumeOpen.
			switch (operation) {
			case 0:
				LoadingDialogManager.getInstance().dismiss();
				ResumeItem resumeItem = adapter.resumeList.get(position);
				if (resumeItem != null) {
					resumeItem.setOpen(false);
					adapter.notifyDataSetChanged();
				}
				Tools.updateResumInfoOfUserInfoInDb(adapter.activity,
						adapter.finalDb, null);
				adapter.app.userInfoChanged = true;
				break;
			case 1:
				// The item moves to index 0: an item at position 3 is removed and reinserted
				// first, which shifts items 0 to 2 down by one. The loading dialog is not
				// dismissed on this path.
				ResumeItem removedItem = adapter.resumeList.remove(position);
				if (removedItem != null) {
					removedItem.setOpen(true);
					adapter.resumeList.add(0, removedItem);
					adapter.notifyDataSetChanged();

					adapter.fetchResumeDetails(removedItem.getId());
				}
				break;
			default:
				LoadingDialogManager.getInstance().dismiss();
				break;
			}
			break;
		default:
			LoadingDialogManager.getInstance().dismiss();
			break;
		}
	}
}
