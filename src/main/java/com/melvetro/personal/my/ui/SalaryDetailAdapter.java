/*
 * Builds salary-detail rows, each showing a total, a time and a variable number of item lines.
 * getView inflates a row once with a SalaryDetailViewHolder as its tag. On each bind it grows or
 * shrinks the row's content LinearLayout to match the item count, then fills each child. The
 * vertical connector line is hidden only on the last row.
 */
package com.melvetro.personal.my.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.melvetro.personal.R;
import com.melvetro.personal.model.MySalaryDetails;
import com.melvetro.personal.model.SalaryItem;

import java.util.ArrayList;
import java.util.List;

public class SalaryDetailAdapter extends BaseAdapter {

	private List<MySalaryDetails> salaryDetails;
	private Context context;
	private LayoutInflater inflater;
	
	public SalaryDetailAdapter(List<MySalaryDetails> salaryDetails, Context context) {
		super();
		this.salaryDetails = salaryDetails;
		this.context = context;
		inflater = LayoutInflater.from(this.context);
	}
	
	/**
	 * A null list gives null; otherwise List.get, which throws for an out-of-range position.
	 */
	public MySalaryDetails getSalaryDetail(int position) {
		return salaryDetails == null ? null : salaryDetails.get(position);
	}
	
	@Override
	public int getCount() {
		return salaryDetails == null ? 0 : salaryDetails.size();
	}

	@Override
	public Object getItem(int position) {
		return getSalaryDetail(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		
		// The holder comes from a fresh inflate or from the tag of a recycled row.
		SalaryDetailViewHolder holder = null;
		
		if(convertView == null) {
			convertView = inflater.inflate(R.layout.ap_my_salary_details, null);
			holder = new SalaryDetailViewHolder(this);
			holder.sumSalaryView = (TextView)convertView.findViewById(R.id.ap_msd_item_sum_salary_tv); //总工资
			holder.timeView = (TextView)convertView.findViewById(R.id.ap_msd_sure_time_tv); //日期
			holder.contentLayout = (LinearLayout)convertView.findViewById(R.id.ap_msd_item_content_ll); //内容
			holder.verticalLine = convertView.findViewById(R.id.ap_msd_vertical_line);
			convertView.setTag(holder);
		}
		else {
			holder = (SalaryDetailViewHolder)convertView.getTag();
		}

		MySalaryDetails salaryDetail = salaryDetails.get(position);
		holder.sumSalaryView.setText(salaryDetail.getSumSalary() + "");
		holder.timeView.setText(salaryDetail.getSureTime());
		
		ArrayList<SalaryItem> salaryItems = salaryDetail.getSalaryItems();
		
		// Recycled rows keep the children of their previous item, so the count is reconciled
		// instead of rebuilt. A row holding 3 children that is bound to an item with 5 entries
		// gets 2 new children; bound to 1 entry, its last 2 children are removed.
		int childCount = holder.contentLayout.getChildCount(); //已存在的子项个数
		int deltaCount = salaryItems.size() - childCount; //需新增子项，或者移除
		if(deltaCount > 0) { //新增
			RelativeLayout item;
			for(int i=0; i<deltaCount; i++) {
				item = (RelativeLayout)inflater.inflate(R.layout.layout_my_salary_details_item, null);
				holder.contentLayout.addView(item);
			}
		}
		else if(deltaCount < 0) { //移除
			int absCount = Math.abs(deltaCount);
			for(int i=0; i<absCount; i++) {
				holder.contentLayout.removeViewAt(holder.contentLayout.getChildCount()-1);
			}
		}

		
		RelativeLayout item;
		SalaryItem subItem;
		TextView tv1;
		TextView tv2;
		float value;
		// After reconciliation the child count equals salaryItems.size(), so index i is valid in
		// both.
		for(int i=0; i<holder.contentLayout.getChildCount(); i++) {
			item = (RelativeLayout)holder.contentLayout.getChildAt(i);
			subItem = salaryItems.get(i);
			tv1 = (TextView)item.findViewById(R.id.layout_msd_item_title_tv);
			tv2 = (TextView)item.findViewById(R.id.layout_msd_item_value_tv);
			tv1.setText(subItem.getItemTitle());
			value = subItem.getItemValue();
			
			// Zero counts as non-negative. 12.5 shows "+12.5" in the theme color, -3.0 shows
			// "-3.0" in the other color, and 0 shows "+0.0".
			if(value >= 0) {
				tv2.setTextColor(context.getResources().getColor(R.color.main_theme_color));
				tv2.setText("+"+value);
			}
			else {
				tv2.setTextColor(context.getResources().getColor(R.color.color_e63a3a));
				tv2.setText(value+"");
			}
		}
		
		// Both branches set visibility explicitly because a recycled row may still carry its
		// previous state.
		if(position == salaryDetails.size()-1) {
			holder.verticalLine.setVisibility(View.INVISIBLE);
		}
		else if(position >=0 && position <salaryDetails.size()-1) {
			holder.verticalLine.setVisibility(View.VISIBLE);
		}
		return convertView;
	}

}
