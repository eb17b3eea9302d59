/*
 * Adapter listing T coin records, where each row shows a yyyy-MM-dd time from cTime and the
 * record's content text. Rows are inflated once and rebound through a TCoinViewHolder kept as the
 * view's tag.
 */
package com.melvetro.personal.my.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.melvetro.personal.R;
import com.melvetro.personal.model.TCoins;
import com.melvetro.personal.tool.Tools;

import java.util.List;

/**
 * 
 * T币适配器
 */
public class TCoinAdapter extends BaseAdapter {

	private Context context;
	private List<TCoins> coinList;
	private LayoutInflater inflater;
	
	public TCoinAdapter(Context context, List<TCoins> coinList) {
		super();
		this.context = context;
		this.coinList = coinList;
		inflater = LayoutInflater.from(this.context);
	}

	@Override
	public int getCount() {
		// A null list counts as empty here and in getItem. getView reads coinList directly, but
		// ListView only calls it for positions below getCount.
		return coinList == null ? 0 : coinList.size();
	}

	@Override
	public Object getItem(int position) {
		return coinList == null ? null : coinList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		TCoinViewHolder holder = null;
		
		// The holder is created on the first inflate and otherwise read back from the recycled
		// view's tag.
		if(convertView == null) {
			convertView = inflater.inflate(R.layout.ap_t_coin_detail, null);
			holder = new TCoinViewHolder(this);
			
			holder.timeView = (TextView)convertView.findViewById(R.id.ap_tcd_time_tv);
			holder.descView = (TextView)convertView.findViewById(R.id.ap_tcd_desc_tv);
			
			convertView.setTag(holder);
		}
		else {
			holder = (TCoinViewHolder)convertView.getTag();
		}

		TCoins tCoins = coinList.get(position);
		// The pattern passed to Tools.getTime decides the date text shown on each row.
		holder.timeView.setText(Tools.getTime(tCoins.getcTime(), "yyyy-MM-dd"));
		holder.descView.setText(tCoins.getContent());
		
		return convertView;
	}

}
