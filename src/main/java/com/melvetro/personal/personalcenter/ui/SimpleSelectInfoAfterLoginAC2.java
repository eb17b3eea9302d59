/*
 * Single-choice picker that saves the chosen value to the server and the local user record,
 * instead of only returning it. onCreate maps the "from" extra to a title, string array, result
 * code and server field key. saveItem takes a list position: it closes at once when the value is
 * unchanged, and otherwise sends the resume id, openId and the field through Tools.saveUserInfo
 * with a result handler bound to this activity. updateUserInfoField writes a value into the first
 * UserInfo row in the local database whose openId matches the current user.
 */
package com.melvetro.personal.personalcenter.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.ListView;

import com.melvetro.personal.AfterLoginBaseAC;
import com.melvetro.personal.R;
import com.melvetro.personal.customview.TitleBar;
import com.melvetro.personal.login.ui.SimpleSelectInfoAdapter;
import com.melvetro.personal.model.UserInfo;
import com.melvetro.personal.tool.LogUtils;
import com.melvetro.personal.tool.Tools;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import net.tsz.afinal.FinalDb;

public class SimpleSelectInfoAfterLoginAC2 extends AfterLoginBaseAC {
	/**
	 * newValue is what goes to the server and selectedText is the label the user saw. They differ
	 * only for the isfree field.
	 */
	String newValue;
	String selectedText;
	private TitleBar header;
	private ListView listView;
	private SimpleSelectInfoAdapter adapter;
	
	private int arrayResId;
	private int titleResId;
	int resultCode;
	private List<String> options;
	private String initialValue;
	
	private String fieldKey;
	
	private void initViews() {
		header = TitleBar.create(findViewById(R.id.ac_ssi_head), titleResId, true,
				R.drawable.ic_head_back, false, 0, false, 0);
		listView = (ListView) findViewById(R.id.ac_ssi_ltv);
	}
	
	/**
	 * position must be a valid index into options, which holds the array resource's entries in
	 * order.
	 */
	final void saveItem(int position) {
		String selItem = options.get(position);
		if (selItem.equals(initialValue)) {
			finish();
		} else {
			newValue = selItem;
			selectedText = selItem;
			// For isfree the entry's index is sent instead of its text, so picking the second
			// entry sends "1".
			if ("isfree".equals(fieldKey)) {
				newValue = position + "";
			}
			ArrayList<String> keys = new ArrayList<String>();
			keys.add("id");
			keys.add("openId");
			keys.add(fieldKey);
			ArrayList<String> values = new ArrayList<String>();
			// Values line up with keys by index: the resume id from the "resumeId" extra, then the
			// current user's openId from preferences, then the new value.
			values.add(getIntent().getStringExtra("resumeId"));
			values.add(Tools.getCurrentUserOpenId(mPrefer));
			values.add(newValue);
			Tools.saveUserInfo(keys, values, this, new SimpleSelectInfoAfterLogin2ResultHandler(this, false),
					Tools.getCurrentUserToken(mPrefer));
		}
	}
	
	void updateUserInfoField(String newValue) {
		// Matches rows by the current user's openId. Only the first match is updated, and nothing
		// happens when there is none.
		String whereValue = "openId = '" + Tools.getCurrentUserOpenId(mPrefer) + "'";
		FinalDb db = mApp.getDb();
		List<UserInfo> userInfoList = db.findAllByWhere(UserInfo.class, whereValue);
		if (userInfoList != null && userInfoList.size() > 0) {
			UserInfo userInfo = userInfoList.get(0);
			// Server keys map to UserInfo setters: occupation goes to career and grade to
			// education background. Any other key changes no field, but the row is still written
			// back.
			if ("sex".equals(fieldKey)) {
				userInfo.setSex(newValue);
			} else if ("occupation".equals(fieldKey)) {
				userInfo.setCareer(newValue);
			} else if ("schoolYear".equals(fieldKey)) {
				userInfo.setSchoolYear(newValue);
			} else if ("grade".equals(fieldKey)) {
				userInfo.setEducationBackground(newValue);
			} else if ("isfree".equals(fieldKey)) {
				userInfo.setIsFree(newValue);
			}
			LogUtils.d("YXD10", userInfo.toString());
			db.update(userInfo, whereValue);
		}
	}
	
	private void bindListeners() {
		header.setLeftIconListener(new SimpleSelectInfoAfterLogin2BackListener(this));
		listView.setOnItemClickListener(new SimpleSelectInfoAfterLogin2ItemClickListener(this));
	}
	
	private void initData() {
		options = Arrays.asList(getResources().getStringArray(arrayResId));
		adapter = new SimpleSelectInfoAdapter(options, this);
		// initialValue serves both for preselection here and for saveItem's unchanged check.
		initialValue = getIntent().getStringExtra("selectItem");
		if (!TextUtils.isEmpty(initialValue)) {
			adapter.setSelectedValue(initialValue);
		}
		listView.setAdapter(adapter);
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.ac_simple_select_info);
		Intent intent = getIntent();
		int from = intent.getIntExtra("from", -1);
		// Only four caller rows are mapped. Any other value leaves fieldKey null and the title,
		// result code and array at 0.
		switch (from) {
		case R.id.ac_pie_year_of_enrollment_rl:
			titleResId = R.string.choose_year_of_enrollment;
			resultCode = 132;
			arrayResId = R.array.year_of_enrollment_array;
			fieldKey = "schoolYear";//入学年份
			break;
		case R.id.ac_pie_education_background_rl:
			titleResId = R.string.choose_education_background;
			resultCode = 133;
			arrayResId = R.array.education_background_array;
			fieldKey = "grade";
			break;
		case R.id.ac_pie_career_rl:
			titleResId = R.string.choose_career;
			resultCode = 131;
			arrayResId = R.array.career_array;
			fieldKey = "occupation";
			break;
		case R.id.ac_pie_sex_rl:
			titleResId = R.string.choose_sex;
			resultCode = 130;
			arrayResId = R.array.sex_array;
			fieldKey = "sex";
			break;
		default:
			break;
		}
		
		initViews();
		
		bindListeners();
		
		initData();
	}

}
