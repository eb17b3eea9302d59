package com.melvetro.personal.my.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.melvetro.personal.R;

import java.util.List;

import net.tsz.afinal.db.sqlite.DbModel;

/**
 * 城市适配器 of SelectCityAC: one row per city, as ProvinceAdapter does for provinces.
 */
class CityAdapter extends BaseAdapter {

	private List<DbModel> dataList;
	private LayoutInflater inflater;

	CityAdapter(Context context, List<DbModel> dataList) {
		this.dataList = dataList;
		inflater = LayoutInflater.from(context);
	}

	@Override
	public int getCount() {
		return dataList.size();
	}

	@Override
	public Object getItem(int position) {
		return dataList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.ap_simple_select_info, null);
		}
		convertView.findViewById(R.id.ap_ssi_iv).setVisibility(View.INVISIBLE);
		((TextView) convertView.findViewById(R.id.ap_ssi_tv)).setText(dataList.get(position).getString("city"));
		return convertView;
	}
}
