/*
 * Handles the result message of a single-line value submission. On success it stores the trimmed
 * text locally, returns it to the caller with result code 128 and closes the screen. On failure it
 * shows the server's description.
 */
package com.melvetro.personal.personalcenter.ui;

import android.content.Intent;
import android.os.Message;
import android.widget.Toast;

import com.melvetro.personal.request.DialogDismissHandler;
import com.melvetro.personal.customview.LoadingDialogManager;

import java.util.HashMap;

/** 属性值修改成功，获取结果后的处理类。*/
class EditSingleLineSubmitHandler extends DialogDismissHandler {

	final EditSingleLineInfoWithSubmitAC activity;

	public EditSingleLineSubmitHandler(EditSingleLineInfoWithSubmitAC activity, boolean isOpen){
		super(isOpen);
		this.activity = activity;
	}

	@Override
	@SuppressWarnings("unchecked")
	public void handleMessage(Message msg) {
		super.handleMessage(msg);

		HashMap<String, Object> result;

		switch (msg.what) {
			case 0://修改成功。
				// The text is trimmed the same way here and for the extra below, so the stored
				// value and the returned value are identical.
				activity.saveToLocalDb(activity.editText.getText().toString().trim());
				LoadingDialogManager.getInstance().dismiss();
				Intent intent = new Intent();
				intent.putExtra("data", activity.editText.getText().toString().trim());
				activity.setResult(128, intent);
				activity.finish();
				break;
			case 1://修改失败。
				LoadingDialogManager.getInstance().dismiss();
				// msg.obj is read only on failure, where it must be a map holding resultDec.
				result = (HashMap<String, Object>)msg.obj;
				String dec = (String)result.get("resultDec");
				Toast.makeText(activity, dec, Toast.LENGTH_SHORT).show();
				break;
			default:
				break;
		}
	}
}
