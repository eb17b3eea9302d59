/*
 * Binds a String array to ap_choose_skills_and_interest_works rows and highlights each row's
 * ap_csaiw_tv when its text is in selectedItems. A null array counts as empty. Rows reuse
 * convertView and are matched to selections by text, not by position.
 */
package com.melvetro.personal.personalcenter.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.melvetro.personal.R;

import java.util.ArrayList;

public class ChoosePersonalSkillsAdapter extends BaseAdapter {

	private String[] items;
	/**
	 * Stored by reference, so later changes the caller makes to this list show up on the next
	 * getView.
	 */
	private ArrayList<String> selectedItems;
	private Context context;
	private LayoutInflater inflater;

	public ChoosePersonalSkillsAdapter(String[] items,
			ArrayList<String> selectedItems, Context context) {
		this.items = items;
		this.selectedItems = selectedItems;
		this.context = context;
		inflater = LayoutInflater.from(this.context);
	}

	public String getItemText(int position) {
		if (items == null) {
			return null;
		} else {
			return items[position];
		}
	}

	@Override
	public int getCount() {
		if (items == null) {
			return 0;
		} else {
			return items.length;
		}
	}

	@Override
	public Object getItem(int position) {
		return getItemText(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = inflater.inflate(
					R.layout.ap_choose_skills_and_interest_works, null);
		}
		TextView tv = (TextView) convertView.findViewById(R.id.ap_csaiw_tv);
		String item = items[position];
		tv.setText(item);
		
		// Both branches are needed, because a recycled convertView still carries the selected
		// state of the row it showed before.
		if(selectedItems != null && selectedItems.contains(item)) {
			tv.setSelected(true);
		} else {
			tv.setSelected(false);
		}

		return convertView;
	}
}
