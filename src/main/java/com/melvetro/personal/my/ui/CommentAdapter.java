/*
 * Supplies comment rows to a list view from a list of BaseComment objects, which may be null.
 * getView inflates a row once, keeps its child views in a CommentViewHolder stored as the view's
 * tag, and fills the time, text and five-star rating on every bind. The comment's subtype decides
 * which name is shown and whether a reply block appears: PToCComment rows can show the company's
 * reply, and CToPComment rows never do.
 */
package com.melvetro.personal.my.ui;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.melvetro.personal.R;
import com.melvetro.personal.main.model.BaseComment;
import com.melvetro.personal.main.model.CToPComment;
import com.melvetro.personal.main.model.PToCComment;
import com.melvetro.personal.tool.Tools;

import java.util.ArrayList;

public class CommentAdapter extends BaseAdapter {

	private LayoutInflater inflater;
	private ArrayList<BaseComment> comments;
	
	public CommentAdapter(ArrayList<BaseComment> comments, Context context) {
		this.comments = comments;
		inflater = LayoutInflater.from(context);
	}
	
	/**
	 * Lights the first starLevel stars and darkens the rest; a level of 5 or more lights all five,
	 * and 0 or a negative level darkens all. For example, level 3 gives three light stars and then
	 * two dark ones. Every branch sets all five images because a recycled row still shows the
	 * stars of its last comment.
	 */
	private void setStars(int starLevel, CommentViewHolder holder) {
		if(starLevel >= 5) {
			holder.star1.setImageResource(R.drawable.ic_star_light);
			holder.star2.setImageResource(R.drawable.ic_star_light);
			holder.star3.setImageResource(R.drawable.ic_star_light);
			holder.star4.setImageResource(R.drawable.ic_star_light);
			holder.star5.setImageResource(R.drawable.ic_star_light);
		} else if(starLevel == 4) {
			holder.star1.setImageResource(R.drawable.ic_star_light);
			holder.star2.setImageResource(R.drawable.ic_star_light);
			holder.star3.setImageResource(R.drawable.ic_star_light);
			holder.star4.setImageResource(R.drawable.ic_star_light);
			holder.star5.setImageResource(R.drawable.ic_star_dark);
		} else if(starLevel == 3) {
			holder.star1.setImageResource(R.drawable.ic_star_light);
			holder.star2.setImageResource(R.drawable.ic_star_light);
			holder.star3.setImageResource(R.drawable.ic_star_light);
			holder.star4.setImageResource(R.drawable.ic_star_dark);
			holder.star5.setImageResource(R.drawable.ic_star_dark);
		} else if(starLevel == 2) {
			holder.star1.setImageResource(R.drawable.ic_star_light);
			holder.star2.setImageResource(R.drawable.ic_star_light);
			holder.star3.setImageResource(R.drawable.ic_star_dark);
			holder.star4.setImageResource(R.drawable.ic_star_dark);
			holder.star5.setImageResource(R.drawable.ic_star_dark);
		} else if(starLevel == 1) {
			holder.star1.setImageResource(R.drawable.ic_star_light);
			holder.star2.setImageResource(R.drawable.ic_star_dark);
			holder.star3.setImageResource(R.drawable.ic_star_dark);
			holder.star4.setImageResource(R.drawable.ic_star_dark);
			holder.star5.setImageResource(R.drawable.ic_star_dark);
		} else {
			holder.star1.setImageResource(R.drawable.ic_star_dark);
			holder.star2.setImageResource(R.drawable.ic_star_dark);
			holder.star3.setImageResource(R.drawable.ic_star_dark);
			holder.star4.setImageResource(R.drawable.ic_star_dark);
			holder.star5.setImageResource(R.drawable.ic_star_dark);
		}
	}
	
	/**
	 * Returns null when no list was given; otherwise an index out of range throws from
	 * ArrayList.get.
	 */
	public BaseComment getComment(int index) {
		return comments == null ? null : comments.get(index);
	}

