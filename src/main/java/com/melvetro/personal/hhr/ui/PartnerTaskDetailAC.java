/*
 * Shows one selectable part-time task from the intent's dataMap and lets the user claim it,
 * depending on the partner status passed in as partnerSt. Unless the launch source is 11 or 14,
 * onCreate fills the views from the map, hides the reward and takes the task id from idFromNet. It
 * then starts ApplyTaskListTask for that id, and the result goes to PartnerTaskDetailDataHandler.
 * A tap on the apply button shows a status dialog or, for status 2, the jobPicker dialog if one
 * exists. submitApply sends the claim through ClaimPartnerTask with the selected sub-task, job id
 * and extra, and results 174 and 175 go back to the caller through setResult.
 */
package com.melvetro.personal.hhr.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.melvetro.personal.AfterLoginBaseAC;
import com.melvetro.personal.R;
import com.melvetro.personal.customview.LoadingDialogManager;
import com.melvetro.personal.customview.TitleBar;
import com.melvetro.personal.customview.TwoButtonDialog;
import com.melvetro.personal.hhr.model.AuctionApply;
import com.melvetro.personal.hhr.task.ApplyTaskListTask;
import com.melvetro.personal.hhr.task.ClaimPartnerTask;
import com.melvetro.personal.tool.Tools;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * [选兼职]任务详情
 * 
 */
public class PartnerTaskDetailAC extends AfterLoginBaseAC implements View.OnClickListener {

	private TitleBar headBar;

	private TextView titleTv;
	private TextView peopleTv;
	TextView rewardTv;
	private TextView contentTv;

	private TextView timeTv;
	private TextView placeTv;
	private TextView salaryTv;
	private TextView requireTv;

	private TextView etimeTv;
	private TextView trequireTv;
	TextView applyTv;
	private HashMap<String, String> dataMap;
	ArrayList<AuctionApply> candidates;
	private ApplyTaskListTask task;
	private String taskId;
	private int partnerSt;
	/** 兼职多认领对话框 **/
	PartnerTaskChoiceDialog jobPicker;
	
