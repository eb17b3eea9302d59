/*
 * Fills a ListView with feedback exchanges. Each AdviceModel fills one row with the user's message
 * and time and the reply's name, time and message. A row is inflated once and then reused through
 * the AdviceViewHolder kept in its tag, so findViewById runs only for new rows. The adapter keeps
 * the list reference passed to the constructor rather than a copy.
 */
package com.melvetro.personal.set.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.melvetro.personal.R;
import com.melvetro.personal.set.model.AdviceModel;

import java.util.ArrayList;

/**
 * 意见反馈列表适配器
 */
public class AdviceAdapter extends BaseAdapter {

	private Context context;

	/**
	 * Holds the holder of the row bound last; getView sets it on every call before using it.
	 */
	private AdviceViewHolder holder;

	private ArrayList<AdviceModel> adviceList;
	private LayoutInflater inflater;

	public AdviceAdapter(Context context, ArrayList<AdviceModel> adviceList) {
		this.context = context;
		this.adviceList = adviceList;

		inflater = LayoutInflater.from(context);

	}

	/**
	 * Returns the model at the position; a position outside 0 to getCount() minus 1 throws
	 * IndexOutOfBoundsException.
	 */
	public AdviceModel getAdvice(int position) {
		return adviceList.get(position);
	}

	@Override
	public int getCount() {
		return adviceList.size();
	}

	@Override
	public Object getItem(int position) {
		return getAdvice(position);
	}

	@Override
	public long getItemId(int position) {
		// Item ids are plain positions, so an id follows the slot, not the model, when the list
		// changes.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			// With no parent given, the layout parameters on the item's root element are not
			// applied by the inflater.
			convertView = inflater.inflate(
					R.layout.ac_advice_list_adapter_item, null);
			holder = new AdviceViewHolder(this);
			holder.myTimeView = (TextView) convertView.findViewById(R.id.advice_my_time);
			holder.myContentView = (TextView) convertView.findViewById(R.id.advice_my_msg);
			holder.beeNameView = (TextView) convertView.findViewById(R.id.advice_bee_tv);
			holder.beeTimeView = (TextView) convertView
					.findViewById(R.id.advice_bee_time);
			holder.beeContentView = (TextView) convertView
					.findViewById(R.id.advice_bee_msg);
			convertView.setTag(holder);
		} else {
			// A reused row carries in its tag the holder made for it, so its views are rebound
			// without lookups.
			holder = (AdviceViewHolder) convertView.getTag();
		}
		
		// Every text field is set on each call, so a reused row shows nothing from the item it
		// held before.
		AdviceModel advice = adviceList.get(position);
		holder.myTimeView.setText(advice.getMyTime());
		holder.myContentView.setText(advice.getMyContent());
		holder.beeNameView.setText(advice.getBeeName());
		holder.beeTimeView.setText(advice.getBeeTime());
		holder.beeContentView.setText(advice.getBeeContent());

		return convertView;
	}

}
