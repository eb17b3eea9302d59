/*
 * Shows one row per Freetime day, with the day, the weekday and three tappable slots for morning,
 * afternoon and night, and keeps a shared tag set in step with the taps. getView inflates a row
 * once and caches its views in a FreeTimeViewHolder. bindView then fills the row and tags each
 * slot view with its Freetime, so the adapter, which is also the click listener, can find the item
 * again. Each tap flips three things together: the slot's selected state, the Freetime flag and
 * the slot's tag in selectedTags.
 */
package com.melvetro.personal.personalcenter.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.melvetro.personal.R;
import com.melvetro.personal.model.Freetime;

import java.util.ArrayList;
import java.util.HashSet;

public class FreeTimeAdapter extends BaseAdapter implements View.OnClickListener {

	private ArrayList<Freetime> freeTimeList;
	/**
	 * Set of slot tags picked so far; it is the set passed in by the caller, so changes made on
	 * taps are visible to whoever holds that set.
	 */
	private HashSet<String> selectedTags;
	private LayoutInflater inflater;
	private Context context;

	public FreeTimeAdapter(ArrayList<Freetime> freeTimeList,
			HashSet<String> selectedTags, Context context) {
		super();
		this.freeTimeList = freeTimeList;
		this.context = context;
		this.inflater = LayoutInflater.from(this.context);
		this.selectedTags = selectedTags;
	}

	/**
	 * Fills a row from its holder; convertView must already carry a FreeTimeViewHolder tag, which
	 * getView sets on first inflation. Selected state is reset from the item on every bind, so a
	 * recycled row never keeps the previous day's slots.
	 */
	private void bindView(View convertView, int position) {
		FreeTimeViewHolder holder = (FreeTimeViewHolder) convertView.getTag();

		Freetime item = freeTimeList.get(position);
		holder.dayText.setText(item.getDay());
		holder.dayOfWeekText.setText(item.getDayOfWeek());
		holder.morningText.setSelected(item.getHaveFreeTimeOnMorning());
		holder.afternoonText.setSelected(item.getHaveFreeTimeOnAfternoon());
		holder.nightText.setSelected(item.getHaveFreeTimeOnNight());
		// The item goes into each slot's tag because onClick only receives the view and reads the
		// Freetime back from it.
		holder.morningText.setTag(item);
		holder.afternoonText.setTag(item);
		holder.nightText.setTag(item);
		holder.morningText.setOnClickListener(this);
		holder.afternoonText.setOnClickListener(this);
		holder.nightText.setOnClickListener(this);
	}

	public Freetime getFreeTime(int position) {
		return freeTimeList == null ? null : freeTimeList.get(position);
	}

	@Override
	public int getCount() {
		return freeTimeList == null ? 0 : freeTimeList.size();
	}

	@Override
	public Object getItem(int position) {
		return getFreeTime(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		FreeTimeViewHolder holder = null;

		if (convertView == null) {
			convertView = inflater.inflate(R.layout.ap_select_freetime_v2,
					null);
			holder = new FreeTimeViewHolder(FreeTimeAdapter.this);
			holder.dayText = (TextView) convertView
					.findViewById(R.id.ap_sfv2_day_tv);
			holder.dayOfWeekText = (TextView) convertView
					.findViewById(R.id.ap_sfv2_day_of_week_tv);
			holder.morningText = (TextView) convertView
					.findViewById(R.id.ap_sfv2_morning_tv);
			holder.afternoonText = (TextView) convertView
					.findViewById(R.id.ap_sfv2_afternoon_tv);
			holder.nightText = (TextView) convertView
					.findViewById(R.id.ap_sfv2_night_tv);
			convertView.setTag(holder);
		}

		bindView(convertView, position);

		return convertView;
	}

	@Override
	public void onClick(View v) {
		// The slot view's id picks the slot; a tap on a selected slot clears it, otherwise it sets
		// it.
		Freetime freetime = (Freetime) v.getTag();
		String tag = null;
		switch (v.getId()) {
		case R.id.ap_sfv2_morning_tv:
			tag = freetime.getMorningTag();
			if (v.isSelected()) {
				v.setSelected(false);
				selectedTags.remove(tag);
				freetime.setHaveFreeTimeOnMorning(false);
			} else {
				v.setSelected(true);
				selectedTags.add(tag);
				freetime.setHaveFreeTimeOnMorning(true);
			}
			break;
		case R.id.ap_sfv2_afternoon_tv:
			tag = freetime.getAfternoonTag();
			if (v.isSelected()) {
				v.setSelected(false);
				selectedTags.remove(tag);
				freetime.setHaveFreeTimeOnAfternoon(false);
			} else {
				v.setSelected(true);
				selectedTags.add(tag);
				freetime.setHaveFreeTimeOnAfternoon(true);
			}
			break;
		case R.id.ap_sfv2_night_tv:
			tag = freetime.getNightTag();
			if (v.isSelected()) {
				v.setSelected(false);
				selectedTags.remove(tag);
				freetime.setHaveFreeTimeOnNight(false);
			} else {
				v.setSelected(true);
				selectedTags.add(tag);
				freetime.setHaveFreeTimeOnNight(true);
			}
			break;
		default:
			break;
		}

	}

}