	/** 启动来源 **/
	private int from = 0;
	/**
	 * These defaults are what submitApply sends when no job was chosen: job id "-1" with an empty
	 * task id and extra.
	 */
	private String selectedJobId = "-1";
	String selectedTaskId = "";
	String selectedJobExtra = "";
	/**
	 * Read only in onBackPressed, where true reports result 174 to the caller.
	 */
	boolean resultDirty = false;
	/**
	 * When this is 0, a status-2 tap shows a toast instead of the picker. It starts at 0 and is
	 * not assigned in this class.
	 */
	int selectedJob;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.ac_partner_detail);
		// Defaults to -1 when the caller passes no partnerSt, and the apply button then shows the
		// first dialog.
		partnerSt = this.getIntent().getIntExtra("partnerSt", -1);
		loadIntentData();
	}

	/** 接收数据 **/
	@SuppressWarnings("unchecked")
	private void loadIntentData() {
		from = getIntent().getIntExtra("from", 0);
		if (from == 11 || from == 14) {
			showEmpty();
		} else {
			dataMap = (HashMap<String, String>) getIntent().getSerializableExtra("dataMap");
			initViews();
			fillData();
			bindListeners();
		}
	}

	private void initViews() {
		headBar = TitleBar.create(findViewById(R.id.ac_pnd_head), R.string.partner_task_details, true, R.drawable.ic_head_back, false, 0, false, 0);
		titleTv = (TextView) findViewById(R.id.ac_pnd_title_tv);
		peopleTv = (TextView) findViewById(R.id.ac_pnd_people_tv);
		rewardTv = (TextView) findViewById(R.id.ac_pnd_reward_tv);
		contentTv = (TextView) findViewById(R.id.ac_pnd_content_tv);

		timeTv = (TextView) findViewById(R.id.ac_pnd_time_tv);
		placeTv = (TextView) findViewById(R.id.ac_pnd_place_tv);
		salaryTv = (TextView) findViewById(R.id.ac_pnd_salary_tv);
		requireTv = (TextView) findViewById(R.id.ac_pnd_require_tv);

		etimeTv = (TextView) findViewById(R.id.ac_pnd_etime_tv);
		trequireTv = (TextView) findViewById(R.id.ac_pnd_trequire_tv);
		applyTv = (TextView) findViewById(R.id.ac_pnd_apply_tv);
	}

	private void fillData() {
		titleTv.setText(dataMap.get("title"));
		peopleTv.setText("需求人数：" + dataMap.get("num"));
		rewardTv.setText("￥" + dataMap.get("totalmoney"));
		// The reward text is filled in but hidden with GONE, so it takes no space in the layout.
		rewardTv.setVisibility(View.GONE);
		contentTv.setText(dataMap.get("worknote"));

		String time1 = dataMap.get("wtime1");
		String time2 = dataMap.get("wtime2");
		timeTv.setText(time1 + " - " + time2);
		placeTv.setText(dataMap.get("area"));

		salaryTv.setText(dataMap.get("salary") + dataMap.get("timecount"));
		requireTv.setText(dataMap.get("workrequire"));
		etimeTv.setText(dataMap.get("expiretime"));
		trequireTv.setText(dataMap.get("taskrequire"));

		// The id comes from idFromNet, not from parttimeid as on the accepted-task screen. A
		// missing key leaves taskId null, and the null is still sent to ApplyTaskListTask.
		taskId = dataMap.get("idFromNet");

		loadDetail();
	}

	private void loadDetail() {
		task = new ApplyTaskListTask(this, new PartnerTaskDetailDataHandler(this));
		String[] s = new String[] { Tools.getCurrentUserToken(mPrefer), taskId };
		task.execute(s);
	}

	private void showEmpty() {
	}

	private void bindListeners() {
		headBar.setLeftIconListener(new PartnerTaskDetailCloseListener(this));
		applyTv.setOnClickListener(this);
	}

	final void submitApply() {
		LoadingDialogManager.getInstance().show(this, getString(R.string.pdm_now_apply), false);
		// The arguments are the token, the open id and the task id, then the chosen sub-task's id,
		// the job id and the extra.
		new ClaimPartnerTask(PartnerTaskDetailAC.this, new PartnerTaskDetailResultHandler(this)).execute(new String[] { Tools.getCurrentUserToken(mPrefer),
				Tools.getCurrentUserOpenId(mPrefer), taskId, selectedTaskId, selectedJobId, selectedJobExtra });
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		switch (requestCode) {
		case 58:
			if (resultCode == 173) {
				partnerSt = 1;
				// The result is set at once, so 175 is already the result even if the activity
				// closes without a back press.
				setResult(175);
			}
			break;
		default:
			break;
		}
	}

	@Override
	public void onBackPressed() {
		// Order matters here: when both conditions hold, the second setResult(175) replaces 174,
		// so the caller sees only 175.
		if (resultDirty) {
			setResult(174);
		}
		if (partnerSt == 1) {
			setResult(175);
		}
		// super.onBackPressed finishes the activity after the result has been set, so the caller
		// receives it.
		super.onBackPressed();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.ac_pnd_apply_tv:
			// Statuses -1, 1 and 3 show the same dialogs as PartnerListAC.showPartnerTip. Any
			// status other than -1, 1, 2 or 3 ignores the tap.
			if (partnerSt == -1) {
				TwoButtonDialog dialog = new TwoButtonDialog(PartnerTaskDetailAC.this, getString(R.string.tip), getString(R.string.partner_tips_content), 1);
				dialog.setConfirmTextId(R.string.apply_now);
				dialog.setConfirmListener(new PartnerTaskDetailApplyListener(this, dialog));
				dialog.setCancelTextId(R.string.login_with_visitor);
				dialog.setCancelListener(new PartnerTaskDetailDismissListener(this, dialog));
				dialog.show();
			} else if (partnerSt == 1) {
				TwoButtonDialog dialog = new TwoButtonDialog(PartnerTaskDetailAC.this, getString(R.string.tip), getString(R.string.partner_tips_content2), 0);
				dialog.setConfirmTextId(R.string.have_known);
				dialog.setConfirmListener(new PartnerTaskDetailCancelListener(this, dialog));
				dialog.show();
			} else if (partnerSt == 2) {
				// With selectedJob 0 a toast asks for another job. Otherwise the picker opens only
				// if jobPicker has been built, and with a null picker the tap does nothing.
				if (selectedJob == 0) {
					Toast.makeText(this, R.string.please_choose_other_partner_job, Toast.LENGTH_SHORT).show();
				} else {
					if (jobPicker != null) {
						jobPicker.show();
						// The picker's adapter is notified after show, and new confirm and cancel
						// listeners are attached on every tap.
						jobPicker.adapter.notifyDataSetChanged();
						jobPicker.setConfirmListener(new PartnerTaskDetailConfirmListener(this));
						jobPicker.setCancelListener(new PartnerTaskDetailDialogCancelListener(this));
					}
				}
			} else if (partnerSt == 3) {
				TwoButtonDialog dialog = new TwoButtonDialog(PartnerTaskDetailAC.this, getString(R.string.tip), getString(R.string.partner_tips_content3), 1);
				dialog.setConfirmTextId(R.string.apply_now);
				dialog.setConfirmListener(new PartnerTaskDetailDialogApplyListener(this, dialog));
				dialog.setCancelTextId(R.string.login_with_visitor);
				dialog.setCancelListener(new PartnerTaskDetailDialogDismissListener(this, dialog));
				dialog.show();
			}
			break;

		default:
			break;
		}
	}
}
