/*
 * Single-choice picker that lists the strings of one array resource and hands the tapped entry
 * back to the caller. onCreate maps the calling row's view id, passed in the "from" extra, to a
 * title, a string array and a result code. It then builds the views, binds the back and item-click
 * listeners, and fills the list. The entry given in the "selectItem" extra is marked as current in
 * the adapter.
 */
package com.melvetro.personal.personalcenter.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.ListView;

import com.melvetro.personal.AfterLoginBaseAC;
import com.melvetro.personal.R;
import com.melvetro.personal.customview.TitleBar;
import com.melvetro.personal.login.ui.SimpleSelectInfoAdapter;

import java.util.Arrays;
import java.util.List;

public class SimpleSelectInfoAfterLoginAC extends AfterLoginBaseAC {

	private TitleBar header;
	private ListView listView;
	private SimpleSelectInfoAdapter adapter;
	
	private int arrayResId;
	private int titleResId;
	private int resultCode;
	List<String> options;
	
	private void initViews() {
		header = TitleBar.create(findViewById(R.id.ac_ssi_head), titleResId, true,
				R.drawable.ic_head_back, false, 0, false, 0);
		listView = (ListView) findViewById(R.id.ac_ssi_ltv);
	}
	
	/**
	 * Sends the chosen string back under "selectItem", using the code mapped in onCreate as the
	 * result code rather than RESULT_OK, then closes.
	 */
	final void finishWithSelection(String selectedItem) {
		Intent data = new Intent();
		data.putExtra("selectItem", selectedItem);
		setResult(resultCode, data);
		finish();
	}
	
	private void bindListeners() {
		header.setLeftIconListener(new SimpleSelectInfoAfterLoginBackListener(this));
		listView.setOnItemClickListener(new SimpleSelectInfoAfterLoginItemClickListener(this));
	}
	
	private void initData() {
		// Arrays.asList gives a fixed-size list backed by the resource array, so entries cannot be
		// added or removed.
		options = Arrays.asList(getResources().getStringArray(arrayResId));
		adapter = new SimpleSelectInfoAdapter(options, this);
		String selectItem = getIntent().getStringExtra("selectItem");
		// Only a non-empty earlier value is preselected.
		if (!TextUtils.isEmpty(selectItem)) {
			adapter.setSelectedValue(selectItem);
		}
		listView.setAdapter(adapter);
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.ac_simple_select_info);
		Intent intent = getIntent();
		int from = intent.getIntExtra("from", -1);
		// Each case sets the title, result code and array together. A "from" value that is not
		// listed leaves all three at 0.
		switch (from) {
		case R.id.ac_re_time_of_come_to_work_rl:
			titleResId = R.string.choose_time_of_come_to_work;
			resultCode = 184;
			arrayResId = R.array.time_of_come_to_work_array;
			break;
		case R.id.ac_re_settlement_rl:
			titleResId = R.string.choose_settlement;
			resultCode = 186;
			arrayResId = R.array.settlement_array;
			break;
		case R.id.ac_pie_year_of_enrollment_rl:
			titleResId = R.string.choose_year_of_enrollment;
			resultCode = 132;
			arrayResId = R.array.year_of_enrollment_array;
			break;
		case R.id.ac_pie_education_background_rl:
			titleResId = R.string.choose_education_background;
			resultCode = 133;
			arrayResId = R.array.education_background_array;
			break;
		case R.id.ac_pie_career_rl:
			titleResId = R.string.choose_career;
			resultCode = 131;
			arrayResId = R.array.career_array;
			break;
		case R.id.ac_pie_healthcert_rl:
			titleResId = R.string.choose_healthcert;
			resultCode = 140;
			arrayResId = R.array.healthcert_have_or_have_no;
			break;
		case R.id.ac_pie_sex_rl:
			titleResId = R.string.choose_sex;
			resultCode = 130;
			arrayResId = R.array.sex_array;
			break;
		case R.id.ac_pa_cert_type_rl:
			titleResId = R.string.choose_cert_type;
			resultCode = 142;
			arrayResId = R.array.cert_type_array;
			break;
		case R.id.ac_bc_bank_rl:
			titleResId = R.string.choose_bank_type;
			resultCode = 145;
			arrayResId = R.array.bank_type_array;
			break;
		// Two caller rows share the work-type picker and its result code 180.
		case R.id.ac_re_work_type_rl:
		case R.id.ac_eje_job_exp_work_type_tv:
			titleResId = R.string.choose_work_type;
			resultCode = 180;
			arrayResId = R.array.work_type_array;
			break;
		default:
			break;
		}
		
		initViews();
		
		bindListeners();
		
		initData();
	}

}
