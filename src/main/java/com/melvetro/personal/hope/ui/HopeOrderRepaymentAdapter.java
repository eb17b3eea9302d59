/*
 * Builds each row of the repayment bill list from a HopeOrder. Each row shows the order number,
 * order date and product name, the period progress and the amounts. A status line is chosen by the
 * repayment state, and for unfinished bills it shows the days left until the repayment date. Row
 * views are recycled through a RepaymentBillViewHolder stored as the view tag. Each row's content
 * area gets a RepaymentItemClickListener carrying that order's server id, which opens the bill
 * detail screen.
 */
package com.melvetro.personal.hope.ui;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.melvetro.personal.R;
import com.melvetro.personal.model.HopeOrder;
import com.melvetro.personal.tool.Tools;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.List;

public class HopeOrderRepaymentAdapter extends BaseAdapter {

	Activity activity;
	private LayoutInflater inflater;
	private List<HopeOrder> orders;
	
	public HopeOrderRepaymentAdapter(Activity act, List<HopeOrder> orders) {
		this.activity = act;
		this.orders = orders;
		inflater = LayoutInflater.from(this.activity);
	}

	/**
	 * 计算两个日期之间相差的天数
	 */
	public static int daysBetween(String beginDateStr,String endDateStr) throws ParseException{
		// Only the "yyyy-MM-dd" prefix is parsed, because parse stops once the pattern is matched,
		// so a string with a trailing time counts as midnight of its date.
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
		Calendar cal = Calendar.getInstance();
		cal.setTime(sdf.parse(beginDateStr));
		long time1 = cal.getTimeInMillis();         
		cal.setTime(sdf.parse(endDateStr));
		long time2 = cal.getTimeInMillis();
		// Divides the millisecond gap by 86,400,000 with truncation toward zero. The result is
		// negative when the end date comes before the begin date.
		long between_days = (time2-time1)/(1000*3600*24);
		// Going through a string means a day count outside the int range throws
		// NumberFormatException instead of wrapping.
		return Integer.parseInt(String.valueOf(between_days));   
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
		RepaymentBillViewHolder rpmbVH;
		
		// First use of a row view: inflate it once, look up its children once and keep them in a
		// holder tag so later binds skip findViewById.
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.ap_repayment_billing, null);
			
			rpmbVH = new RepaymentBillViewHolder(this);
			
			rpmbVH.contentLayout = (RelativeLayout)convertView.findViewById(R.id.ap_rpmb_content_rl);
			
			rpmbVH.numberText = (TextView)convertView.findViewById(R.id.ap_rpmb_number_tv);
			rpmbVH.timeText = (TextView)convertView.findViewById(R.id.ap_rpmb_time_tv);
			rpmbVH.nameText = (TextView)convertView.findViewById(R.id.ap_rpmb_name_tv);
			
			rpmbVH.dayText = (TextView)convertView.findViewById(R.id.ap_rpmb_day_tv);
			rpmbVH.moneyText = (TextView)convertView.findViewById(R.id.ap_rpmb_money_tv);
			rpmbVH.stageNumText = (TextView)convertView.findViewById(R.id.ap_rpmb_stagenum_tv);
			
			rpmbVH.payText = (TextView)convertView.findViewById(R.id.ap_rpmb_pay_tv);
			rpmbVH.detailText = (TextView)convertView.findViewById(R.id.ap_rpmb_detail_tv);
			
			convertView.setTag(rpmbVH);
		} else {
			rpmbVH = (RepaymentBillViewHolder)convertView.getTag();
		}
		
		HopeOrder item = orders.get(position);
		
		// Captured for the click listener attached at the end of binding. That listener is
		// replaced on every bind, so a recycled row always opens the order it currently shows.
		String id = item.getIdFromNet();
		rpmbVH.numberText.setText(item.getOrderNumber());

		String time = Tools.getTime(item.getOrderTime(), "yyyy-MM-dd");
		rpmbVH.timeText.setText(time);
		rpmbVH.nameText.setText(item.getProductname());
		
		// Builds today at 00:00:00 so the day count below is measured from the start of today.
		Calendar calendar = Calendar.getInstance();
		calendar.set(Calendar.HOUR_OF_DAY, 0);
		calendar.set(Calendar.MINUTE, 0);
		calendar.set(Calendar.SECOND, 0);
		
		final String now = Tools.getTime(calendar.getTimeInMillis(), "yyyy-MM-dd HH:mm:ss");
		String rData = Tools.getTime(item.getrData(), "yyyy-MM-dd HH:mm:ss");
		int repaymentSt = item.getRepaymentSt();
		
		try {
			// Computed for every status but shown only for status 1. Statuses 2 and 3 show fixed
			// texts, and any other status sets no day text.
			int allDays = daysBetween(now, rData);
			if (repaymentSt == 1) {
				rpmbVH.dayText.setText("剩余" + allDays + "天");
				
			} else if (repaymentSt == 2) {
				rpmbVH.dayText.setText("已还款完成");
				
			} else if (repaymentSt == 3) {
				rpmbVH.dayText.setText("有逾期");
			}
			
		} catch (ParseException e) {
			e.printStackTrace();
		}

		rpmbVH.stageNumText.setText(item.getRepaymentPeriods()
				+ "/" + item.getStageNum() + "期");

		// The total is held as a string, parsed as a float and printed with two decimals, e.g.
		// "1200.5" becomes "1200.50". A non-numeric value throws NumberFormatException.
		String money = String.format("%.2f", Float.parseFloat(item.getSumMoney()));
		rpmbVH.moneyText.setText("￥" + money);
		rpmbVH.payText.setText("￥" + item.getMonthly());
		rpmbVH.detailText.setText("(本金￥" + item.getBaseMoney() + "+服务费￥"
				+ item.getSxMoney() + ")");
		
		// 还款详情
		rpmbVH.contentLayout.setOnClickListener(new RepaymentItemClickListener(this, id));
		return convertView;
	}
}
