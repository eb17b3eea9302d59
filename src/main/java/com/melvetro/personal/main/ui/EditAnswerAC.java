/*
 * Edits an answer of at most 140 characters, starting from the "data" intent extra. The title
 * bar's back icon and right text go to EditAnswerBackListener and EditAnswerSaveListener, and
 * AnswerTextWatcher follows edits to the field. returnResult sends the text back under the same
 * "data" key.
 */
package com.melvetro.personal.main.ui;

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

public class EditAnswerAC extends AfterLoginBaseAC {

	private TitleBar titleBar;
	ImageView editIv;
	EditText answerEt;
	TextView wordCountTv;

	private final int maxLength = 140;

	String answer;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.ac_edit_answer);

		initViews();
		bindListeners();
		initData();
	}

	private void initData() {
		answer = getIntent().getStringExtra("data");

		answerEt.setText(answer);

		// isEmpty also covers a missing extra, so the cursor moves to the end only when there is
		// text.
		if (!TextUtils.isEmpty(answer)) {
			answerEt.setSelection(answer.length());
		}
	}

	/**
	 * 返回
	 */
	final void returnResult(String desc) {
		Intent intent = new Intent();
		intent.putExtra("data", desc);
		// The result carries code 177 with the text under "data", and the screen then closes.
		setResult(177, intent);
		finish();
	}

	private void initViews() {
		titleBar = TitleBar.create(findViewById(R.id.ac_edit_answer_head),
				R.string.write_answer, true, R.drawable.ic_head_back, false, 0,
				true, R.string.sure);

		editIv = (ImageView) findViewById(R.id.ac_edit_answer_edit_iv);

		answerEt = (EditText) findViewById(R.id.ac_edit_answer_edit_et);

		wordCountTv = (TextView) findViewById(R.id.ac_edit_answer_word_count_tv);
	}

	private void bindListeners() {
		titleBar.setLeftIconListener(new EditAnswerBackListener(this));
		titleBar.setRightTextListener(new EditAnswerSaveListener(this));
		// The length filter caps both typed and pasted input at maxLength, 140 characters.
		answerEt.setFilters(new InputFilter[] { new InputFilter.LengthFilter(maxLength) });
		answerEt.addTextChangedListener(new AnswerTextWatcher(this));
	}
}
