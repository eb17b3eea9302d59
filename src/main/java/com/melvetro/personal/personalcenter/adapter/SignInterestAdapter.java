/*
 * Renders a list of tag strings, one text view per row, recycled through a SignInterestViewHolder
 * kept in the view tag. One fixed marker string gets its own background and text color, and every
 * other entry shares a second style. The text itself is shown unchanged in both cases. Each bind
 * also writes two verbose log lines.
 */
package com.melvetro.personal.personalcenter.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.melvetro.personal.R;
import com.melvetro.personal.tool.LogUtils;

import java.util.ArrayList;

/**
 * 用于标签展示
 */
public class SignInterestAdapter extends BaseAdapter {

	private Context context;
	private ArrayList<String> items;
	private LayoutInflater inflater;

	public SignInterestAdapter(Context ctx, ArrayList<String> items) {
		this.context = ctx;
		this.items = items;
		inflater = LayoutInflater.from(this.context);
	}

	public String getItemText(int position) {
		return items == null ? null : items.get(position);
	}

	@Override
	public int getCount() {
		return items == null ? 0 : items.size();
	}

	@Override
	public Object getItem(int position) {
		return getItemText(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		SignInterestViewHolder holder;
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.ap_edit_sign_or_interestwork,
                    null);
			holder = new SignInterestViewHolder(this);
			holder.nameView = (TextView) convertView
					.findViewById(R.id.ap_esoi_name_tv);
			convertView.setTag(holder);
		} else {
			holder = (SignInterestViewHolder) convertView.getTag();
		}
		String content = items.get(position);
        // Logs the position and the bound text at verbose level for each row.
        LogUtils.v("DEV28_2", "adpater index = " + position);
        LogUtils.v("DEV28_2", "data = " + content);
		// The constant comes first, so a null entry takes the else branch instead of throwing.
		// Both branches set background and color, so a recycled row never keeps the other style.
		if ("+\u6dfb\u52a0".equals(content)) {
			holder.nameView
					.setBackgroundResource(R.drawable.shape_layout_personal_sign);
			holder.nameView.setTextColor(context.getResources().getColor(
					R.color.color_ff5151));
		} else {
			holder.nameView
					.setBackgroundResource(R.drawable.shape_layout_personal_interest_work);
			holder.nameView.setTextColor(context.getResources().getColor(
					R.color.white));
		}
		holder.nameView.setText(content);
		return convertView;
	}

}
