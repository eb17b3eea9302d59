/*
 * Adapter that shows a string array as rows and marks a row selected when its text is in the
 * selectedItems list. The list is held by reference, not copied, so changes made elsewhere appear
 * on the next getView call or data-set refresh. A null array gives zero rows.
 */
package com.melvetro.personal.login.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.melvetro.personal.R;

import java.util.ArrayList;

public class ChooseSkillsAdapter extends BaseAdapter {

	private String[] items;
	/**
	 * May be null; then no row is shown as selected.
	 */
	private ArrayList<String> selectedItems;
	private Context context;

	private LayoutInflater inflater;

	public ChooseSkillsAdapter(final String[] items,
			final ArrayList<String> selectedItems,
			final Context context) {

		this.items = items;
		this.selectedItems = selectedItems;
		this.context = context;

		inflater = LayoutInflater.from(this.context);
	}

	public String getItemAt(final int position) {

		String item = null;

		if (items != null) {
			item = items[position];
		}

		return item;
	}

	@Override
	public int getCount() {

		int count = 0;

		if (items != null) {
			count = items.length;
		}

		return count;
	}

	@Override
	public Object getItem(final int position) {

		return getItemAt(position);
	}

	@Override
	public long getItemId(final int position) {

		return position;
	}

	@Override
	public View getView(final int position, View convertView,
			final ViewGroup parent) {

		// Recycled views are reused, so the selected flag is set on both branches below to clear
		// state left over from a previous row.
		if (convertView == null) {

			convertView = inflater.inflate(
					R.layout.ap_choose_skills_and_interest_works, null);
		}

		TextView itemTV = (TextView) convertView.findViewById(R.id.ap_csaiw_tv);

		String item = items[position];

		itemTV.setText(item);

		if (selectedItems != null && selectedItems.contains(item)) {

			itemTV.setSelected(true);
		} else {

			itemTV.setSelected(false);
		}

		return convertView;
	}

}
