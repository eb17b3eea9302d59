/*
 * Login screen where a user signs in as a member with phone number and password, or enters as a
 * visitor. onCreate loads the layout, then binds the views, then the listeners, so every listener
 * finds its view set; all taps go through onClick. A member login checks both fields and starts
 * LoginTask, whose messages go to a LoginMessageHandler. loginSuccess writes the user row and the
 * last-login preferences, then opens MainV2AC and closes this screen. The visitor path calls
 * loginSuccess directly, with no request, and stores empty account values.
 */
package com.melvetro.personal.login.ui;

import android.content.Intent;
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
import com.melvetro.personal.login.request.LoginTask;
import com.melvetro.personal.main.ui.MainV2AC;
import com.melvetro.personal.model.UserInfo;
import com.melvetro.personal.request.DesCrypto;
import com.melvetro.personal.tool.ClearTextViewTextWatcher;
import com.melvetro.personal.tool.Tools;

import java.util.List;

import net.tsz.afinal.FinalDb;

/**
 * 登录页面<br>
 * 包括会员登录和游客登录
 * 
 */
public class LoginAC extends BaseAC implements View.OnClickListener {
	private EditText usernameEdit, pwdEdit;
	private ImageView usernameClearIcon, pwdClearIcon;
	/**
	 * Not private, unlike the fields around them, so other classes of this package can read them.
	 */
	ImageView usernameIcon, pwdIcon;
	private Button loginButton;
	private TextView registerText, retrievePwdText, visitorLoginText;
	boolean pendingLogin;
	boolean pendingCheck;
	/** 是否准备好 */
	private boolean ready;

	/** 绑定控件 */
	private void bindViews() {
		usernameEdit       = (EditText) findViewById(R.id.ac_lg_input_username_et);
		usernameIcon       = (ImageView) findViewById(R.id.ac_lg_input_username_iv);
		usernameClearIcon  = (ImageView) findViewById(R.id.ac_lg_input_username_clear_iv);
		// The clear icon carries its own EditText as its tag, so one shared case in onClick can
		// empty the right field.
		usernameClearIcon.setTag(usernameEdit);
		pwdEdit            = (EditText) findViewById(R.id.ac_lg_input_pwd_et);
		pwdIcon            = (ImageView) findViewById(R.id.ac_lg_input_pwd_iv);
		pwdClearIcon       = (ImageView) findViewById(R.id.ac_lg_input_pwd_clear_iv);
		pwdClearIcon.setTag(pwdEdit);
		registerText       = (TextView) findViewById(R.id.ac_lg_register_tv);
		retrievePwdText    = (TextView) findViewById(R.id.ac_lg_retrieve_pwd_tv);
		loginButton        = (Button) findViewById(R.id.ac_lg_login_btn);
		visitorLoginText   = (TextView) findViewById(R.id.ac_lg_login_with_visitor_tv);
	}

