/*
 * List adapter for the user's part-time job results. Rows are inflated from ap_my_findjob once and
 * reused through a MyFindJobViewHolder kept in the view tag. Each row shows the note, an amount,
 * the creation date as MM-dd and a colored audit status. Its detail area opens FindJobFeedbackAC
 * with the row's audit note through FindJobFeedbackListener.
 */
package com.melvetro.personal.main.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.melvetro.personal.R;
import com.melvetro.personal.main.model.MyFindJob;
import com.melvetro.personal.tool.Tools;

import java.util.List;

/**
 * 我的兼职结果列表adapter
 * 
 */
public class MyFindJobAdapter extends BaseAdapter {
	//上下文对象
	Context context;
	//兼职结果列表
	private List<MyFindJob> findJobs;
	//布局加载器
	private LayoutInflater inflater;

	/**
	 * 构造方法
	 * 
	 * @param context
	 * @param findJobs
	 */
	public MyFindJobAdapter(Context context, List<MyFindJob> findJobs) {
		this.context = context;
		this.findJobs = findJobs;
		inflater = LayoutInflater.from(this.context);
	}

	@Override
	public int getCount() {
		// A null list is treated as empty, so the list view shows no rows.
		return findJobs == null ? 0 : findJobs.size();
	}

	@Override
	public Object getItem(int position) {
		return findJobs == null ? null : findJobs.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The position doubles as the item ID, so IDs follow list order rather than the job.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		MyFindJobViewHolder viewHolder;
		if (convertView == null) {
			// The row is inflated with a null parent, so the root layout's layout_ attributes are
			// not applied from a parent.
			convertView = inflater.inflate(R.layout.ap_my_findjob, null);
			viewHolder = new MyFindJobViewHolder(this);
			//信息详情
			viewHolder.detailLayout = (RelativeLayout) convertView
					.findViewById(R.id.ap_mfj_detail_rl);
			//兼职结果
			viewHolder.titleText = (TextView) convertView.findViewById(R.id.ap_mfj_title_tv);
			//金额
			viewHolder.numText = (TextView) convertView.findViewById(R.id.ap_mfj_num_tv);
			//兼职时间
			viewHolder.timeText = (TextView) convertView.findViewById(R.id.ap_mfj_time_tv);
			//兼职状态
			viewHolder.statusText = (TextView) convertView.findViewById(R.id.ap_mfj_st_tv);
			// Storing the holder as the tag lets recycled rows skip the findViewById lookups.
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (MyFindJobViewHolder) convertView.getTag();
		}
		//获取兼职结果信息
		MyFindJob findJob = findJobs.get(position);
		//设置兼职结果信息
		viewHolder.titleText.setText(findJob.getpNote());
		int fj_st = findJob.getSt();
		// Only status 4 shows the money. For example, a money value of 50 shows "+50"; every other
		// status shows "+0.00".
		if (fj_st == 4) {
			viewHolder.numText.setText("+"+findJob.getMoney());
		}else {
			viewHolder.numText.setText("+0.00");
		}
		// Status 0 is pending in red and 4 is approved in the theme color. Any other value shows
		// as not passed in the 7a7a7a color.
		if (fj_st == 0) {
			viewHolder.statusText.setText("待审核");
			viewHolder.statusText.setTextColor(context.getResources().getColor(R.color.red));
		} else if (fj_st == 4) {
			viewHolder.statusText.setText("审核通过");
			viewHolder.statusText.setTextColor(context.getResources().getColor(R.color.main_theme_color));
		} else {
			viewHolder.statusText.setText("未通过");
			viewHolder.statusText.setTextColor(context.getResources().getColor(R.color.color_7a7a7a));
		}
		String result = findJob.getAuditNote();
		String converTime = Tools.converMillisecondToTimeFromCurrentTime2(findJob
				.getCtime(),"MM-dd");
		viewHolder.timeText.setText(converTime);
		// A new listener is attached on every bind, so a recycled row always opens the audit note
		// of its current item.
		viewHolder.detailLayout.setOnClickListener(new FindJobFeedbackListener(this,result));
		return convertView;
	}

	

}
