/*
 * Shows a three-page image guide in a ViewPager, and only the last page's image gets a click
 * listener. finishGuide records that the app has been opened and stores the current version code,
 * then hands navigation to Tools.judgeGoToWhere.
 */
package com.melvetro.personal.login.ui;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import com.melvetro.personal.BaseAC;
import com.melvetro.personal.R;
import com.melvetro.personal.tool.Tools;

import java.util.ArrayList;
import java.util.List;

/**
 * App新功能引导类
 */
public class LeadAC extends BaseAC {

	ViewPager pager;
	private List<View> pageViews;
	private int[] guideImages;
	private ViewPagerAdapter pagerAdapter;
	private int action;

	boolean skipIntro;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.ac_lead_v28);
		action = getIntent().getIntExtra("action", 0);
		initViews();
		bindListeners();
	}

	private void initViews() {
		pager = (ViewPager) findViewById(R.id.ac_ld_vp);
		pageViews = new ArrayList<View>();
		guideImages = new int[] { R.drawable.bg_lead_1, R.drawable.bg_lead_2, R.drawable.bg_lead_3, };
		// Each page inflates its own layout. Adding drawables to guideImages adds pages, and the
		// click listener always moves to the final one.
		for (int i = 0; i < guideImages.length; i++) {
			View pageView = LayoutInflater.from(this).inflate(R.layout.layout_lead_v28, null);
			ImageView imageView = (ImageView) pageView.findViewById(R.id.lt_lead_bg_iv);
			imageView.setImageResource(guideImages[i]);
			if (i == (guideImages.length - 1)) {
				imageView.setOnClickListener(new LeadLastPageClickListener(this));
			}
			pageViews.add(pageView);
		}
		pagerAdapter = new ViewPagerAdapter(pageViews);
		pager.setAdapter(pagerAdapter);
	}

	private void bindListeners() {
		pager.setOnPageChangeListener(new LeadPageChangeListener(this));
	}

	final void finishGuide() {
		// Both values are committed synchronously before judgeGoToWhere runs, so they are already
		// written when it receives mPrefer.
		mPrefer.edit().putBoolean("is_the_first_enter_the_app", false).putInt("last_save_version_code", Tools.getVersionCode(this)).commit();
		Tools.judgeGoToWhere(this, mApp, mPrefer, true);
	}

}
