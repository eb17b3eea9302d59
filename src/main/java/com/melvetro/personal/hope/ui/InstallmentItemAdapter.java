/*
 * Supplies the rows of the installment-count list, one per InstallmentItem, using the same
 * two-part row layout as the down-payment list. Each row shows the item's count followed by "个月".
 * Only the row at the index given at construction shows its check image.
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
import com.melvetro.personal.model.InstallmentItem;

import java.util.ArrayList;

/**
 * 分期选择列表适配器
 */
public class InstallmentItemAdapter extends BaseAdapter{

	private LayoutInflater inflater;
	private Context context;
	/**
	 * Position whose check image is visible; -1 leaves every row unmarked.
	 */
	private int selectedIndex = -1;
	
	private ArrayList<InstallmentItem> items;

	
	public InstallmentItemAdapter(ArrayList<InstallmentItem> items, Context context, int index) {
		this.items = items;
		this.context = context;
		inflater = LayoutInflater.from(this.context);
		this.selectedIndex = index;
	}
	
	public InstallmentItem getInstallmentItem(int position) {
		// A null list yields null; with a non-null list an out-of-range position throws.
		return (items == null) ? null : items.get(position);
	}
	
	@Override
	public int getCount() {
		return (items == null) ? 0 : items.size();
	}

	@Override
	public Object getItem(int position) {
		return getInstallmentItem(position);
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

		// Not null-checked, because getCount returns 0 for a null list and no row is requested
		// then.
		InstallmentItem item = items.get(position);
		
		siv2Text.setText(item.getCounts() + "个月");

		// Set on every bind since recycled views keep the previous row's visibility.
		if (position == this.selectedIndex) {
			siv2Image.setVisibility(View.VISIBLE);
		} else {
			siv2Image.setVisibility(View.INVISIBLE);
		}
		return convertView;
	}
}
