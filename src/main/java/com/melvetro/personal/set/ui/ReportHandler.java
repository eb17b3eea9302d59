/*
 * Shows the result of sending a report. On success (what 0) it shows a local success string and
 * closes the report screen. On failure (what 1) it toasts the text the map holds under resultDec.
 * Any other what value does nothing after the base handling.
 */
package com.melvetro.personal.set.ui;

import android.os.Message;
import android.widget.Toast;

import com.melvetro.personal.R;
import com.melvetro.personal.request.DialogDismissHandler;

import java.util.HashMap;

class ReportHandler extends DialogDismissHandler{

	final ReportAC activity;
	
	ReportHandler(ReportAC reportAC) {
		super();
		this.activity = reportAC;
	}
	
	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
        // msg.obj has to be a HashMap even on success, because resultDec is read before the
        // switch.
        HashMap<String, Object> item = (HashMap<String, Object>) msg.obj;
		String resultDesc = (String) item.get("resultDec");

        switch (msg.what) {
        case 0:
        	resultDesc = activity.getString(R.string.send_suc);
        	Toast.makeText(activity, resultDesc, Toast.LENGTH_SHORT).show();
			activity.finish();
        	break;
        case 1:
        	Toast.makeText(activity, resultDesc, Toast.LENGTH_SHORT).show();
        	break;
        }
	}
};
