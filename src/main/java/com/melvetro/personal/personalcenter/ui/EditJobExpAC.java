/*
 * Adds, edits or deletes one work-experience entry and reports the outcome through the activity
 * result. The static current field sets the mode: onCreate reads it into isEditing before building
 * views, so the title, the delete button and the prefilled fields follow it. Start and end dates
 * are kept as "yyyy-MM-dd HH:mm:ss" strings, which submit validates and converts to milliseconds.
 * The work type is picked in SimpleSelectInfoAfterLoginAC under request 26 and written back in
 * onActivityResult. An edit changes the shared current object in place, while a new entry goes
 * back as the "addJobExp" extra.
 */
package com.melvetro.personal.personalcenter.ui;

import android.app.DatePickerDialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.melvetro.personal.AfterLoginBaseAC;
import com.melvetro.personal.R;
import com.melvetro.personal.customview.LoadingDialogManager;
import com.melvetro.personal.customview.TitleBar;
import com.melvetro.personal.model.JobExp;
import com.melvetro.personal.tool.Tools;

import java.util.Calendar;
import java.util.Date;

/**
 * 
 * 功能说明 : 增加/编辑工作经验详细信息
 * 
 */
public class EditJobExpAC extends AfterLoginBaseAC implements View.OnClickListener{

	/**
	 * Set by the caller before starting this page. A non-null value means edit mode. It is reset
	 * in onDestroy when the page finishes, so it must be set again before every edit launch.
	 */
	public static JobExp current = null;

	TextView startDateTv,endDateTv;
	private DatePickerDialog startDatePicker,endDatePicker;//开始日期选择、结束日期选择
	
	private TitleBar titleBar;
	private EditText titleEt;
	private EditText descEt;
	private EditText companyEt;
	private TextView workTypeTv;//工作类型
	private Button deleteBtn;
	
	/**
	 * Field texts captured at the moment submit runs.
	 */
	private String titleText,descText,companyText,workTypeText;
	/**
	 * Loaded only in edit mode and compared in submit to reject an unchanged edit. They stay null
	 * in add mode, which is harmless because the comparison runs only when saveAction is 1.
	 */
	private String originalTitle,originalDesc,originalStartDate,originalEndDate,originalCompany,originalWorkType;
	String startDate,endDate,startTime,endTime;
	/**
	 * Action passed to submit: 0 add, 1 edit, 2 delete.
	 */
	private int saveAction;
	private boolean isEditing = false;
	
	private void initViews(){
		// isEditing must already be set, which onCreate does before calling this, so the title
		// reads edit or add.
		titleBar = TitleBar.create(findViewById(R.id.ac_eje_head), isEditing?R.string.edit_job_exp:R.string.add_job_exp, true, R.drawable.ic_head_back, 
				false, 0, false,0,true,R.string.save);
		
		titleEt = (EditText) findViewById(R.id.ac_eje_job_exp_title_et);
		startDateTv = (TextView) findViewById(R.id.ac_eje_job_exp_start_date_tv);
		endDateTv = (TextView) findViewById(R.id.ac_eje_job_exp_end_date_tv);
		
		descEt = (EditText) findViewById(R.id.ac_eje_job_exp_desc_et);
		deleteBtn = (Button) findViewById(R.id.ac_eje_job_exp_del_btn);
		companyEt = (EditText) findViewById(R.id.ac_eje_job_exp_company_et);
		workTypeTv = (TextView) findViewById(R.id.ac_eje_job_exp_work_type_tv);
	}
	
