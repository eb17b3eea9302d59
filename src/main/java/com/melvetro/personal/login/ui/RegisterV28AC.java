/*
 * Registration screen where the user enters an 11-character phone number, asks for an SMS
 * verification code, then submits code and password. Tapping the code link checks the phone,
 * starts VerifyCodeTask with the purpose "register" and runs a 60-second TimeCount on that link.
 * doRegister refuses to submit until a code has been requested in this activity, then sends phone,
 * password and code to RegisterTask. An SMS receiver added in onStart and removed in onStop passes
 * incoming messages to RegisterTextCallback only while the screen is visible.
 */
package com.melvetro.personal.login.ui;

import android.content.IntentFilter;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.melvetro.personal.BaseAC;
import com.melvetro.personal.R;
import com.melvetro.personal.customview.LoadingDialogManager;
import com.melvetro.personal.customview.TitleBar;
import com.melvetro.personal.login.receiver.SmsReceiver;
import com.melvetro.personal.login.request.RegisterTask;
import com.melvetro.personal.login.request.VerifyCodeTask;
import com.melvetro.personal.tool.ClearTextViewTextWatcher;
import com.melvetro.personal.tool.TimeCount;

/**
 * V2.8会员注册
 * 
 */
public class RegisterV28AC extends BaseAC implements View.OnClickListener {
	private EditText phoneEdit, pwdEdit;
	/**
	 * Package-private, unlike most fields here, so other classes of this package can reach the
	 * code field and the icons.
	 */
	EditText verifyCodeEdit;
	private ImageView phoneClearIcon, pwdClearIcon;
	ImageView verifyCodeIcon, pwdIcon, phoneIcon;
	private TextView getVerifyCodeText;
	private Button registerButton;
	/**
	 * Filled by doRegister from the trimmed fields each time the user submits.
	 */
	private String phone, pwd;
	private TitleBar titleBar;

	/** 验证码是否请求过 */
	boolean codeRequested = false;
	/** 短信接收处理器 */
	private SmsReceiver smsReceiver;

	/** 绑定控件 */
	private void bindViews() {
		titleBar = TitleBar.create(findViewById(R.id.ac_rt_head),
				R.string.user_register, true, R.drawable.ic_head_back, false,
				0, false, 0, false, 0);
		registerButton = (Button) findViewById(R.id.ac_rt_regist_btn);
		phoneIcon = (ImageView) findViewById(R.id.ac_rt_phone_iv);
		phoneEdit = (EditText) findViewById(R.id.ac_rt_phone_et);
		phoneClearIcon = (ImageView) findViewById(R.id.ac_rt_phone_clear_iv);
		// The clear icon carries its EditText as tag, so one case in onClick empties the matching
		// field.
		phoneClearIcon.setTag(phoneEdit);
		verifyCodeIcon = (ImageView) findViewById(R.id.ac_rt_verifycode_iv);
		verifyCodeEdit = (EditText) findViewById(R.id.ac_rt_verifycode_et);
		getVerifyCodeText = (TextView) findViewById(R.id.ac_rt_get_verifycode_tv);
		pwdIcon = (ImageView) findViewById(R.id.ac_rt_pwd_iv);
		pwdEdit = (EditText) findViewById(R.id.ac_rt_pwd_et);
		pwdClearIcon = (ImageView) findViewById(R.id.ac_rt_pwd_clear_iv);
		pwdClearIcon.setTag(pwdEdit);
	}

	/** 请求验证码 */
	private void requestVerifyCode(String phone) {
		// Set as soon as a request starts, not when it succeeds, and never reset, so one tap
		// unlocks submission for this activity.
		codeRequested = true;
		LoadingDialogManager.getInstance().show(this,
				getString(R.string.pdm_now_get_verify_code), false);
		// The second value is the purpose "register"; the retrieve-password screen sends an empty
		// string instead.
		new VerifyCodeTask(this, new RegisterResultHandler(this))
				.execute(new String[] { phone, "register" });
	}

	/** 绑定监听器 */
	private void bindListeners() {
		// 关闭
		titleBar.setLeftIconListener(new RegisterCloseListener(this));

		// 焦点
		phoneEdit.setOnFocusChangeListener(new RegisterFocusListener(this));
		verifyCodeEdit.setOnFocusChangeListener(new RegisterFocusListener(this));
		pwdEdit.setOnFocusChangeListener(new RegisterFocusListener(this));

		// 输入框文字监听
		phoneEdit.addTextChangedListener(new ClearTextViewTextWatcher(
				phoneClearIcon));
		// Only the phone and password fields get clear watchers; the code field has no clear icon.
		pwdEdit.addTextChangedListener(new ClearTextViewTextWatcher(pwdClearIcon));

		phoneClearIcon.setOnClickListener(this);
		pwdClearIcon.setOnClickListener(this);
		getVerifyCodeText.setOnClickListener(this);
		registerButton.setOnClickListener(this);
	}

