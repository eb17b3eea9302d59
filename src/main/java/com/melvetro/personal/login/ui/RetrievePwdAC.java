/*
 * Three-step password recovery: phone number, SMS code, new password, with the field step telling
 * which stage the shared input field serves. The next button dispatches on step to requestCode,
 * checkCode or submitNewPassword; each shows a loading dialog and starts a task whose result goes
 * to a new RetrievePwdCodeHandler. showStep only redraws the step buttons and inputs for the stage
 * it is given and never changes step, so the two must be set together. login then signs in with
 * the saved phone and new password through LoginTask and RetrievePwdResultHandler, and
 * loginSuccess stores the user and opens the main screen on a cleared task. The SMS receiver lives
 * from onCreate to onDestroy.
 */
package com.melvetro.personal.login.ui;

import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.melvetro.personal.BaseAC;
import com.melvetro.personal.R;
import com.melvetro.personal.customview.LoadingDialogManager;
import com.melvetro.personal.customview.TitleBar;
import com.melvetro.personal.customview.TwoButtonDialog;
import com.melvetro.personal.login.receiver.SmsReceiver;
import com.melvetro.personal.login.request.LoginTask;
import com.melvetro.personal.login.request.ResetPasswordTask;
import com.melvetro.personal.login.request.RetrievePasswordTask;
import com.melvetro.personal.login.request.VerifyCodeTask;
import com.melvetro.personal.main.ui.MainV2AC;
import com.melvetro.personal.model.UserInfo;
import com.melvetro.personal.request.DesCrypto;

import java.util.List;

import net.tsz.afinal.FinalDb;

/**
 * 找回密码
 * 
 */
public class RetrievePwdAC extends BaseAC implements View.OnClickListener {
	private TitleBar titleBar;
	/** 分步1按钮 */
	private Button stepOneButton;
	/** 分步2按钮 */
	private Button stepTwoButton;
	/** 分步3按钮 */
	private Button stepThreeButton;
	private TextView stepExplainText;
	/** 输入框1标题 */
	private TextView inputTitleText;
	/** 输入框1 */
	EditText inputEdit;
	/** 输入框1和输入框2之间的分隔线 */
	private View middleDivider;
	private LinearLayout input2Layout;
	/** 输入框2 */
	private EditText input2Edit;
	/** 下一步按钮 */
	private Button nextStepButton;
	/** 请求验证码的间隔时间5分钟 */
	private final long verifyTimeoutMs = 5 * 60 * 1000;
	/** 手机号 */
	private String phone;
	/** 新密码 */
	private String newPwd;
	/** 短信监听者 */
	private SmsReceiver smsReceiver;
	/** 当前在第几步 */
	int step = 1;

	/** 绑定控件 */
	private void bindViews() {
		titleBar = TitleBar.create(findViewById(R.id.ac_rp_head),
				R.string.retrieve_pwd, true, R.drawable.ic_head_back, false, 0,
				false, 0);
		stepOneButton = (Button) findViewById(R.id.ac_rp_step_1_btn);
		stepTwoButton = (Button) findViewById(R.id.ac_rp_step_2_btn);
		stepThreeButton = (Button) findViewById(R.id.ac_rp_step_3_btn);
		stepExplainText = (TextView) findViewById(R.id.ac_rp_step_explain_tv);
		inputTitleText = (TextView) findViewById(R.id.ac_rp_input_1_title_tv);
		inputEdit = (EditText) findViewById(R.id.ac_rp_input_1_et);
		middleDivider = findViewById(R.id.ac_rp_input_middle_divider);
		input2Layout = (LinearLayout) findViewById(R.id.ac_rp_input_2_ll);
		input2Edit = (EditText) findViewById(R.id.ac_rp_input_2_et);
		nextStepButton = (Button) findViewById(R.id.ac_rp_next_step_btn);
	}

