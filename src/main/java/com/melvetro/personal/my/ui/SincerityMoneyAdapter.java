/*
 * Adapter for sincerity money records, where each row shows a weekday, a month-day date, a note
 * and a signed amount with an add or subtract icon. getView derives both date texts from the
 * record's cTime through Tools.getTime. It then turns the yyyy-MM-dd text into a Chinese weekday
 * label by calling getChineseWeekday, which calls getWeekdayAbbr, which calls parseDate.
 */
package com.melvetro.personal.my.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.melvetro.personal.R;
import com.melvetro.personal.model.SincerityMoney;
import com.melvetro.personal.tool.Tools;

import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class SincerityMoneyAdapter extends BaseAdapter {

	private Context context;
	private List<SincerityMoney> moneyList;
	private LayoutInflater inflater;
	
	public SincerityMoneyAdapter(Context context,
			List<SincerityMoney> moneyList) {
		super();
		this.context = context;
		this.moneyList = moneyList;
		inflater = LayoutInflater.from(this.context);
	}

	@Override
	public int getCount() {
		return moneyList == null ? 0 : moneyList.size();
	}

	@Override
	public Object getItem(int position) {
		return moneyList == null ? null : moneyList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		SincerityMoneyViewHolder holder = null;
		
		if(convertView == null) {
			convertView = inflater.inflate(R.layout.ap_my_sincerity_detail, null);
			// The holder is created only for a newly inflated row and attached as its tag;
			// recycled rows read it back below.
			holder = new SincerityMoneyViewHolder(this);
			holder.weekView = (TextView)convertView.findViewById(R.id.ap_msd_week_tv);
			holder.dateView = (TextView)convertView.findViewById(R.id.ap_msd_date_tv);
			holder.logoView = (ImageView)convertView.findViewById(R.id.ap_msd_logo_iv);
			holder.moneyView = (TextView)convertView.findViewById(R.id.ap_msd_money_tv);
			holder.contentView = (TextView)convertView.findViewById(R.id.ap_msd_content_tv);
			convertView.setTag(holder);
		}
		else {
			holder = (SincerityMoneyViewHolder)convertView.getTag();
		}
		
		SincerityMoney sincerityMoney = moneyList.get(position);
		String date = Tools.getTime(sincerityMoney.getcTime(), "MM-dd");
		// This pattern must stay yyyy-MM-dd, because parseDate expects exactly that form.
		String weekDay = Tools.getTime(sincerityMoney.getcTime(), "yyyy-MM-dd");
		weekDay = getChineseWeekday(weekDay);
		
		holder.weekView.setText(weekDay);
		holder.dateView.setText(date);
		holder.contentView.setText(sincerityMoney.getNote());
		int type = sincerityMoney.getType();
		// Type 1 shows a plus sign and the add icon, and type 2 shows a minus sign and the
		// subtract icon. Any other type leaves the money text and icon as the view last showed
		// them.
		if(type == 1) {
			holder.logoView.setImageResource(R.drawable.ic_sincerity_add);
			holder.moneyView.setText("+"+sincerityMoney.getcMoney());
		}
		else if(type == 2) {
			holder.moneyView.setText("-"+sincerityMoney.getcMoney());
			holder.logoView.setImageResource(R.drawable.ic_sincerity_minus);
		}
		
		return convertView;
	}
	
	/**
	 * Maps Calendar day numbers to labels: "1" gives 周日, "2" gives 周一, and so on up to "7", which
	 * gives 周六. Any other string is returned unchanged.
	 */
	public static String getChineseWeekday(String date){
		  String ret = getWeekdayAbbr(date);
		  if ("1".equals(ret)) ret = "周日";
		  else if ("2".equals(ret)) ret = "周一";
		  else if ("3".equals(ret)) ret = "周二";
		  else if ("4".equals(ret)) ret = "周三";
		  else if ("5".equals(ret)) ret = "周四";
		  else if ("6".equals(ret)) ret = "周五";
		  else if ("7".equals(ret)) ret = "周六";
		  return ret;
	    }
	
	/**
	 * Returns the day of week of a yyyy-MM-dd string as "1" to "7", with "1" as Sunday.
	 */
	public static String getWeekdayAbbr(String date){
		  // Both parsing and Calendar use the device default time zone, so the parsed midnight
		  // falls on the same day of the week.
		  Date d = parseDate(date);
		  Calendar cal = Calendar.getInstance();
		  cal.setTime(d);
		  return String.valueOf(cal.get(Calendar.DAY_OF_WEEK));
	    }
	
	/**
	 * The ParsePosition overload returns null instead of throwing when the text does not start
	 * with a valid date, and it ignores any text after the date.
	 */
	public static Date parseDate(String date){
		  return (new SimpleDateFormat("yyyy-MM-dd")).parse(date, new ParsePosition(0));
	    }

}
