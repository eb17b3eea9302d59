/*
 * List adapter that shows one province name per row from a list of afinal DbModel query rows. Each
 * row reuses a shared simple-select layout with its icon hidden, and a null list counts as empty.
 */
package com.melvetro.personal.my.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.melvetro.personal.R;

import java.util.List;

import net.tsz.afinal.db.sqlite.DbModel;

/**
 * 
 * 省适配器
 */
public class ProvinceAdapter extends BaseAdapter {

	private List<DbModel> dataList;
	private Context context;
	private LayoutInflater inflater;
	
	public ProvinceAdapter(Context context, List<DbModel> dataList) {
		super();
		this.dataList = dataList;
		this.context = context;
		inflater = LayoutInflater.from(this.context);
	}

	/**
	 * Returns null for a null list; a position outside the list throws from List.get.
	 */
	public DbModel getDbModel(int position) {
		return dataList == null ? null : dataList.get(position);
	}
	
	@Override
	public int getCount() {
		return dataList == null ? 0 : dataList.size();
	}

	@Override
	public Object getItem(int position) {
		return getDbModel(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		
		// Recycled rows are reused as they are, and views are looked up again on every call
		// because no holder is kept.
		if(convertView == null) {
			convertView = inflater.inflate(R.layout.ap_simple_select_info, null);
		}
		
		TextView textView = (TextView)convertView.findViewById(R.id.ap_ssi_tv);
		ImageView imageView = (ImageView)convertView.findViewById(R.id.ap_ssi_iv); //不需此图标
		// INVISIBLE hides the icon but keeps its space in the layout.
		imageView.setVisibility(View.INVISIBLE);
		
		// Reads the "province" column of the row, so the query that built the models must include
		// a column of that name.
		textView.setText(dataList.get(position).getString("province"));
		
		return convertView;
	}

}
