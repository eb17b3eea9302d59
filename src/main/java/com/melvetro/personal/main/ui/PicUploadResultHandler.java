/*
 * Second step of a work-photo upload. It parses the server's response string with
 * PortraitPathParser. When stats is 0, it puts a type 1 FindJobPic holding both the local and
 * returned paths at the front of FindJobAC's picture list. A toast reports the result, and
 * LoadingDialogManager's dialog is dismissed after every message.
 */
package com.melvetro.personal.main.ui;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.widget.Toast;

import com.melvetro.personal.R;
import com.melvetro.personal.customview.LoadingDialogManager;
import com.melvetro.personal.main.model.FindJobPic;
import com.melvetro.personal.personalcenter.parse.PortraitPathParser;

import java.util.HashMap;

import org.json.JSONException;

/**
 * 找兼职工作照上传结果，第二步
 * 
 */
class PicUploadResultHandler extends Handler {

	final FindJobAC activity;
	private String localPath;
	
	public PicUploadResultHandler(FindJobAC activity, String localPath) {
		super();
		this.activity = activity;
		this.localPath = localPath;
	}

	@Override
	public void handleMessage(Message msg) {
		String netPath;
		// Stays empty unless the upload succeeded, which makes the failure text the default.
		String reason = "";
		HashMap<String, Object> resultMap = null;
		switch (msg.what) {
		case 0:// 返回传回来的结果信息
			String resultStr = (String) msg.obj;
			try {
				// A JSON error is only logged; resultMap stays null and the failure toast follows.
				resultMap = new PortraitPathParser(resultStr, activity).toMap();// stats，message，path
			} catch (JSONException e) {
				e.printStackTrace();
			}
			if (resultMap != null) {
				if (((Integer) resultMap.get("stats")).intValue() == 0) {// 成功
					netPath = (String) resultMap.get("path");
					FindJobPic findJobPic = new FindJobPic();
					findJobPic.setPicLocalPath(localPath);
					findJobPic.setPicUploadUrl(netPath);
					findJobPic.setType(1);
					// Index 0 puts the newest photo first in the list.
					activity.picList.add(0, findJobPic);
					activity.picAdapter.notifyDataSetChanged();
					reason = (String) resultMap.get("message");
				}
			}
			// An empty message on success also falls back to the failure text.
			if (TextUtils.isEmpty(reason)) {
				reason = activity.getString(R.string.toast_upload_fail);
			}
			Toast.makeText(activity, reason, Toast.LENGTH_SHORT).show();
			break;
		default:
			break;
		}

		// Runs for every what value, including unknown ones.
		LoadingDialogManager.getInstance().dismiss();
	}
}
