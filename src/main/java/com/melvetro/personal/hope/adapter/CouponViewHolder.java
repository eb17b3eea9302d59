/*
 * Caches the row views that CouponAdapter.getView looks up once per inflated row, so recycled rows
 * skip repeated findViewById calls.
 */
package com.melvetro.personal.hope.adapter;

import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

class CouponViewHolder {
	ImageView checkIv;
	TextView desTv1;
	TextView desTv2;
	TextView tagTv1;
	TextView tagTv2;
	RelativeLayout parentLayout;

	final CouponAdapter adapter;

	CouponViewHolder(CouponAdapter adapter) {
		this.adapter = adapter;
	}
}