	/**
	 * actionCode: 0 添加, 1 修改, 2 删除
	 */
	private void submit(int actionCode) {
		// Fields are checked in this order: title, work type, company, start date, end date,
		// description. The first empty one gets its toast and nothing is returned. Action 2
		// (delete) passes through the same checks, so a delete also needs every field filled.
		saveAction = actionCode;
		titleText = titleEt.getText().toString();
		descText = descEt.getText().toString();
		companyText = companyEt.getText().toString();
		workTypeText = workTypeTv.getText().toString();
		
		if(TextUtils.isEmpty(titleText)) {
			Toast.makeText(EditJobExpAC.this, R.string.toast_please_input_job_exp_title, Toast.LENGTH_SHORT).show();
		} else if (TextUtils.isEmpty(workTypeText)) {
			Toast.makeText(EditJobExpAC.this, R.string.toast_please_input_job_exp_work_type, Toast.LENGTH_SHORT).show();
		} else if (TextUtils.isEmpty(companyText)) {
			Toast.makeText(EditJobExpAC.this, R.string.toast_please_input_job_exp_company, Toast.LENGTH_SHORT).show();
		} else if (TextUtils.isEmpty(startDate)) {
			Toast.makeText(EditJobExpAC.this, R.string.toast_please_input_job_exp_start_date, Toast.LENGTH_SHORT).show();
		} else if (TextUtils.isEmpty(endDate)) {
			Toast.makeText(EditJobExpAC.this, R.string.toast_please_input_job_exp_end_date, Toast.LENGTH_SHORT).show();
		} else if (TextUtils.isEmpty(descText)) {
			Toast.makeText(EditJobExpAC.this, R.string.toast_please_input_job_exp_desc, Toast.LENGTH_SHORT).show();
		} else if(saveAction == 1
				&& titleText.equals(originalTitle)
				&& startDate.equals(originalStartDate)
				&& endDate.equals(originalEndDate)
				&& descText.equals(originalDesc)
				&& companyText.equals(originalCompany)
				&& workTypeText.equals(originalWorkType)) {
			Toast.makeText(EditJobExpAC.this, R.string.toast_please_no_change_job_exp_to_edit, Toast.LENGTH_SHORT).show();
		} else {
			int promptMsgId = 0;
			switch (saveAction) {
			case 0:
				promptMsgId = R.string.pdm_now_add;
				break;
			case 1:
				promptMsgId = R.string.pdm_now_modify;
				break;
			case 2:
				promptMsgId = R.string.pdm_now_del;
				break;
			default:
				break;
			}
			// The dialog is dismissed later in this same call, with only local work in between.
			LoadingDialogManager.getInstance().show(EditJobExpAC.this, getString(promptMsgId), false);
			
			Intent intent = new Intent();
			
			// Result code 153 means add, 154 edit and 155 delete. An edit or delete puts no
			// extras, so the caller relies on its own reference to current.
			int requestCode = -10;
			if (saveAction == 0) {
				requestCode = 153;
				// Both strings must match this pattern, which is the same one initData uses to
				// build them in edit mode.
				long endTimeLong = Tools.convertTimeStrToMillseconds(endDate, "yyyy-MM-dd HH:mm:ss");
				long startTimeLong = Tools.convertTimeStrToMillseconds(startDate, "yyyy-MM-dd HH:mm:ss");
				JobExp newJobExp = new JobExp();
				// A new entry is given fixed ids 0 and "0".
				newJobExp.setId(0);
				newJobExp.setIdFromNet("0");
				newJobExp.setJobExpContent(descText);
				newJobExp.setJobExpEndDate(endTimeLong);
				newJobExp.setJobExpStartDate(startTimeLong);
				newJobExp.setJobExpTitle(titleText);
				newJobExp.setCompany(companyText);
				newJobExp.setWorkType(workTypeText);
				intent.putExtra("addJobExp", newJobExp);
			} else if (saveAction == 1) {
				requestCode = 154;
				long endTimeLong = Tools.convertTimeStrToMillseconds(endDate, "yyyy-MM-dd HH:mm:ss");
				long startTimeLong = Tools.convertTimeStrToMillseconds(startDate, "yyyy-MM-dd HH:mm:ss");
				
				// These setters change the object the caller placed in current, so the caller sees
				// the edit through its own reference.
				current.setJobExpContent(descText);
				current.setJobExpEndDate(endTimeLong);
				current.setJobExpStartDate(startTimeLong);
				current.setJobExpTitle(titleText);
				current.setCompany(companyText);
				current.setWorkType(workTypeText);
			} else if (saveAction == 2) {
				requestCode = 155;
			}
			LoadingDialogManager.getInstance().dismiss();
			EditJobExpAC.this.setResult(requestCode, intent);
			EditJobExpAC.this.finish();
		}
	}
	
	/**
	 * Seeds each picker from milliseconds. Calendar.MONTH is zero-based, which matches the month
	 * argument DatePickerDialog expects.
	 */
	private void initDatePickers(long startDateTime,long endDateTime) {
		final Calendar s = Calendar.getInstance();
		s.setTime(new Date(startDateTime));
		final Calendar e = Calendar.getInstance();
		e.setTime(new Date(endDateTime));
		
		startDatePicker = new DatePickerDialog(this, new JobExpStartDateListener(this), s.get(Calendar.YEAR), s.get(Calendar.MONTH), s.get(Calendar.DAY_OF_MONTH));
		endDatePicker = new DatePickerDialog(this, new JobExpEndDateListener(this), e.get(Calendar.YEAR), e.get(Calendar.MONTH), e.get(Calendar.DAY_OF_MONTH));
	}

