/*
 * List adapter that renders PartTimeJob rows for the check-in screen and reuses row views through
 * a ViewHolder tag. It keeps the list object it was built with, so SignRecordHandler's addAll and
 * clear on the activity's jobList appear after notifyDataSetChanged. Each bind resets every text
 * and visibility, because a recycled row still carries the previous job's state.
 */
package com.melvetro.personal.qrcode.ui;

import android.app.Activity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.melvetro.personal.R;
import com.melvetro.personal.model.PartTimeJob;
import com.melvetro.personal.tool.Tools;

import java.util.List;

/**
 * 兼职适配器
 *
 */
public class PartTimeJobAdapter extends BaseAdapter {

	private Activity context;
	private LayoutInflater inflater;
	private List<PartTimeJob> jobs;

	public PartTimeJobAdapter(Activity context, List<PartTimeJob> jobs) {
		this.context = context;
		this.jobs = jobs;
		this.inflater = LayoutInflater.from(context);
	}
	
	/**
	 * Returns null only when no list was given; an out-of-range position still throws from
	 * List.get.
	 */
	public PartTimeJob getJobAt(int position){
		return jobs == null ? null : jobs.get(position);
	}

	@Override
	public int getCount() {
		return jobs == null ? 0 : jobs.size();
	}

	@Override
	public Object getItem(int position) {
		return getJobAt(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		// A new row is inflated and its seven TextViews are looked up once, then cached in the
		// tag.
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.ap_sign_record_job, null);
			holder = new ViewHolder(this);
			holder.titleText = (TextView) convertView
					.findViewById(R.id.ap_job_advertisetitle_tv);
			holder.countyText = (TextView) convertView
					.findViewById(R.id.ap_job_county_tv);
			holder.descText = (TextView) convertView
					.findViewById(R.id.ap_job_job_desc_tv);
			holder.salaryText = (TextView) convertView
					.findViewById(R.id.ap_job_salary_tv);
			holder.salaryUnitText = (TextView) convertView
					.findViewById(R.id.ap_job_salary_unit_tv);
			holder.timeText = (TextView) convertView
					.findViewById(R.id.ap_job_publish_time_tv);
			holder.marketingText = (TextView) convertView
					.findViewById(R.id.ap_job_is_marketing_tv);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		// Reads the list without a null check; with a null list getCount is 0, so no row is bound.
		PartTimeJob job = jobs.get(position);
		holder.titleText.setText(job.getAdvertisetitle());

		String county = job.getCounty();
		// A null or empty county falls back to the all-area text.
		if(TextUtils.isEmpty(county)){
			county = context.getString(R.string.all_area);
		}
		holder.countyText.setText(county);

		StringBuilder descStr = new StringBuilder();
		// The description joins expire time and sumarise time with a dash.
		descStr.append(job.getExpiretime());
		descStr.append("-");
		descStr.append(job.getSumarisetime());
		holder.descText.setText(descStr.toString());
		holder.timeText.setText(Tools.converMillisecondToTimeFromCurrentTime(
				job.getCreateTime(), 2, "MM-dd"));
		// Only an isMarketing value of 1 shows the tag; the GONE branch clears a recycled row.
		if (job.getIsMarketing() == 1) {
			holder.marketingText.setVisibility(View.VISIBLE);
		} else {
			holder.marketingText.setVisibility(View.GONE);
		}
		String salary = job.getSalary();
		// 工资为"0"时隐藏工资文本控件，但保留控件宽度
		if("0".equals(salary)){
			holder.salaryText.setVisibility(View.INVISIBLE);
		}else{
			holder.salaryText.setVisibility(View.VISIBLE);
			holder.salaryText.setText(salary);
		}
		// The unit text is set even when the salary is hidden.
		holder.salaryUnitText.setText(job.getTimeCount());
		return convertView;
	}

}
