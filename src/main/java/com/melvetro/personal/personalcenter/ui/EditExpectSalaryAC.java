/*
 * Lets the user pick a salary unit (month, day or hour) and enter either a min–max monthly range
 * or one day or hour amount, then returns the parsed integers to the caller as an activity result.
 * onCreate runs initViews, bindListeners and fillFromIntent in that order, because filling needs
 * the views already found. The salaryUnit field is set from the intent and changed by unit clicks,
 * and it decides which inputs submit reads. Each unit TextView carries its unit string as a tag,
 * so a click copies that tag straight into salaryUnit.
 */
package com.melvetro.personal.personalcenter.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.melvetro.personal.AfterLoginBaseAC;
import com.melvetro.personal.R;
import com.melvetro.personal.customview.TitleBar;
import com.melvetro.personal.tool.LogUtils;

/**
 * 
 * 功能说明 : 修改预期薪资的页面
 * 
 */
public class EditExpectSalaryAC extends AfterLoginBaseAC implements View.OnClickListener{

	private TitleBar titleBar;
	/**
	 * Unit selectors. The code keeps one of them selected, and each one's tag holds the matching
	 * localized unit string.
	 */
	private TextView monthUnitTv,dayUnitTv,hourUnitTv;
	/**
	 * The month layout holds the two range inputs and the other layout holds the single day or
	 * hour input. Unit selection shows only one of them at a time.
	 */
	private RelativeLayout monthInputLayout,dayOrHourInputLayout;
	private EditText minMonthInput,maxMonthInput,dayOrHourInput;
	/**
	 * Localized unit string now chosen. submit compares it with getString results to decide which
	 * inputs to parse.
	 */
	private String salaryUnit;
	
	
	private void initViews(){
		titleBar = TitleBar.create(findViewById(R.id.ac_ees_head), R.string.expect_salary, true, R.drawable.ic_head_back, 
				false, 0, false, 0,true,R.string.sure_with_no_space);
		
		monthUnitTv = (TextView) findViewById(R.id.ac_ees_unit_month_tv);
		// The tag is the unit string itself, so onClick can assign it to salaryUnit without a
		// lookup.
		monthUnitTv.setTag(getString(R.string.unit_month));
		dayUnitTv = (TextView) findViewById(R.id.ac_ees_unit_day_tv);
		dayUnitTv.setTag(getString(R.string.unit_day));
		hourUnitTv = (TextView) findViewById(R.id.ac_ees_unit_hour_tv);
		hourUnitTv.setTag(getString(R.string.unit_hour));
		
		monthInputLayout = (RelativeLayout) findViewById(R.id.ac_ees_month_input_rl);
		dayOrHourInputLayout = (RelativeLayout) findViewById(R.id.ac_ees_day_or_hour_input_rl);
		maxMonthInput = (EditText) findViewById(R.id.ac_ees_month_max_input_et);
		minMonthInput = (EditText) findViewById(R.id.ac_ees_month_min_input_et);
		dayOrHourInput = (EditText) findViewById(R.id.ac_ees_day_or_hour_input_et);
	}
	
	private void bindListeners() {
		titleBar.setLeftIconListener(new FinishOnClickListener(this));
		titleBar.setRightTextListener(new ExpectSalaryClickListener(this));
		
		monthUnitTv.setOnClickListener(this);
		dayUnitTv.setOnClickListener(this);
		hourUnitTv.setOnClickListener(this);
	}
	
	/**
	 * Reads the "value" and "unit" extras and preselects the matching unit. A unit that matches
	 * none of the three strings, including a missing one, falls through to month with empty
	 * inputs.
	 */
	private void fillFromIntent() {
		String value = getIntent().getStringExtra("value");
		String unit = getIntent().getStringExtra("unit");
		
		LogUtils.v("DEV29", "value = " + value);
		LogUtils.v("DEV29", "unit = " + unit);
		
		if (getString(R.string.unit_month).equals(unit)) {
			monthUnitTv.setSelected(true);
			salaryUnit = unit;
			dayUnitTv.setSelected(false);
			hourUnitTv.setSelected(false);
			
			monthInputLayout.setVisibility(View.VISIBLE);
			dayOrHourInputLayout.setVisibility(View.GONE);
			
			// A month value is read as "min-max": "3000-5000" splits into "3000" and "5000". A
			// value without a dash leaves both fields empty, and since split drops trailing empty
			// strings, "3000-" yields one element and also fills nothing.
			if (!TextUtils.isEmpty(value) && value.contains("-")) {
				String[] values = value.split("-");
				
				if (values.length > 1) {
					String minV = values[0];
					String maxV = values[1];
					minMonthInput.setText(minV);
					maxMonthInput.setText(maxV);
					if (!TextUtils.isEmpty(minV)) {
						// Puts the cursor after the min text so further typing appends.
						minMonthInput.setSelection(minV.length());
					}
				}
			}
		} else if (getString(R.string.unit_day).equals(unit)) {
			dayUnitTv.setSelected(true);
			salaryUnit = unit;
			monthUnitTv.setSelected(false);
			hourUnitTv.setSelected(false);
			
			monthInputLayout.setVisibility(View.GONE);
			dayOrHourInputLayout.setVisibility(View.VISIBLE);
			
			dayOrHourInput.setText(value);
			if (!TextUtils.isEmpty(value)) {
				dayOrHourInput.setSelection(value.length());
			}
		} else if (getString(R.string.unit_hour).equals(unit)) {
			hourUnitTv.setSelected(true);
			salaryUnit = unit;
			monthUnitTv.setSelected(false);
			dayUnitTv.setSelected(false);
			
			monthInputLayout.setVisibility(View.GONE);
			dayOrHourInputLayout.setVisibility(View.VISIBLE);
			
			dayOrHourInput.setText(value);
			if (!TextUtils.isEmpty(value)) {
				dayOrHourInput.setSelection(value.length());
			}
		} else {
			monthUnitTv.setSelected(true);
			salaryUnit = getString(R.string.unit_month);
			dayUnitTv.setSelected(false);
			hourUnitTv.setSelected(false);
			
			monthInputLayout.setVisibility(View.VISIBLE);
			dayOrHourInputLayout.setVisibility(View.GONE);
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.ac_edit_expect_salary);
		initViews();
		bindListeners();
		fillFromIntent();
	}
	
