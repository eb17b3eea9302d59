/*
 * Shows school names in a list, one text view per row, recycling rows through a SchoolViewHolder
 * kept in the view tag. The no-argument constructor leaves both the list and the context null, so
 * getCount reports zero for it.
 */
package com.melvetro.personal.personalcenter.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.melvetro.personal.R;
import com.melvetro.personal.model.SchoolInfo;

import java.util.ArrayList;

/**
 * 搜索视图的Adapter
 */
public class SchoolAdapter extends BaseAdapter {

	private Context context;
	private ArrayList<SchoolInfo> schools;

	public SchoolAdapter() {
	}

	public SchoolAdapter(ArrayList<SchoolInfo> schools, Context ctx) {
		this.schools = schools;
		this.context = ctx;
	}

	public SchoolInfo getSchool(int position) {
		// Returns null only when the list is null; on a non-null list, a bad position throws
		// IndexOutOfBoundsException.
		return schools == null ? null : schools.get(position);
	}

	@Override
	public int getCount() {
		return schools == null ? 0 : schools.size();
	}

	@Override
	public Object getItem(int position) {
		return getSchool(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		SchoolViewHolder holder;
		if (convertView == null) {
			// Unlike the other adapters, the inflater is obtained from context at each inflation,
			// so context must be non-null when a new row is built.
			convertView = LayoutInflater.from(context).inflate(
                    R.layout.ap_search_school, null);
			holder = new SchoolViewHolder(this);
			holder.nameView = (TextView) convertView
					.findViewById(R.id.ap_ss_school_name_tv);
			convertView.setTag(holder);
		} else {
			holder = (SchoolViewHolder) convertView.getTag();
		}
		SchoolInfo schoolInfo = schools.get(position);
		holder.nameView.setText(schoolInfo.getSchoolName());
		return convertView;
	}

}
