/*
 * Holds the views of one salary-detail row, found once when the row is inflated and stored as its
 * tag so SalaryDetailAdapter can rebind the row without looking the views up again.
 */
package com.melvetro.personal.my.ui;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

class SalaryDetailViewHolder {
	
	final SalaryDetailAdapter adapter;
	
	SalaryDetailViewHolder(SalaryDetailAdapter adapter) {
		super();
		this.adapter = adapter;
	}
	
	TextView sumSalaryView; //总工资
	TextView timeView; //日期
	LinearLayout contentLayout; //内容布局
	View verticalLine; //竖着的线
	
}
