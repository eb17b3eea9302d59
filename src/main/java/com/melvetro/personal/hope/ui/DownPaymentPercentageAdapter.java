/*
 * Supplies the rows of the down-payment percentage list, one per fraction in the given list, using
 * a shared two-part row layout. A percentage of zero is shown as a zero-down label. Any other
 * fraction is shown as a percentage. Only the row at the index chosen at construction shows its
 * check image.
 */
package com.melvetro.personal.hope.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.melvetro.personal.R;

import java.math.BigDecimal;
import java.util.ArrayList;

/**
 * 首付比例选择列表适配器
 */
public class DownPaymentPercentageAdapter extends BaseAdapter{

	private LayoutInflater inflater;
	private Context context;
	
	/**
	 * Position whose check image is visible; -1 (or any index outside the list) leaves every row
	 * unmarked.
	 */
	private int selectedIndex = -1;
	private ArrayList<Double> percentages;
	
	public DownPaymentPercentageAdapter(ArrayList<Double> percentages, Context context, int index){
		this.percentages = percentages;
		this.context = context;
		inflater = LayoutInflater.from(this.context);
		this.selectedIndex = index;
	}
	
	public Double getPercentage(int position){
		// A null list yields null here, while a non-null list throws IndexOutOfBoundsException for
		// a bad position.
		return (percentages == null) ? null : percentages.get(position);
	}
	
	@Override
	public int getCount() {
		return (percentages == null) ? 0 : percentages.size();
	}

	@Override
	public Object getItem(int position) {
		return getPercentage(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.ap_select_info_v2, null);
		}
		
		TextView siv2Text = (TextView)convertView.findViewById(R.id.ap_siv2_tv);
		ImageView siv2Image = (ImageView)convertView.findViewById(R.id.ap_siv2_iv);
		
		// Safe to index directly because getCount reports 0 for a null list, so no row is
		// requested then; elements must be non-null because the comparison below unboxes them.
		Double item = this.percentages.get(position);
		
		// 首付比例
		if(item == 0){
			siv2Text.setText("零首付");
			
		}else{
			// The fraction is scaled by 100 through BigDecimal, e.g. 0.3 becomes 30.0, giving "首付
			// 30.0%".
			siv2Text.setText("首付 " + BigDecimal.valueOf(item).movePointRight(2).doubleValue() + "%");
		}

		// Both branches set visibility because recycled row views keep the state of the row they
		// last showed.
		if (position == this.selectedIndex) {
			siv2Image.setVisibility(View.VISIBLE);
		} else {
			siv2Image.setVisibility(View.INVISIBLE);
		}
		return convertView;
	}
}
