/*
 * Shows one text field for editing a single value, chosen by the "editWhat" extra, which is
 * compared against string resources and also becomes the title text. onCreate must read editWhat
 * before initViews, because the title bar is built from it. setupEditor runs last, once the
 * EditText has been found: it picks a result code, a hint, an input type and a length limit for
 * the field, then loads the "data" extra as the starting text. The title bar listeners are given
 * this activity. finishWithResult returns the edited text under "data", with the result code
 * chosen for the field.
 */
package com.melvetro.personal.personalcenter.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.InputFilter.LengthFilter;
import android.text.InputType;
import android.text.TextUtils;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import com.melvetro.personal.AfterLoginBaseAC;
import com.melvetro.personal.R;
import com.melvetro.personal.customview.TitleBar;

/**
 * 个人信息修改通用页面，只能修改单行文字
 */
public class EditSingleLineInfoAC extends AfterLoginBaseAC {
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
		// If editWhat matches none of the branches, the hint stays empty, resultCode keeps its
		// default of 0, and no filter or input type is set.
		String editHint = "";
		if (getString(R.string.name).equals(editWhat)) {
			resultCode = 112;
			editHint = getString(R.string.hint_edit_name);
			// LengthFilter caps the length in characters: 8 for the name here, and below 3 digits
			// for height, 4 for a year, 20 for profession, school and resume name, and 50 for
			// location.
			editText.setFilters(new InputFilter[] { new LengthFilter(8) });
		} else if (getString(R.string.body_height).equals(editWhat)) {
			resultCode = 127;
			editHint = getString(R.string.hint_edit_body_height);
			editText.setInputType(InputType.TYPE_CLASS_NUMBER);
			editText.setFilters(new InputFilter[] { new LengthFilter(3) });
		} else if (getString(R.string.mifeng_email).equals(editWhat)) {
			resultCode = 128;
			editHint = getString(R.string.hint_edit_email);
			editText.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS);
		} else if (getString(R.string.profession).equals(editWhat)) {
			resultCode = 129;
			editHint = getString(R.string.hint_edit_profession);
			editText.setFilters(new InputFilter[] { new LengthFilter(20) });
		} else if (getString(R.string.cert_num).equals(editWhat)) {
			resultCode = 143;
			editHint = getString(R.string.hint_edit_cert_num);
		} else if (getString(R.string.beetimes_qq).equals(editWhat)) {
			resultCode = 170;
			editHint = getString(R.string.hint_edit_qq);
			editText.setInputType(InputType.TYPE_CLASS_NUMBER);
		} else if (getString(R.string.school).equals(editWhat)) {
			resultCode = 115;
			editHint = getString(R.string.hint_edit_school);
			editText.setFilters(new InputFilter[] { new LengthFilter(20) });
		} else if (getString(R.string.my_location).equals(editWhat)) {
			resultCode = 181;
			editHint = getString(R.string.hint_edit_my_location);
			editText.setFilters(new InputFilter[] { new LengthFilter(50) });
		} else if (getString(R.string.year_of_join_in_work).equals(editWhat)) {
			resultCode = 183;
			editHint = getString(R.string.hint_edit_year_of_join_in_job);
			editText.setInputType(InputType.TYPE_CLASS_NUMBER);
			editText.setFilters(new InputFilter[] { new LengthFilter(4) });
		} else if (getString(R.string.resume_name).equals(editWhat)) {
			resultCode = 188;
			editHint = getString(R.string.hint_edit_resume_name);
			editText.setFilters(new InputFilter[] { new LengthFilter(20) });
		}
		editText.setHint(editHint);
		initialValue = getIntent().getStringExtra("data");
		editText.setText(initialValue);
		// The cursor is placed after the last character only when there is text, because length()
		// cannot be taken on a null extra.
		if (!TextUtils.isEmpty(initialValue)) {
			editText.setSelection(initialValue.length());
		}
	}
	
	final void finishWithResult(String editedData) {
		Intent intent = new Intent();
		intent.putExtra("data", editedData);
		// Only the location result (181) adds a second extra, "data1".
		if (resultCode == 181) {
			// 截取“市”之后到“区”为止的部分
			String provAndCity = "";
			try {
				// Example: for "A市B区C" the start is just after 市 and the end includes 区, so data1
				// is "B区". With no 市 the start is 0, so the text up to and including 区 is taken. A
				// null editedData, or an end that falls before the start, throws, and the catch
				// leaves data1 as "".
				provAndCity = editedData.substring(editedData.indexOf("市")+1, editedData.indexOf("区")+1);
			} catch (Exception e) {
				e.printStackTrace();
			}
			intent.putExtra("data1", provAndCity);
		}
		setResult(resultCode, intent);
		finish();
	}

	private void initViews() {
		titleBar = TitleBar.create(findViewById(R.id.ac_esl_head), editWhat,
				true, R.drawable.ic_head_back, false, 0, true, R.string.sure);
		editText = (EditText) findViewById(R.id.ac_esl_edit_et);
	}

	private void setListeners() {
		titleBar.setLeftIconListener(new SingleLineInfoSaveListener(this));
		titleBar.setRightTextListener(new SingleLineInfoSubmitListener(this));
	}

	protected void hideKeyboard() {
		InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
		imm.hideSoftInputFromWindow(
				EditSingleLineInfoAC.this.getCurrentFocus().getWindowToken(),
				InputMethodManager.HIDE_NOT_ALWAYS);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.ac_edit_single_line);
		// editWhat must be read before initViews, since the title bar text is taken from it.
		editWhat = getIntent().getStringExtra("editWhat");
		initViews();
		setListeners();
		// setupEditor comes after initViews because it configures the editText that initViews
		// looks up.
		setupEditor();
	}
}
