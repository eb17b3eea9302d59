/*
 * Forwards a tap on an installment row to the selecting activity by position; the activity's
 * returnSelection decides what to return.
 */
package com.melvetro.personal.hope.ui;

import android.view.View;
import android.widget.AdapterView;

/**
 * 点击“分期选择列表项”
 */
class InstallmentItemClickListener implements AdapterView.OnItemClickListener{

	final SelectInstallmentItemAC activity;
	
	InstallmentItemClickListener(SelectInstallmentItemAC activity){
		this.activity = activity;
	}
	
	@Override
	public void onItemClick(AdapterView<?> adapterView, View view, int position,
			long id) {
		activity.returnSelection(position);
	}
}
