/*
 * Processes the server reply to a certificate picture upload. It parses the body with
 * PortraitPathParser. When stats is 0 it records the picture path and sets uploading. Otherwise it
 * clears the path and swaps the picture view back to the add-picture view.
 */
package com.melvetro.personal.personalcenter.ui;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.melvetro.personal.R;
import com.melvetro.personal.customview.LoadingDialogManager;
import com.melvetro.personal.personalcenter.parse.PortraitPathParser;

import java.util.HashMap;

import org.json.JSONException;

/** 图片上传后的网络请求回调处理类。*/
class PersonalAuthUploadResultHandler extends Handler {

	final PersonalAuthAC activity;

	PersonalAuthUploadResultHandler(PersonalAuthAC activity){
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		// The loading dialog is dismissed before the switch, so it closes for every message type.
		LoadingDialogManager.getInstance().dismiss();
		switch (msg.what) {
		case 0://有返回结果。
			String strResponse = (String)msg.obj;
			HashMap<String, Object> result = null;
			try {
				PortraitPathParser parser = new PortraitPathParser(strResponse, activity);
				result = parser.toMap();
			} catch (JSONException e1) {
				e1.printStackTrace();
				activity.uploading = false;
			}
			String message = "";
			// If parsing fails, stats stays -1 and uploading is set to false.
			int stats = -1;
			if(result != null){
				stats = (Integer)result.get("stats");
				if(stats == 0){
					activity.uploading = true;
					activity.certImgUrl = (String)result.get("path");
					message = (String)result.get("message");
				}else{
					activity.uploading = false;
				}
			}
			// message stays empty unless stats was 0, so every failed or unparsed reply shows the
			// generic upload-failed string instead.
			if(TextUtils.isEmpty(message)){
				message = activity.getString(R.string.toast_upload_fail);
			}
			if(!activity.uploading){
				//操作失败，则恢复上传前的界面。
				activity.certImgUrl = "";
				activity.certPicIv.setVisibility(View.GONE);
				activity.addCertPicIv.setVisibility(View.VISIBLE);
			}
			Toast.makeText(activity, message, Toast.LENGTH_SHORT).show();
			break;
		default:
			break;
		}
	}
}
