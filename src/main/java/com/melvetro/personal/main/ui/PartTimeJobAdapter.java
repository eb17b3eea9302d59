/*
 * Binds PartTimeJob records to ap_new_job rows, reusing inflated rows through a
 * PartTimeJobViewHolder kept in each view's tag. For each row, getView loads the type logo and
 * sets the title, dates, county, salary and labels. It then picks one of two color schemes,
 * depending on whether the job's network id appears in the readIds list passed at construction.
 * The adapter keeps the caller's job and read-id lists by reference, so changes the caller makes
 * to either show up at the next bind. A null job list counts as empty.
 */
package com.melvetro.personal.main.ui;

import android.app.Activity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.melvetro.personal.R;
import com.melvetro.personal.model.PartTimeJob;
import com.melvetro.personal.tool.DeviceUtils;
import com.melvetro.personal.tool.ImageUtils;
import com.melvetro.personal.tool.Tools;

import java.util.ArrayList;
import java.util.List;

public class PartTimeJobAdapter extends BaseAdapter {
	private LayoutInflater inflater;
	private List<PartTimeJob> jobs;
	private Activity activity;
	/**
	 * Ids of jobs already read; every getView call checks the current job's getIdFromNet against
	 * this list with contains, so it must not be null once rows are bound.
	 */
	private ArrayList<String> readIds;
	public PartTimeJobAdapter(Activity act, List<PartTimeJob> jobs,ArrayList<String> readIds) {
		this.activity = act;
		this.jobs = jobs;
		inflater = LayoutInflater.from(activity);
		this.readIds = readIds;
	}

	
	/**
	 * Null only when the job list is null; a position past the end still throws from List.get.
	 */
	public PartTimeJob getJob(int position) {
		return jobs == null ? null : jobs.get(position);
	}
	
	@Override
	public int getCount() {
		return jobs == null ? 0 : jobs.size();
	}

	@Override
	public Object getItem(int position) {
		return getJob(position);
	}

	@Override
	public long getItemId(int position) {
		// Positions double as ids, so an id follows the slot rather than the job.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		PartTimeJobViewHolder holder;
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.ap_new_job, null);
			holder = new PartTimeJobViewHolder(this);
			holder.logoView = (ImageView) convertView.findViewById(R.id.ap_njob_type_logo_iv);
			holder.titleView = (TextView) convertView.findViewById(R.id.ap_njob_title_tv);
			holder.payWayView = (TextView) convertView.findViewById(R.id.ap_njob_pay_way_tv);
			holder.workDateView = (TextView) convertView.findViewById(R.id.ap_njob_workdate_tv);
			holder.countyView = (TextView) convertView.findViewById(R.id.ap_njob_county_tv);
			holder.salaryView = (TextView) convertView.findViewById(R.id.ap_njob_salary_tv);
			holder.salaryUnitView = (TextView) convertView.findViewById(R.id.ap_njob_salary_unit_tv);
			holder.partnerView = (TextView) convertView.findViewById(R.id.ap_njob_is_partner_tv);
			holder.topView = (TextView) convertView.findViewById(R.id.ap_njob_is_top_tv);
			convertView.setTag(holder);
		} else {
			holder = (PartTimeJobViewHolder) convertView.getTag();
		}
		
		PartTimeJob job = jobs.get(position);
		String url = job.getTypeLogoUrl();
		ImageUtils.loadImage(activity,url, holder.logoView, R.drawable.ic_app_icon);

         //在标题后边添加在线标识
		holder.titleView.setText(job.getAdvertisetitle());
		// A value of 1 puts the online icon at the right end of the title with 5dp of padding
		// converted to pixels; the else branch clears both, so a recycled row never keeps the
		// icon.
		if(job.getIsBChatOnline()==1) {
			holder.titleView.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_is_chat_online, 0);
			holder.titleView.setCompoundDrawablePadding(DeviceUtils.dip2px(activity, 5));
		} else {
			holder.titleView.setCompoundDrawablesWithIntrinsicBounds(0, 0,0, 0);
			holder.titleView.setCompoundDrawablePadding(0);
		}
		
		// Both dates go through Tools.getTime with the MM.dd pattern and are joined by a hyphen
		// into a single start-end range.
		StringBuilder sb = new StringBuilder();
		sb.append(Tools.getTime(job.getStartDate(), "MM.dd"))
			.append("-")
			.append(Tools.getTime(job.getEndDate(), "MM.dd"));
		holder.workDateView.setText(sb.toString());
		
		String county = job.getCounty();
		// A null or empty county falls back to the fixed city label, so the county view is never
		// left blank.
		if(TextUtils.isEmpty(county)) {
			county = "重庆";
		}
		holder.countyView.setText(county);
		
		holder.salaryView.setText(job.getSalary());
		holder.salaryUnitView.setText(job.getTimeCount());
		// The summary time is followed by a " | " separator, so a value X is shown as "X | ".
		holder.payWayView.setText(new StringBuilder(String.valueOf(job.getSumarisetime())).append(" | ").toString());
		
		// Visibility is set in both branches because a recycled row may still show the previous
		// job's label. The label text uses the job's partner id.
		if (TextUtils.isEmpty(job.getPartnerId())) {
			holder.partnerView.setVisibility(View.GONE);
		} else {
			holder.partnerView.setVisibility(View.VISIBLE);
			holder.partnerView.setText("合伙人" + job.getPartnerId());
		}
		// The top label follows the same rule: it is shown only when getIsTop is true and hidden
		// otherwise, again because rows are recycled.
		if (job.getIsTop()) {
			holder.topView.setVisibility(View.VISIBLE);
		} else {
			holder.topView.setVisibility(View.GONE);
		}
		
		// The five colors are looked up on every bind. Read rows use color_b6b6b6 for the text,
		// and color_ffb5b5 for the salary and the top label. Unread rows use color_282828 for the
		// title and unit, color_999999 for secondary text, and the theme color for the salary and
		// top label.
		int readTextColor = activity.getResources().getColor(R.color.color_b6b6b6);
		int readAccentColor = activity.getResources().getColor(R.color.color_ffb5b5);
		int darkTextColor = activity.getResources().getColor(R.color.color_282828);
		int themeColor = activity.getResources().getColor(R.color.main_theme_color);
		int greyTextColor = activity.getResources().getColor(R.color.color_999999);
		// Every view's color and the top label's background are set in both branches, so a
		// recycled row never keeps the scheme of the job it showed before.
		if (readIds.contains(job.getIdFromNet())) {
			holder.titleView.setTextColor(readTextColor);
			holder.payWayView.setTextColor(readTextColor);
			holder.workDateView.setTextColor(readTextColor);
			holder.countyView.setTextColor(readTextColor);
			holder.salaryView.setTextColor(readAccentColor);
			holder.salaryUnitView.setTextColor(readTextColor);
			holder.partnerView.setTextColor(readTextColor);
			holder.topView.setBackgroundResource(R.drawable.border_color_ffb5b5_of_textview_bg);
			holder.topView.setTextColor(readAccentColor);
		} else {
			holder.titleView.setTextColor(darkTextColor);
			holder.payWayView.setTextColor(greyTextColor);
			holder.workDateView.setTextColor(greyTextColor);
			holder.countyView.setTextColor(greyTextColor);
			holder.salaryView.setTextColor(themeColor);
			holder.salaryUnitView.setTextColor(darkTextColor);
			holder.partnerView.setTextColor(greyTextColor);
			holder.topView.setBackgroundResource(R.drawable.border_main_theme_color_of_textview_bg);
			holder.topView.setTextColor(themeColor);
		}
		
		return convertView;
	}

}