	/**
	 * 显示分步
	 * 
	 * @param step
	 *            第几步
	 */
	final void showStep(int step) {
		// The parameter hides the step field, so this method only redraws; any value other than 1,
		// 2 or 3 leaves the screen unchanged.
		switch (step) {
		// The active step gets the theme color and selected state while the other two are greyed
		// out; steps 1 and 2 hide the second input.
		case 1: // 输入手机号
			stepOneButton.setTextColor(getResources().getColor(
					R.color.main_theme_color));
			stepTwoButton.setTextColor(getResources().getColor(
					R.color.color_C0C0C0));
			stepThreeButton.setTextColor(getResources().getColor(
					R.color.color_C0C0C0));
			stepOneButton.setSelected(true);
			stepTwoButton.setSelected(false);
			stepThreeButton.setSelected(false);
			stepExplainText.setText(R.string.retrieve_pwd_step_1_explain);
			inputTitleText.setText(R.string.mobile_number);
			// Number input type, so the phone is typed on a number keyboard.
			inputEdit.setInputType(InputType.TYPE_CLASS_NUMBER);
			middleDivider.setVisibility(View.GONE);
			input2Layout.setVisibility(View.GONE);
			break;

		case 2: // 输入验证码
			stepOneButton.setTextColor(getResources().getColor(
					R.color.color_C0C0C0));
			stepTwoButton.setTextColor(getResources().getColor(
					R.color.main_theme_color));
			stepThreeButton.setTextColor(getResources().getColor(
					R.color.color_C0C0C0));
			stepOneButton.setSelected(false);
			stepTwoButton.setSelected(true);
			stepThreeButton.setSelected(false);
			stepExplainText.setText(R.string.retrieve_pwd_step_2_explain);
			inputTitleText.setText(R.string.verifycode);
			inputEdit.setInputType(InputType.TYPE_CLASS_NUMBER);
			middleDivider.setVisibility(View.GONE);
			input2Layout.setVisibility(View.GONE);
			break;

		case 3: // 输入新密码
			stepOneButton.setTextColor(getResources().getColor(
					R.color.color_C0C0C0));
			stepTwoButton.setTextColor(getResources().getColor(
					R.color.color_C0C0C0));
			stepThreeButton.setTextColor(getResources().getColor(
					R.color.main_theme_color));
			stepOneButton.setSelected(false);
			stepTwoButton.setSelected(false);
			stepThreeButton.setSelected(true);
			stepExplainText.setText(R.string.retrieve_pwd_step_3_explain);
			inputTitleText.setText(R.string.new_pwd);
			// The text plus password variation masks the new password as it is typed.
			inputEdit.setInputType(InputType.TYPE_CLASS_TEXT
					| InputType.TYPE_TEXT_VARIATION_PASSWORD);
			// Only step 3 shows the second input, used for repeating the new password.
			middleDivider.setVisibility(View.VISIBLE);
			input2Layout.setVisibility(View.VISIBLE);
			break;

		default:
			break;
		}
	}

