/*
 * First step of a work-photo upload. what 0 carries a prepared file, which is handed to
 * Tools.uploadFindJobPic together with the stored open id and a PicUploadResultHandler for the
 * second step. The local path given at construction is passed along so that the second step can
 * add the photo to FindJobAC's list. what 1 only toasts the failure text.
 */
package com.melvetro.personal.main.ui;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.melvetro.personal.R;
import com.melvetro.personal.tool.Tools;

import java.io.File;
import java.util.HashMap;

/**
 * 找兼职工作照图片上传，第一步
 * 
 */
class PicUploadHandler extends Handler {
	
	final FindJobAC activity;
	/**
	 * Local path of the photo being uploaded, handed on to the result handler.
	 */
	private String localPath;

	public PicUploadHandler(FindJobAC activity, String path) {
		super();
		this.activity = activity;
		this.localPath = path;
	}

	@SuppressWarnings("unchecked")
	@Override
	public void handleMessage(Message msg) {
		HashMap<String, Object> resultMap = (HashMap<String, Object>) msg.obj;
		switch (msg.what) {
		case 0:// 图片上传 
			File picFile = (File) resultMap.get("file");
			// 开始上传图片
			activity.loadingDialog.updateMessage(activity.getString(R.string.pdm_now_upload));
			// The upload text is set on activity.loadingDialog before sending.
			// PicUploadResultHandler dismisses LoadingDialogManager's dialog when the upload
			// answers.
			Tools.uploadFindJobPic(activity, "http://jobs.example:8083/saturn/servlet/uploadServlet",
					picFile, activity.mPrefer.getString(
							"last_login_user_open_id", ""),
					new PicUploadResultHandler(activity, localPath));
			break;
		case 1:
			// 文件有问题
			String failDec = (String) resultMap.get("resultDec");
			Toast.makeText(activity,failDec, Toast.LENGTH_SHORT).show();		
			break;
		default:
			break;
		}
	}
	
}
