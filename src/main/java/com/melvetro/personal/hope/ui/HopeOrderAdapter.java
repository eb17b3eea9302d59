/*
 * Binds a list of HopeOrder records to order rows in a list view. getView inflates a row once,
 * caches its TextViews in a HopeOrderViewHolder stored as the view tag, and takes the holder back
 * from the tag when a row is reused. It then fills in the order number, date, buy way, total
 * money, a colored status label, installment count, monthly payment and the principal-plus-fee
 * breakdown.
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

public class HopeOrderAdapter extends BaseAdapter {

	/**
	 * The caller's list is held by reference, and a null list counts as empty in getCount and
	 * getItem.
	 */
	private List<HopeOrder> orders;
	private Context context;
	private LayoutInflater inflater;

	public HopeOrderAdapter(Context context, List<HopeOrder> orders) {
		super();
		this.context = context;
		this.orders = orders;
		this.inflater = LayoutInflater.from(this.context);
	}

	@Override
	public int getCount() {
		return orders == null ? 0 : orders.size();
	}

	@Override
	public Object getItem(int position) {
		return orders == null ? null : orders.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		HopeOrderViewHolder holder;
		// A recycled row already carries the holder tag set in this branch, so findViewById runs
		// only once per inflated row.
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.ap_hope_order_list, null);
			holder = new HopeOrderViewHolder(this);
			holder.numberTv = (TextView) convertView.findViewById(R.id.ap_hol_number_tv);
			holder.timeTv = (TextView) convertView.findViewById(R.id.ap_hol_time_tv);
			holder.wayNameTv = (TextView) convertView.findViewById(R.id.ap_hol_wayname_tv);
			holder.goodsNumTv = (TextView) convertView.findViewById(R.id.ap_hol_goodsnum_tv);
			holder.statusTv = (TextView) convertView.findViewById(R.id.ap_hol_status_tv);
			holder.moneyTv = (TextView) convertView.findViewById(R.id.ap_hol_money_tv);
			holder.stageNumTv = (TextView) convertView.findViewById(R.id.ap_hol_stagenum_tv);
			holder.payTv = (TextView) convertView.findViewById(R.id.ap_hol_pay_tv);
			holder.detailTv = (TextView) convertView.findViewById(R.id.ap_hol_detail_tv);
			convertView.setTag(holder);
		} else {
			holder = (HopeOrderViewHolder) convertView.getTag();
		}
		
		// position must be below getCount; when the list is null getCount is 0, so this line is
		// never reached.
		HopeOrder order = this.orders.get(position);
		holder.numberTv.setText(order.getOrderNumber());
		String otime = Tools.getTime(order.getOrderTime(), "yyyy-MM-dd");
		holder.timeTv.setText(otime);
		// Only an empty buy way switches to the fixed phone-confirmation text; any other value,
		// null included, goes straight to setText.
		if("".equals(order.getBuyWay())){
			holder.wayNameTv.setText("我们将与您电话确认");			
		}else{
			holder.wayNameTv.setText(order.getBuyWay());
		}
		// The total is parsed as a float and printed with two decimals, so "1234.5" becomes
		// "￥1234.50"; Float.parseFloat throws on null or non-numeric text.
		String m = String.format("%.2f", Float.parseFloat(order.getSumMoney()));
		holder.moneyTv.setText("￥" + m);
		//2不通过 4已支付首付(待发货) 5商家发货 6已收货
		int status = order.getStatus();
		// Statuses 0 and 3 take their text from resources. Status 1 and any unlisted value show
		// no status text.
		if(status == 0){
			// Text color is set per status because a recycled row otherwise keeps the color of the
			// order it showed before.
			holder.statusTv.setText(R.string.hope_order_status);
			holder.statusTv.setTextColor(this.context.getResources().getColor(R.color.main_theme_color));
		}else if(status == 2){
			holder.statusTv.setText("审核不通过");
			holder.statusTv.setTextColor(this.context.getResources().getColor(R.color.red));
		}else if(status == 3){
			holder.statusTv.setText(R.string.hope_order_status2);
			holder.statusTv.setTextColor(this.context.getResources().getColor(R.color.main_theme_color));
		}else if(status == 4){
			holder.statusTv.setText("已支付首付(待发货)");
			holder.statusTv.setTextColor(this.context.getResources().getColor(R.color.color_31c27c));
		}else if(status == 5){
			holder.statusTv.setText("商家发货");
			holder.statusTv.setTextColor(this.context.getResources().getColor(R.color.color_31c27c));
		}else if(status == 6){
			holder.statusTv.setText("已收货");
			holder.statusTv.setTextColor(this.context.getResources().getColor(R.color.color_31c27c));
		}else{
			holder.statusTv.setText("");
		}
		// Stage count gets a months suffix, while the monthly, principal and service-fee values
		// are concatenated as they come, with no number formatting.
		holder.stageNumTv.setText(order.getStageNum() + "个月");
		holder.payTv.setText("￥" + order.getMonthly());
		holder.detailTv.setText("(本金￥" + order.getBaseMoney() + "+" + "服务费￥" + order.getSxMoney() +")");
		return convertView;
	}

}
