package com.melvetro.personal.hope.ui;

import android.content.Intent;
import android.os.Bundle;
import android.widget.ListView;

import com.melvetro.personal.AfterLoginBaseAC;
import com.melvetro.personal.R;
import com.melvetro.personal.customview.TitleBar;

/**
 * 分期数选择: lists SubmitHopeOrderAC.mInstallmentItem and returns the tapped position under
 * "selectPosition" with result code 0xA4.
 */
public class SelectInstallmentItemAC extends AfterLoginBaseAC {

	private TitleBar titleBar;
	private ListView listView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.ac_select_installment_item);
		titleBar = TitleBar.create(findViewById(R.id.ac_sii_head), R.string.select_number_of_installment,
				true, R.drawable.ic_head_back, false, 0, false, 0, false, 0);
		listView = (ListView) findViewById(R.id.ac_sii_lv);
		titleBar.setLeftIconListener(new InstallmentItemCloseClickListener(this));
		listView.setOnItemClickListener(new InstallmentItemClickListener(this));
		listView.setAdapter(new InstallmentItemAdapter(SubmitHopeOrderAC.mInstallmentItem, this,
				getIntent().getIntExtra("selectPosition", -1)));
	}

	final void returnSelection(int position) {
		Intent intent = new Intent();
		intent.putExtra("selectPosition", position);
		setResult(0xA4, intent);
		finish();
	}
}
