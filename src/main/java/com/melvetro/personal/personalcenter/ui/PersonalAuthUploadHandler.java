/*
 * Receives the outcome of choosing a certificate picture. For a chosen file it switches the
 * loading dialog text to the uploading message and starts the upload. For a failure it shows the
 * description.
 */
package com.melvetro.personal.personalcenter.ui;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.melvetro.personal.R;
import com.melvetro.personal.tool.Tools;

import java.io.File;
import java.util.HashMap;

/** 认证图片选择后的业务逻辑处理类。*/
class PersonalAuthUploadHandler extends Handler {

	final PersonalAuthAC activity;

	PersonalAuthUploadHandler(PersonalAuthAC activity){
		this.activity = activity;
	}

	@Override
	@SuppressWarnings("unchecked")
	public void handleMessage(Message msg){
		HashMap<String, Object> result = (HashMap<String, Object>)msg.obj;
		switch(msg.what){
			case 0://图片选择。
				File file = (File)result.get("file");
				//上传。
				activity.loadingDialog.updateMessage(activity.getString(R.string.pdm_now_upload));
				// The upload's reply goes to a new PersonalAuthUploadResultHandler. The file, the
				// stored open id and both image views are passed along with it.
				Tools.uploadCertPic(
						activity,
						"http://app.example:8083/saturn/servlet/uploadServlet",
						file,
						activity.mPrefer.getString("last_login_user_open_id", ""),
						new PersonalAuthUploadResultHandler(activity),
						activity.certPicIv,
						activity.addCertPicIv
				);
				break;
			case 1://失败。
				//错误信息展示。
				String dec = (String)result.get("resultDec");
				Toast.makeText(activity, dec, Toast.LENGTH_SHORT).show();
				break;
			default:
				break;
		}
	}
}
