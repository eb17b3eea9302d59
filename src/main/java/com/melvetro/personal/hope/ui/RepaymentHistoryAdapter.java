/*
 * Builds the rows of the repayment history list from HopeOrder items. Each row shows the period
 * progress in brackets, the product name, the raw amount, the order time and a fixed success
 * status. Row views are recycled through a RepaymentHistoryViewHolder kept in the view tag.
 */
package com.melvetro.personal.hope.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.melvetro.personal.R;
import com.melvetro.personal.model.HopeOrder;
import com.melvetro.personal.tool.Tools;

import java.util.List;

public class RepaymentHistoryAdapter extends BaseAdapter {

	private Context context;
	private LayoutInflater inflater;
	private List<HopeOrder> orders;
	
	public RepaymentHistoryAdapter(Context context, List<HopeOrder> orders) {
		this.context = context;
		this.orders = orders;
		inflater = LayoutInflater.from(this.context);
	}
	
	@Override
	public int getCount() {
		return (orders == null) ? 0 : orders.size();
	}

	@Override
	public Object getItem(int position) {
		return (orders == null) ? null : orders.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		RepaymentHistoryViewHolder rphVH;
		// Children are looked up once per inflated view and cached in the tag; recycled views
		// reuse that holder.
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.ap_repayment_history, null);

			rphVH = new RepaymentHistoryViewHolder(this);
			rphVH.stageText = (TextView)convertView.findViewById(R.id.ap_rpmh_stage_tv);
			rphVH.nameText = (TextView)convertView.findViewById(R.id.ap_rpmh_name_tv);
			
			rphVH.moneyText = (TextView)convertView.findViewById(R.id.ap_rpmh_money_tv);
			rphVH.timeText = (TextView)convertView.findViewById(R.id.ap_rpmh_time_tv);
			rphVH.statusText = (TextView)convertView.findViewById(R.id.ap_rpmh_status_tv);
			
			convertView.setTag(rphVH);
			
		} else {
			rphVH = (RepaymentHistoryViewHolder)convertView.getTag();
		}
		
		// Indexed without a null check because getCount returns 0 for a null list.
		HopeOrder item = orders.get(position);
		
		// For 3 paid periods out of 12 this shows "[3/12期]".
		rphVH.stageText.setText("["+item.getRepaymentPeriods() + "/" + item.getStageNum()+"期"+"]");
		rphVH.nameText.setText(item.getProductname());
		// Shown as the raw string, unlike the bill list, which reformats it to two decimals.
		rphVH.moneyText.setText(item.getSumMoney());
		
		String time = Tools.getTime(item.getOrderTime(), "yyyy-MM-dd HH:mm:ss");
		rphVH.timeText.setText(time);
		
		// The same status text is set for every row, whatever the order's state.
		rphVH.statusText.setText("还款成功");
		return convertView;
	}
}
