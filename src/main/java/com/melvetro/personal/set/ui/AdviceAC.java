/*
 * Collects a feedback message of at most 400 characters and sends it with the stored login token
 * and the current user's open id. onCreate inflates the layout, then initViews, then
 * initListeners; the listeners attach to views that initViews finds, so that order must hold. A
 * tap on the submit button goes through onClick to submitAdvice, which shows a loading dialog and
 * starts a FeedbackTask that reports to an AdviceSendHandler.
 */
package com.melvetro.personal.set.ui;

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
import com.melvetro.personal.set.task.FeedbackTask;
import com.melvetro.personal.tool.Tools;

/**
 * 反馈界面
 */
public class AdviceAC extends AfterLoginBaseAC implements View.OnClickListener {

	private TitleBar titleBar;
	ImageView editIcon;
	EditText adviceEdit;
	TextView wordCountText;
	private Button submitButton;

	/**
	 * The length filter in initListeners uses this value, so the edit box accepts no input past
	 * 400 characters, pasted text included.
	 */
	private final int maxLength = 400; //最大允许反馈字符数

	private void initViews() {
		titleBar = TitleBar.create(findViewById(R.id.ac_av_head), R.string.menu_advice,
				true, R.drawable.ic_head_back, false, 0, true, R.string.feedback_list);
		editIcon = (ImageView) findViewById(R.id.ac_av_edit_iv);
		adviceEdit = (EditText) findViewById(R.id.ac_av_edit_et);
		wordCountText = (TextView)findViewById(R.id.ac_av_word_count_tv);
		submitButton = (Button) findViewById(R.id.advice_submit_bt);
	}

	private void initListeners() {
		titleBar.setLeftIconListener(new AdviceBackListener(this));
		titleBar.setRightTextListener(new AdviceListListener(this));
		adviceEdit.setFilters(new InputFilter[] { new InputFilter.LengthFilter(maxLength)});
		adviceEdit.addTextChangedListener(new AdviceTextWatcher(this));
		submitButton.setOnClickListener(this);
	}

	/* 发送反馈意见 */
	private void submitAdvice() {
		String adviceString = adviceEdit.getText().toString();
		// Only zero-length text is refused here; a message made only of spaces passes and is sent.
		if(TextUtils.isEmpty(adviceString)) {
			Toast.makeText(this, R.string.toast_input_advice, Toast.LENGTH_SHORT).show();
		} else {
			LoadingDialogManager.getInstance().show(this,
					getString(R.string.pdm_now_send), false);
			// Parameters go in the order token, open id, message text; the token is an empty
			// string when nothing is stored under last_login_suc_token.
			new FeedbackTask(this, new AdviceSendHandler(this)).execute(
					mPrefer.getString("last_login_suc_token", ""), Tools.getCurrentUserOpenId(mPrefer), adviceString);
		}
	}

	//**********************//
	// 系统回调和监听
	//*********************//

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.advice_submit_bt: // 发送反馈意见
				submitAdvice();
				break;
		}
	}

	/**
	 * 创建AC
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.ac_advice);
		initViews();
		initListeners();
	}
}
