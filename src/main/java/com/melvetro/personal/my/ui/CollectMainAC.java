/*
 * Shows the collection entry screen: a title bar with a back icon over two tappable rows, one for
 * jobs and one for companies. onCreate inflates the layout before initViews looks the views up.
 * bindListeners must run after initViews, since it attaches a listener built on this activity to
 * each field that initViews filled.
 */
package com.melvetro.personal.my.ui;

import android.os.Bundle;
import android.widget.RelativeLayout;

import com.melvetro.personal.AfterLoginBaseAC;
import com.melvetro.personal.R;
import com.melvetro.personal.customview.TitleBar;

public class CollectMainAC extends AfterLoginBaseAC {

	private TitleBar titleBar;
	private RelativeLayout jobsLayout;
	private RelativeLayout companysLayout;

	private void initViews() {
		titleBar = TitleBar.create(findViewById(R.id.ac_cm_head), R.string.collect, true, R.drawable.ic_head_back);
		jobsLayout = (RelativeLayout) findViewById(R.id.ac_cm_collect_jobs_rl);
		companysLayout = (RelativeLayout) findViewById(R.id.ac_cm_collect_companys_rl);
	}

	private void bindListeners() {
		titleBar.setLeftIconListener(new CollectMainBackClickListener(this));
		jobsLayout.setOnClickListener(new CollectEntryClickListener(this));
		companysLayout.setOnClickListener(new CollectMainClickListener(this));
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.ac_collect_main);
		initViews();
		bindListeners();
	}

}
