/*
 * Shows a single avatar image: onCreate inflates the layout, then initViews loads the image named
 * by the intent's "url" extra into the TouchImageView and attaches a BigAvatarCloseListener built
 * around this activity.
 */
package com.melvetro.personal.personalcenter.ui;

import android.os.Bundle;

import com.melvetro.personal.AfterLoginBaseAC;
import com.melvetro.personal.R;
import com.melvetro.personal.customview.TouchImageView;
import com.melvetro.personal.tool.ImageUtils;

public class BigAvatarAc extends AfterLoginBaseAC {
	TouchImageView avatarView;

	private void initViews() {
		avatarView = (TouchImageView) findViewById(R.id.big_avatar_iv);
		avatarView.setOnClickListener(new BigAvatarCloseListener(this));

		String imageUrl = getIntent().getStringExtra("url");
		ImageUtils.loadImage(this, imageUrl, avatarView);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_big_avatar);

		// This must run after setContentView, because findViewById only sees views in the inflated
		// layout.
		initViews();
	}
}
