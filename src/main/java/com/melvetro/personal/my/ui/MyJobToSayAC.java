/*
 * Lets the user write up to 100 characters about a job and send them with one of two submit types.
 * The submit button sends type 3 and refuses empty text with a toast. The join button sends type 2
 * whatever the field holds, even when it is empty. Each send shows a loading dialog, then runs
 * SubmitJobSayTask with the token, the openId, the "dataMap" string extra, the text, the fixed
 * source "android" and the type. A SendCommentHandler takes the reply, and a WordCountWatcher
 * follows edits to the field.
 */
package com.melvetro.personal.my.ui;

import android.os.Bundle;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.melvetro.personal.AfterLoginBaseAC;
import com.melvetro.personal.R;
import com.melvetro.personal.customview.LoadingDialogManager;
import com.melvetro.personal.customview.TitleBar;
import com.melvetro.personal.my.request.SubmitJobSayTask;
import com.melvetro.personal.tool.Tools;

public class MyJobToSayAC extends AfterLoginBaseAC implements View.OnClickListener {
	private TitleBar titleBar;
	ImageView editIcon;
	EditText editText;
	TextView wordCountText;
	private Button submitButton;
	private Button joinButton;

	/**
	 * Passed to the request exactly as the intent carried it; it is null when the extra is absent.
	 */
	private String dataMap;
	private String content;
	private final int maxLength = 100;
	private SubmitJobSayTask submitTask;

	private void initViews() {
		titleBar = TitleBar.create(findViewById(R.id.ac_mjts_head), R.string.my_job_say_what, true, R.drawable.ic_head_back, false, 0, false, 0);
		editIcon = (ImageView) findViewById(R.id.ac_mjts_edit_iv);
		editText = (EditText) findViewById(R.id.ac_mjts_edit_et);
		wordCountText = (TextView) findViewById(R.id.ac_mjts_word_count_tv);
		submitButton = (Button) findViewById(R.id.ac_mjts_submit_bt);
		joinButton = (Button) findViewById(R.id.ac_mjts_joinwork_bt);
	}

	private void submit(int submitType) {

		LoadingDialogManager.getInstance().show(this, getString(R.string.pdm_now_loding), false);

		submitTask = new SubmitJobSayTask(this, new SendCommentHandler(MyJobToSayAC.this));

		String[] params = new String[] {
				/** current user token */Tools.getCurrentUserToken(mPrefer),
				/** current user openId */Tools.getCurrentUserOpenId(mPrefer),
				/** dataMap */dataMap,
				/** content */content,
				/** from where */"android",
				/** submitType*/submitType + "" };
		submitTask.execute(params);
	}

	private void bindListeners() {
		titleBar.setLeftIconListener(new ToSayCloseListener(this));
		// Input beyond 100 characters, typed or pasted, is cut off by this filter.
		editText.setFilters(new InputFilter[] { new InputFilter.LengthFilter(maxLength) });
		editText.addTextChangedListener(new WordCountWatcher(this));
		submitButton.setOnClickListener(this);
		joinButton.setOnClickListener(this);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.ac_myjob_tosay);
		dataMap = getIntent().getStringExtra("dataMap");
		initViews();
		bindListeners();
	}

	@Override
	public void onClick(View v) {
		// Read before the switch so that both buttons send the field's current text.
		content = editText.getText().toString();
		switch (v.getId()) {
			case R.id.ac_mjts_submit_bt:
				if (TextUtils.isEmpty(content))
					Toast.makeText(this, R.string.toast_input_advice, Toast.LENGTH_SHORT).show();
				else
					submit(3);
				break;
			case R.id.ac_mjts_joinwork_bt:
				submit(2);
				break;
		}
	}
}
