/*
 * Shows one accepted part-time task from a map passed in the launching intent, and offers a button
 * that opens the list of people who applied to it. When the launch source is 11 or 14,
 * loadIntentData reads nothing and binds nothing. Otherwise it runs initViews, fillData and
 * bindListeners in that order, because fillData writes to the views that initViews looks up and
 * bindListeners needs the title bar. fillData also takes the task id, the chat group id and a
 * numeric task state from the map, and the state sets the button's label, colour and whether it
 * can be tapped. Tapping the button starts PartnerApplyPersonAC with the task id.
 */
package com.melvetro.personal.hhr.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.melvetro.personal.AfterLoginBaseAC;
import com.melvetro.personal.R;
import com.melvetro.personal.customview.TitleBar;

import java.util.HashMap;

public class PartnerAcceptDetailAC extends AfterLoginBaseAC implements View.OnClickListener {

	private TitleBar headBar;

	private TextView titleTv;
	private TextView peopleTv;
	private TextView rewardTv;
	private TextView contentTv;

	private TextView timeTv;
	private TextView placeTv;
	private TextView salaryTv;
	private TextView requireTv;

	private TextView etimeTv;
	private TextView trequireTv;

	private TextView applyTv;

	private HashMap<String, String> dataMap;

	/** 兼职任务状态 **/
	private int taskState = -1;

	private String partTimeId;

	String groupId;

	/** 详情页启动来源 **/
	private int from = 0;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.ac_partner_accept_detail);
		loadIntentData();
	}

	/** 接收数据 **/
	@SuppressWarnings("unchecked")
	private void loadIntentData() {
		from = getIntent().getIntExtra("from", 0);
		if (from == 11 || from == 14) {
			showEmpty();
		} else {
			// The cast holds only if the caller put a HashMap<String, String>. A missing extra
			// leaves dataMap null, and the first get in fillData then throws NullPointerException.
			dataMap = (HashMap<String, String>) getIntent().getSerializableExtra("dataMap");
			initViews();
			fillData();
			bindListeners();
		}
	}

	private void showEmpty() {
	}

	private void initViews() {
		headBar = TitleBar.create(findViewById(R.id.ac_pnad_head), R.string.partner_accepted_detail, true, R.drawable.ic_head_back, true, 0, false, 0);

		titleTv = (TextView) findViewById(R.id.ac_pnad_title_tv);
		peopleTv = (TextView) findViewById(R.id.ac_pnad_people_tv);
		rewardTv = (TextView) findViewById(R.id.ac_pnad_reward_tv);
		contentTv = (TextView) findViewById(R.id.ac_pnad_content_tv);

		timeTv = (TextView) findViewById(R.id.ac_pnad_time_tv);
		placeTv = (TextView) findViewById(R.id.ac_pnad_place_tv);
		salaryTv = (TextView) findViewById(R.id.ac_pnad_salary_tv);
		requireTv = (TextView) findViewById(R.id.ac_pnad_require_tv);

		etimeTv = (TextView) findViewById(R.id.ac_pnad_etime_tv);
		trequireTv = (TextView) findViewById(R.id.ac_pnad_trequire_tv);

		applyTv = (TextView) findViewById(R.id.ac_pnad_apply_tv);
	}

	@SuppressWarnings("null")
	private void fillData() {
		titleTv.setText(dataMap.get("title"));
		peopleTv.setText("需求人数：" + dataMap.get("num"));
		rewardTv.setText("￥" + dataMap.get("totalmoney"));
		contentTv.setText(dataMap.get("worknote"));

		String time1 = dataMap.get("wtime1");
		String time2 = dataMap.get("wtime2");
		// String concatenation turns missing times into the text null, so the range reads "null -
		// null" rather than being blank.
		timeTv.setText(time1 + " - " + time2);
		placeTv.setText(dataMap.get("area"));

		salaryTv.setText(dataMap.get("salary") + dataMap.get("timecount"));
		requireTv.setText(dataMap.get("workrequire"));
		etimeTv.setText(dataMap.get("expiretime"));
		trequireTv.setText(dataMap.get("taskrequire"));

		partTimeId = dataMap.get("parttimeid");
		// Every occurrence of group-- is removed, so group--42 becomes 42. A missing groupid entry
		// throws NullPointerException here.
		groupId = dataMap.get("groupid").replace("group--", "");
		// parseInt throws NumberFormatException for a missing or non-numeric taskst, and then the
		// button setup below is never reached.
		taskState = Integer.parseInt(dataMap.get("taskst"));
		if (!(groupId.equals("") || groupId == null)) {
			// The chat icon appears only for a non-empty group id, while bindListeners attaches
			// the right-icon listener in every case.
			headBar.setRightIconResource(R.drawable.ic_chat_normal);
		}

		// A state other than 0, 1 or 2 leaves the button as the layout defines it, with no click
		// listener attached here.
		if (taskState == 0) {
			// 0正在审核;1成功;2失败
			applyTv.setText("正在审核");
			applyTv.setBackgroundResource(R.color.color_999999);
			applyTv.setClickable(false);
		} else if (taskState == 1) {
			applyTv.setText("报名人员");
			applyTv.setBackgroundResource(R.color.main_theme_color);
			// Only state 1 registers this activity as the button's listener, so onClick can see a
			// tap on it only in that state.
			applyTv.setOnClickListener(this);
			applyTv.setClickable(true);
		} else if (taskState == 2) {
			applyTv.setText("审核失败");
			applyTv.setBackgroundResource(R.color.color_999999);
			applyTv.setClickable(false);
		}
	}

	private void bindListeners() {
		headBar.setLeftIconListener(new PartnerAcceptDetailFinishListener(this));
		headBar.setRightIconListener(new PartnerAcceptDetailChatListener(this));
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.ac_pnad_apply_tv:
			if (applyTv.isClickable()) {
				Intent intent = new Intent(this, PartnerApplyPersonAC.class);
				intent.putExtra("partTimeId", partTimeId);
				startActivity(intent);
			}

			break;

		default:
			break;
		}

	}

}
