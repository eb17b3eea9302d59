/*
 * Holds one job row's child views, so MyJobAdapter looks them up once per inflated row instead of
 * on every bind.
 */
package com.melvetro.personal.my.ui;

import android.widget.TextView;

import com.melvetro.personal.customview.roundedimageview.RoundedImageView;

class MyJobViewHolder {
	final MyJobAdapter adapter;
	TextView titleView;		// 工作title
	TextView companyView;	// 公司名称
	TextView evaluateView;	// 评价状态 0未评价，大于代表已经评价
	RoundedImageView logoView;
	
	MyJobViewHolder(MyJobAdapter adapter){
		this.adapter = adapter;
	}
}
