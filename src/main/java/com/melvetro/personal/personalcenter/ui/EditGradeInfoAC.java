/*
 * Shows a list of grade options and returns the tapped one to the caller at once. initViews tags
 * each option's TextView with its localized grade string. onClick passes that tag to returnGrade,
 * which sets result code 116 with a "grade" extra and finishes. The title bar gets only a
 * back-icon listener, so there is no confirm step.
 */
package com.melvetro.personal.personalcenter.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.melvetro.personal.AfterLoginBaseAC;
import com.melvetro.personal.R;
import com.melvetro.personal.customview.TitleBar;

public class EditGradeInfoAC extends AfterLoginBaseAC implements View.OnClickListener{

	private TitleBar titleBar;
	private TextView freshmanTv,sophomoreTv,juniorTv,seniorTv,otherTv;

	private void initViews(){
		titleBar = TitleBar.create(findViewById(R.id.ac_eg_head), R.string.grade, true, R.drawable.ic_head_back, 
				false, 0, false, 0);
		
		freshmanTv = (TextView) findViewById(R.id.ac_eg_freshman_tv);
		// The tag is the exact string returned, so displayed options and returned values come from
		// the same string resources.
		freshmanTv.setTag(getString(R.string.freshman));
		sophomoreTv = (TextView) findViewById(R.id.ac_eg_sophomore_tv);
		sophomoreTv.setTag(getString(R.string.sophomore));
		juniorTv = (TextView) findViewById(R.id.ac_eg_junior_tv);
		juniorTv.setTag(getString(R.string.junior));
		seniorTv = (TextView) findViewById(R.id.ac_eg_senior_tv);
		seniorTv.setTag(getString(R.string.senior));
		otherTv = (TextView) findViewById(R.id.ac_eg_other_tv);
		otherTv.setTag(getString(R.string.other));
	}
	
	/**
	 * Any of the five options ends the page immediately with that grade.
	 */
	private void returnGrade(String grade) {
		Intent intent = new Intent();
		intent.putExtra("grade", grade);
		this.setResult(116, intent);
		this.finish();
	}
	private void bindListeners() {
		titleBar.setLeftIconListener(new GradeInfoCloseListener(this));
		
		freshmanTv.setOnClickListener(this);
		sophomoreTv.setOnClickListener(this);
		juniorTv.setOnClickListener(this);
		seniorTv.setOnClickListener(this);
		otherTv.setOnClickListener(this);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.ac_edit_grade);
		initViews();
		bindListeners();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.ac_eg_freshman_tv:
		case R.id.ac_eg_sophomore_tv:
		case R.id.ac_eg_junior_tv:
		case R.id.ac_eg_senior_tv:
		case R.id.ac_eg_other_tv:
			returnGrade((String) v.getTag());
			break;

		default:
			break;
		}
	}
}
