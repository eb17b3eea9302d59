/*
 * Shows OptionModel entries in ap_simple_select_info rows. Each row's ap_ssi_tv carries the
 * option's getDisText, and its ap_ssi_iv icon is visible only when the option is in
 * selectedOptions. A null options list counts as empty, and rows reuse convertView.
 */
package com.melvetro.personal.personalcenter.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.melvetro.personal.R;
import com.melvetro.personal.main.model.OptionModel;
import com.melvetro.personal.tool.LogUtils;

import java.util.ArrayList;

public class SimpleSelectInfoAdapter extends BaseAdapter {

	private ArrayList<OptionModel> options;
	private Context context;
	private LayoutInflater inflater;
	/**
	 * Kept by reference. Membership is checked with contains, which compares entries with
	 * OptionModel's equals.
	 */
	private ArrayList<OptionModel> selectedOptions;

	public SimpleSelectInfoAdapter(Context context,
			ArrayList<OptionModel> options, ArrayList<OptionModel> selectedOptions) {
		this.options = options;
		this.context = context;
		inflater = LayoutInflater.from(this.context);
		this.selectedOptions = selectedOptions;
	}

	public OptionModel getOption(int position) {
		if (options == null) {
			return null;
		} else {
			return options.get(position);
		}
	}

	@Override
	public int getCount() {
		if (options == null) {
			return 0;
		} else {
			return options.size();
		}
	}

	@Override
	public Object getItem(int position) {
		return getOption(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		LogUtils.v("YXD10","SimpleSelectInfo2Adapter getView");
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.ap_simple_select_info, null);
		}
		
		TextView tv = (TextView) convertView.findViewById(R.id.ap_ssi_tv);
		ImageView iv = (ImageView) convertView.findViewById(R.id.ap_ssi_iv);
		
		OptionModel option = options.get(position);
		tv.setText(option.getDisText());
		
		if(selectedOptions != null && selectedOptions.contains(option)) {
			iv.setVisibility(View.VISIBLE);
		} else {
			// INVISIBLE rather than GONE keeps the icon's space, so the text stays in the same
			// place whether or not the row is selected. Setting both states also clears whatever a
			// recycled row showed before.
			iv.setVisibility(View.INVISIBLE);
		}
		return convertView;
	}
}
