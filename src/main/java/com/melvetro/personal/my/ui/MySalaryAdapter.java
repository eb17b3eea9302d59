/*
 * Shows salary records in an AdapterView, one recycled row per MySalary, with the row's child
 * views cached in a MySalaryViewHolder tag. Each row shows the summed salary, the title, the work
 * type in square brackets and the company name. The list is used exactly as passed, so later
 * changes to it appear after a data-set notification.
 */
package com.melvetro.personal.my.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.melvetro.personal.R;
import com.melvetro.personal.model.MySalary;

import java.util.List;

public class MySalaryAdapter extends BaseAdapter {
	private Context context;
	private List<MySalary> salaryList;
	private LayoutInflater inflater;
	
	public MySalaryAdapter(List<MySalary> salaryList, Context context){
		this.salaryList = salaryList;
		this.context = context;
		this.inflater = LayoutInflater.from(this.context);
	}
	
	@Override
	public int getCount() {
		// A null list yields zero rows.
		return this.salaryList == null ? 0 : this.salaryList.size();
	}

	public MySalary getSalary(int position) {
		// Only a null list gives null; an out-of-range position still throws.
		return this.salaryList == null ? null : this.salaryList.get(position);
	}

	@Override
	public Object getItem(int position) {
		return getSalary(position);
	}

	@Override
	public long getItemId(int position) {
		// Positions double as ids, so ids shift when rows are inserted or removed.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		MySalaryViewHolder holder;
		if (convertView == null) {
			convertView = this.inflater.inflate(R.layout.ap_my_salary, null);
			holder = new MySalaryViewHolder(this);
			holder.titleView = (TextView) convertView
					.findViewById(R.id.ap_mys_job_title_tv);
			holder.typeView = (TextView) convertView
					.findViewById(R.id.ap_mys_job_type_tv);
			holder.companyView = (TextView) convertView
					.findViewById(R.id.ap_mys_company_name_tv);
			holder.salaryView = (TextView) convertView
					.findViewById(R.id.ap_mys_job_sum_salary_tv);
			convertView.setTag(holder);
		} else {
			holder = (MySalaryViewHolder) convertView.getTag();
		}
		
		// Reads the list directly, so it relies on getCount having reported a non-null list that
		// covers this position.
		MySalary salary = this.salaryList.get(position);

		// Appending an empty string turns the sum into text, so setText is never handed an int,
		// which it would treat as a string resource id.
		holder.salaryView.setText(salary.getSumsalary() + "");
		holder.titleView.setText(salary.getAdvertisetitle());
		// For example, a work type of X is displayed as [X].
		holder.typeView.setText("["+salary.getWorkType()+"]");
		holder.companyView.setText(salary.getCompanyName());
		
		return convertView;
	}

}
