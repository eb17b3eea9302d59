/*
 * Caches the row views that UnableCouponAdapter.getView looks up once per inflated row and stores
 * as the view tag.
 */
package com.melvetro.personal.hope.adapter;

import android.widget.ImageView;
import android.widget.TextView;

class UnableCouponViewHolder {
	ImageView checkIv;
	TextView desTv1;
	TextView desTv2;
	TextView tagTv1;
	TextView tagTv2;

	final UnableCouponAdapter adapter;

	UnableCouponViewHolder(UnableCouponAdapter adapter) {
		this.adapter = adapter;
	}
}
