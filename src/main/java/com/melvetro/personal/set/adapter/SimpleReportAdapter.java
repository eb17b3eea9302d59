/*
 * Does the same as ReportAdapter, but with three report types. Digits 1 to 3 in the report type
 * string pick from three labels shown in three slots. Rows use the same item layout and are reused
 * through the SimpleReportViewHolder kept in each row's tag.
 */
package com.melvetro.personal.set.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.melvetro.personal.R;
import com.melvetro.personal.set.model.ReportModel;

import java.util.ArrayList;

public class SimpleReportAdapter extends BaseAdapter {

	private Context context;

	/**
	 * Here digit 3 maps to the third label, which differs from the label digit 3 gets in
	 * ReportAdapter, so one type string can read differently in the two lists.
	 */
	private String[] reportTypes = { "信息不实", "违法信息","其他" };

	private ArrayList<ReportModel> reportList;
	private LayoutInflater inflater;

	public SimpleReportAdapter(Context context,
			ArrayList<ReportModel> reportList) {
		this.context = context;
		this.reportList = reportList;

		inflater = LayoutInflater.from(context);
	}

	public ReportModel getReport(int position) {
		return reportList.get(position);
	}

	@Override
	public int getCount() {
		return reportList.size();
	}

	@Override
	public Object getItem(int position) {
		return getReport(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		SimpleReportViewHolder holder = null;
		if (convertView == null) {
			convertView = inflater.inflate(
					R.layout.ac_report_list_adapter_item, null);
			holder = new SimpleReportViewHolder(this);
			holder.myLayout = (LinearLayout) convertView.findViewById(R.id.report_my_ll);
			holder.myTimeView = (TextView) convertView
					.findViewById(R.id.report_my_time);
			holder.myContentView = (TextView) convertView
					.findViewById(R.id.report_my_msg);
			holder.type1View = (TextView) convertView.findViewById(R.id.report_type_1);
			holder.type2View = (TextView) convertView.findViewById(R.id.report_type_2);
			holder.type3View = (TextView) convertView.findViewById(R.id.report_type_3);
			holder.beeNameView = (TextView) convertView.findViewById(R.id.report_bee_tv);
			holder.beeTimeView = (TextView) convertView
					.findViewById(R.id.report_bee_time);
			holder.beeContentView = (TextView) convertView
					.findViewById(R.id.report_bee_msg);
			convertView.setTag(holder);
		} else {
			holder = (SimpleReportViewHolder) convertView.getTag();
		}
		
		TextView[] tvs = new TextView[]{holder.type1View,holder.type2View,holder.type3View};

		ReportModel report = reportList.get(position);
		holder.myTimeView.setText(report.getMyTime());
		holder.myContentView.setText(report.getMyContent());
		holder.beeNameView.setText(report.getBeeName());
		holder.beeTimeView.setText(report.getBeeTime());
		holder.beeContentView.setText(report.getBeeContent());
		
		String myType = report.getMyReportType();
		ArrayList<Integer> myTypes = new ArrayList<Integer>();
		// Only 1 to 3 are scanned, so "14" yields [1] and "2,3" yields [2, 3]; at most three
		// entries, matching the three slots.
		for(int i=1; i<4; i++){
			if(myType.contains(i+"")){
				myTypes.add(i);
			}
		}
		// With no matching digit the myLayout container is hidden.
		if(myTypes != null && myTypes.size() > 0){
			holder.myLayout.setVisibility(View.VISIBLE);
			// For [2, 3] the first slot shows the second label and the second slot the third
			// label; the last slot is hidden below.
			for(int i=0; i<myTypes.size(); i++){
				tvs[i].setVisibility(View.VISIBLE);
				tvs[i].setText(reportTypes[myTypes.get(i)-1]);
			}
			// Slots past the found count are hidden.
			for(int i=myTypes.size(); i<tvs.length; i++){
				tvs[i].setVisibility(View.GONE);
			}
		}else{
			holder.myLayout.setVisibility(View.GONE);
		}

		return convertView;
	}
}
