/*
 * List adapter that renders training comments, one row per TrainComment, and reuses row views
 * through a CommentViewHolder2 kept in each view's tag. Every row shows the same job title string
 * passed in at construction. A null list counts as empty.
 */
package com.melvetro.personal.main.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.melvetro.personal.R;
import com.melvetro.personal.customview.roundedimageview.RoundedImageView;
import com.melvetro.personal.main.model.TrainComment;
import com.melvetro.personal.tool.ImageUtils;
import com.melvetro.personal.tool.Tools;

import java.util.List;

public class CommentAdapter extends BaseAdapter {

	private List<TrainComment> comments;
	private Context context;
	private LayoutInflater inflater;
	
	private String jobTitle;

	public CommentAdapter(Context context, List<TrainComment> comments, String jobTitle) {
		this.comments = comments;
		this.context = context;
		inflater = LayoutInflater.from(context);
		this.jobTitle = jobTitle;
	}

	/**
	 * Returns null only when the list itself is null; an index outside the list throws from
	 * List.get.
	 */
	public TrainComment getComment(int index) {
		if (comments == null) {
			return null;
		}
		return comments.get(index);
	}

	@Override
	public int getCount() {
		if (comments == null) {
			return 0;
		}
		return comments.size();
	}

	@Override
	public Object getItem(int position) {
		return getComment(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		CommentViewHolder2 commentViewHolder;

		// A new row is inflated and its child views are looked up once; recycled rows reuse the
		// holder from the tag, so the tag must be set before the view is returned.
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.layout_a_comment_v28, null);
			commentViewHolder = new CommentViewHolder2(this);
			commentViewHolder.avatar = (RoundedImageView) convertView
					.findViewById(R.id.lt_acv28_head_pic_riv);
			commentViewHolder.name = (TextView) convertView
					.findViewById(R.id.lt_acv28_name_tv);
			commentViewHolder.time = (TextView) convertView
					.findViewById(R.id.lt_acv28_time_tv);
			commentViewHolder.content = (TextView) convertView
					.findViewById(R.id.lt_acv28_user_comment_tv);
			commentViewHolder.jobTitle = (TextView) convertView
					.findViewById(R.id.lt_acv28_job_title_tv);
			convertView.setTag(commentViewHolder);
		} else {
			commentViewHolder = (CommentViewHolder2) convertView.getTag();
		}

		// Every bound field is overwritten here, so a recycled row never keeps a previous
		// comment's values.
		TrainComment comment = comments.get(position);
		ImageUtils.loadImage(context, comment.getUserAvatar(),
				commentViewHolder.avatar, R.drawable.ic_defalut_man_head_pic);
		commentViewHolder.name.setText(comment.getUserName());
		// Tools.getTime formats the creation time with a full date pattern down to seconds.
		commentViewHolder.time.setText(Tools.getTime(comment.getCreateTime(), "yyyy-MM-dd HH:mm:ss"));
		commentViewHolder.jobTitle.setText(jobTitle);
		commentViewHolder.content.setText(comment.getContent());

		return convertView;
	}
}
