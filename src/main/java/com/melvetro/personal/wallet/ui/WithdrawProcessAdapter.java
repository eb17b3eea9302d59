/*
 * Supplies WithdrawProcess records to an AdapterView, one row per record. getView inflates the row
 * layout only when there is no recycled view, and keeps its TextViews in a ViewHolder tag. It then
 * fills in date, time, amount, content and status from the record. Rows older than a day show a
 * Chinese weekday label with the month and day, while newer ones show a date string with hours and
 * minutes. The static helpers turn a yyyy-MM-dd string into that weekday label.
 */
package com.melvetro.personal.wallet.ui;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.melvetro.personal.R;
import com.melvetro.personal.model.WithdrawProcess;
import com.melvetro.personal.tool.Tools;

import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

//提现进度适配器
public class WithdrawProcessAdapter extends BaseAdapter {
	private Context context;
	
	/**
	 * The list may be null; then getCount reports 0 and getProcess returns null.
	 */
	private List<WithdrawProcess> processes;
	private LayoutInflater inflater;

	public WithdrawProcessAdapter(Context context, List<WithdrawProcess> processes) {
		super();
		this.context = context;
		this.processes = processes;
		inflater = LayoutInflater.from(this.context);
	}
	
	/**
	 * Maps the Calendar day number from formatWeekday to a Chinese weekday label, with 1 as
	 * Sunday. For example, "2" becomes 周一. Any other value is returned unchanged.
	 */
	@SuppressLint("SimpleDateFormat") 
	public static String toChineseWeekday(String strDate) {
		String ret;
		ret =formatWeekday(strDate);
		if ("1".equals(ret)) {		
			ret="周日";
		}else if ("2".equals(ret)) {
			ret="周一";
		}else if ("3".equals(ret)) {
			ret="周二";
		}
		else if ("4".equals(ret)) {
			ret="周三";
		}
		else if ("5".equals(ret)) {
			ret="周四";
		}
		else if ("6".equals(ret)) {
			ret="周五";
		}
		else if ("7".equals(ret)) {
			ret="周六";
		}
		return ret;
	}
	/**
	 * Returns the day of week of a yyyy-MM-dd string as "1" to "7", with "1" as Sunday.
	 */
	public static String formatWeekday(String strDate)
	{
		Date date=parseDate(strDate);
		Calendar cal = Calendar.getInstance();
		cal.setTime(date);
		String weekDay = String.valueOf(cal.get(Calendar.DAY_OF_WEEK));
		return weekDay;
	}
	@SuppressLint("SimpleDateFormat") 
	public static Date parseDate(String strDate)
	{
		// A new formatter is made on each call, so no SimpleDateFormat instance is shared, since
		// that class is not thread-safe. This ParsePosition overload returns null instead of
		// throwing ParseException.
		SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd"); 
		Date dd=df.parse(strDate,new ParsePosition(0));  
		return dd;
	}
	
	public WithdrawProcess getProcess(int pos) {
		// Only the null list is handled here; an index out of range throws from List.get.
		return processes == null ? null : processes.get(pos);
	}
	
	@Override
	public int getCount() {
		return processes == null ? 0 : processes.size();
	}

	@Override
	public Object getItem(int position) {
		return getProcess(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View rowView = convertView;
		ViewHolder holder = null;
		
		// A null convertView means there is no recycled row, so the layout is inflated and its
		// views are kept; otherwise the holder stored in the tag is reused.
		if (rowView == null) {
			rowView = inflater.inflate(R.layout.ap_withdraw_process, null);
			holder = new ViewHolder(this);
			
			holder.dateText = (TextView) rowView.findViewById(R.id.ap_wp_date_tv);
			holder.timeText = (TextView) rowView.findViewById(R.id.ap_wp_time_tv);
			holder.moneyText = (TextView) rowView.findViewById(R.id.ap_wp_money_tv);
			holder.contentText = (TextView) rowView.findViewById(R.id.ap_wp_content_tv);
			holder.statusText = (TextView) rowView.findViewById(R.id.ap_wp_status_tv);

			rowView.setTag(holder);
		} else {
			holder = (ViewHolder) rowView.getTag();
		}
		
		WithdrawProcess payRecord = processes.get(position);
		long recordTime = payRecord.getCtime();
		long currentTime = System.currentTimeMillis();
		// 86400000 ms is 24 × 60 × 60 × 1000, or one day. A record from 25 hours ago counts as
		// old, and one from 23 hours ago does not.
		long oldTime = currentTime - 86400000;
		String currentStrDate =  Tools.formatTimeToDate(payRecord.getCtime());
		String timeStr = Tools.getTime(payRecord.getCtime(), "HH:mm");
		String date1 = Tools.getTime(payRecord.getCtime(), "MM-dd");
		
		String date4 = Tools.getTime(payRecord.getCtime(),"yyyy-MM-dd");
		String week = toChineseWeekday(date4);
		
		if (recordTime < oldTime) {//超过一天的记录显示星期和月日
			holder.dateText.setText(week);
			holder.timeText.setText(date1);
		} else {
			holder.dateText.setText(currentStrDate);
			holder.timeText.setText(timeStr);
		}
		
		holder.moneyText.setText(payRecord.getMoney());
		holder.contentText.setText(payRecord.getRv1());
		
		// Statuses 0, 1 and 2 get the labels under review, succeeded and failed. Any other code
		// leaves the text and color the recycled row already had.
		int statusCode = payRecord.getSt();
		if (statusCode == 0) {
			holder.statusText.setText("审核中");
			holder.statusText.setTextColor(context.getResources().getColor(R.color.orange));
		} else if (statusCode == 1) {
			holder.statusText.setText("提现成功");
			holder.statusText.setTextColor(context.getResources().getColor(R.color.color_7a7a7a));
		} else if (statusCode == 2) {
			holder.statusText.setText("提现失败");
			holder.statusText.setTextColor(context.getResources().getColor(R.color.main_theme_color));
		} 
		
		return rowView;
	}
}
