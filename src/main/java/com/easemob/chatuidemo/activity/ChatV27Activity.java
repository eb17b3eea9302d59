package com.easemob.chatuidemo.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.melvetro.personal.R;

/**
 * 与企业聊天: the chat of ChatActivity, headed by the job ("advertisetitle", "salary", "timeCount")
 * or, with "from" 1, the training ("train_title") it was opened from.
 */
public class ChatV27Activity extends ChatActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		TextView subject = (TextView) findViewById(R.id.ac_chat_subject_tv);
		if (getIntent().getIntExtra("from", 0) == 1) {
			subject.setText(getIntent().getStringExtra("train_title"));
		} else {
			subject.setText(getIntent().getStringExtra("advertisetitle") + "  "
					+ getIntent().getStringExtra("salary") + getIntent().getStringExtra("timeCount"));
		}
		subject.setVisibility(View.VISIBLE);
	}
}