	/**
	 * 登录成功
	 * @param isVisitor
	 *          是否是游客登录
	 * @param token
	 */
	final void loginSuccess(boolean isVisitor, String token, UserInfo userInfo) {
		// Both branches share this intent; only the member branch adds an extra to it.
		Intent intent = new Intent(LoginAC.this, MainV2AC.class);
		// 游客登录的话，就不保存用户信息了
		if (isVisitor) {
			// A visitor login blanks the account, password, open id and resume id but keeps the
			// token, so a later read finds no member credentials; commit writes synchronously.
			mPrefer.edit().putBoolean("last_login_suc_with_account", false)
					.putBoolean("is_visitor_login", true)
					.putString("last_login_suc_account", "")
					.putString("last_login_suc_pwd", "")
					.putString("last_login_suc_token", token)
					.putString("last_login_user_open_id", "")
					.putString("last_login_user_resume_id", "")
					.commit();
		} else {
			// userInfo must be non-null here; the visitor path passes null but never reaches this
			// branch.
			String openId = userInfo.getOpenId();
			String resumeId = userInfo.getResumeId();
			// 转义单引号，防止拼接的查询条件被破坏
			String safeOpenId = openId == null ? null : openId.replace("'", "''");
			FinalDb db = mApp.getDb();
			// Upsert keyed on openId: an id such as O'Neil is queried as O''Neil, and a null
			// openId puts the text null inside the quotes.
			List<UserInfo> userInfos = db.findAllByWhere(UserInfo.class, "openId = '" + safeOpenId + "'");
			if (userInfos != null && userInfos.size() > 0) {
				db.update(userInfo, "openId = '" + safeOpenId + "'");
			} else {
				db.save(userInfo);
			}
			// The fields are read again at success time, trimmed the same way as in login(), so
			// the stored account is whatever the fields hold now.
			String phoneNum = usernameEdit.getText().toString().trim();// 空格处理
			String pwd = pwdEdit.getText().toString().trim();// 空格处理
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
				// If encrypting or saving fails, the login state is cleared and the method returns
				// before starting the main screen, so the user stays here.
				mApp.clearLoginState();
				Toast.makeText(this, R.string.login_error_please_login_agian, Toast.LENGTH_LONG).show();
				return;
			}
			intent.putExtra("from", "manual");
		}
		// 登录成功打开主界面，同时finish登录界面
		startActivity(intent);
		// Finishing removes the login screen, so pressing back on the main screen does not return
		// here.
		finish();
	}

	/** 绑定监听器 */
	private void bindListeners() {
		// 焦点
		usernameEdit.setOnFocusChangeListener(new LoginFocusListener(this));
		// Each field gets its own listener instance.
		pwdEdit.setOnFocusChangeListener(new LoginFocusListener(this));

		// 输入框文字监听
		usernameEdit.addTextChangedListener(new ClearTextViewTextWatcher(usernameClearIcon));
		pwdEdit.addTextChangedListener(new ClearTextViewTextWatcher(pwdClearIcon));

		usernameClearIcon.setOnClickListener(this);
		pwdClearIcon.setOnClickListener(this);
		loginButton.setOnClickListener(this);
		registerText.setOnClickListener(this);
		retrievePwdText.setOnClickListener(this);
		visitorLoginText.setOnClickListener(this);
	}

	/** 准备好了 */
	private void markReady() {
		ready = true;
	}

	/** 打开找回密码 */
	private void openRetrievePwd() {
		startActivity(new Intent(this, RetrievePwdAC.class));
	}

	/** 登录 */
	private void login() {
		// Trimming first means input of only spaces counts as empty and is refused.
		String phoneNum = usernameEdit.getText().toString().trim();// 空格处理
		String pwd = pwdEdit.getText().toString().trim();// 空格处理
		if (TextUtils.isEmpty(phoneNum)) {
			Toast.makeText(this, R.string.toast_input_username, Toast.LENGTH_SHORT).show();
			return;
		}
		if (TextUtils.isEmpty(pwd)) {
			Toast.makeText(this, R.string.toast_input_pwd, Toast.LENGTH_SHORT).show();
			return;
		}
		LoadingDialogManager.getInstance().show(this, getString(R.string.pdm_now_login), false);
		// The task receives the app database and the values in the order phone, then password.
		new LoginTask(this, new LoginMessageHandler(this), mApp.getDb()).execute(new String[] { phoneNum, pwd });
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.ac_lg_input_username_clear_iv:
		case R.id.ac_lg_input_pwd_clear_iv:
			((EditText) v.getTag()).setText("");
			break;

		case R.id.ac_lg_register_tv:
			startActivity(new Intent(this, RegisterV28AC.class));
			break;

		case R.id.ac_lg_retrieve_pwd_tv:
			openRetrievePwd();
			break;

		case R.id.ac_lg_login_btn:
			// The statistics entry is written before validation, so a tap with empty fields is
			// still counted.
			Tools.saveStatisticData(this, mApp.getDb(), "其他", "登录", "", "", "", "");
			login();
			break;

		case R.id.ac_lg_login_with_visitor_tv:
			// The visitor path skips LoginTask, and null user info is fine because the visitor
			// branch never reads it.
			loginSuccess(true, "VISITOR_TOKEN_PLACEHOLDER", null);
			break;

		default:
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.ac_login_v28);
		// Views must be bound before bindListeners, which dereferences them.
		bindViews();
		bindListeners();
		markReady();
	}
}
