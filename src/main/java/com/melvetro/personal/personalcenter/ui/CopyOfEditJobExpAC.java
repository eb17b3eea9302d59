/*
 * Provides a form for adding, editing or removing one job experience entry. The mode comes from
 * the static editingJobExp: if it is non-null at onCreate, the page edits that entry, pre-fills
 * the fields from it and shows the delete button. saveJobExp validates the fields in a fixed order
 * and stops at the first empty one, rejects an edit that changes nothing, then shows a loading
 * dialog. It then runs EditParttimeExpTask, and EditJobExpResultHandler receives the result. The
 * work type comes from SimpleSelectInfoAfterLoginAC through request 26, and the two dates come
 * from DatePickerDialogs whose listener classes are built around this activity.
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
import com.melvetro.personal.personalcenter.task.EditParttimeExpTask;
import com.melvetro.personal.tool.Tools;

import java.util.Calendar;
import java.util.Date;

public class CopyOfEditJobExpAC extends AfterLoginBaseAC implements View.OnClickListener {
	/**
	 * Set by the caller to edit that entry; null means add. onDestroy clears it when the page finishes
	 * so a later launch starts in add mode.
	 */
	public static JobExp editingJobExp = null;

	/**
	 * This is captured once in onCreate from editingJobExp and not re-read.
	 */
	private boolean isEdit = false;
	private TitleBar headBar;

	private EditText titleEdit;
	private EditText companyEdit;
	private TextView workTypeView;
	TextView startDateView;
	TextView endDateView;
	private EditText descEdit;
	private Button deleteButton;

	private DatePickerDialog startDatePicker;
	private DatePickerDialog endDatePicker;

	/**
	 * These hold the values read from the form at save time; startDate and endDate are only filled
	 * in initData in edit mode, so in add mode they stay null until assigned, and saveJobExp
	 * refuses to submit while they are empty.
	 */
	String title;
	String description;
	String startDate;
	String endDate;
	String company;
	String workType;

	/**
	 * This is a snapshot of the entry being edited, used by saveJobExp to detect an unchanged
	 * edit.
	 */
	private String originalTitle;
	private String originalDesc;
	private String originalStartDate;
	private String originalEndDate;
	private String originalCompany;
	private String originalWorkType;

	/**
	 * These hold the time-of-day part of each date: taken from the entry in edit mode, "08:00:00"
	 * in add mode.
	 */
	String startTime;
	String endTime;

	private String resumeId;

	/**
	 * This records the last type passed to saveJobExp: 0 add, 1 edit, 2 delete.
	 */
	int actionType;

	private void initViews() {
		headBar = TitleBar.create(findViewById(R.id.ac_eje_head), isEdit ? R.string.edit_job_exp : R.string.add_job_exp, true,
				R.drawable.ic_head_back, false, 0, false, 0, true, R.string.save);
		titleEdit = (EditText) findViewById(R.id.ac_eje_job_exp_title_et);
		startDateView = (TextView) findViewById(R.id.ac_eje_job_exp_start_date_tv);
		endDateView = (TextView) findViewById(R.id.ac_eje_job_exp_end_date_tv);
		descEdit = (EditText) findViewById(R.id.ac_eje_job_exp_desc_et);
		deleteButton = (Button) findViewById(R.id.ac_eje_job_exp_del_btn);
		companyEdit = (EditText) findViewById(R.id.ac_eje_job_exp_company_et);
		workTypeView = (TextView) findViewById(R.id.ac_eje_job_exp_work_type_tv);
	}

	/**
	 * The type argument selects the action: 0 adds, 1 edits and 2 removes.
	 */
	private void saveJobExp(final int type) {
		actionType = type;

		title = titleEdit.getText().toString();
		description = descEdit.getText().toString();
		company = companyEdit.getText().toString();
		workType = workTypeView.getText().toString();
		// Checks run in a fixed order and only the first failure is shown; the delete action (type
		// 2) also needs every field filled.
		if (TextUtils.isEmpty(title)) {
			Toast.makeText(this, R.string.toast_please_input_job_exp_title, Toast.LENGTH_SHORT).show();
		} else if (TextUtils.isEmpty(workType)) {
			Toast.makeText(this, R.string.toast_please_input_job_exp_work_type, Toast.LENGTH_SHORT).show();
		} else if (TextUtils.isEmpty(company)) {
			Toast.makeText(this, R.string.toast_please_input_job_exp_company, Toast.LENGTH_SHORT).show();
		} else if (TextUtils.isEmpty(startDate)) {
			Toast.makeText(this, R.string.toast_please_input_job_exp_start_date, Toast.LENGTH_SHORT).show();
		} else if (TextUtils.isEmpty(endDate)) {
			Toast.makeText(this, R.string.toast_please_input_job_exp_end_date, Toast.LENGTH_SHORT).show();
		} else if (TextUtils.isEmpty(description)) {
			Toast.makeText(this, R.string.toast_please_input_job_exp_desc, Toast.LENGTH_SHORT).show();
		} else if (type == 1 && title.equals(originalTitle) && startDate.equals(originalStartDate)
				&& endDate.equals(originalEndDate) && description.equals(originalDesc) && company.equals(originalCompany)
				&& workType.equals(originalWorkType)) {
			// Only an edit (type 1) is rejected when all six values equal the snapshot.
			Toast.makeText(this, R.string.toast_please_no_change_job_exp_to_edit, Toast.LENGTH_SHORT).show();
		} else {
			// The action string and the loading message both follow type.
			String action = "";
			int resId = 0;
			switch (type) {
			case 0: // save/add
				action = "add";
				resId = R.string.pdm_now_add;
				break;
			case 1: // save/edit
				action = "edit";
				resId = R.string.pdm_now_modify;
				break;
			case 2: // delete
				action = "remove";
				resId = R.string.pdm_now_del;
				break;
			}

			// The loading dialog is shown before the task starts.
			LoadingDialogManager.getInstance().show(this, getString(resId), false);
			// The values are passed positionally: token, server id (empty when adding), title,
			// startDate, endDate, description, resumeId, action, workType, company. Reordering
			// them changes what each slot carries.
			new EditParttimeExpTask(this, new EditJobExpResultHandler(this, false), type)

			.execute(new String[] { Tools.getCurrentUserToken(mPrefer),
					editingJobExp == null ? "" : editingJobExp.getIdFromNet(), title, startDate, endDate, description,
					resumeId, action, workType, company });
		}
	}

	/**
	 * Each picker opens on the given instant in milliseconds. Calendar.MONTH is zero-based, which
	 * is also what DatePickerDialog expects, and Calendar.DATE is the day of the month.
	 */
	private void initDatePickers(long startDate, long endDate) {
		Calendar startCalendar = Calendar.getInstance();
		startCalendar.setTime(new Date(startDate));
		
		Calendar endCalendar = Calendar.getInstance();
		endCalendar.setTime(new Date(endDate));

		startDatePicker = new DatePickerDialog(this, new CopyOfEditJobExpFirstDateSetListener(this), startCalendar.get(Calendar.YEAR),
				startCalendar.get(Calendar.MONTH), startCalendar.get(Calendar.DATE));
		endDatePicker = new DatePickerDialog(this, new CopyOfEditJobExpSecondDateSetListener(this), endCalendar.get(Calendar.YEAR),
				endCalendar.get(Calendar.MONTH), endCalendar.get(Calendar.DATE));
	}

	private void bindListeners() {
		headBar.setLeftIconListener(new CopyOfEditJobExpBackListener(this));
		headBar.setRightTextListener(new CopyOfEditJobExpConfirmListener(this));

		// This activity's onClick handles the two date views and the work type view; the delete
		// button is wired only in edit mode.
		startDateView.setOnClickListener(this);
		endDateView.setOnClickListener(this);
		workTypeView.setOnClickListener(this);
	}

	private void initData() {
		// Input is capped at 15 characters for the title, 200 for the description and 20 for the
		// company.
		titleEdit.setFilters(new InputFilter[] { new InputFilter.LengthFilter(15) });
		descEdit.setFilters(new InputFilter[] { new InputFilter.LengthFilter(200) });
		companyEdit.setFilters(new InputFilter[] { new InputFilter.LengthFilter(20) });
		if (isEdit) {
			// Dates are kept with the time included for the change check and the request, while
			// the views below show only "yyyy-MM-dd".
			startDate = Tools.getTime(editingJobExp.getJobExpStartDate(), "yyyy-MM-dd HH:mm:ss");
			endDate = Tools.getTime(editingJobExp.getJobExpEndDate(), "yyyy-MM-dd HH:mm:ss");
			
			startTime = Tools.getTime(editingJobExp.getJobExpStartDate(), "HH:mm:ss");
			endTime = Tools.getTime(editingJobExp.getJobExpEndDate(), "HH:mm:ss");

			originalTitle = editingJobExp.getJobExpTitle();
			originalDesc = editingJobExp.getJobExpContent();
			originalCompany = editingJobExp.getCompany();
			originalWorkType = editingJobExp.getWorkType();

			originalStartDate = startDate;
			originalEndDate = endDate;
			
			initDatePickers(editingJobExp.getJobExpStartDate(), editingJobExp.getJobExpEndDate());

			titleEdit.setText(originalTitle);
			descEdit.setText(originalDesc);
			companyEdit.setText(originalCompany);
			workTypeView.setText(originalWorkType);

			startDateView.setText(Tools.getTime(editingJobExp.getJobExpStartDate(), "yyyy-MM-dd"));
			endDateView.setText(Tools.getTime(editingJobExp.getJobExpEndDate(), "yyyy-MM-dd"));
			deleteButton.setVisibility(View.VISIBLE);
			deleteButton.setOnClickListener(this);

		} else {
			// In add mode both pickers open on the current date.
			startTime = "08:00:00";
			endTime = "08:00:00";
			
			initDatePickers(System.currentTimeMillis(), System.currentTimeMillis());
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.ac_edit_job_exp);

		// This must be decided before initViews, because the header title depends on it.
		isEdit = editingJobExp != null;
		resumeId = getIntent().getStringExtra("resumeId");

		initViews();
		bindListeners();
		initData();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// The static entry is cleared only when the page is really finishing, so a recreated
		// instance still opens in edit mode.
		if (isFinishing()) {
			editingJobExp = null;
		}
	}

	/**
	 * The mode fixed in onCreate picks edit (1) or add (0).
	 */
	final void save() {
		saveJobExp(isEdit ? 1 : 0);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Request 26 comes from the work type click, and result 180 carries the chosen type; any
		// other request or result is ignored.
		switch (requestCode) {
		case 26:
			if (data != null) {
				String selectedItem = data.getStringExtra("selectItem");
				switch (resultCode) {
				case 180:
					workTypeView.setText(selectedItem);
					break;
				}
			}
			break;
		}
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.ac_eje_job_exp_work_type_tv:
			// The picker receives this view's id as "from" and the current text as the
			// preselection.
			Intent workTypes = new Intent(this, SimpleSelectInfoAfterLoginAC.class);
			workTypes.putExtra("from", view.getId());
			workTypes.putExtra("selectItem", ((TextView) view).getText().toString());
			startActivityForResult(workTypes, 26);
			break;
		case R.id.ac_eje_job_exp_start_date_tv:
			startDatePicker.show();
			break;
		case R.id.ac_eje_job_exp_end_date_tv:
			endDatePicker.show();
			break;
		// This button only gets this listener in edit mode, so the remove action always has an
		// entry id.
		case R.id.ac_eje_job_exp_del_btn: // only for edit mode
			saveJobExp(2);
			break;
		}
	}
}
