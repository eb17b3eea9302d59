/*
 * Handles the server reply to a picture upload on the handler's thread. It parses the reply with
 * PortraitPathParser. On a zero "stats" it records the local and returned remote paths in a new
 * UploadPic and puts it at the front of the activity's picture list. It then displays the picture
 * and toasts the server message, falling back to a generic failure text. The loading dialog is
 * dismissed for every message received.
 */
package com.melvetro.personal.hope.ui;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.widget.Toast;

import com.melvetro.personal.R;
import com.melvetro.personal.customview.LoadingDialogManager;
import com.melvetro.personal.model.UploadPic;
import com.melvetro.personal.personalcenter.parse.PortraitPathParser;

import java.util.HashMap;

import org.json.JSONException;

class PicUploadHandler extends Handler {

	final SubmitHopeOrderAC activity;
	private String picLocalPath;

	public PicUploadHandler(SubmitHopeOrderAC activity, String picLocalPath) {
		this.activity = activity;
		this.picLocalPath = picLocalPath;
	}

	@Override
	public void handleMessage(Message msg) {

		switch (msg.what) {
		case 0:
			String rsp = (String) msg.obj;

			HashMap<String, Object> map = null;
			try {
				map = new PortraitPathParser(rsp, activity).toMap();
			} catch (JSONException e) {
				e.printStackTrace();
			}

			// process pics
			String strMsg = "";
			// The cast unboxes "stats", so a reply map without that key throws
			// NullPointerException.
			if (map != null && (Integer) map.get("stats") == 0) {
				UploadPic pic = new UploadPic();
				// 本地缓存地址
				pic.setPicLocalPath(this.picLocalPath);
				// 远程上传之后返回的地址
				pic.setPicUploadUrl((String)map.get("path")); 
				
				// Inserted at index 0 so the newest upload comes first in mPicsList.
				activity.mPicsList.add(0, pic);
				activity.addPicView(pic); // 上传成功，显示图片
				strMsg = (String)map.get("message");
			}
			
			// Reached with an empty message when parsing failed, stats was non-zero, or the server
			// sent no message text.
			if (TextUtils.isEmpty(strMsg)) {
				strMsg = activity.getString(R.string.toast_upload_fail);
			}
			Toast.makeText(activity, strMsg, Toast.LENGTH_SHORT).show();
			break;
		}
		// Outside the switch, so it also runs for message codes other than 0.
		LoadingDialogManager.getInstance().dismiss();
	}
}
