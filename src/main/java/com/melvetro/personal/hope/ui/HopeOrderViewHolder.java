/*
 * Caches one order row's TextViews so HopeOrderAdapter.getView finds them once per inflated row
 * and reuses them through the view tag.
 */
package com.melvetro.personal.hope.ui;

import android.widget.TextView;

class HopeOrderViewHolder {
	final HopeOrderAdapter adapter;
	TextView numberTv;//订单号
	TextView timeTv;//申请时间
	TextView wayNameTv;//购买方式
	TextView goodsNumTv;
	TextView statusTv;
	TextView moneyTv;//商品总价
	TextView stageNumTv;
	TextView payTv;//月还款
	TextView detailTv;
	HopeOrderViewHolder(HopeOrderAdapter adapter){
		this.adapter = adapter;
	}
}
