/*
 * Adapter for a single-choice list of strings that shows a check image beside the row equal to
 * selectedValue and hides it on the others. A null list gives zero rows. setSelectedValue does not
 * refresh the list, so the mark moves only when rows are next redrawn.
 */
package com.melvetro.personal.login.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.melvetro.personal.R;

import java.util.List;

public class SimpleSelectInfoAdapter extends BaseAdapter {

	private List<String> items;
	private Context context;

	private LayoutInflater inflater;
	/**
	 * Starts as an empty string rather than null so that equals can be called on it in getView.
	 */
	private String selectedValue = "";

	public SimpleSelectInfoAdapter(final List<String> items,
			final Context context) {

		this.items = items;
		this.context = context;

		inflater = LayoutInflater.from(this.context);
	}

	public String getItemAt(final int position) {

		String item = null;

		if (items != null) {
			item = items.get(position);
		}

		return item;
	}

	public void setSelectedValue(final String selectedValue) {

		this.selectedValue = selectedValue;
	}

	@Override
	public int getCount() {

		int count = 0;

		if (items != null) {
			count = items.size();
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

		if(convertView == null) {
			
			convertView = inflater.inflate(R.layout.ap_simple_select_info,
					null);
		}

		final TextView infoTV = (TextView) convertView
				.findViewById(R.id.ap_ssi_tv);
		final ImageView selectIV = (ImageView) convertView
				.findViewById(R.id.ap_ssi_iv);
		final String item = items.get(position);

		infoTV.setText(item);

		// Matching is exact text equality; INVISIBLE rather than GONE keeps the image's space, so
		// the row layout does not shift, and both branches reset recycled views.
		if (selectedValue.equals(item)) {

			selectIV.setVisibility(View.VISIBLE);
		}
		else {

			selectIV.setVisibility(View.INVISIBLE);
		}

		return convertView;
	}

}
