/*
 * Holds one salary row's child views, so MySalaryAdapter looks them up once per inflated row.
 */
package com.melvetro.personal.my.ui;

import android.widget.TextView;

class MySalaryViewHolder {
	final MySalaryAdapter adapter;
	TextView titleView;		// 工作title
	TextView typeView;		// 工作类型
	TextView companyView;	// 公司名称
	TextView salaryView;	// 薪金总额
	
	MySalaryViewHolder(MySalaryAdapter adapter){
		this.adapter = adapter;
	}
}
