/*
 * Verifies the current user's phone before retrieving the pay password. Tapping the get-code text
 * requests a verification code through VerifyCodeTask and starts a 60-second countdown. The
 * next-step button sends token, open id, phone and the typed code to RetrievePassVerifyCodeTask.
 * The phone number is read once in onCreate from the database and preferences. Results go to
 * VerifyPhoneVerifyHandler and VerifyPhoneSuccessHandler, and each request shows a loading dialog
 * first.
 */
package com.melvetro.personal.wallet.ui;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.melvetro.personal.AfterLoginBaseAC;
import com.melvetro.personal.R;
import com.melvetro.personal.customview.LoadingDialogManager;
import com.melvetro.personal.customview.TitleBar;
import com.melvetro.personal.login.request.VerifyCodeTask;
import com.melvetro.personal.tool.TimeCount;
import com.melvetro.personal.tool.Tools;
import com.melvetro.personal.wallet.task.RetrievePassVerifyCodeTask;

/**
 * 
 * 验证手机界面
 * 
 */
public class VerifyPhoneVerifycodeAC extends AfterLoginBaseAC implements
		android.view.View.OnClickListener {

	private TitleBar titleBar;
	private EditText codeEt;
	private TextView getCodeTv;
	private Button nextStepBtn;

	// 标识是否已经请求过验证码
	private boolean codeSent = false;
	
	// 当前用户手机号
	private String phone;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.ac_verify_phone_verifycode);
		initViews();
		bindListeners();
		// Runs after bindListeners, but clicks can only arrive once onCreate returns, so phone is
		// set before any request uses it.
		loadPhone();
	}

	// 获取当前用户手机号
	private void loadPhone() {
		phone = Tools.getCurrentUserPhone(mApp.getDb(), mPrefer);
	}
	
	// 请求验证码
	private void sendVerifyCode(String phone) {
		// Set as soon as the request starts, not when it succeeds; submitVerifyCode only checks
		// this flag.
		codeSent = true;
		LoadingDialogManager.getInstance().show(this,
				getString(R.string.pdm_now_get_verify_code), false);
		new VerifyCodeTask(this, new VerifyPhoneVerifyHandler(this))
				.execute(phone, "");
	}

	// 初始化页面
	private void initViews() {
		titleBar = TitleBar.create(findViewById(R.id.ac_vpv_head),
				R.string.retrieve_pay_pwd, true, R.drawable.ic_head_back, false, 0,
				false, 0, false, 0);
		codeEt = (EditText) findViewById(R.id.ac_vpv_verifycode_et);
		getCodeTv = (TextView) findViewById(R.id.ac_vpv_get_verifycode_tv);
		nextStepBtn = (Button) findViewById(R.id.ac_vpv_next_step_btn);
	}

	private void bindListeners() {
		titleBar.setLeftIconListener(new VerifyPhoneCloseListener(this));
		getCodeTv.setOnClickListener(this);
        nextStepBtn.setOnClickListener(this);
	}
	
	// 提交验证码信息
	private void submitVerifyCode() {
		String code = codeEt.getText().toString();
		// A code must have been requested first, then the field must be non-empty; each failure
		// shows its toast and returns.
		if (!codeSent) {
			Toast.makeText(this, R.string.toast_request_verify_code_first,
					Toast.LENGTH_SHORT).show();
			return;
		}
		if (TextUtils.isEmpty(code)) {
			Toast.makeText(VerifyPhoneVerifycodeAC.this,
					R.string.toast_input_verifycode, Toast.LENGTH_SHORT).show();
			return;
		}
		LoadingDialogManager.getInstance().show(this,
				getString(R.string.pdm_now_verify), false);
		// Parameter order is token, open id, phone, code.
		new RetrievePassVerifyCodeTask(this, new VerifyPhoneSuccessHandler(
				this)).execute(new String[] { Tools.getCurrentUserToken(mPrefer),
				Tools.getCurrentUserOpenId(mPrefer), phone, code });
	}


	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.ac_vpv_get_verifycode_tv://获取验证码
			getCodeTv.requestFocusFromTouch();
			// 请求验证码
            sendVerifyCode(phone);

            // 开启倒计时
            TimeCount timeCount = new TimeCount(this,
            		60 * 1000, 1000, getCodeTv);
            // The countdown runs 60 000 ms in 1000 ms steps and is given getCodeTv; every tap
            // creates and starts a new one.
            timeCount.start();
			break;

		case R.id.ac_vpv_next_step_btn://下一步
			submitVerifyCode();
			break;
		}
	}
}
