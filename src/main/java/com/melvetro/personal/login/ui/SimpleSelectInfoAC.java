/*
 * Single-choice picker that shows a string array as a list and returns the chosen entry to the
 * caller. In onCreate the caller's int extra "from", a view id, picks the title, the array and the
 * result code before any view is bound, because bindViews and loadItems read those fields. A pick
 * returns the text under "selectItem" with that result code. An incoming "selectItem" marks the
 * current choice.
 */
package com.melvetro.personal.login.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.ListView;

import com.melvetro.personal.BaseAC;
import com.melvetro.personal.R;
import com.melvetro.personal.customview.TitleBar;

import java.util.Arrays;
import java.util.List;

/**
 * 单选的个人信息选取页面
 * 
 */
public class SimpleSelectInfoAC extends BaseAC {
	private TitleBar titleBar;
	private ListView listView;
	private int titleResId;
	private int arrayResId;
	private int resultCode;
	private SimpleSelectInfoAdapter adapter;
	/**
	 * A fixed-size list backed by the resource array, shared with the adapter and read by other
	 * classes of this package.
	 */
	List<String> items;

	/** 绑定控件 */
	private void bindViews() {
		titleBar = TitleBar.create(findViewById(R.id.ac_ssi_head), titleResId, true,
				R.drawable.ic_head_back, false, 0, false, 0);
		listView = (ListView) findViewById(R.id.ac_ssi_ltv);
	}

	/**
	 * 结束并返回选取结果
	 * 
	 * @param item
	 *            选取结果
	 */
	final void finishWithSelection(String item) {
		Intent intent = new Intent();
		intent.putExtra("selectItem", item);
		// The result code is the one chosen in onCreate, not RESULT_OK, so the caller can tell the
		// four pickers apart by code alone.
		setResult(resultCode, intent);
		finish();
	}

	/** 绑定监听器 */
	private void bindListeners() {
		titleBar.setLeftIconListener(new SimpleSelectInfoFinishListener(this));
		listView.setOnItemClickListener(new SimpleSelectInfoItemListener(this));
	}

	/** 获取数据并设置 */
	private void loadItems() {
		// Arrays.asList gives a fixed-size list backed by the array, so items cannot be added or
		// removed later.
		items = Arrays.asList(getResources().getStringArray(arrayResId));
		adapter = new SimpleSelectInfoAdapter(items, this);
		// 设置当前选中的
		String selectItem = getIntent().getStringExtra("selectItem");
		// A missing or empty preselection leaves nothing marked.
		if (!TextUtils.isEmpty(selectItem)) {
			adapter.setSelectedValue(selectItem);
		}
		listView.setAdapter(adapter);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.ac_simple_select_info);
		// An unknown or missing "from" (default -1) matches no case and leaves title, array and
		// result code at 0.
		switch (getIntent().getIntExtra("from", -1)) {
		// 性别
		case R.id.ac_wbd_sex_rl:
			titleResId = R.string.choose_sex;
			// The four pickers return 121 to 124 in the order listed: sex, career, enrollment
			// year, education background.
			resultCode = 121;
			arrayResId = R.array.sex_array;
			break;
		// 从事职业
		case R.id.ac_wbd_career_rl:
			titleResId = R.string.choose_career;
			resultCode = 122;
			arrayResId = R.array.career_array;
			break;
		// 入学年份
		case R.id.ac_wbd_year_of_enrollment_rl:
			titleResId = R.string.choose_year_of_enrollment;
			resultCode = 123;
			arrayResId = R.array.year_of_enrollment_array;
			break;
		// 教育背景
		case R.id.ac_wbd_education_background_rl:
			titleResId = R.string.choose_education_background;
			resultCode = 124;
			arrayResId = R.array.education_background_array;
			break;

		default:
			break;
		}
		// Runs after the switch because bindViews uses titleResId and loadItems uses arrayResId.
		bindViews();
		bindListeners();
		loadItems();
	}
}
