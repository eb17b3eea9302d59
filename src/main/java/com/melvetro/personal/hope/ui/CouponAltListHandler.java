/*
 * Handles the reply to a request for unusable coupons and updates CouponAC's paging counters,
 * views and unableCoupons. A what 0 message carries a HashMap with couponList and count, and a
 * what 1 message carries resultDec, which is shown as a toast. The activity's refreshing or
 * loadingMore flag tells whether the reply is a first page or a next page.
 */
package com.melvetro.personal.hope.ui;

import android.os.Message;
import android.view.View;
import android.widget.Toast;

import com.melvetro.personal.R;
import com.melvetro.personal.request.DialogDismissHandler;
import com.melvetro.personal.hope.model.Coupon;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 不可用卡券页面的handler
 * 
 *
 */
class CouponAltListHandler extends DialogDismissHandler {

	final CouponAC activity;
	
	CouponAltListHandler(CouponAC activity) {
		this.activity = activity;
	}
	
	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		// Both what values need obj to be a HashMap; the cast fails otherwise.
		HashMap<String, Object> data = (HashMap<String, Object>) msg.obj;
		switch (msg.what) {
		case 0:
			ArrayList<Coupon> newCoupons = (ArrayList<Coupon>) data.get("couponList");
			activity.totalCount = Integer.parseInt((String) data.get("count"));
			if (newCoupons != null && newCoupons.size() > 0) {
				activity.loadingTip.setVisibility(View.GONE);
				if (activity.refreshing) {
					activity.currentPage = 1;
					activity.startIndex = 0;
					// A refresh with 10 coupons gives page 1, startIndex 0 and loadedIndex 9, the
					// last index loaded.
					activity.loadedIndex = newCoupons.size() - 1;
					if (!activity.listView.isShown()) { // 若未显示，则要显示
						activity.listView.setVisibility(View.VISIBLE); 
					}
				} else if (activity.loadingMore) {
					activity.currentPage += 1;
					// Pages are taken as 10 long: a next page of 10 then gives page 2, startIndex
					// 10 and loadedIndex 19.
					activity.startIndex += 10;
					activity.loadedIndex += newCoupons.size();
				}
				activity.unableCoupons.addAll(newCoupons);
				activity.unableAdapter.notifyDataSetChanged();
			} else { // 返回的结果为空集合
				// An empty page with a positive count leaves the list as it is.
				if (activity.totalCount <= 0) {
					activity.loadingTip.setText(R.string.hope_coupon_none);
					activity.loadingTip.setVisibility(View.VISIBLE);
					activity.listView.setVisibility(View.GONE);
				}
			}
			break;
		case 1:
			String resultDec = (String) data.get("resultDec");
			Toast.makeText(activity, resultDec, Toast.LENGTH_SHORT).show();
			break;
		}
		// 根据加载的情况设置控件的显示和隐藏
		if (activity.refreshing) {
			activity.loadingView.setVisibility(View.GONE);
			// This runs after the switch, so an empty-result tip set above keeps loadingRl
			// visible.
			if (!activity.loadingTip.isShown()) {
				activity.loadingRl.setVisibility(View.GONE);
			}
			activity.refreshing = false;

			activity.hasMore = true;
			activity.setFooterHint(true, activity.listView);
			activity.listView.setPullLoadEnable(true);
		} else if (activity.loadingMore) {
			activity.listView.stopLoadMore();
		}
		// These are cleared after every reply, success or failure, so the next load can start.
		activity.loadingMore = false;
		activity.couponTask = null;
	};
	
}
