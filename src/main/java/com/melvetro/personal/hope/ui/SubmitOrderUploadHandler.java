/*
 * Takes the prepared picture file from a processing step and uploads it. On code 0 it updates the
 * progress dialog and sends the file with the user's open id from preferences. A PicUploadHandler
 * holding the local path handles the upload reply. On code 1 it toasts the reason given under
 * "resultDec".
 */
package com.melvetro.personal.hope.ui;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.melvetro.personal.R;
import com.melvetro.personal.tool.Tools;

import java.io.File;
import java.util.HashMap;

/**
 * 订单文件上传回调
 */
class SubmitOrderUploadHandler extends Handler {

	final SubmitHopeOrderAC activity;
	private String picLocalPath;
	
	public SubmitOrderUploadHandler(SubmitHopeOrderAC activity, String picLocalPath){
		this.activity = activity;
		this.picLocalPath = picLocalPath;
	}
	
	@Override
	public void handleMessage(Message msg) {
		@SuppressWarnings("unchecked")
		HashMap<String, Object> rsp = (HashMap<String, Object>)msg.obj;
		
		switch(msg.what){
		case 0:
			// 取得待上传的图片文件并上传
			File lessFile = (File)rsp.get("file");

			// Switches the existing progress dialog to the uploading text; PicUploadHandler
			// dismisses it when the reply arrives.
			activity.dm.updateMessage(activity.getString(R.string.pdm_now_upload));
			String url = "http://upload.example:8083/server/servlet/uploadServlet";
			// The open id defaults to an empty string when none is stored. Passing picLocalPath to
			// the reply handler lets the uploaded remote path be paired with the local file.
			Tools.uploadPic(activity, url, lessFile, activity.mPrefer.getString(
					"last_login_user_open_id", ""), 
					new PicUploadHandler(activity, picLocalPath), 5);
			break;
		case 1:
			// 提示失败原因
			String resultDec = (String)rsp.get("resultDec");
			Toast.makeText(activity, resultDec, Toast.LENGTH_SHORT).show();
			break;
		}
	}
}