	private void bindListeners() {
		titleBar.setLeftIconListener(new JobExpCloseListener(this));
		titleBar.setRightTextListener(new JobExpSubmitListener(this));//提交点击监听
		startDateTv.setOnClickListener(this);
		endDateTv.setOnClickListener(this);
		workTypeTv.setOnClickListener(this);//工作类型输入框
	}
	private void initData() {
		// Character limits: title 15, description 200, company 20.
		InputFilter fN = new InputFilter.LengthFilter(15);
		InputFilter fD = new InputFilter.LengthFilter(200);
		InputFilter fC = new InputFilter.LengthFilter(20);
		titleEt.setFilters(new InputFilter[]{fN});
		descEt.setFilters(new InputFilter[]{fD});
		companyEt.setFilters(new InputFilter[]{fC});
		// Each date is formatted twice: the full timestamp is kept for comparison and conversion,
		// and the date-only form is shown in the text views.
		if (isEditing) {
			startDate = Tools.getTime(current.getJobExpStartDate(), "yyyy-MM-dd HH:mm:ss");
			endDate = Tools.getTime(current.getJobExpEndDate(), "yyyy-MM-dd HH:mm:ss");
			startTime = Tools.getTime(current.getJobExpStartDate(), "HH:mm:ss");
			endTime = Tools.getTime(current.getJobExpEndDate(), "HH:mm:ss");
			originalTitle = current.getJobExpTitle();
			originalDesc = current.getJobExpContent();
			originalCompany = current.getCompany();
			originalWorkType = current.getWorkType();
			originalStartDate = startDate;
			originalEndDate = endDate;
			
			initDatePickers(current.getJobExpStartDate(),current.getJobExpEndDate());
			titleEt.setText(originalTitle);
			descEt.setText(originalDesc);
			companyEt.setText(originalCompany);
			workTypeTv.setText(originalWorkType);
			startDateTv.setText(Tools.getTime(current.getJobExpStartDate(), "yyyy-MM-dd"));
			endDateTv.setText(Tools.getTime(current.getJobExpEndDate(), "yyyy-MM-dd"));
			
			deleteBtn.setVisibility(View.VISIBLE);
			deleteBtn.setOnClickListener(this);
		} else {
			// Add mode starts with no startDate or endDate, so submit rejects saving until they
			// are set, and both pickers open at today.
			startTime = "08:00:00";
			endTime = "08:00:00";
			initDatePickers(System.currentTimeMillis(),System.currentTimeMillis());
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.ac_edit_job_exp);
		// Must run before initViews and initData, which both branch on isEditing.
		isEditing = (null != current);
		initViews();
		bindListeners();
		initData();
	}
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Clearing the static reference makes the next launch without one open in add mode. A
		// recreation (rotation) keeps it, so the entry stays in edit mode.
		if (isFinishing()) {
			current = null;
		}
	}
	/**
	 * isEditing picks edit or add here. Delete goes through onClick with action 2 instead.
	 */
	final void save() {
		submit(isEditing?1:0);
	}
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Only request 26 with result 180 and a non-null intent updates the work type. Any other
		// reply leaves the text as it was.
		switch (requestCode) {
		case 26:
			if (null != data) {
				String selectItem = data.getStringExtra("selectItem");
				if (resultCode == 180) {
					workTypeTv.setText(selectItem);
				}
			}
			break;

		default:
			break;
		}
	}
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.ac_eje_job_exp_start_date_tv:
			startDatePicker.show();
			break;
		case R.id.ac_eje_job_exp_end_date_tv:
			endDatePicker.show();
			break;
			
		case R.id.ac_eje_job_exp_del_btn:
			submit(2);
			break;
		case R.id.ac_eje_job_exp_work_type_tv:
			Intent intent = new Intent(this,SimpleSelectInfoAfterLoginAC.class);
			intent.putExtra("from", v.getId());
			// The current work type is sent as "selectItem", and the reply comes back under the
			// same key.
			intent.putExtra("selectItem", ((TextView)v).getText().toString());
			startActivityForResult(intent, 26);
			break;
		default:
			break;
		}
	}
}
