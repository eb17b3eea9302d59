package com.melvetro.personal.hope.ui;

import android.content.Intent;
import android.os.Bundle;
import android.widget.ListView;

import com.melvetro.personal.AfterLoginBaseAC;
import com.melvetro.personal.R;
import com.melvetro.personal.customview.TitleBar;

/**
 * 首付比例选择: lists SubmitHopeOrderAC.mDownPaymentPercentageItem and returns the tapped
 * position under "selectPosition" with result code 0xA3.
 */
public class SelectDownPaymentPercentageAC extends AfterLoginBaseAC {

	private TitleBar titleBar;
	private ListView listView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.ac_select_down_payment_percentage);
		titleBar = TitleBar.create(findViewById(R.id.ac_sdpp_head), R.string.select_down_payment_percentage,
				true, R.drawable.ic_head_back, false, 0, false, 0, false, 0);
		listView = (ListView) findViewById(R.id.ac_sdpp_lv);
		titleBar.setLeftIconListener(new DownPaymentCloseClickListener(this));
		listView.setOnItemClickListener(new DownPaymentItemClickListener(this));
		listView.setAdapter(new DownPaymentPercentageAdapter(SubmitHopeOrderAC.mDownPaymentPercentageItem, this,
				getIntent().getIntExtra("selectPosition", -1)));
	}

	final void returnSelection(int position) {
		Intent intent = new Intent();
		intent.putExtra("selectPosition", position);
		setResult(0xA3, intent);
		finish();
	}
}
