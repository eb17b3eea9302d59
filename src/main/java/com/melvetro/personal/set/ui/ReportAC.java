/*
 * Lets the user file a report made of free text, at most 140 characters, plus any of four type
 * tags, and shows a phone number that can be tapped. onCreate runs initHandler, which finds the
 * views and fills typeTexts, and then initListeners. initListeners wires the title bar, text
 * watcher and click handlers and turns the phone line into a link. onClick toggles a tag or, for
 * the submit button, calls submitReport. That method builds eight string parameters and starts a
 * ParttimeComplaintTask that reports to a ReportHandler.
 */
package com.melvetro.personal.set.ui;

import android.os.Bundle;
import android.text.InputFilter;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.melvetro.personal.ALBWithCallAC;
import com.melvetro.personal.R;
import com.melvetro.personal.customview.LoadingDialogManager;
import com.melvetro.personal.customview.TitleBar;
import com.melvetro.personal.set.task.ParttimeComplaintTask;
import com.melvetro.personal.tool.Tools;

/**
 * 举报界面
 */
public class ReportAC extends ALBWithCallAC implements View.OnClickListener{

	private TitleBar titleBar;
	ImageView editIcon;
	private EditText reportEdit;
	TextView wordCountText;
	private Button submitButton;
	private TextView telephoneText;
	private TextView typeText1;
	private TextView typeText2;
	private TextView typeText3;
	private TextView typeText4;
	private final int maxLength = 140; //最大允许反馈字符数
	/**
	 * Holds the four tag views in order; a tag's index plus one is the type number sent with the
	 * report.
	 */
	private TextView[] typeTexts = new TextView[4];


	/**
	 * Flips the selected state; submitReport later reads that state to pick the type numbers.
	 */
	private void toggleSelected(TextView textView) {
		if(textView.isSelected()) {
			textView.setSelected(false);
		} else if(!textView.isSelected()) {
			textView.setSelected(true);
		}
	}

	private void initHandler() {
		titleBar = TitleBar.create(findViewById(R.id.ac_av_head), R.string.want_report,
				true, R.drawable.ic_head_back, false, 0, true, R.string.report_feedback);
		editIcon = (ImageView) findViewById(R.id.ac_av_edit_iv);
		reportEdit = (EditText) findViewById(R.id.ac_av_edit_et);
		wordCountText = (TextView)findViewById(R.id.ac_av_word_count_tv);
		typeText1 = (TextView) findViewById(R.id.report_type_1);
		typeText2 = (TextView) findViewById(R.id.report_type_2);
		typeText3 = (TextView) findViewById(R.id.report_type_3);
		typeText4 = (TextView) findViewById(R.id.report_type_4);
		typeTexts[0] = typeText1;
		typeTexts[1] = typeText2;
		typeTexts[2] = typeText3;
		typeTexts[3] = typeText4;
		submitButton = (Button) findViewById(R.id.report_submit_bt);
		telephoneText = (TextView) findViewById(R.id.report_telephone);
	}

	private void initListeners() {
		titleBar.setLeftIconListener(new ReportBackListener(this));
		titleBar.setRightTextListener(new ReportListOpenListener(this));
		reportEdit.setFilters(new InputFilter[] { new InputFilter.LengthFilter(maxLength)});
		reportEdit.addTextChangedListener(new ReportTextWatcher(this));
		// The bound of 4 matches the size of typeTexts, which initHandler must fill first.
		for(int i = 0; i < 4; i++) {
			typeTexts[i].setOnClickListener(this);
		}
		submitButton.setOnClickListener(this);
		initTelephoneLink();
	}

	/* 发送反馈意见 */
	private void submitReport() {
		String reportString = reportEdit.getText().toString();
		// Only zero-length text is refused; selecting tags is optional.
		if(TextUtils.isEmpty(reportString)) {
			Toast.makeText(this, R.string.toast_input_report, Toast.LENGTH_SHORT).show();
		} else {
			LoadingDialogManager.getInstance().show(this,
					getString(R.string.pdm_now_send), false);
			ParttimeComplaintTask task = new ParttimeComplaintTask(this, new ReportHandler(this));
			String[] params = new String[8];
			params[0] = mPrefer.getString("last_login_suc_token", "");
			params[1] = Tools.getCurrentUserOpenId(mPrefer);
			params[2] = reportString;
			params[3] = Tools.getCurrentUserName(mApp.getDb(), mPrefer);
			params[4] = Tools.getCurrentUserPhone(mApp.getDb(), mPrefer);
			// Company name and job id come from the launching intent; getStringExtra returns null
			// when an extra is absent.
			params[5] = getIntent().getStringExtra("companyName");
			params[6] = getIntent().getStringExtra("jobId");
			StringBuilder builder = new StringBuilder();
			builder.append("");
			// Each selected tag adds its number and a comma; with tags 1 and 3 selected this gives
			// "1,3,".
			for(int i = 0; i < typeTexts.length; i++) {
				if(typeTexts[i].isSelected()) {
					builder.append((i + 1) + ",");
				}
			}
			// Removes the trailing comma, so "1,3," becomes "1,3". When no tag is selected the
			// builder stays empty and params[7] is "".
			if(builder != null && builder.length() >= 2) {
				builder.replace(builder.length() -1, builder.length(), "");
			}
			params[7] = builder.toString();
			task.execute(params);
		}
	}

	private void initTelephoneLink() {
		String telephoneString = telephoneText.getText().toString();
		SpannableString spannableString = new SpannableString(telephoneString);
		// The number starts after the last full-width colon. If there is none, lastIndexOf gives
		// -1 and the whole text becomes the number. For "Tel：400-123" the dialled string is
		// "400123", while the spans cover "400-123".
		int index = telephoneString.lastIndexOf("：") + 1;
		String telephone = telephoneString.substring(index).replace("-", "");
		ReportClickSpan spanPhone = new ReportClickSpan(this,
				new ReportPhoneCallListener(this, telephone));
		// The click span and the colour span cover the same range, from the number's start to the
		// end of the text.
		spannableString.setSpan(spanPhone, index, spannableString.length(),
				Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
		spannableString.setSpan(new ForegroundColorSpan(getResources().getColor(
				R.color.main_theme_color)), index, spannableString.length(),
				Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
		telephoneText.setText(spannableString);
		// The click span receives taps only with LinkMovementMethod set on the view.
		telephoneText.setMovementMethod(LinkMovementMethod.getInstance());
	}

	//**********************//
	// 系统回调和监听
	//*********************//




	@Override
	public void onClick(View v) {
		switch(v.getId()) {
			case R.id.report_type_1:
				toggleSelected((TextView)v);
				break;
			case R.id.report_type_2:
				toggleSelected((TextView)v);
				break;
			case R.id.report_type_3:
				toggleSelected((TextView)v);
				break;
			case R.id.report_type_4:
				toggleSelected((TextView)v);
				break;
			case R.id.report_submit_bt: // 发送反馈意见
				submitReport();
				break;
		}
	}

	/**
	 * 创建AC
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.ac_report);
		initHandler();
		initListeners();
	}
}
