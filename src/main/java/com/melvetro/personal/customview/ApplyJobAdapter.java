package com.melvetro.personal.customview;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.melvetro.personal.R;
import com.melvetro.personal.model.ApplyJob;

import java.util.List;

/**
 * adapter class of {@link ListDialog} when show the list of applied job.
 */
public class ApplyJobAdapter extends BaseAdapter {
    private List<ApplyJob> jobs;
    private LayoutInflater inflater;
    private Context context;

    /**
     * the constructor of adapter.
     * 
     * @param context
     *            the context of the dialog.
     * @param ls
     *            the data of list.
     */
    public ApplyJobAdapter(Context context, List<ApplyJob> ls) {
        jobs = ls;
        this.context = context;
        inflater = LayoutInflater.from(this.context);
    }

    /**
     * get specific ApplyJob.
     * 
     * @param position
     *            the position of specific list item.
     * @return the specific list item.
     */
    public ApplyJob getJob(int position) {
        // A null list yields null here and a count of zero. An out-of-range position throws from
        // the list.
        return jobs != null ? jobs.get(position) : null;
    }

    @Override
    public int getCount() {
        return jobs != null ? jobs.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return getJob(position);
    }

    @Override
    public long getItemId(int position) {
        // The row position doubles as the id, so ids shift when the list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Recycled rows are reused, but their text views are looked up again every time.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.ap_dialog_applyjob_list, null);
        }

        TextView companyName = (TextView) convertView.findViewById(R.id.ap_dialog_ajl_company_tv);
        TextView salary = (TextView) convertView.findViewById(R.id.ap_dialog_ajl_salary_desc_tv);

        ApplyJob job = jobs.get(position);
        companyName.setText(job.getCompanyName());
        // The empty string keeps this a string concatenation even if both values are numbers.
        // Example: 100 and 8 show as "1008".
        salary.setText(job.getSalary() + "" + job.getTimeCount());

        return convertView;
    }
}
