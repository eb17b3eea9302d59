/*
 * Entry screen for finding part-time work, with a title image scaled to the screen width and two
 * actions. Both taps go through onClick, which sends visitors to the register prompt and otherwise
 * opens FindJobAC or MyFindParttimeAC.
 */
package com.melvetro.personal.main.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.melvetro.personal.AfterLoginBaseAC;
import com.melvetro.personal.R;
import com.melvetro.personal.customview.TitleBar;
import com.melvetro.personal.tool.ScreenUtils;
import com.melvetro.personal.tool.Tools;

public class FindJobMainAC extends AfterLoginBaseAC implements View.OnClickListener {

	private TitleBar titleBar;
	private ImageView titleImage;// 标题图片
	private TextView findJobTv;// 找兼职
	private TextView myFindJobTv;// 我的找兼职

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.ac_find_job_main);
		initViews();
		bindListeners();
	}

	private void initViews() {
		titleBar = TitleBar.create(findViewById(R.id.ac_fjm_head),
				R.string.find_job, true, R.drawable.ic_head_back, false, 0,
				false, 0);

		titleImage = (ImageView) findViewById(R.id.ac_fjm_title_iv);
		findJobTv = (TextView) findViewById(R.id.ac_fjm_find_job_tv);
		myFindJobTv = (TextView) findViewById(R.id.ac_fjm_my_find_job_tv);

		LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) titleImage
				.getLayoutParams();
		// Keeps the 640 by 458 ratio; multiplying before dividing avoids early truncation, so
		// width 1080 gives 494640 / 640 = 772 px.
		layoutParams.height = ScreenUtils.getScreenWidth(this) * 458 / 640;// 标题图片比例（宽640，高458）
		titleImage.setLayoutParams(layoutParams);
	}

	private void bindListeners() {
		titleBar.setLeftIconListener(new FindJobMainBackListener(this));
		findJobTv.setOnClickListener(this);
		myFindJobTv.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		// The visitor check comes before the switch, so neither action opens anything for a
		// visitor.
		if (Tools.isVisitor(mPrefer)) {
			Tools.inviteToRegist(this, getString(R.string.need_to_login),
					getString(R.string.you_do_not_login_yet));
		} else {
			switch (v.getId()) {
			case R.id.ac_fjm_find_job_tv:
				startActivity(new Intent(this, FindJobAC.class));
				break;
			case R.id.ac_fjm_my_find_job_tv:
				startActivity(new Intent(this, MyFindParttimeAC.class));
				break;
			default:
				break;
			}
		}
	}

}
