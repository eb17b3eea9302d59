/*
 * Turns a list of MyJob records into rows for an AdapterView. Each row is inflated once and then
 * reused, with its child views cached in a MyJobViewHolder stored in the row's tag. A row shows
 * the job title, the company name, a colored evaluation status and a logo loaded through
 * ImageUtils. The list is kept exactly as passed, not copied, so changes made to it appear after a
 * data-set notification.
 */
package com.melvetro.personal.my.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.melvetro.personal.R;
import com.melvetro.personal.customview.roundedimageview.RoundedImageView;
import com.melvetro.personal.model.MyJob;
import com.melvetro.personal.tool.ImageUtils;

import java.util.List;

public class MyJobAdapter extends BaseAdapter {
	private Context context;
	private List<MyJob> jobs;
	private LayoutInflater inflater;
	private int evaluatedColor;
	private int waitColor;
	
	public MyJobAdapter(List<MyJob> jobs, Context context){
		this.jobs = jobs;
		this.context = context;
		this.inflater = LayoutInflater.from(this.context);
		// Both status colors are read from resources once here, not on every getView call.
		this.evaluatedColor = this.context.getResources().getColor(R.color.color_ff5151);
		this.waitColor = this.context.getResources().getColor(R.color.color_b3cb1c);
	}
	
	@Override
	public int getCount() {
		// A null list counts as empty, so the view shows no rows instead of failing.
		return this.jobs == null ? 0 : this.jobs.size();
	}

	public MyJob getJob(int position) {
		// Returns null only for a null list; an out-of-range position still throws from List.get.
		return this.jobs == null ? null : this.jobs.get(position);
	}

	@Override
	public Object getItem(int position) {
		return getJob(position);
	}

	@Override
	public long getItemId(int position) {
		// Ids are plain positions, so a row's id changes whenever rows before it are added or
		// removed.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		MyJobViewHolder holder;
		if (convertView == null) {
			convertView = this.inflater.inflate(R.layout.ap_my_job_v28, null);
			holder = new MyJobViewHolder(this);
			holder.titleView = (TextView) convertView
					.findViewById(R.id.ap_mj_job_v28_title_tv);
			holder.companyView = (TextView) convertView
					.findViewById(R.id.ap_mj_job_v28_company_tv);
			holder.evaluateView = (TextView) convertView
					.findViewById(R.id.ap_mj_job_v28_evaluate_tv);
			holder.logoView = (RoundedImageView) convertView.findViewById(R.id.ap_mj_job_v28_logo_iv);
			
			convertView.setTag(holder);
		} else {
			holder = (MyJobViewHolder) convertView.getTag();
		}
		
		// This reads the list directly, unlike getJob, so it depends on getCount having reported a
		// non-null list with this position.
		MyJob job = this.jobs.get(position);

		holder.titleView.setText(job.getAdvertisetitle());
		holder.companyView.setText(job.getCompanyName());

		// A comment count above zero shows the already-evaluated text in evaluatedColor; zero or
		// less shows the waiting text in waitColor.
		if (job.getCommentCount() > 0){
			holder.evaluateView.setTextColor(evaluatedColor);
			holder.evaluateView.setText(R.string.already_evaluate);			
		}else {
			holder.evaluateView.setTextColor(waitColor);
			holder.evaluateView.setText(R.string.wait_to_evaluate);
		}
		
		ImageUtils.loadImage(this.context, job.getbChatLogo(), holder.logoView, R.drawable.ic_app_icon);

		return convertView;
	}

}
