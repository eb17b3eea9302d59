/*
 * Binds a list of Active items to list rows, each showing a picture, a title and an "already
 * ended" flag. getView inflates the row layout only when no view is offered for reuse. At that
 * point it sizes the picture and the flag from the screen width and stores the found views in an
 * ActiveViewHolder tag. Reused rows only rebind data. A null list counts as empty.
 */
package com.melvetro.personal.main.ui;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.melvetro.personal.R;
import com.melvetro.personal.model.Active;
import com.melvetro.personal.tool.DeviceUtils;
import com.melvetro.personal.tool.ImageUtils;
import com.melvetro.personal.tool.ScreenUtils;

import java.util.List;

public class ActiveAdapter extends BaseAdapter {

	private LayoutInflater inflater;
	private List<Active> activeList;
	private Activity activity;

	public ActiveAdapter(Activity activity, List<Active> activeList) {
		this.activity = activity;
		this.activeList = activeList;
		this.inflater = LayoutInflater.from(this.activity);
	}

	/**
	 * A null list gives null. A position out of range still throws from List.get.
	 */
	public Active getActive(int position) {
		return activeList == null ? null : activeList.get(position);
	}

	@Override
	public int getCount() {
		return activeList == null ? 0 : activeList.size();
	}

	@Override
	public Object getItem(int position) {
		return getActive(position);
	}

	@Override
	public long getItemId(int position) {
		// The position doubles as the id, so an item's id changes if items before it are added or
		// removed.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ActiveViewHolder holder = null;
		if (convertView == null) {
			// Sizing happens only on inflation, so reused rows keep the sizes set here.
			convertView = inflater.inflate(R.layout.ap_active, null);
			holder = new ActiveViewHolder(this);
			holder.picIv = (ImageView) convertView.findViewById(R.id.ap_act_pic_iv);
			RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) holder.picIv.getLayoutParams();
			int picWidth = ScreenUtils.getScreenWidth(activity) - (DeviceUtils.dip2px(activity, 25.0F) * 2);
			// For example, if the screen is 1080 px and 25 dp converts to 75 px, the width is 1080
			// - 150 = 930 and the height is 930 * 2 / 5 = 372, using integer division.
			int picHeight = (picWidth * 2) / 5;
			params.height = picHeight;
			holder.picIv.setLayoutParams(params);
			holder.alreadyEndFlagTv = (TextView) convertView.findViewById(R.id.ap_act_already_end_flag_iv);
			RelativeLayout.LayoutParams params2 = (RelativeLayout.LayoutParams) holder.alreadyEndFlagTv.getLayoutParams();
			// The flag is square and 15 dp smaller than the picture height on each side; with a
			// 372 px height and 15 dp as 45 px, it is 282 px.
			params2.width = picHeight - DeviceUtils.dip2px(activity, 15.0F) * 2;
			params2.height = params2.width;
			holder.alreadyEndFlagTv.setLayoutParams(params2);
			holder.titleTv = (TextView) convertView.findViewById(R.id.ap_act_title_tv);
			convertView.setTag(holder);
		} else {
			holder = (ActiveViewHolder) convertView.getTag();
		}

		Active active = activeList.get(position);
		ImageUtils.loadImage(activity, active.getPicUrl(), holder.picIv, R.drawable.ic_default_main_loading_rectangle_pic);
		// The flag shows when the end time is at or before the current time in milliseconds, and
		// is hidden while it is still in the future.
		holder.alreadyEndFlagTv.setVisibility(active.getToDate() > System.currentTimeMillis() ? View.GONE : View.VISIBLE);
		holder.titleTv.setText(active.getTitle());
		return convertView;
	}
}
