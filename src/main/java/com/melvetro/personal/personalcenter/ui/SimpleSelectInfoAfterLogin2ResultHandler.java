/*
 * Handles the reply to a SimpleSelectInfoAfterLoginAC2 change. For what 0 it calls
 * updateUserInfoField with newValue, closes the loading dialog, returns selectedText under
 * selectItem and closes the screen. For what 1 it closes the dialog and shows the returned
 * resultDec text.
 */
package com.melvetro.personal.personalcenter.ui;

import android.content.Intent;
import android.os.Message;
import android.widget.Toast;

import com.melvetro.personal.customview.LoadingDialogManager;
import com.melvetro.personal.request.DialogDismissHandler;

import java.util.HashMap;

/** 提交结果处理  */
class SimpleSelectInfoAfterLogin2ResultHandler extends DialogDismissHandler {
	final SimpleSelectInfoAfterLoginAC2 activity;

	public SimpleSelectInfoAfterLogin2ResultHandler(
			SimpleSelectInfoAfterLoginAC2 activity, boolean isRespKeepDialog) {
		super(isRespKeepDialog);
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		// 对话框处理
		super.handleMessage(msg); 
		switch (msg.what) {
			case 0:
				activity.updateUserInfoField(activity.newValue);

				LoadingDialogManager.getInstance().dismiss();
				Intent intent = new Intent();
				intent.putExtra("selectItem", activity.selectedText);
				// setResult has to come before finish for the caller to receive the selectItem
				// extra with resultCode.
				activity.setResult(activity.resultCode, intent);
				activity.finish();
				break;
				
			case 1:
				LoadingDialogManager.getInstance().dismiss();
				// For what 1, msg.obj must be a HashMap holding a String under resultDec.
				HashMap<String, Object> tempMap = (HashMap<String, Object>) msg.obj;
				String resultDec = (String) tempMap.get("resultDec");
				Toast.makeText(activity, resultDec, Toast.LENGTH_SHORT).show();
				break;
		}
	}

}
