/*
 * Edits a self-description of at most 40 characters, prefilled from the "data" extra, and returns
 * it through returnDesc as "selfDesc" with result code 113. onCreate binds the length filter and
 * text watcher before loadInitialText sets the text, so the prefilled text also goes through them.
 * Separate listener classes, each given this activity, handle closing and confirming on the title
 * bar.
 */
package com.melvetro.personal.personalcenter.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.melvetro.personal.AfterLoginBaseAC;
import com.melvetro.personal.R;
import com.melvetro.personal.customview.TitleBar;

public class EditMottoAC extends AfterLoginBaseAC{

	private TitleBar titleBar;
	/**
	 * Enforced through an InputFilter.LengthFilter in bindListeners. Longer input, including
	 * prefilled text, is cut to this length.
	 */
	private final int maxLength = 40;
	ImageView editIcon;
	EditText contentEt;
	TextView wordCountTv;
	
	String initialText;
	
	private void loadInitialText() {
		initialText = getIntent().getStringExtra("data");
		contentEt.setText(initialText);
		if (!TextUtils.isEmpty(initialText)) {
			// Puts the cursor at the end of the loaded text.
			contentEt.setSelection(initialText.length());
		}
	}

	/**
	 * Sets the result and finishes in one step, so it is the last call on this page.
	 */
	final void returnDesc(String desc) {
		Intent intent = new Intent();
		intent.putExtra("selfDesc", desc);
		setResult(113, intent);
		finish();
	}
	
	private void initViews(){
		titleBar = TitleBar.create(findViewById(R.id.ac_em_head), R.string.self_introduction, true, R.drawable.ic_head_back, 
				false, 0, true, R.string.sure);
		editIcon = (ImageView) findViewById(R.id.ac_em_edit_iv);
		contentEt = (EditText) findViewById(R.id.ac_em_edit_et);
		wordCountTv = (TextView) findViewById(R.id.ac_em_word_count_tv);
	}
	
	private void bindListeners() {
		titleBar.setLeftIconListener(new MottoCloseListener(this));
		titleBar.setRightTextListener(new MottoSubmitListener(this));
		
		contentEt.setFilters(new InputFilter[]{new InputFilter.LengthFilter(maxLength)});
		contentEt.addTextChangedListener(new MottoTextWatcher(this));
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.ac_edit_motto);
		initViews();
		bindListeners();
		loadInitialText();
	}
}
