/*
 * Shows one row per installment from a list of HopeOrder records, with its stage number, amount
 * and a dated status. getView recycles rows through an ItemViewHolder kept in the view tag, then
 * styles each row by status. Status 0 (to pay) rows show a check icon instead of the number when
 * the same object is in the caller's choice list. Status 1 (overdue) rows always show the icon on
 * a grey background, and status 2 (paid) rows show a plain number with muted money color.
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
import com.melvetro.personal.model.HopeOrder;
import com.melvetro.personal.tool.Tools;

import java.util.ArrayList;
import java.util.List;

public class RepaymentDetailAdapter extends BaseAdapter {
	private Context mContext;
	private LayoutInflater mInflater;
	private List<HopeOrder> orders;
	/**
	 * Held by reference, so changes the caller makes show on the next getView; null or empty means
	 * no row is selected.
	 */
	private ArrayList<HopeOrder> mChioceOrder;//被选择的对象

	public RepaymentDetailAdapter(Context context, List<HopeOrder> imgUrls, ArrayList<HopeOrder> chioceOrder) {
		super();
		mContext = context;
		orders = imgUrls;
		mChioceOrder = chioceOrder;
		mInflater = LayoutInflater.from(mContext);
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
		ItemViewHolder holder;
		if (convertView == null) {
			convertView = mInflater.inflate(R.layout.ap_repayment_detail, null);
			holder = new ItemViewHolder(this);
			holder.choiceIv = (ImageView) convertView.findViewById(R.id.ap_rpmd_choice_iv);
			holder.stageTv = (TextView) convertView.findViewById(R.id.ap_rpmd_stage_tv);
			holder.moneyTv = (TextView) convertView.findViewById(R.id.ap_rpmd_money_tv);
			holder.statusTv = (TextView) convertView.findViewById(R.id.ap_rpmd_st_tv);
			convertView.setTag(holder);
		} else {
			holder = (ItemViewHolder) convertView.getTag();
		}
		
		HopeOrder order = orders.get(position);
		int step = order.getStageNum();
		
		holder.stageTv.setText(step + "");
		holder.moneyTv.setText(order.getMoneyPerPeriod() + "元");
		int status = order.getStatus();
		// The record's date, formatted as month-day, prefixes the status text in each of the three
		// handled branches.
		String destr = Tools.getTime(order.getrData(), "MM-dd");
		if (status == 0) {
			boolean b = false;//默认认为不选中
			if(mChioceOrder != null && mChioceOrder.size() > 0){
				for(int i = 0; i < mChioceOrder.size(); i++){
					// Membership uses ==, so only the very same HopeOrder instance counts; an
					// equal but separate object shows as unselected.
					if(mChioceOrder.get(i) == order){
						b = true;//该对象被选中
						break;
					}
				}
			}
			if(b){//用户选中此对象，显示为选中样式
				holder.stageTv.setVisibility(View.INVISIBLE);
				holder.choiceIv.setVisibility(View.VISIBLE);
			}else{//未被选中,则应该显示为未选中样式
				holder.stageTv.setVisibility(View.VISIBLE);
				// The unchecked drawable sits behind the visible stage number while the check icon
				// is hidden.
				holder.stageTv.setBackgroundResource(R.drawable.ic_coupon_uncheck);
				holder.choiceIv.setVisibility(View.INVISIBLE);
			}
			holder.moneyTv.setTextColor(mContext.getResources().getColor(R.color.main_theme_color));
			holder.statusTv.setText(destr + " 待付");
			// Background and money color are set in each branch because a recycled row may have
			// shown another status before.
			convertView.setBackgroundColor(mContext.getResources().getColor(R.color.white));
		} else if (status == 1) {
			holder.stageTv.setVisibility(View.INVISIBLE);
			holder.moneyTv.setTextColor(mContext.getResources().getColor(R.color.main_theme_color));
			holder.choiceIv.setVisibility(View.VISIBLE);
			holder.statusTv.setText(destr + " 逾期");
			convertView.setBackgroundColor(mContext.getResources().getColor(R.color.color_f5f5f5));
		} else if (status == 2) {
			holder.stageTv.setVisibility(View.VISIBLE);
			// Resource 0 clears the unchecked drawable that a recycled to-pay row may have left
			// behind the number.
			holder.stageTv.setBackgroundResource(0);
			holder.moneyTv.setTextColor(mContext.getResources().getColor(R.color.color_7a7a7a));
			holder.choiceIv.setVisibility(View.INVISIBLE);
			holder.statusTv.setText(destr + " 已付");
			convertView.setBackgroundColor(mContext.getResources().getColor(R.color.white));
		}
		
		return convertView;
	}

}
