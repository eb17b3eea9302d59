/*
 * Opens the detail screen for a tapped hope order. It first saves a statistics record, then starts
 * OrderDetailAC for a result with request code 53, passing the order's network id as orderId.
 */
package com.melvetro.personal.hope.ui;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.melvetro.personal.model.HopeOrder;
import com.melvetro.personal.tool.Tools;

/**
 * 订单列表item的点击监听器
 * 
 *
 */
class MyHopeOrderItemClickListener implements AdapterView.OnItemClickListener {

	final MyHopeOrderAC activity;
	
	MyHopeOrderItemClickListener(MyHopeOrderAC activity) {
		this.activity = activity;
	}
	
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// 保存统计数据
		Tools.saveStatisticData(activity, activity.mApp.getDb(), "我的",
				"心愿订单", "查看订单", "", "", "");
		// 跳转到订单详情页
		HopeOrder order = activity.orders.get(position - 1);
		// The order was read at position - 1 because the list's first position holds no order, so
		// the first order is tapped at position 1.
		String orderId = order.getIdFromNet();
		Intent intent = new Intent(activity, OrderDetailAC.class);
		intent.putExtra("orderId", orderId);
		activity.startActivityForResult(intent, 53);
	}
}
