/*
 * List adapter that renders each PartnerTask as a row with reward, title, people count, pay text
 * and a work date range. It uses the view holder pattern: a new row is inflated and its text views
 * are cached in a PartnerAcceptHolder stored as the view tag. Recycled rows reuse that holder and
 * are only rebound.
 */
package com.melvetro.personal.hhr.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.melvetro.personal.R;
import com.melvetro.personal.hhr.model.PartnerTask;
import com.melvetro.personal.tool.Tools;

import java.util.List;

/**
 * 任务列表-适配器
 */
public class PartnerAcceptAdapter extends BaseAdapter {
	private Context context;
	private List<PartnerTask> items;
	private LayoutInflater inflater;
	
	public PartnerAcceptAdapter(Context context, List<PartnerTask> items){
		this.context = context;
		this.items = items;
		this.inflater = LayoutInflater.from(this.context);
	}
	
	@Override
	public int getCount() {
		// A null list counts as empty, so the list requests no rows from getView.
		return items == null ? 0 : items.size();
	}

	@Override
	public Object getItem(int position) {
		return items == null ? null : items.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The position doubles as the id, so ids are not stable when the list changes.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		PartnerAcceptHolder holder = null;
		if(convertView == null){
			convertView = inflater.inflate(R.layout.ap_partner_accept, null);
			holder = new PartnerAcceptHolder(this);
			holder.rewardText = (TextView) convertView.findViewById(R.id.ap_pc_reward_tv);
			holder.titleText = (TextView) convertView.findViewById(R.id.ap_pc_title_tv);
			holder.peopleNumText = (TextView) convertView.findViewById(R.id.ap_pc_people_num_tv);
			holder.priceText = (TextView) convertView.findViewById(R.id.ap_pc_price_num_tv);
			holder.dateText = (TextView) convertView.findViewById(R.id.ap_pc_date_num_tv);
			
			convertView.setTag(holder);
		}else{
			holder = (PartnerAcceptHolder) convertView.getTag();
		}

		PartnerTask task = items.get(position);
		holder.rewardText.setText("￥" + task.getTotalMoney());
		holder.titleText.setText(task.getTitle());
		holder.peopleNumText.setText(task.getNum());
		holder.priceText.setText(task.getSalary() + task.getTimeCount());
		
		String startTime = Tools.getTime(task.getWtime1(), "MM-dd");
		String endTime = Tools.getTime(task.getWtime2(), "MM-dd");
		// Both dates are formatted as MM-dd with the dashes swapped for dots; for example, 03-05
		// and 03-12 give "03.05 - 03.12".
		holder.dateText.setText(startTime.replace("-", ".") + " - " + endTime.replace("-", "."));
		
		return convertView;
	}
	
}
