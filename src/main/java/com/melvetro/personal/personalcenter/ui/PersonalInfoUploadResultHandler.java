/*
 * Processes the server reply to an avatar upload, which it parses with PortraitPathParser. When
 * stats is 0 it stores and saves the new avatar path, sets the change flags and raises the
 * app-wide user-info flag. Otherwise it reloads the avatar into the view.
 */
package com.melvetro.personal.personalcenter.ui;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.widget.Toast;

import com.melvetro.personal.R;
import com.melvetro.personal.personalcenter.parse.PortraitPathParser;
import com.melvetro.personal.tool.ImageUtils;

import java.util.HashMap;

import org.json.JSONException;

/** 图片上传后的网络请求回调处理类。*/
class PersonalInfoUploadResultHandler extends Handler {

	final PersonalInfoEditV28AC activity;

	PersonalInfoUploadResultHandler(PersonalInfoEditV28AC activity){
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
			case 0://有返回结果。
				String strResponse = (String)msg.obj;
				HashMap<String, Object> result = null;
				try {
					PortraitPathParser parser = new PortraitPathParser(strResponse, activity);
					result = parser.toMap();
				} catch (JSONException e1) {
					e1.printStackTrace();
					activity.avatarChanged = false;
				}
				String message = "";
				// stats is assigned only when parsing succeeds; a failed parse clears avatarChanged.
				int stats;
				if(result != null){
					stats = (Integer)result.get("stats");
					if(stats == 0){
						activity.avatarChanged = true;
						activity.birthdayChanged = true;
						activity.avatarUrl = (String)result.get("path");
						activity.saveAvatarUrl();
						activity.mApp.userInfoChanged = true;
						message = (String)result.get("message");
					}else{
						activity.avatarChanged = false;
					}
				}
				// message stays empty unless stats was 0, so a failed or unparsed reply shows the
				// generic upload-failed text.
				if(TextUtils.isEmpty(message)){
					message = activity.getString(R.string.toast_upload_fail);
				}
				// avatarUrl is replaced only on success, so on failure the reload uses the URL
				// from before the upload, with the default head picture as fallback.
				if(!activity.avatarChanged){
					//操作失败，则恢复上传前的图片。
					ImageUtils.loadImage(activity, activity.avatarUrl, activity.avatarView, null, R.drawable.ic_defalut_man_head_pic);
				}
				Toast.makeText(activity, message, Toast.LENGTH_SHORT).show();
				break;
			default:
				break;
		}
	}
}
