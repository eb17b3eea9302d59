/*
 * Handles the reply to an ID-card image upload for ApplyToPartnerAC. Message 0 carries the reply
 * string, which PortraitPathParser turns into a map. A stats of 0 sets hasPendingUpload and stores
 * the returned path, while a non-zero stats or a parse failure clears it. Whenever the flag ends
 * up false, the preview is hidden and the card image and placeholder are shown again.
 */
package com.melvetro.personal.hhr.ui;

import android.annotation.SuppressLint;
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

@SuppressLint("HandlerLeak")
class ApplyToPartnerHandler extends Handler {
	
	final ApplyToPartnerAC activity;
	
	private String partnerId;

	public ApplyToPartnerHandler(ApplyToPartnerAC activity, String partnerId){
		this.activity = activity;
		this.partnerId = partnerId;
	}
	
	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 0:
			String resultStr = (String) msg.obj;
			HashMap<String, Object> uploadStats = null;
			try {
				uploadStats = new PortraitPathParser(resultStr,activity).toMap();
			} catch (JSONException e) {
				e.printStackTrace();
				activity.hasPendingUpload = false;
			}
			
			// Stays empty unless stats is 0 and the reply has a message, so every other path shows
			// the upload-failure string in the toast instead.
			String statusDec = "";
			
			if(uploadStats!=null){
				// Unboxing needs "stats" to be present, or this throws. When the parse fails,
				// hasPendingUpload is cleared in the catch above.
				if((Integer)uploadStats.get("stats") == 0){
					activity.hasPendingUpload = true;
					
					activity.idCardPicPath = (String) uploadStats.get("path");
					statusDec =  (String) (uploadStats.get("message"));
				}else{
					activity.hasPendingUpload = false;
				}
			}
			
			if(TextUtils.isEmpty(statusDec)){
				statusDec =  activity.getString(R.string.toast_upload_fail);
			}
			
			if(!activity.hasPendingUpload){
				activity.idCardPicPath = "";
				activity.idCardPreview.setVisibility(View.GONE);
				
				activity.idCardImage.setVisibility(View.VISIBLE);
				activity.idCardPlaceholder.setVisibility(View.VISIBLE);
			}
			
			Toast.makeText(activity, statusDec, Toast.LENGTH_SHORT).show();
			break;
		default:
			break;
		}
		
		// Sits outside the switch, so the loading dialog is dismissed for every message, whatever
		// its what value.
		LoadingDialogManager.getInstance().dismiss();
	}
}
