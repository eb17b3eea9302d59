/*
 * Forwards a tap on a down-payment percentage row to the selecting activity. Only the row position
 * is passed; the activity's returnSelection decides what to hand back.
 */
package com.melvetro.personal.hope.ui;

import android.view.View;
import android.widget.AdapterView;

/**
 * 点击“首付比例选择列表项”
 */
class DownPaymentItemClickListener implements AdapterView.OnItemClickListener{

	final SelectDownPaymentPercentageAC activity;
	
	DownPaymentItemClickListener(SelectDownPaymentPercentageAC activity){
		this.activity = activity;
	}
	
	@Override
	public void onItemClick(AdapterView<?> adapterView, View view, int position,
			long id) {
		activity.returnSelection(position);
	}
}
