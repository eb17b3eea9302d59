/*
 * Holds the views of one inflated friend row so AddFriendsAdapter can reuse them through the row's
 * tag.
 */
package com.easemob.chatuidemo.activity;

import android.widget.ImageView;
import android.widget.TextView;

import com.melvetro.personal.customview.CircleImageView;

class AddFriendsViewHolder {
	final AddFriendsAdapter adapter;
	CircleImageView mHeadPortraitIv;
	TextView mNameTv,mTypeTv;
	TextView mShowTv;
	ImageView mAddIv;
	AddFriendsViewHolder(AddFriendsAdapter friendsAdapter) {
		super();
		adapter=friendsAdapter;
	}
	

}
