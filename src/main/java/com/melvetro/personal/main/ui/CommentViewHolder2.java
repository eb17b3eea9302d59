/*
 * Holds one comment row's child views; CommentAdapter.getView fills it once and stores it as that
 * row's tag.
 */
package com.melvetro.personal.main.ui;

import android.widget.ImageView;
import android.widget.TextView;

class CommentViewHolder2 {
	final CommentAdapter adapter;
	
	CommentViewHolder2(CommentAdapter adapter) {
		this.adapter = adapter;
	}
	ImageView avatar;
	TextView name;
	TextView time;
	TextView jobTitle;
	TextView content;
}