	/** 初始化 */
	private void init() {
	}

	/** 注册短信接受器 */
	private void registerSmsReceiver() {
		IntentFilter intentfilter = new IntentFilter(
				"android.provider.Telephony.SMS_RECEIVED");
		// Integer.MAX_VALUE is the highest priority, which puts this receiver first among ordered
		// receivers of SMS_RECEIVED.
		intentfilter.setPriority(Integer.MAX_VALUE);
		smsReceiver = new SmsReceiver();
		// Messages caught by the receiver go to RegisterTextCallback, which gets this activity.
		smsReceiver.setListener(new RegisterTextCallback(this));
		registerReceiver(smsReceiver, intentfilter);
	}

	/** 注销短信接受器 */
	private void unregisterSmsReceiver() {
		// The null check and reset keep a second call harmless and let the next onStart register a
		// new receiver.
		if (smsReceiver != null) {
			unregisterReceiver(smsReceiver);
			smsReceiver = null;
		}
	}

	/** 提交注册 */
	private void doRegister() {
		// Checks run in a fixed order: phone empty, phone length, code requested, code empty,
		// password empty; the first failure shows its toast and stops.
		phone = phoneEdit.getText().toString().trim();
		String code = verifyCodeEdit.getText().toString().trim();
		pwd = pwdEdit.getText().toString().trim();
		if (TextUtils.isEmpty(phone)) {
			Toast.makeText(this, R.string.toast_input_phone, Toast.LENGTH_SHORT).show();
			return;
		}
		
		// Only the length is checked; a 10-character entry stops here.
		if (phone.length() != 11) {
			Toast.makeText(this, R.string.toast_input_phone_that_has_11_numbers, Toast.LENGTH_SHORT).show();
			return;
		}
		
		// Submission needs the code link tapped first, even if a code was typed by hand.
		if (!codeRequested) {
			Toast.makeText(this, R.string.toast_request_verify_code_first, Toast.LENGTH_SHORT).show();
			return;
		}
		if (TextUtils.isEmpty(code)) {
			Toast.makeText(this, R.string.toast_input_verifycode, Toast.LENGTH_SHORT).show();
			return;
		}
		if (TextUtils.isEmpty(pwd)) {
			Toast.makeText(this, R.string.toast_input_pwd, Toast.LENGTH_SHORT).show();
			return;
		}
		LoadingDialogManager.getInstance().show(this,
				getString(R.string.pdm_now_regist), false);
		// Values go in the order phone, password, code, then an empty fourth value.
		new RegisterTask(this, new RegisterFinishHandler(this)).execute(
				new String[] { phone, pwd, code, "" });
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.ac_rt_phone_clear_iv:
		case R.id.ac_rt_pwd_clear_iv:
			((EditText) v.getTag()).setText("");
			break;

		case R.id.ac_rt_get_verifycode_tv:
			// The same phone checks as doRegister, repeated so no request or countdown starts for
			// a bad number.
			String phoneNum = phoneEdit.getText().toString().trim();
			if (TextUtils.isEmpty(phoneNum)) {
				Toast.makeText(this, R.string.toast_input_phone, Toast.LENGTH_SHORT).show();
				// Returning leaves onClick at once, so neither the request nor the countdown
				// starts.
				return;
			}

			if (phoneNum.length() != 11) {
				Toast.makeText(this, R.string.toast_input_phone_that_has_11_numbers, Toast.LENGTH_SHORT).show();
				return;
			}
			// Moving focus to the link takes it off the edit fields before the request starts.
			getVerifyCodeText.requestFocusFromTouch();
			requestVerifyCode(phoneNum);
			// 注意这个时间是毫秒
			new TimeCount(this, 1000 * 60, 1000, getVerifyCodeText).start();
			break;

		case R.id.ac_rt_regist_btn:
			doRegister();
			break;

		default:
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.ac_register_v28);
		bindViews();
		bindListeners();
		init();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	@Override
	protected void onStart() {
		// Registering in onStart and removing in onStop keeps the receiver live only while the
		// screen is visible.
		registerSmsReceiver();
		super.onStart();
	}

	@Override
	protected void onStop() {
		unregisterSmsReceiver();
		super.onStop();
	}
}
