/*
 * Works like the plain single-line editor, but can also write the value to the local database and
 * send it to the server. onCreate reads editWhat, builds the views and title bar listeners, then
 * setupEditor picks a result code, hint and input type per field from string resources, with no
 * length filters. saveToLocalDb finds the current user's UserInfo row by openId through FinalDb,
 * changes only the email before updating the row, and leaves the row as read for the other matched
 * fields. submitToServer sends the id, openId and trimmed editor text as parallel key and value
 * lists through Tools.saveUserInfo, with an EditSingleLineSubmitHandler bound to this activity.
 */
package com.melvetro.personal.personalcenter.ui;

import android.os.Bundle;
import android.text.InputType;
import android.text.TextUtils;
import android.widget.EditText;

import com.melvetro.personal.AfterLoginBaseAC;
import com.melvetro.personal.R;
import com.melvetro.personal.customview.TitleBar;
import com.melvetro.personal.model.UserInfo;
import com.melvetro.personal.tool.LogUtils;
import com.melvetro.personal.tool.Tools;

import java.util.ArrayList;
import java.util.List;

import net.tsz.afinal.FinalDb;

/**
 * 个人信息修改通用页面，只能修改单行文字，修改之后可以直接提交到服务器
 */
public class EditSingleLineInfoWithSubmitAC extends AfterLoginBaseAC {
	private TitleBar titleBar;
	EditText editText;

	private String editWhat;
	// 跳转到编辑页面携带过来的原始数据
	String initialValue;
	/** 返回修改后数据时使用的结果码 */
	int resultCode;

	/**
	 * 设置编辑框，属性、初始值、提示文字
	 */
	private void setupEditor() {
		String editHint = "";
		if (getString(R.string.name).equals(editWhat)) {
			resultCode = 112;
			editHint = getString(R.string.hint_edit_name);
		} else if (getString(R.string.body_height).equals(editWhat)) {
			resultCode = 127;
			editHint = getString(R.string.hint_edit_body_height);
			editText.setInputType(InputType.TYPE_CLASS_NUMBER);
		} else if (getString(R.string.mifeng_email).equals(editWhat)) {
			resultCode = 128;
			editHint = getString(R.string.hint_edit_email);
			editText.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS);
		} else if (getString(R.string.profession).equals(editWhat)) {
			resultCode = 129;
			editHint = getString(R.string.hint_edit_profession);
		} else if (getString(R.string.cert_num).equals(editWhat)) {
			resultCode = 143;
			editHint = getString(R.string.hint_edit_cert_num);
		}
		// When editWhat matches none of the branches, the hint is empty and resultCode stays 0.
		editText.setHint(editHint);
		initialValue = getIntent().getStringExtra("data");
		editText.setText(initialValue);
		if (!TextUtils.isEmpty(initialValue)) {
			editText.setSelection(initialValue.length());
		}
	}
	
	final void saveToLocalDb(String editedData) {
		// The same where clause selects the row and later limits the update, so both act on the
		// user found by openId.
		String where = "openId = '" + Tools.getCurrentUserOpenId(mPrefer) + "'";
		FinalDb db = mApp.getDb();
		List<UserInfo> userInfos = db.findAllByWhere(UserInfo.class, where);
		// If no row matches, nothing is written; otherwise only the first match is changed.
		if (userInfos != null && userInfos.size() > 0) {
			UserInfo userInfo = userInfos.get(0);
			// Only the email branch changes the row; for the other fields the row is written back
			// as it was read.
			if (getString(R.string.name).equals(editWhat)) {
			} else if (getString(R.string.body_height).equals(editWhat)) {
			} else if (getString(R.string.mifeng_email).equals(editWhat)) {
				LogUtils.v("YXD12", "入库更新email");
				userInfo.setEmail(editedData);
			} else if (getString(R.string.profession).equals(editWhat)) {
			} else if (getString(R.string.cert_num).equals(editWhat)) {
			}
			LogUtils.d("YXD10", userInfo.toString());
			db.update(userInfo, where);
		}
	}
	
	final void submitToServer() {
		// keys and values are parallel lists, where the n-th key names the n-th value, so both
		// must be filled in the same order. The third key is "email" whatever editWhat is.
		ArrayList<String> keys = new ArrayList<String>();
		keys.add("id");
		keys.add("openId");
		keys.add("email");
		ArrayList<String> values = new ArrayList<String>();
		// The "id" value comes from the "resumeId" extra passed in by the caller.
		values.add(getIntent().getStringExtra("resumeId"));
		values.add(Tools.getCurrentUserOpenId(mPrefer));
		values.add(editText.getText().toString().trim());
		Tools.saveUserInfo(
				keys,
				values,
				this,
				new EditSingleLineSubmitHandler(this, false),
				Tools.getCurrentUserToken(mPrefer));
	}
	
	private void initViews() {
		titleBar = TitleBar.create(findViewById(R.id.ac_esl_head), editWhat,
				true, R.drawable.ic_head_back, false, 0, true, R.string.sure);
		editText = (EditText) findViewById(R.id.ac_esl_edit_et);
	}

	private void setListeners() {
		titleBar.setLeftIconListener(new SingleLineWithSubmitCloseListener(this));
		titleBar.setRightTextListener(new SingleLineWithSubmitSubmitListener(this));
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.ac_edit_single_line);
		// editWhat is needed before initViews, because the title bar is created with it.
		editWhat = getIntent().getStringExtra("editWhat");
		initViews();
		setListeners();
		setupEditor();
	}
}
