package com.melvetro.personal.search.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.melvetro.personal.R;

import java.util.ArrayList;

/**
 * Feeds hot-search keyword strings to a grid. A null list counts as empty. Rows are inflated once
 * and reused through convertView.
 */
public class HotSearchAdapter extends BaseAdapter {

	/** 当前数据 **/
	private ArrayList<String> items;
	/** 当前上下文 **/
	private Context context;
	/** 布局填充器 **/
	private LayoutInflater inflater;
	
	public HotSearchAdapter(ArrayList<String> items, Context c){
		this.items = items;
		this.context = c;
		inflater = LayoutInflater.from(context);
	}
	
	/** 获取当前关键字内容 **/
	public String getItemText(int position){
		// A null list gives null, but a position outside a non-null list throws
		// IndexOutOfBoundsException.
		return items == null ? null : items.get(position);
	}
	
	@Override
	public int getCount() {
		return items == null ? 0 : items.size();
	}

	@Override
	public Object getItem(int position) {
		return getItemText(position);
	}

	@Override
	public long getItemId(int position) {
		// The position doubles as the id because the items carry no ids of their own.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if(convertView == null){
			// Inflates only when no recycled row is offered; otherwise the old row just gets new
			// text.
			convertView = inflater.inflate(R.layout.ap_hot_search, null);
		}
		((TextView)convertView.findViewById(R.id.ap_hs_content_tv)).setText(items.get(position));
		return convertView;
	}

}
