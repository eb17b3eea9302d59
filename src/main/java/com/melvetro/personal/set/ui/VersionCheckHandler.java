/*
 * Stores the update check result in SetAC and unlocks the version row on what 0; on what 1 the row
 * stays unclickable, so onClick never uses unset update fields.
 */
package com.melvetro.personal.set.ui;

import android.os.Message;

import com.melvetro.personal.R;
import com.melvetro.personal.request.DialogDismissHandler;

import java.util.HashMap;

class VersionCheckHandler extends DialogDismissHandler {

	VersionCheckHandler(SetAC activity) {

		this.activity = activity;
	}

	final SetAC activity;

	@SuppressWarnings("unchecked")
	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);

		HashMap<String, Object> results = (HashMap<String, Object>) msg.obj;

		switch (msg.what) {

		case 0:

			// The map must hold Integer values for both versions, since they are unboxed into int
			// fields.
			activity.forceVersion = (Integer) results.get("forceVersion");
			activity.newestVersion = (Integer) results.get("newestVersion");
			activity.apkUrl = (String) results.get("apkUrl");
			activity.updateContent = (String) results.get("updateContent");

			// For version code 12 and newest 15 the version label is replaced by the new-version
			// text; an equal or higher code keeps the version name.
			if (activity.versionCode < activity.newestVersion) {
				activity.versionText
						.setText(R.string.have_new_version_to_update);
			}

			activity.versionRow.setClickable(true);
			break;

		case 1:

			break;
		}

	}
}
