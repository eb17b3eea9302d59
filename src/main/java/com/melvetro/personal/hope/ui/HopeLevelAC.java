/*
 * Lists the credit levels and lets the user apply for one. onCreate shows a progress dialog and
 * starts a request for the user's credit data, passing a handler that wraps this activity.
 * showLevels reads levelStatus, currentLevelCode, currentValue and appliedLevel, which must be set
 * before it runs, and builds the level list from string arrays. The apply button in the list
 * footer submits only once a level has been selected. applyHopeLevel then reads the user's record
 * from the local database and sends it with the chosen level code.
 */
package com.melvetro.personal.hope.ui;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Toast;

import com.melvetro.personal.AfterLoginBaseAC;
import com.melvetro.personal.R;
import com.melvetro.personal.customview.LoadingDialogManager;
import com.melvetro.personal.customview.TitleBar;
import com.melvetro.personal.hope.task.ApplyCreditTask;
import com.melvetro.personal.hope.task.UserCreditTask;
import com.melvetro.personal.model.HopeLevel;
import com.melvetro.personal.model.UserInfo;
import com.melvetro.personal.tool.Tools;

import java.util.ArrayList;
import java.util.List;

public class HopeLevelAC extends AfterLoginBaseAC implements View.OnClickListener {
	private TitleBar headView;
	private ListView listView;
	private LinearLayout footerView;
	HopeLevelAdapter levelAdapter;
	Button applyButton;

	ArrayList<HopeLevel> levels;

