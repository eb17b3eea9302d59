/*
 * Handles the reply to the ChoosePersonalSigns submission. For what 0 it stores selectedSignsText,
 * closes the loading dialog, returns the text to the caller under selectItem and closes the
 * screen. For what 1 it closes the dialog and shows the returned resultDec text.
 */
package com.melvetro.personal.personalcenter.ui;

import android.content.Intent;
import android.os.Message;
import android.widget.Toast;

import com.melvetro.personal.customview.LoadingDialogManager;
import com.melvetro.personal.request.DialogDismissHandler;

import java.util.HashMap;

/** 提交结果处理  */
class ChoosePersonalSignsResultHandler extends DialogDismissHandler {
	final ChoosePersonalSignsAC activity;

	public ChoosePersonalSignsResultHandler(
			ChoosePersonalSignsAC activity, boolean isRespKeepDialog) {
		super(isRespKeepDialog);
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		// 对话框处理
		super.handleMessage(msg); 
		switch (msg.what) {
			case 0:
				activity.saveSigns(activity.selectedSignsText);

				LoadingDialogManager.getInstance().dismiss();
				Intent intent = new Intent();
				intent.putExtra("selectItem", activity.selectedSignsText);
				// setResult has to come before finish so that the caller receives selectItem
				// together with the activity's resultCode.
				activity.setResult(activity.resultCode, intent);
				activity.finish();
				break;
				
			case 1:
				LoadingDialogManager.getInstance().dismiss();
				// For what 1, msg.obj must be a HashMap holding a String under resultDec. Other
				// what values pass the switch untouched.
				HashMap<String, Object> tempMap = (HashMap<String, Object>) msg.obj;
				String resultDec = (String) tempMap.get("resultDec");
				Toast.makeText(activity, resultDec, Toast.LENGTH_SHORT).show();
				break;
		}
	}

}
