package com.easemob.chatuidemo.activity;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

import com.easemob.chat.NormalFileMessageBody;
import com.easemob.util.FileUtils;
import com.melvetro.personal.R;

import java.io.File;

/**
 * A file message ("msgbody") with no copy on this device: shows its name and opens the file once
 * it is at its path; otherwise says it is not there.
 */
public class ShowNormalFileActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_show_file);
		NormalFileMessageBody body = getIntent().getParcelableExtra("msgbody");
		TextView nameText = (TextView) findViewById(R.id.ac_show_file_name_tv);
		nameText.setText(body.getFileName());
		File file = new File(body.getLocalUrl());
		if (file.exists()) {
			FileUtils.openFile(file, this);
			finish();
		} else {
			((TextView) findViewById(R.id.ac_show_file_state_tv)).setText(R.string.file_not_found);
		}
	}
}
