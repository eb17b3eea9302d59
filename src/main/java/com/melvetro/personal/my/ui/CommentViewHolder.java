/*
 * Holds the child views of one comment row so CommentAdapter can refill a recycled row without
 * looking them up again; the adapter stores it as the row's tag.
 */
package com.melvetro.personal.my.ui;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

class CommentViewHolder {
	final CommentAdapter adapter;
	TextView nameView;
	TextView timeView;
	TextView messageView;
	ImageView star1;
	ImageView star2;
	ImageView star3;
	ImageView star4;
	ImageView star5;
	LinearLayout replyLayout;
	TextView replyNameView;
	TextView replyTimeView;
	TextView replyMessageView;
	
	CommentViewHolder(CommentAdapter adapter) {
		this.adapter = adapter;
	}
}
