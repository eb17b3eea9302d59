/*
 * Lists work-experience entries, each row showing a date range, a title, a description and a
 * vertical line view. Rows are recycled through a JobExpViewHolder kept in the view tag, so child
 * lookups happen once per inflated view. The line is hidden on the last row only, and a null list
 * counts as empty.
 */
package com.melvetro.personal.personalcenter.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.melvetro.personal.R;
import com.melvetro.personal.model.JobExp;
import com.melvetro.personal.tool.Tools;

import java.util.ArrayList;

/**
 * 工作经历适配器
 */
public class JobExpAdapter extends BaseAdapter {

	private Context context;
	private ArrayList<JobExp> jobExps;
	private LayoutInflater inflater;

	public JobExpAdapter(Context ctx, ArrayList<JobExp> jobExps) {
		this.context = ctx;
		this.jobExps = jobExps;
		inflater = LayoutInflater.from(this.context);
	}

	/**
	 * Returns null only when the list itself is null; on a non-null list, a bad position throws
	 * IndexOutOfBoundsException.
	 */
	public JobExp getJobExp(int position) {
		return jobExps == null ? null : jobExps.get(position);
	}

	@Override
	public int getCount() {
		return jobExps == null ? 0 : jobExps.size();
	}

	@Override
	public Object getItem(int position) {
		return getJobExp(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		JobExpViewHolder holder;
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.layout_one_job_exp,
                    null);
			holder = new JobExpViewHolder(this);
			holder.durationView = (TextView) convertView
					.findViewById(R.id.layout_oje_job_exp_duration_tv);
			holder.titleView = (TextView) convertView
					.findViewById(R.id.layout_oje_job_exp_title_tv);
			holder.descView = (TextView) convertView
					.findViewById(R.id.layout_oje_job_exp_desc_tv);
			holder.lineView = convertView
					.findViewById(R.id.layout_oje_vertical_line);
			convertView.setTag(holder);
		} else {
			holder = (JobExpViewHolder) convertView.getTag();
		}
		JobExp jobExp = jobExps.get(position);
		// Start and end dates are each formatted with yyyy-MM-dd and joined with " ~ " between
		// them.
		String duration = new StringBuilder()
				.append(Tools.getTime(jobExp.getJobExpStartDate(),
						"yyyy-MM-dd")).append(" ~ ")
				.append(Tools.getTime(jobExp.getJobExpEndDate(), "yyyy-MM-dd"))
				.toString();
		holder.durationView.setText(duration);
		holder.titleView.setText(jobExp.getJobExpTitle());
		holder.descView.setText(jobExp.getJobExpContent());
		// Both branches set visibility because a recycled row may still carry the hidden state.
		// INVISIBLE keeps the line's space, unlike GONE. With 3 entries, positions 0 and 1 show
		// the line and position 2 hides it.
		if (position == jobExps.size() - 1) {
			holder.lineView.setVisibility(View.INVISIBLE);
		} else {
			holder.lineView.setVisibility(View.VISIBLE);
		}
		return convertView;
	}

}
