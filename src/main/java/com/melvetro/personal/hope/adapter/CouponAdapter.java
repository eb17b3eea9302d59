/*
 * Lists coupons for a list view, inflating one row per coupon and reusing rows through a
 * CouponViewHolder kept as the view tag. Each row shows the type's description and tag, an expiry
 * date cut to its first ten characters, and a "满X减Y" label built from the integer parts of the
 * limit and amount. In mode 22 the check icon follows each coupon's check state, and a
 * CouponClickListener on the row toggles the shared selected field and reports it through the
 * handler. In mode 21 the icon is hidden.
 */
package com.melvetro.personal.hope.adapter;

import android.content.Context;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.melvetro.personal.R;
import com.melvetro.personal.hope.model.Coupon;

import java.util.ArrayList;

/**
 * 优惠券数据适配器（mode 为 21 时不显示选择框，为 22 时可点击选中）
 *
 */
public class CouponAdapter extends BaseAdapter {

	private ArrayList<Coupon> coupons;
	private Context context;
	/** 当前点击选中的优惠券 */
	Coupon selected;
	/**
	 * Display mode: 21 hides the check icon, 22 shows it and makes rows clickable, and any other
	 * value shows the icon without a click listener.
	 */
	private int mode;
	private boolean isCurrentLock = false;

	/**
	 * Receives a message with what 0 and the current selection, or null, after each row click in
	 * mode 22.
	 */
	Handler handler;

	public CouponAdapter(Context context, ArrayList<Coupon> coupons,
						 Handler handler, int mode, Coupon selected) {
		this.context = context;
		this.coupons = coupons;
		this.handler = handler;
		this.mode = mode;
		this.selected = selected;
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
		CouponViewHolder holder = null;
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(
					R.layout.ap_coupon_item, null);
			holder = new CouponViewHolder(this);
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
			holder.parentLayout = (RelativeLayout) convertView
					.findViewById(R.id.ap_coupon_parent_rl);
			convertView.setTag(holder);
		} else {
			holder = (CouponViewHolder) convertView.getTag();
		}

		if (mode == 21) {
			holder.checkIv.setVisibility(View.GONE);
		} else {
			holder.checkIv.setVisibility(View.VISIBLE);
		}

		Coupon coupon = coupons.get(position);
		// Coupon.equals compares id, openId and type, so a passed-in selection matches a list
		// entry even when it is a different instance. The list's instance then replaces selected,
		// so later clicks change the object that is shown. A null selected never matches.
		if (coupon.equals(selected)) {
			coupon.setCheckState(1);
			selected = coupon;
		}

		// Types other than 1 and 2 set neither text, so a recycled row keeps the values it showed
		// before.
		int couponType = coupon.getCouponType();
		if (1 == couponType) {
			holder.desTv1.setText(R.string.hope_coupon_fistpay_des);
			holder.tagTv2.setText(R.string.hope_coupon_fistpay);
		} else if (2 == couponType) {
			holder.desTv1.setText(R.string.hope_coupon_repay_des);
			holder.tagTv2.setText(R.string.hope_coupon_repay);
		}
		String endTime = coupon.getEndTime();

		// Keeps only the date part: "yyyy-MM-dd hh:mm" becomes "yyyy/MM/dd". Null or shorter
		// strings give an empty date after the prefix.
		if (endTime != null && endTime.length() >= 10) {
			endTime = endTime.substring(0, 10).replaceAll("-", "/");
		} else {
			endTime = "";
		}
		holder.desTv2.setText("有效期至：" + endTime);

		// The casts drop fractions, so a limit of 99.9 and money of 10.5 show as "满99减10".
		int limitStatement = (int) coupon.getLimitCondition();
		int moneyStatement = (int) coupon.getMoney();
		holder.tagTv1.setText("满" + limitStatement + "减" + moneyStatement);

		if (mode == 22) {
			if (View.VISIBLE != holder.checkIv.getVisibility()) {
				holder.checkIv.setVisibility(View.VISIBLE);
			}

			if (coupon.getCheckState() == 1) {
				holder.checkIv.setImageResource(R.drawable.ic_coupon_check);
			} else {
				holder.checkIv.setImageResource(R.drawable.ic_coupon_uncheck);
			}

			holder.parentLayout.setOnClickListener(new CouponClickListener(this, coupon));
		}

		return convertView;
	}

}
