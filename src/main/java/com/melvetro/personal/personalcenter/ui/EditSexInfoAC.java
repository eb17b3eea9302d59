/*
 * Lets the user pick a sex by tapping one of two text views and hands the choice back to the
 * calling activity. onCreate inflates the layout, then initViews tags the male view with "1" and
 * the female view with "2". onClick reads that tag back and passes it to finishWithSex, which puts
 * it in the "sexCode" extra, sets result code 114 and closes the screen.
 */
package com.melvetro.personal.personalcenter.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.melvetro.personal.AfterLoginBaseAC;
import com.melvetro.personal.R;
import com.melvetro.personal.customview.TitleBar;

/**
 * 编辑个人信息页面，性别设置页面
 */
public class EditSexInfoAC extends AfterLoginBaseAC implements View.OnClickListener {
	private TitleBar titleBar;
	private TextView maleTv;
	private TextView femaleTv;

	private void initViews() {
		titleBar = TitleBar.create(findViewById(R.id.ac_es_head), R.string.sex,
				true, R.drawable.ic_head_back, false, 0, false, 0);
		maleTv = (TextView) findViewById(R.id.ac_es_male_tv);
		// The tag holds the code that is returned, so onClick can treat both views with one branch
		// and needs no mapping of its own.
		maleTv.setTag("1");
		femaleTv = (TextView) findViewById(R.id.ac_es_female_tv);
		femaleTv.setTag("2");
	}

	private void finishWithSex(String sex) {
		Intent intent = new Intent();
		intent.putExtra("sexCode", sex);
		setResult(114, intent);
		finish();
	}

	private void setListeners() {
		titleBar.setLeftIconListener(new SexInfoCloseListener(this));
		maleTv.setOnClickListener(this);
		femaleTv.setOnClickListener(this);
	}
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.ac_es_male_tv:
		case R.id.ac_es_female_tv:
			finishWithSex((String) v.getTag());
			break;
		default:
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.ac_edit_sex);
		initViews();
		setListeners();
	}
}
