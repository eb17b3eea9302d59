/*
 * Updates a BchatFragment's notification views from message 0, whose obj is a map with companyLook
 * and workChance counts and a newNotifyId. The counts are formatted into notifyNumTv, the id is
 * stored on the host, and the red dot shows when that id differs from the current user's last
 * saved id.
 */
package com.melvetro.personal.main.ui;

import android.os.Message;
import android.text.TextUtils;
import android.view.View;

import com.melvetro.personal.R;
import com.melvetro.personal.request.DialogDismissHandler;
import com.melvetro.personal.tool.Tools;

import java.util.HashMap;

class NotifyHandler extends DialogDismissHandler {
	final BchatFragment host;

	NotifyHandler(BchatFragment host) {
		this.host = host;
	}

	@Override
	public void handleMessage(android.os.Message msg) {
		super.handleMessage(msg);
		// Once the app is exiting no view is touched, but the superclass handler has already run.
		if (host.app.isExiting) {
			return;
		}
		switch (msg.what) {
		case 0:
			HashMap<String, Object> mapData = (HashMap<String, Object>) msg.obj;
			int companyLook = (Integer) mapData.get("companyLook");
			int workChance = (Integer) mapData.get("workChance");
			host.notifyNumTv.setText(String.format(
					host.getString(R.string.bchat_notity_num_model), companyLook,
					workChance));
			host.newestNotifyId = (String) mapData.get("newNotifyId");

			String lastNotifyId = Tools.getCurrentUserLastNotifyId(host.mainActivity);
			// A null or empty id leaves the red dot's visibility unchanged.
			if (!TextUtils.isEmpty(host.newestNotifyId)) {
				if (!host.newestNotifyId.equals(lastNotifyId)) {
					host.notifyRedPointIv.setVisibility(View.VISIBLE);
				} else {
					host.notifyRedPointIv.setVisibility(View.INVISIBLE);
				}
			}
			break;
		default:
			break;
		}

	}
}
