/*
 * Holds one comment row's child views, so CommentListAdapter looks them up only when a row is
 * inflated.
 */
package com.melvetro.personal.main.ui;

import android.widget.ImageView;
import android.widget.TextView;

class CommentViewHolder {

	final CommentListAdapter adapter;
	
	/** 评论者头像 */
	ImageView avatarView;

	/** 评论者名字 */
	TextView nameView;

	/** 评论时间 */
	TextView timeView;

	/** 评论内容 */
	TextView commentView;

	/** 回复内容 */
	TextView replyView;

	/** 工作名称 */
	TextView jobTitleView;
	
	CommentViewHolder(CommentListAdapter adapter) {
		this.adapter = adapter;
	}
	
}
