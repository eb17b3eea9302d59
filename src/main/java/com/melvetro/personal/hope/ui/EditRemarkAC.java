/*
 * Lets the user edit a remark of at most 100 characters, starting from the text passed in the
 * "data" extra. The title bar's left icon and right text button get their own listeners.
 * finishWithRemark hands the edited text back with result code 0xa5 under the "remark" key.
 */
package com.melvetro.personal.hope.ui;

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
import com.melvetro.personal.tool.Tools;

public class EditRemarkAC extends AfterLoginBaseAC {
	private TitleBar headView;
	ImageView editIcon;
	EditText editText;
	TextView wordCountText;

	String remarkText;
	private final int maxLength = 100;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.ac_edit_motto);
		initViews();
		bindListeners();
		showRemark();
	}

	private void initViews() {
		headView = TitleBar.create(findViewById(R.id.ac_em_head), R.string.remark,
				true, R.drawable.ic_head_back, false, 0, true,
				R.string.sure);
		editIcon = (ImageView) findViewById(R.id.ac_em_edit_iv);
		editText = (EditText) findViewById(R.id.ac_em_edit_et);
		wordCountText = (TextView) findViewById(R.id.ac_em_word_count_tv);
	}

	private void bindListeners() {
		headView.setLeftIconListener(new EditRemarkCloseListener(this));
		headView.setRightTextListener(new EditRemarkSubmitListener(this));
		
		// The length filter caps typed and pasted input at maxLength characters.
		editText.setFilters(new InputFilter[] { new InputFilter.LengthFilter(
				maxLength) });
		editText.addTextChangedListener(new EditRemarkTextWatcher(this));
	}

	private void showRemark() {
		editText.setHint(R.string.remark_template);
		
		remarkText = this.getIntent().getStringExtra("data");
		editText.setText(remarkText);
		// Moves the cursor to the end of the prefilled text; skipped when the extra is missing or
		// empty, since length() would fail on null.
		if (!TextUtils.isEmpty(remarkText)) {
			editText.setSelection(remarkText.length());
		}
	}

	final void finishWithRemark(String data) {
		Intent intent = new Intent();
		intent.putExtra("remark", data);
		this.setResult(0xa5, intent);
		this.finish();
	}
	
	@Override
	public void onBackPressed() {
		// Hides the soft keyboard before the default back handling finishes the activity.
		Tools.hideInputMethod(this, editText);
		super.onBackPressed();
	}
}
