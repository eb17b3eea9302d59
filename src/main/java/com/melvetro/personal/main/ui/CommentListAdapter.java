/*
 * Turns a list of PToCComment entries into comment rows, each showing avatar, name, time, job
 * title, comment text and an optional company reply. The list is held by reference, not copied.
 * Changes made to it elsewhere, followed by notifyDataSetChanged, show up in the rows. Row views
 * are reused through a CommentViewHolder stored as each view's tag.
 */
package com.melvetro.personal.main.ui;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.melvetro.personal.R;
import com.melvetro.personal.customview.roundedimageview.RoundedImageView;
import com.melvetro.personal.main.model.PToCComment;
import com.melvetro.personal.tool.ImageUtils;
import com.melvetro.personal.tool.Tools;

import java.util.List;

/**
 * 评论列表Adapter
 *
 */
public class CommentListAdapter extends BaseAdapter {

	/**
	 * May be null. getCount then reports zero rows and getComment returns null.
	 */
	private List<PToCComment> comments;
	private LayoutInflater inflater;
	private Context context;

	public CommentListAdapter(Context context, List<PToCComment> commentList) {
		this.comments = commentList;
		this.context = context;
		inflater = LayoutInflater.from(this.context);
	}

	/**
	 * Only a null list is guarded; with a list set, the index must be in range.
	 */
	public PToCComment getComment(int index) {
		return (null == comments) ? null : comments.get(index);
	}

	@Override
	public int getCount() {
		return (null == comments) ? 0 : comments.size();
	}

	@Override
	public Object getItem(int position) {
		return getComment(position);
	}

	@Override
	public long getItemId(int position) {
		// Row ids are simply positions, so an item's id changes when items are inserted ahead of
		// it.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		CommentViewHolder holder = null;
		// Child views are looked up once, when a row is inflated. Recycled rows get the same
		// holder back from their tag.
		if (null == convertView) {
			convertView = inflater.inflate(
					R.layout.layout_a_comment_v28, null);
			holder = new CommentViewHolder(this);
			holder.avatarView = (RoundedImageView) convertView
					.findViewById(R.id.lt_acv28_head_pic_riv);
			holder.nameView = (TextView) convertView
					.findViewById(R.id.lt_acv28_name_tv);
			holder.timeView = (TextView) convertView
					.findViewById(R.id.lt_acv28_time_tv);
			holder.commentView = (TextView) convertView
					.findViewById(R.id.lt_acv28_user_comment_tv);
			holder.replyView = (TextView) convertView
					.findViewById(R.id.lt_acv28_company_reply_tv);
			holder.jobTitleView = (TextView) convertView
					.findViewById(R.id.lt_acv28_job_title_tv);
			convertView.setTag(holder);
		} else {
			holder = (CommentViewHolder) convertView.getTag();
		}

		// The list is read directly here, which relies on it being non-null whenever getCount
		// reported rows.
		PToCComment comment = comments.get(position);
		ImageUtils.loadImage(context, comment.getAvatarUrl(),
				holder.avatarView, R.drawable.ic_defalut_man_head_pic);
		holder.nameView.setText(comment.getNickName());
		// Creation time is formatted as year-month-day hour:minute:second.
		holder.timeView.setText(Tools.getTime(comment.getCreateTime(),
				"yyyy-MM-dd HH:mm:ss"));
		holder.jobTitleView.setText(comment.getJobTitle());
		holder.commentView.setText(comment.getMessage());

		String replyContent = comment.getReplyContent();
		// Visibility is set on both branches because a recycled row keeps the previous row's reply
		// state. A null or empty reply hides the line.
		if (!TextUtils.isEmpty(replyContent)) {
			holder.replyView.setVisibility(View.VISIBLE);
			holder.replyView.setText(context.getString(R.string.company_reply)
					+ replyContent);
		} else {
			holder.replyView.setVisibility(View.GONE);
		}

		return convertView;
	}

}
