/*
 * Lists resume items with a title, a short type, a completeness figure and a button that opens or
 * hides each resume. Each bind attaches a ResumeItemToggleListener that calls toggleResumeOpen,
 * which shows a loading dialog and runs ResumeVisibilityTask. Its ToggleOpenResultHandler updates
 * resumeList in place, and after a resume is opened it calls fetchResumeDetails, whose handler
 * writes the details to the local user record. The list, database and app object reach the
 * handlers through package fields.
 */
package com.melvetro.personal.personalcenter.ui;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.melvetro.personal.GlobalApp;
import com.melvetro.personal.R;
import com.melvetro.personal.customview.LoadingDialogManager;
import com.melvetro.personal.model.ResumeItem;
import com.melvetro.personal.personalcenter.task.GetResumeDetailTask;
import com.melvetro.personal.personalcenter.task.ResumeVisibilityTask;
import com.melvetro.personal.tool.Tools;

import java.util.List;

import net.tsz.afinal.FinalDb;

public class ResumeAdapter extends BaseAdapter {

	private LayoutInflater inflater;
	/**
	 * The list passed in; ToggleOpenResultHandler changes and reorders it by position.
	 */
	List<ResumeItem> resumeList;
	Activity activity;

	GlobalApp app;
	FinalDb finalDb;

	public ResumeAdapter(Activity activity, List<ResumeItem> resumeList,
			FinalDb finalDb, GlobalApp app) {
		super();
		this.activity = activity;
		this.resumeList = resumeList;
		this.inflater = LayoutInflater.from(this.activity);
		this.finalDb = finalDb;
		this.app = app;
	}

	void fetchResumeDetails(String resumeid) {
		String token = Tools.getCurrentUserToken(this.activity);
		String[] params = { token, resumeid };
		new GetResumeDetailTask(activity, new ResumeDetailsResultHandler(this))
				.execute(params);
	}

	public ResumeItem getResumeItem(int position) {
		return resumeList == null ? null : resumeList.get(position);
	}

	/**
	 * isOpen is the state before the tap: an open resume is hidden, sending "0", and a hidden one
	 * is opened, sending "1". The same digit as an int tells ToggleOpenResultHandler which update
	 * to apply on success.
	 */
	protected void toggleResumeOpen(String resumeId, boolean isOpen,
			int position) {
		LoadingDialogManager
				.getInstance()
				.show(activity,
						isOpen ? activity.getString(R.string.pdm_now_hide)
								: activity.getString(R.string.pdm_now_open),
						false);
		String openState = isOpen ? "0" : "1";
		new ResumeVisibilityTask(activity, new ToggleOpenResultHandler(this,
				Integer.parseInt(openState), position))
				.execute(new String[] {
						Tools.getCurrentUserToken(this.activity),
						Tools.getCurrentUserOpenId(this.activity), resumeId,
						openState });
	}

	@Override
	public int getCount() {
		return resumeList == null ? 0 : resumeList.size();
	}

	@Override
	public Object getItem(int position) {
		return getResumeItem(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		ResumeViewHolder holder = null;

		if (convertView == null) {
			convertView = inflater.inflate(R.layout.ap_resume, null);
			holder = new ResumeViewHolder(ResumeAdapter.this);
			holder.titleView = (TextView) convertView
					.findViewById(R.id.ap_rm_name_tv);
			holder.typeView = (TextView) convertView
					.findViewById(R.id.ap_rm_type_tv);
			holder.perfectDegreeView = (TextView) convertView
					.findViewById(R.id.ap_rm_perfect_degree_tv);
			holder.functionView = (TextView) convertView
					.findViewById(R.id.ap_rm_function_tv);
			holder.hideBgLayout = (LinearLayout) convertView
					.findViewById(R.id.ap_rm_hide_bg_ll);
			convertView.setTag(holder);
		} else {
			holder = (ResumeViewHolder) convertView.getTag();
		}

		ResumeItem item = resumeList.get(position);

		String title = item.getTitle();
		// Titles over 15 characters are cut to 14 plus an ellipsis, so a 20-character title shows
		// as 17 characters.
		if (title.length() > 15) {
			title = title.substring(0, 14) + "...";
		}
		holder.titleView.setText(title);

		String type = item.getType();
		// Part-time, full-time and internship types are shortened to their first character; any
		// other type is shown unchanged.
		if ("兼职".equals(type)) {
			type = "兼";
		} else if ("全职".equals(type)) {
			type = "全";
		} else if ("实习".equals(type)) {
			type = "实";
		}
		holder.typeView.setText(type);

		holder.perfectDegreeView.setText("完善程度："
				+ item.getPerfectDegree() + "%");

		String id = item.getId();
		boolean isOpen = item.isOpen();
		// Open resumes hide the overlay layout and offer a hide button; hidden ones show the
		// overlay and offer an open button.
		if (isOpen) {
			holder.hideBgLayout.setVisibility(View.GONE);
			holder.functionView.setText(R.string.hide_resume);
			holder.functionView
					.setBackgroundResource(R.drawable.shape_layout_round_20dp_brackets_c3c3c3);
		} else {
			holder.hideBgLayout.setVisibility(View.VISIBLE);
			holder.functionView.setText(R.string.open_resume);
			holder.functionView
					.setBackgroundResource(R.drawable.shape_layout_personal_interest_work);
		}
		// A new listener is made on every bind because it captures this row's id, open state and
		// position.
		holder.functionView.setOnClickListener(new ResumeItemToggleListener(
				this, id, isOpen, position));

		return convertView;
	}
}