	/**
	 * 登陆成功
	 * 
	 * @param token
	 *            用户token
	 * @param userInfo
	 *            用户信息
	 */
	final void loginSuccess(String token, UserInfo userInfo) {
		// userInfo must be non-null; its openId keys the upsert below, with quotes doubled as in
		// the login screen.
		String openId = userInfo.getOpenId();
		String resumeId = userInfo.getResumeId();
		// 转义单引号，防止拼接的查询条件被破坏
		String safeOpenId = openId == null ? null : openId.replace("'", "''");
		FinalDb db = mApp.getDb();
		List<UserInfo> userInfos = db.findAllByWhere(UserInfo.class, "openId = '" + safeOpenId + "'");
		if (userInfos != null && userInfos.size() > 0) {
			db.update(userInfo, "openId = '" + safeOpenId + "'");
		} else {
			db.save(userInfo);
		}
		// The saved fields are used rather than the edit field, which at step 3 holds the
		// password, not the phone.
		String phoneNum = phone;
		String pwd = newPwd;
		try {
			mPrefer.edit().putBoolean("last_login_suc_with_account", true)
					.putBoolean("is_visitor_login", false)
					.putString("last_login_suc_account", phoneNum)
					.putString("last_login_suc_pwd", DesCrypto.encrypt(pwd))
					.putString("last_login_suc_token", token)
					.putString("last_login_user_open_id", openId)
					.putString("last_login_user_resume_id", resumeId)
					.commit();
		} catch (Exception e) {
			e.printStackTrace();
			// On failure the login state is cleared and the method returns without opening the
			// main screen.
			mApp.clearLoginState();
			Toast.makeText(this, R.string.login_error_please_login_agian, Toast.LENGTH_LONG).show();
			return;
		}

		// 登录成功打开主界面
		Intent intent = new Intent(this, MainV2AC.class);
		intent.putExtra("from", "manual");
		// 清空activity堆栈，这样就可以退到主界面
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
				| Intent.FLAG_ACTIVITY_CLEAR_TASK);
		startActivity(intent);
	}

	/** 绑定监听器 */
	private void bindListeners() {
		titleBar.setLeftIconListener(new RetrievePwdClickListener(this));
		nextStepButton.setOnClickListener(this);
	}

	/** 确认是否退出 */
	final void confirmExit() {
		// At step 2 leaving needs confirmation; the confirm button gets
		// DismissAndFinishClickListener and the cancel button only a label.
		if (step == 2) {
			TwoButtonDialog dialog = new TwoButtonDialog(this,
					getString(R.string.tip),
					getString(R.string.wait_verify_code_msg),
					1);
			dialog.setConfirmTextId(R.string.sure);
			dialog.setConfirmListener(new DismissAndFinishClickListener(
					this, dialog));
			dialog.setCancelTextId(R.string.wait_again);
			dialog.show();
		} else {
			finish();
		}
	}

	/** 重置第几步 */
	private void resetStep() {
		// The field and the screen are both set to step 1, since showStep does not change the
		// field.
		step = 1;
		showStep(step);
	}

	/** 下一步 */
	private void onNextStep() {
		switch (step) {

		case 1:
			requestCode();
			break;

		case 2:
			checkCode();
			break;

		case 3:
			submitNewPassword();
			break;

		default:
			break;
		}
	}

	/** 请求验证码 */
	private void requestCode() {
		// Not trimmed: an entry with spaces, such as 138 0013 8000, fails the digits-only check.
		phone = inputEdit.getText().toString();
		if (TextUtils.isEmpty(phone) || !TextUtils.isDigitsOnly(phone)
				|| phone.length() != 11) {
			Toast.makeText(this, R.string.toast_input_phone_that_has_11_numbers, Toast.LENGTH_SHORT).show();
			return;
		}
		// 检查请求次数
		if (mPrefer.getInt(
				"get_verify_code_for_retrieve_pwd_count", 0) >= 2) {
			long now = System.currentTimeMillis();
			long lastRequestTime = mPrefer
					.getLong(
							"last_get_verify_code_for_retrieve_pwd_time",
							0L);
			long timeLong = now - lastRequestTime;
			if (timeLong <= verifyTimeoutMs) {
				Toast.makeText(this, R.string.your_operation_too_much_please_try_again_later, Toast.LENGTH_SHORT).show();
				return;
			} else {
				// 重置状态
				mPrefer.edit().putInt("get_verify_code_for_retrieve_pwd_count", 0).commit();
			}
		}
		// 开始请求
		LoadingDialogManager.getInstance().show(this, getString(R.string.pdm_now_get_verify_code), false);
		// The purpose value is empty here, unlike the "register" value on the registration screen.
		new VerifyCodeTask(this, new RetrievePwdCodeHandler(this)).execute(new String[] { phone, "" });
	}

	/** 检测验证码 */
	private void checkCode() {
		String verifyCode = inputEdit.getText().toString();
		// The code must be non-empty and digits only; no length is enforced, and it is checked
		// against the phone saved in step 1.
		if (TextUtils.isEmpty(verifyCode) || !TextUtils.isDigitsOnly(verifyCode)) {
			Toast.makeText(this, R.string.toast_input_verifycode, Toast.LENGTH_SHORT).show();
			return;
		}
		LoadingDialogManager.getInstance().show(this, getString(R.string.pdm_now_check_verify_code), false);
		new RetrievePasswordTask(this, new RetrievePwdCodeHandler(this)).execute(new String[] { phone, verifyCode });
	}

	/** 提交新密码 */
	private void submitNewPassword() {
		newPwd = inputEdit.getText().toString();
		String newPwd2 = input2Edit.getText().toString();
		if (TextUtils.isEmpty(newPwd)) {
			Toast.makeText(this, R.string.toast_input_new_pwd, Toast.LENGTH_SHORT).show();
			return;
		}
		// At least 6 characters: abc12 is refused, abc123 passes.
		if (newPwd.length() < 6) {
			Toast.makeText(this, R.string.toast_new_pwd_length_not_enough, Toast.LENGTH_SHORT).show();
			return;
		}
		// Exact comparison with no trimming, so a trailing space in one field counts as a
		// mismatch.
		if (!newPwd.equals(newPwd2)) {
			Toast.makeText(this, R.string.toast_twice_new_pwd_not_same, Toast.LENGTH_SHORT).show();
			return;
		}
		// 提交修改
		LoadingDialogManager.getInstance().show(this, getString(R.string.pdm_now_modify), false);
		new ResetPasswordTask(this, new RetrievePwdCodeHandler(this)).execute(new String[] { phone, newPwd });
	}

	/** 注册短信接受器 */
	private void registerSmsReceiver() {
		// Same high-priority SMS filter as registration, but registered in onCreate, so it stays
		// active while the screen is stopped until onDestroy.
		IntentFilter intentfilter = new IntentFilter("android.provider.Telephony.SMS_RECEIVED");
		intentfilter.setPriority(Integer.MAX_VALUE);
		smsReceiver = new SmsReceiver();
		smsReceiver.setListener(new RetrievePwdSmsListener(this));
		registerReceiver(smsReceiver, intentfilter);
	}

	/** 注销短信接受器 */
	private void unregisterSmsReceiver() {
		if (smsReceiver != null) {
			unregisterReceiver(smsReceiver);
			smsReceiver = null;
		}
	}

	final void login() {
		// Signs in with the phone from step 1 and the password from step 3; results go to
		// RetrievePwdResultHandler rather than the step handler.
		LoadingDialogManager.getInstance().show(this, getString(R.string.pdm_now_login), false);
		new LoginTask(this, new RetrievePwdResultHandler(this), mApp.getDb()).execute(new String[] { phone, newPwd });
	}

	@Override
	public void onBackPressed() {
		// Back is routed through confirmExit, so at step 2 the user is asked before leaving.
		confirmExit();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.ac_rp_next_step_btn:
			onNextStep();
			break;

		default:
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.ac_retrieve_pwd);
		bindViews();
		bindListeners();
		// Draws step 1 before the SMS receiver starts.
		resetStep();
		registerSmsReceiver();
	}

	@Override
	protected void onDestroy() {
		unregisterSmsReceiver();
		super.onDestroy();
	}
}
