/*
 * Cache of one applicant row's avatar, name and phone views and its two action buttons, stored in
 * the row tag so recycled rows reuse them.
 */
package com.melvetro.personal.hhr.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import com.melvetro.personal.customview.CircleImageView;

class PartnerApplyHolder {

	final PartnerApplyAdapter adapter;

	CircleImageView headImage;
	TextView nameText;
	TextView phoneText; 
	ImageView chatButton;
	ImageView phoneButton;

	PartnerApplyHolder(PartnerApplyAdapter adapter) {
		this.adapter = adapter;
	}

}
