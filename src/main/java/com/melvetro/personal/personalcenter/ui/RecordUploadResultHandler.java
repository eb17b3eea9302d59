/*
 * Processes the server reply to a video upload, which it parses with ImagePathParser. When stats
 * is 0 it returns the uploaded path to the caller and closes the screen. Otherwise the screen
 * stays open.
 */
package com.melvetro.personal.personalcenter.ui;

import android.content.Intent;
import android.os.Message;
import android.text.TextUtils;
import android.widget.Toast;

import com.melvetro.personal.R;
import com.melvetro.personal.request.DialogDismissHandler;
import com.melvetro.personal.personalcenter.parse.ImagePathParser;

import java.util.HashMap;

import org.json.JSONException;

/** 视频上传后的网络请求回调处理类。*/
class RecordUploadResultHandler extends DialogDismissHandler {

	final RecordAC activity;

	RecordUploadResultHandler(RecordAC activity){
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		switch (msg.what) {
			case 0://有返回结果。
				String strResponse = (String)msg.obj;
				HashMap<String, Object> result = null;
				try {
					ImagePathParser parser = new ImagePathParser(strResponse, activity);
					result = parser.toMap();
				} catch (JSONException e1) {
					e1.printStackTrace();
				}
				String message = "";
				if(result != null){
					int stats = (Integer)result.get("stats");
					if(stats == 0){
						message = (String)result.get("message");
						String path = (String)result.get("path");
						Intent intent = new Intent();
						intent.putExtra("myVideo", path);
						// The uploaded path is returned in the myVideo extra with result code 141.
						activity.setResult(141, intent);
						activity.finish();
					}
				}
				// A parse failure or a non-zero stats leaves message empty, so the generic
				// upload-failed text is shown. On success the toast is still shown after finish is
				// called.
				if(TextUtils.isEmpty(message)){
					message = activity.getString(R.string.toast_upload_fail);
				}
				Toast.makeText(activity, message, Toast.LENGTH_SHORT).show();
				break;
			default:
				break;
		}
	}
}