	@Override
	public int getCount() {
		// A null list counts as empty, so the list view shows no rows instead of failing.
		return comments == null ? 0 : comments.size();
	}

	@Override
	public Object getItem(int index) {
		return getComment(index);
	}

	@Override
	public long getItemId(int index) {
		// The row position is also its id, so an id stays tied to a comment only while the list
		// order is unchanged.
		return index;
	}

	@Override
	public View getView(int index, View convertView, ViewGroup parent) {
		CommentViewHolder holder;
		// Inflates the layout and looks up the child views only for a new row; a recycled row
		// reuses the holder saved in its tag.
		if(convertView == null) {
			convertView = inflater.inflate(R.layout.ap_my_comment, null);
			holder = new CommentViewHolder(this);
			holder.nameView = (TextView) convertView.findViewById(R.id.ap_myc_sponsor_name_tv);
			holder.timeView = (TextView) convertView.findViewById(R.id.ap_myc_sponsor_time_tv);
			holder.messageView = (TextView) convertView.findViewById(R.id.ap_myc_sponsor_msg_tv);
			holder.star1 = (ImageView) convertView.findViewById(R.id.ap_myc_star_1_iv);
			holder.star2 = (ImageView) convertView.findViewById(R.id.ap_myc_star_2_iv);
			holder.star3 = (ImageView) convertView.findViewById(R.id.ap_myc_star_3_iv);
			holder.star4 = (ImageView) convertView.findViewById(R.id.ap_myc_star_4_iv);
			holder.star5 = (ImageView) convertView.findViewById(R.id.ap_myc_star_5_iv);
			holder.replyLayout = (LinearLayout) convertView.findViewById(R.id.ap_myc_reply_ll);
			holder.replyNameView = (TextView) convertView.findViewById(R.id.ap_myc_reply_name_tv);
			holder.replyTimeView = (TextView) convertView.findViewById(R.id.ap_myc_reply_time_tv);
			holder.replyMessageView = (TextView) convertView.findViewById(R.id.ap_myc_reply_msg_tv);
			convertView.setTag(holder);
		} else {
			holder = (CommentViewHolder) convertView.getTag();
		}
		// Reads the list directly, which works because getCount reports zero rows for a null list.
		BaseComment comment = comments.get(index);
		holder.timeView.setText(Tools.converMillisecondToTimeFromCurrentTime2(comment.getCreateTime(), "yyyy-MM-dd HH:mm:ss"));
		holder.messageView.setText(comment.getMessage());
		this.setStars(comment.getStarLevel(), holder);
		// The name and the reply block depend on the subtype; any other BaseComment subtype keeps
		// whatever name and reply visibility the recycled row last had.
		if(comment instanceof PToCComment) {
			PToCComment pc = (PToCComment) comment;
			holder.nameView.setText(pc.getNickName());
			long replyTime = pc.getReplyTime();
			String replyContent = pc.getReplyContent();
			// The reply shows only when there is both a positive reply time and non-empty reply
			// text; otherwise it is hidden so that a recycled row does not keep an earlier reply.
			if(replyTime > 0 && !TextUtils.isEmpty(replyContent)) {
				holder.replyLayout.setVisibility(View.VISIBLE);
				holder.replyNameView.setText(pc.getCompanyName());
				holder.replyTimeView.setText(Tools.converMillisecondToTimeFromCurrentTime2(replyTime, "yyyy-MM-dd HH:mm:ss"));
				holder.replyMessageView.setText(replyContent);
			} else {
				holder.replyLayout.setVisibility(View.GONE);
			}
		} else if(comment instanceof CToPComment) {
			CToPComment cp = (CToPComment) comment;
			holder.nameView.setText(cp.getCompanyName());
			holder.replyLayout.setVisibility(View.GONE);
		}
		return convertView;
	}
}