	int levelStatus, currentValue;
	String currentLevelCode, appliedLevel;
	HopeLevel selectedLevel;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.ac_hope_level);
		initViews();
		bindListeners();
		loadData();
	}

	private void initViews() {
		headView = TitleBar.create(findViewById(R.id.ac_hl_head),
				R.string.vip_level, true, R.drawable.ic_head_back, false, 0,
				false, 0, false, 0);
		listView = (ListView) findViewById(R.id.ac_hl_ltv);
		footerView = (LinearLayout) LayoutInflater.from(this).inflate(
				R.layout.layout_hope_level_list_foot, null);
		applyButton = (Button) footerView
				.findViewById(R.id.layout_hllf_apply_btn);

		// false makes the footer non-selectable, so tapping it does not reach the item click
		// listener.
		listView.addFooterView(footerView, null, false);
	}

	private void bindListeners() {
		headView.setLeftIconListener(new HopeLevelCloseListener(this));
		listView.setOnItemClickListener(new HopeLevelItemClickListener(this));

		applyButton.setOnClickListener(this);
		// setOnClickListener makes a view clickable, so clickability is turned off afterwards;
		// showLevels turns it on only when a higher level can be applied for.
		applyButton.setClickable(false);
	}

	private void loadData() {
		requestLevelInfo();
	}

	private void requestLevelInfo() {
		LoadingDialogManager.getInstance().show(HopeLevelAC.this,
				getString(R.string.pdm_get_hope_level_info), false);

		UserCreditTask creditTask = new UserCreditTask(HopeLevelAC.this,
				new HopeLevelDataHandler(this));
		creditTask.execute(new String[] { Tools.getCurrentUserToken(this),
				Tools.getCurrentUserOpenId(this) });
	}

	private void applyHopeLevel() {
		LoadingDialogManager.getInstance().show(HopeLevelAC.this,
				getString(R.string.pdm_now_apply), false);
		
		// Looks up the stored profile for the current open id; only the first match is used.
		List<UserInfo> infos = mApp.getDb().findAllByWhere(
				UserInfo.class,
				"openId = '" + Tools.getCurrentUserOpenId(mPrefer) + "'");
		if (infos != null && infos.size() > 0) {
			UserInfo info = infos.get(0);
			ApplyCreditTask applyCreditTask = new ApplyCreditTask(
					HopeLevelAC.this, new HopeLevelApplyHandler(this));
			// Null profile fields are sent as empty strings; the last value is the chosen level
			// code, such as "t2".
			applyCreditTask.execute(Tools.getCurrentUserToken(this),
					Tools.getCurrentUserOpenId(this), info.getSchoolId() == null ? "" : info.getSchoolId(),
					info.getSchoolName() == null ? "" : info.getSchoolName(), info.getName() == null ? "" : info.getName(),
					info.getPhone() == null ? "" : info.getPhone(), "", selectedLevel.getHopeLevelValue());
		} else {
			// Without a stored profile no request is made: the dialog is closed and the user is
			// told to log in again.
			LoadingDialogManager.getInstance().dismiss();
			Toast.makeText(HopeLevelAC.this, R.string.get_user_info_failed_please_relogin, Toast.LENGTH_SHORT).show();
		}
	}

	final void showLevels() {
		switch (levelStatus) {
		// Statuses -1, 2 and 3 allow a new application unless the current level is already t3.
		// Statuses 0 and 1 show the under-review text, and that branch does not make the button
		// clickable. Any other status leaves the button text unchanged.
		case -1:
		case 2:
		case 3:
			if ("t3".equalsIgnoreCase(currentLevelCode)) {
				applyButton.setText(R.string.you_are_already_max_hope_level);
				applyButton
						.setBackgroundColor(getResources().getColor(
								R.color.color_a8a8a8));
			} else {
				applyButton.setText(R.string.please_select_apply_level);
				applyButton
						.setBackgroundColor(getResources().getColor(
								R.color.color_ff5500));
				applyButton.setClickable(true);
			}
			break;
		case 0:
		case 1:
			applyButton.setText(R.string.examine_and_verify_ing);
			applyButton.setBackgroundColor(getResources().getColor(
					R.color.color_a8a8a8));
			break;
		}

		levels = new ArrayList<HopeLevel>();

		String[] levelDescs = getResources().getStringArray(
				R.array.hope_level_desc_arr);

		String[] levelConditions = getResources().getStringArray(
				R.array.hope_level_condition_arr);
		// One level per description; the conditions array is read at the same index, so it must be
		// at least as long. Level i gets code "t" + i, matching current level codes such as "t3".
		for (int i = 0; i < levelDescs.length; i++) {
			HopeLevel level = new HopeLevel();
			level.setHopeLevelDesc(levelDescs[i]);
			level.setHopeLevelCondition(levelConditions[i]);
			level.setHopeLevelValue("t" + i);
			level.setHopeLevelValueInt(i);
			level.setSelect(false);
			switch (i) {
			// Level 0 uses its yes icon for both states; levels past index 3 get no icons set
			// here.
			case 0:
				level.setHopeLevelYesResId(R.drawable.ic_t0_yes);
				level.setHopeLevelNoResId(R.drawable.ic_t0_yes);
				break;
			case 1:
				level.setHopeLevelYesResId(R.drawable.ic_t1_yes);
				level.setHopeLevelNoResId(R.drawable.ic_t1_no);
				break;
			case 2:
				level.setHopeLevelYesResId(R.drawable.ic_t2_yes);
				level.setHopeLevelNoResId(R.drawable.ic_t2_no);
				break;
			case 3:
				level.setHopeLevelYesResId(R.drawable.ic_t3_yes);
				level.setHopeLevelNoResId(R.drawable.ic_t3_no);
				break;
			}
			levels.add(level);
		}

		// A new adapter is created on each call with the fresh list and the user's current value,
		// applied level and status.
		levelAdapter = new HopeLevelAdapter(this, this.levels, currentValue,
				appliedLevel, levelStatus);
		listView.setAdapter(levelAdapter);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.layout_hllf_apply_btn:
			// Blocks submitting before any level is picked, or with a level that has no code.
			if (selectedLevel == null || TextUtils.isEmpty(selectedLevel.getHopeLevelValue())) {
				Toast.makeText(HopeLevelAC.this, R.string.toast_choose_a_hope_level, Toast.LENGTH_SHORT).show();
				return;
			}
			applyHopeLevel();
			break;
		}
	}

}
