/*
 * Lists coupons that cannot be used, with the same row text as CouponAdapter but its own layout.
 * It has no selection: rows get no check-state handling and no click listener. Recycled rows keep
 * their UnableCouponViewHolder in the view tag.
 */
package com.melvetro.personal.hope.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.melvetro.personal.R;
import com.melvetro.personal.hope.model.Coupon;

import java.util.ArrayList;

/**
 * 不可用优惠券数据适配器
 * 
 *
 */
public class UnableCouponAdapter extends BaseAdapter {
	
	private ArrayList<Coupon> coupons;
	private Context context;
	
	public UnableCouponAdapter(Context context, ArrayList<Coupon> coupons) {
		this.context = context;
		this.coupons = coupons;
	}
	
	public Coupon getCoupon(int position) {
		return coupons.get(position);
	}

	@Override
	public int getCount() {
		return coupons.size();
	}

	@Override
	public Object getItem(int position) {
		return getCoupon(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// Reuses the holder from a recycled row; only a fresh inflate runs the findViewById
		// lookups.
		UnableCouponViewHolder holder = null;
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(
					R.layout.ap_coupon_unable_item, null);
			holder = new UnableCouponViewHolder(this);
			holder.checkIv = (ImageView) convertView
					.findViewById(R.id.ap_coupon_check_iv);
			holder.desTv1 = (TextView) convertView
					.findViewById(R.id.ap_coupon_des_tv1);
			holder.desTv2 = (TextView) convertView
					.findViewById(R.id.ap_coupon_des_tv2);
			holder.tagTv1 = (TextView) convertView
					.findViewById(R.id.ap_coupon_tag_tv1);
			holder.tagTv2 = (TextView) convertView
					.findViewById(R.id.ap_coupon_tag_tv2);
			convertView.setTag(holder);
		} else {
			holder = (UnableCouponViewHolder) convertView.getTag();
		}
		
		Coupon coupon = coupons.get(position);
		
		// Only types 1 and 2 set the two texts; any other type leaves whatever the recycled row
		// showed before.
		int couponType = coupon.getCouponType();
		if (1 == couponType) {
			holder.desTv1.setText(R.string.hope_coupon_fistpay_des);
			holder.tagTv2.setText(R.string.hope_coupon_fistpay);
		} else if (2 == couponType) {
			holder.desTv1.setText(R.string.hope_coupon_repay_des);
			holder.tagTv2.setText(R.string.hope_coupon_repay);
		}
		String endTime = coupon.getEndTime();
		
	    // Truncates to the first ten characters and swaps dashes for slashes. Null or shorter
	    // values give an empty date after the prefix.
	    if (endTime != null && endTime.length() >= 10) {
	        endTime = endTime.substring(0, 10).replaceAll("-", "/");
	    } else {
	        endTime = "";
	    }
		holder.desTv2.setText("有效期至：" + endTime);
		
		// The integer casts drop fractions, so 200.0 and 20.0 render as "满200减20".
		int limitStatement = (int) coupon.getLimitCondition();
		int moneyStatement = (int) coupon.getMoney();
		holder.tagTv1.setText("满" + limitStatement + "减" + moneyStatement);
		
		return convertView;
	}

}