	/**
	 * Reads all three inputs but parses only those for salaryUnit. An unparsable field shows a
	 * toast and returns nothing. A month range with min above max also only shows a toast, while
	 * equal values such as 5000 and 5000 pass. Success sets result code 185 and finishes.
	 */
	protected void submit() {
		String minValue = minMonthInput.getText().toString();
		String maxValue = maxMonthInput.getText().toString();
		String value = dayOrHourInput.getText().toString();
		if (getString(R.string.unit_month).equals(salaryUnit)) {//按月
			int min = -1;
			int max = -1;
			try {
				// Empty text or a number outside int range throws here and is reported as an
				// invalid amount.
				min = Integer.parseInt(minValue);
				max = Integer.parseInt(maxValue);
			} catch (Exception e) {
				e.printStackTrace();
				Toast.makeText(EditExpectSalaryAC.this, R.string.toast_input_correct_money_value, Toast.LENGTH_SHORT).show();
				return;
			}
			// Example: min 8000 and max 5000 keep the page open with the ordering toast.
			if (min > max) {
				Toast.makeText(EditExpectSalaryAC.this, R.string.toast_left_should_less_than_right, Toast.LENGTH_SHORT).show();
			} else {
				Intent intent = new Intent();
				// The extras are named "mouthMin" and "mouthMax", and the receiver must read these
				// exact keys.
				intent.putExtra("mouthMin", min);
				intent.putExtra("mouthMax", max);
				intent.putExtra("salaryUnit", salaryUnit);
				this.setResult(185, intent);
				this.finish();
			}
			
		} else if (getString(R.string.unit_day).equals(salaryUnit) 
				|| getString(R.string.unit_hour).equals(salaryUnit)) {//按日或按小时
			int money = -1;
			try {
				money = Integer.parseInt(value);
			} catch (Exception e) {
				e.printStackTrace();
				Toast.makeText(EditExpectSalaryAC.this, R.string.toast_input_correct_money_value, Toast.LENGTH_SHORT).show();
				return;
			}
			Intent intent = new Intent();
			intent.putExtra("dayOrHour", money);
			intent.putExtra("salaryUnit", salaryUnit);
			this.setResult(185, intent);
			this.finish();
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.ac_ees_unit_month_tv:
		case R.id.ac_ees_unit_day_tv:
		case R.id.ac_ees_unit_hour_tv:
			// Tapping the unit that is already selected does nothing, so typed text is kept.
			if (v.isSelected()) {
				//nothing to do
			} else {
				v.setSelected(true);
				// The tag set in initViews becomes the new unit.
				salaryUnit = (String) v.getTag();
				
				if (v.getId() == R.id.ac_ees_unit_month_tv) {
					dayUnitTv.setSelected(false);
					hourUnitTv.setSelected(false);
					
					monthInputLayout.setVisibility(View.VISIBLE);
					dayOrHourInputLayout.setVisibility(View.GONE);
					
					// Each switch clears the inputs of the other layout, and day and hour also
					// clear the shared single input, so a number typed for one unit never carries
					// over to another, even between day and hour.
					dayOrHourInput.setText("");
				} else if (v.getId() == R.id.ac_ees_unit_day_tv) {
					monthUnitTv.setSelected(false);
					hourUnitTv.setSelected(false);
					
					dayOrHourInputLayout.setVisibility(View.VISIBLE);
					dayOrHourInput.setText("");
					
					monthInputLayout.setVisibility(View.GONE);
					minMonthInput.setText("");
					maxMonthInput.setText("");
				} else if (v.getId() == R.id.ac_ees_unit_hour_tv) {
					monthUnitTv.setSelected(false);
					dayUnitTv.setSelected(false);
					
					dayOrHourInputLayout.setVisibility(View.VISIBLE);
					dayOrHourInput.setText("");
					
					monthInputLayout.setVisibility(View.GONE);
					minMonthInput.setText("");
					maxMonthInput.setText("");
				}
			}
			break;
		default:
			break;
		}
	}
}
