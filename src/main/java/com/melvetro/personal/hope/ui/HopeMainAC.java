/*
 * Shows the user's credit balance and a single action button whose target depends on the level
 * code. onCreate sizes the balance header to the screen width and then starts the balance request,
 * passing a handler that wraps this activity. showHopeValue and updateFunctionButton read
 * hopeValue and levelCode, which must be set before they run. updateState switches between the
 * loading, content and failed views, and tapping the failure text retries the request.
 */
package com.melvetro.personal.hope.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.RelativeSizeSpan;
import android.util.TypedValue;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.melvetro.personal.AfterLoginBaseAC;
import com.melvetro.personal.R;
import com.melvetro.personal.customview.CustomLoadingLayout;
import com.melvetro.personal.customview.TitleBar;
import com.melvetro.personal.hope.task.InvestBalanceTask;
import com.melvetro.personal.tool.ScreenUtils;
import com.melvetro.personal.tool.Tools;

import java.text.DecimalFormat;

public class HopeMainAC extends AfterLoginBaseAC implements View.OnClickListener {
	private TitleBar headView;
	private ScrollView scrollView;
	private RelativeLayout loadingLayout;
	private CustomLoadingLayout loadingView;
	private TextView valueText, functionTitle, functionSubTitle, tipText;
	private LinearLayout valueContainer;
	private LinearLayout functionLayout;

	private int screenWidth;

	private InvestBalanceTask infoTask;

	String hopeValue;
	// 等级代码，如t0、t1
	String levelCode;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.ac_hope_main);
		initViews();
		bindListeners();
		setupValueHeight();
	}

	private void initViews() {
		headView = TitleBar.create(findViewById(R.id.achm_hope_head),
				R.string.hope, true, R.drawable.ic_head_back, false, 0, false,
				0, false, 0);

		scrollView = (ScrollView) findViewById(R.id.achm_hope_sv);

		valueContainer = (LinearLayout) findViewById(R.id.achm_hope_value_ll);
		valueText = (TextView) findViewById(R.id.achm_hope_value_tv);

		functionLayout = (LinearLayout) findViewById(R.id.achm_hope_function_ll);
		// Kept unclickable until updateFunctionButton sets a tag, because onClick reads the tag as
		// an Integer.
		functionLayout.setClickable(false);
		functionTitle = (TextView) findViewById(R.id.achm_hope_funciton_title_tv);
		functionSubTitle = (TextView) findViewById(R.id.achm_hope_funciton_sub_title_tv);

		loadingLayout = (RelativeLayout) findViewById(R.id.achm_hope_loading_rl);
		loadingView = (CustomLoadingLayout) findViewById(R.id.achm_hope_loading_cll);
		tipText = (TextView) findViewById(R.id.achm_hope_tip_tv);
	}

	// state: -1 loading, 0 content, 1 failed
	final void updateState(int state) {
		switch (state) {
		// Loading: hide the content and the retry text, and make the text unclickable so a second
		// retry cannot be started from it.
		case -1:
			scrollView.setVisibility(View.GONE);

			loadingLayout.setVisibility(View.VISIBLE);
			loadingView.setVisibility(View.VISIBLE);
			tipText.setVisibility(View.GONE);
			tipText.setClickable(false);
			break;
		case 0:
			scrollView.setVisibility(View.VISIBLE);
			loadingLayout.setVisibility(View.GONE);
			break;
		case 1:
			scrollView.setVisibility(View.GONE);

			loadingLayout.setVisibility(View.VISIBLE);
			loadingView.setVisibility(View.GONE);
			tipText.setText(R.string.sorry_please_try_again_later);
			tipText.setVisibility(View.VISIBLE);
			// Only in the failed state can the tip text be tapped to retry.
			tipText.setClickable(true);
			break;
		}
	}

	private void bindListeners() {
		headView.setLeftIconListener(new HopeMainCloseListener(this));

		functionLayout.setOnClickListener(this);
		// setOnClickListener makes the view clickable again, so it is switched off after binding.
		functionLayout.setClickable(false);
		tipText.setOnClickListener(this);
	}

	private void setupValueHeight() {
		screenWidth = ScreenUtils.getScreenWidth(this);
		// Keeps a 750:426 aspect ratio; a 1080-pixel-wide screen gives 1080 * 426 / 750 = 613
		// after integer division. Multiplying first keeps the ratio from being truncated to zero.
		int height = screenWidth * 426 / 750;
		LinearLayout.LayoutParams params = (android.widget.LinearLayout.LayoutParams) valueContainer
				.getLayoutParams();
		params.height = height;
		valueContainer.setLayoutParams(params);

		// The balance request starts only after the header height is set.
		loadHopeInfo();
	}

	private void loadHopeInfo() {
		infoTask = new InvestBalanceTask(this, new HopeMainDataHandler(this));
		String[] data = { Tools.getCurrentUserToken(mPrefer),
				Tools.getCurrentUserOpenId(mPrefer) };
		infoTask.execute(data);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.achm_hope_function_ll:
			
			Tools.saveStatisticData(HopeMainAC.this, mApp.getDb(), "发现", "心愿分期", "许下心愿", "", "", "");
			
			// Tag 0 (level code t0) opens the level page; tag 1 opens the order submission page.
			switch ((int) (Integer) v.getTag()) {
			case 0:
				startActivity(new Intent(HopeMainAC.this, HopeLevelAC.class));
				break;
			case 1:
				Intent orderSubmitIntent = new Intent(HopeMainAC.this,
						SubmitHopeOrderAC.class);
				startActivity(orderSubmitIntent);
				break;
			}
			break;
		case R.id.achm_hope_tip_tv:
			updateState(-1);
			loadHopeInfo();
			break;
		}
	}

	final void showHopeValue() {
		DecimalFormat format = new DecimalFormat("0.00");
		// hopeValue must be a numeric string, or parseFloat throws. Example: "1234.5" becomes the
		// fullwidth yen sign followed by 1234.50.
		String value = "\uffe5" + format.format(Float.parseFloat(hopeValue));
		// The separator comes from the same format's symbols, so the index is also right in
		// locales that use a comma.
		int dotIndex = value.lastIndexOf(format.getDecimalFormatSymbols().getDecimalSeparator());
		int valueTextLength = value.length();

		SpannableString spanValue = new SpannableString(value);
		RelativeSizeSpan sizeSpan1 = new RelativeSizeSpan(0.5f);
		RelativeSizeSpan sizeSpan2 = new RelativeSizeSpan(0.5f);
		// The currency sign and the decimal part, from the separator to the end, are drawn at half
		// size, while the whole-number digits keep full size.
		spanValue.setSpan(sizeSpan1, 0, 1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
		spanValue.setSpan(sizeSpan2, dotIndex, valueTextLength,
				Spannable.SPAN_INCLUSIVE_EXCLUSIVE);

		valueText.setText(spanValue);
	}

	final void updateFunctionButton() {
		if ("t0".equals(levelCode)) {
			functionLayout.setClickable(true);
			functionLayout.setTag(0);
			functionTitle.setText(R.string.apply_hope_value);
			// Only t0 gets the apply text at 18sp with no subtitle; every other code, null
			// included, gets the wish text at 20sp with its subtitle.
			functionTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
			functionSubTitle.setVisibility(View.GONE);
		} else {
			functionLayout.setClickable(true);
			functionLayout.setTag(1);
			functionTitle.setText(R.string.make_a_hope);
			functionTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
			functionSubTitle.setVisibility(View.VISIBLE);
		}
	}

}
