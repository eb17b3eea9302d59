/*
 * Lets a signed-in user change their password by entering the old one and the new one twice.
 * onCreate runs initViews before initListeners, because the listeners attach to views found there.
 * A tap on the confirm button goes through onClick to submitModify. That method checks the input
 * and only when every check passes shows a loading dialog and starts a ChangePasswordTask that
 * reports to a ModifyPwdHandler.
 */
package com.melvetro.personal.set.ui;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.melvetro.personal.AfterLoginBaseAC;
import com.melvetro.personal.R;
import com.melvetro.personal.customview.LoadingDialogManager;
import com.melvetro.personal.customview.TitleBar;
import com.melvetro.personal.set.task.ChangePasswordTask;
import com.melvetro.personal.tool.Tools;

/**
 * 修改密码界面
 */
public class ModifyPwdAC extends AfterLoginBaseAC implements View.OnClickListener{

	private TitleBar titleBar;
	EditText oldPwdEdit;
	EditText newPwdEdit;
	EditText sureNewPwdEdit;
	private Button submitButton;

	private void initViews() {
		titleBar = TitleBar.create(findViewById(R.id.ac_mp_head),
				R.string.modify_pwd, true, R.drawable.ic_head_back,
				false, 0, false, 0);
		oldPwdEdit = (EditText)findViewById(R.id.ac_mp_old_pwd_et);
		newPwdEdit = (EditText)findViewById(R.id.ac_mp_new_pwd_et);
		sureNewPwdEdit = (EditText)findViewById(R.id.ac_mp_sure_new_pwd_et);
		submitButton = (Button)findViewById(R.id.ac_mp_sure_modify_btn);
	}

	private void initListeners() {
		titleBar.setLeftIconListener(new ModifyPwdBackListener(this));
		submitButton.setOnClickListener(this);
	}
	

	//提交修改
	private void submitModify() {
		String oldPwd = oldPwdEdit.getText().toString();
		String newPwd = newPwdEdit.getText().toString();
		String sureNewPwd = sureNewPwdEdit.getText().toString();
		// Checks run in this order and only the first failure shows a toast: old empty, new empty,
		// new shorter than 6, confirmation not equal. New "abc12" with a matching confirmation
		// fails the length check. New "abc123" with an empty confirmation fails the equality
		// check. The old password has no length check.
		if(TextUtils.isEmpty(oldPwd)) {
			Toast.makeText(this, R.string.toast_input_old_pwd, Toast.LENGTH_SHORT).show();
		} else if(TextUtils.isEmpty(newPwd)) {
			Toast.makeText(this, R.string.toast_input_new_pwd, Toast.LENGTH_SHORT).show();
		} else if(newPwd.length() < 6) {
			Toast.makeText(this, R.string.toast_new_pwd_length_not_enough, Toast.LENGTH_SHORT).show();
		} else if(!newPwd.equals(sureNewPwd)){
			Toast.makeText(this, R.string.toast_twice_new_pwd_not_same, Toast.LENGTH_SHORT).show();
		} else {
			LoadingDialogManager.getInstance().show(this,
					getString(R.string.pdm_now_modify), false);
			// Sent in the order token, open id, old password, new password; the confirmation value
			// is used only for the equality check and is not sent.
			new ChangePasswordTask(this, new ModifyPwdHandler(this)).execute(
					Tools.getCurrentUserToken(mPrefer), Tools.getCurrentUserOpenId(mPrefer), oldPwd, newPwd);
		}
	}

	//**********************//
	// 系统回调和监听
	//*********************//




	@Override
	public void onClick(View v) {
		switch(v.getId()) {
			case R.id.ac_mp_sure_modify_btn:
				submitModify();
				break;
		}
	}

	/**
	 * 创建AC
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.ac_modify_pwd);
		initViews();
		initListeners();
	}
}
