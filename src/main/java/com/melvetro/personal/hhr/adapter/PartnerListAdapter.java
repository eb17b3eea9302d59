/*
 * List adapter for PartnerTask rows that shows title, people count, pay and date range. It also
 * parses each task's total money into an integer and picks the reward badge background by amount
 * band. Rows use the view holder pattern, with PartnerListHolder kept in the view tag.
 */
package com.melvetro.personal.hhr.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.melvetro.personal.R;
import com.melvetro.personal.hhr.model.PartnerTask;
import com.melvetro.personal.tool.Tools;

import java.text.NumberFormat;
import java.text.ParseException;
import java.util.List;

/**
 * 任务列表适配器
 */
public class PartnerListAdapter extends BaseAdapter {
	
	private Context context;
	private List<PartnerTask> items;
	private LayoutInflater inflater;
	
	public PartnerListAdapter(Context context, List<PartnerTask> items){
		this.context = context;
		this.items = items;
		this.inflater = LayoutInflater.from(this.context);
	}
	
	@Override
	public int getCount() {
		return items == null ? 0 : items.size();
	}

	@Override
	public Object getItem(int position) {
		return items == null ? null : items.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		PartnerListHolder holder = null;
		if(convertView == null){
			convertView = inflater.inflate(R.layout.ap_partner_list, null);
			holder = new PartnerListHolder(this);
			holder.backgroundLayout = (RelativeLayout) convertView.findViewById(R.id.ap_pl_reward_rl);
			holder.rewardText = (TextView) convertView.findViewById(R.id.ap_pl_reward_tv);
			holder.titleText = (TextView) convertView.findViewById(R.id.ap_pl_title_tv);
			holder.peopleNumText = (TextView) convertView.findViewById(R.id.ap_pl_people_num_tv);
			holder.priceText = (TextView) convertView.findViewById(R.id.ap_pl_price_num_tv);
			holder.dateText = (TextView) convertView.findViewById(R.id.ap_pl_date_num_tv);
			
			convertView.setTag(holder);
		}else{
			holder = (PartnerListHolder) convertView.getTag();
		}

		PartnerTask task = items.get(position);
		String totalMoney = task.getTotalMoney();
		// money stays 0 when the amount is empty or cannot be parsed, which puts the row in the
		// lowest band.
		int money = 0;
		if(!totalMoney.equals("") && totalMoney != ""){
			try {
				// Parsing uses the default locale's number format, and intValue drops any
				// fraction; for example, "1234.56" becomes 1234.
				Number number = NumberFormat.getInstance().parse(totalMoney);
				money = number.intValue();
			} catch (ParseException e) {
				e.printStackTrace();
			}
		}
		// The bands are: up to 500 orange, 501 to 1000 green, 1001 to 2000 blue, and above 2000
		// red, so 1234 gets blue. The ranges cover every int, so each bind resets a recycled row's
		// background.
		if(money <= 500){
			holder.backgroundLayout.setBackgroundResource(R.drawable.partner_orange_radius);
		}else if(500 < money && money <= 1000){
			holder.backgroundLayout.setBackgroundResource(R.drawable.partner_green_radius);
		}else if(1000 < money && money <= 2000){
			holder.backgroundLayout.setBackgroundResource(R.drawable.partner_blue_radius);
		}else if(money > 2000){
			holder.backgroundLayout.setBackgroundResource(R.drawable.partner_red_radius);
		}
		// The badge shows the truncated integer, not the raw amount string.
		holder.rewardText.setText("￥" + money);
		// Fake bold makes the paint draw a bold look without needing a bold typeface.
		holder.rewardText.getPaint().setFakeBoldText(true);//设置字体加粗 
		holder.titleText.setText(task.getTitle());
		holder.peopleNumText.setText(task.getNum());
		holder.priceText.setText(task.getSalary() + task.getTimeCount());
		
		String startTime = Tools.getTime(task.getWtime1(), "MM-dd");
		String endTime = Tools.getTime(task.getWtime2(), "MM-dd");
		// Dashes in the MM-dd dates become dots, giving text such as "03.05 - 03.12".
		holder.dateText.setText(startTime.replace("-", ".") + " - " + endTime.replace("-", "."));
		
		return convertView;
	}
	
}
