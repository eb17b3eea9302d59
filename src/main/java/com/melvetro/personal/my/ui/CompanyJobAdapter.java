/*
 * Feeds job entries into a list view, one row each, showing a logo, the company name and the
 * creation date. getView inflates the row layout only when no recycled view is passed in. It
 * stores the looked-up child views in a JobViewHolder set as the view's tag, so recycled rows skip
 * the lookups. A null list counts as empty.
 */
package com.melvetro.personal.my.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.melvetro.personal.R;
import com.melvetro.personal.customview.CircleImageView;
import com.melvetro.personal.model.PartTimeJob;
import com.melvetro.personal.tool.ImageUtils;
import com.melvetro.personal.tool.Tools;

import java.util.List;

public class CompanyJobAdapter extends BaseAdapter{
    private Context context;
    private List<PartTimeJob> jobs;
	private LayoutInflater inflater;

    /**
     * The list is stored as given, not copied, so later changes to it show after
     * notifyDataSetChanged.
     */
    CompanyJobAdapter(Context ctx, List<PartTimeJob> jobs) {
        this.jobs = jobs;
        this.context = ctx;
		inflater = LayoutInflater.from(this.context);
	}

	@Override
	public int getCount() {
		return jobs == null ? 0 : jobs.size();
	}

	@Override
	public Object getItem(int position) {
		return jobs == null ? null : jobs.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The row position doubles as the item id.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		JobViewHolder holder;
		// A null convertView means no recycled row is available, so a new one is inflated and its
		// holder attached.
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.ap_my_company, null);
			holder = new JobViewHolder(this);
			holder.logoView = (CircleImageView) convertView
					.findViewById(R.id.ap_my_company_iv);
			holder.nameView = (TextView) convertView
					.findViewById(R.id.ap_my_company_name_tv);
			holder.timeView = (TextView) convertView
					.findViewById(R.id.ap_my_company_time_tv);
			convertView.setTag(holder);
		} else {
			holder = (JobViewHolder) convertView.getTag();
		}
		// This reads jobs directly, so it relies on a non-null list whenever getCount is above
		// zero.
		PartTimeJob job = jobs.get(position);
		ImageUtils.loadImage(context, job.getLogoPicUrl(), holder.logoView, R.drawable.ic_app_icon);
        holder.nameView.setText(job.getCompanyName());
        // Only month and day of the creation time are shown, using the pattern MM-dd.
        holder.timeView.setText(Tools.getTime(job.getCreateTime(), "MM-dd"));
		return convertView;
	}

}
