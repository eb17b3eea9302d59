/*
 * Runs the training report screen: the user types up to 140 characters, toggles report type labels
 * and submits. submitReport packs the text, user details, the train title and id from the
 * launching intent, and the selected type codes into one array for TrainingComplaintTask2, whose
 * reply goes to ReportSubmitHandler. A telephone number at the end of a label is made tappable to
 * place a call.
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
import com.melvetro.personal.set.task.TrainingComplaintTask2;
import com.melvetro.personal.tool.Tools;

/**
 * 培训举报
 * 
 */
public class TrainReportAC extends ALBWithCallAC implements View.OnClickListener {

	private TitleBar headBar;

	private EditText contentEdit;

	private Button submitButton;

	/**
	 * wordCount and attachIcon are package-visible so TrainReportTextWatcher can update them.
	 */
	TextView wordCount;

	ImageView attachIcon;

	private final int maxLength = 140;

	private TextView telephoneText;

	private TextView type1View;

	private TextView type2View;

	private TextView type3View;

	/**
	 * Index i holds the label whose type code is i + 1; submitReport relies on this order.
	 */
	private TextView[] typeViews = new TextView[3];

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.ac_train_report);
		initHandler();
		bindListeners();

	}

	/**
	 * Flips the label's selected state, which is the only record of the chosen types that
	 * submitReport reads.
	 */
	private void toggleType(TextView view) {
		if (view.isSelected()) {
			view.setSelected(false);
		} else if (!view.isSelected()) {
			view.setSelected(true);
		}
	}

	private void initHandler() {
		headBar = TitleBar.create(findViewById(R.id.ac_av_head),
				R.string.want_report, true, R.drawable.ic_head_back, false, 0,
				true, R.string.report_feedback);

		attachIcon = (ImageView) findViewById(R.id.ac_av_edit_iv);
		contentEdit = (EditText) findViewById(R.id.ac_av_edit_et);
		wordCount = (TextView) findViewById(R.id.ac_av_word_count_tv);
		type1View = (TextView) findViewById(R.id.report_type_1);
		type2View = (TextView) findViewById(R.id.report_type_2);
		type3View = (TextView) findViewById(R.id.report_type_3);

		typeViews[0] = type1View;
		typeViews[1] = type2View;
		typeViews[2] = type3View;

		submitButton = (Button) findViewById(R.id.report_submit_bt);
		telephoneText = (TextView) findViewById(R.id.report_telephone);
	}

	private void bindListeners() {

		headBar.setLeftIconListener(new TrainReportBackListener(this));

		headBar.setRightTextListener(new ReportListListener(this));

		// The 140 limit must match the 140 that TrainReportTextWatcher shows as the maximum.
		contentEdit.setFilters(new InputFilter[] { new InputFilter.LengthFilter(
				140) });
		contentEdit.addTextChangedListener(new TrainReportTextWatcher(this));

		for (int i = 0; i < 3; i++) {
			typeViews[i].setOnClickListener(this);
		}

		submitButton.setOnClickListener(this);
		setupTelephoneLink();
	}

	private void submitReport() {

		String content = contentEdit.getText().toString();

		// An empty report stops here, before the loading dialog is shown.
		if (TextUtils.isEmpty(content)) {

			Toast.makeText(this, R.string.toast_input_report, Toast.LENGTH_SHORT).show();
			return;
		}

		LoadingDialogManager.getInstance().show(this,
				getString(R.string.pdm_now_send), false);

		TrainingComplaintTask2 task = new TrainingComplaintTask2(this,
				new ReportSubmitHandler(this));

		// Indexes 5 and 6 are null when the launching intent lacks trainTitle or trainId.
		String[] submit_params = new String[8];
		submit_params[0] = Tools.getCurrentUserToken(this);
		submit_params[1] = Tools.getCurrentUserOpenId(mPrefer);
		submit_params[2] = content;
		submit_params[3] = Tools.getCurrentUserName(mApp.getDb(), mPrefer);
		submit_params[4] = Tools.getCurrentUserPhone(mApp.getDb(), mPrefer);
		submit_params[5] = getIntent().getStringExtra("trainTitle");
		submit_params[6] = getIntent().getStringExtra("trainId");

		StringBuilder stringBuilder = new StringBuilder("");

		for (int i = 0; i < typeViews.length; i++) {
			if (typeViews[i].isSelected())
				stringBuilder.append((i + 1) + ",");
		}

		// With labels 1 and 3 selected the builder holds 1,3, and the trailing comma is cut to
		// give 1,3; with none selected, index 7 is an empty string.
		if (stringBuilder != null && stringBuilder.length() >= 2) {
			stringBuilder.replace(stringBuilder.length() - 1,
					stringBuilder.length(), "");
		}

		submit_params[7] = stringBuilder.toString();

		task.execute(submit_params);
	}

	private void setupTelephoneLink() {
		String text = telephoneText.getText().toString();
		SpannableString spannableString = new SpannableString(text);
		// The number is the text after the last full-width colon with hyphens removed, so a label
		// ending in ：010-1234 yields 0101234; without a colon, start is -1 and the whole text is
		// used.
		int start = text.lastIndexOf("：");
		String number = text.substring(start + 1).replace("-", "");
		Object span = new PhoneClickableSpan(this,
				new PhoneCallListener(this, number));
		// The clickable span and the colour span cover the same range, from just after the colon
		// to the end.
		spannableString.setSpan(span, start + 1, spannableString.length(),
				Spanned.SPAN_INCLUSIVE_EXCLUSIVE);

		span = new ForegroundColorSpan(getResources().getColor(
				R.color.main_theme_color));
		spannableString.setSpan(span, start + 1, spannableString.length(),
				Spanned.SPAN_INCLUSIVE_EXCLUSIVE);

		telephoneText.setText(spannableString);
		// LinkMovementMethod is needed for the ClickableSpan to receive taps.
		telephoneText.setMovementMethod(LinkMovementMethod.getInstance());
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.report_type_1:
			toggleType((TextView) v);
			break;

		case R.id.report_type_2:
			toggleType((TextView) v);
			break;
		case R.id.report_type_3:
			toggleType((TextView) v);
			break;
		case R.id.report_type_4:
			toggleType((TextView) v);
			break;
		case R.id.report_submit_bt:
			submitReport();

			break;

		default:
			break;
		}

	}
}
