/*
 * Lets the signed-in user create a new resume (mode 0) or edit an existing one (mode 1) on one
 * screen. In edit mode the details are fetched first and copied into the string fields by
 * fillResumeDetails; in create mode those fields keep their empty defaults. Each row opens a
 * picker activity with startActivityForResult, and onActivityResult writes the returned value into
 * both the matching field and its TextView, so the fields, not the views, are what gets validated
 * and sent. Saving checks the fields in a fixed order, turns the job experiences into a JSON
 * array, and passes everything as a positional String array to an add or edit task whose result
 * goes to ResumeSaveResultHandler.
 */
package com.melvetro.personal.personalcenter.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.baidu.location.BDLocation;
import com.melvetro.personal.AfterLoginBaseAC;
import com.melvetro.personal.R;
import com.melvetro.personal.customview.LoadingDialogManager;
import com.melvetro.personal.customview.NoSrollGridView;
import com.melvetro.personal.customview.TitleBar;
import com.melvetro.personal.model.JobExp;
import com.melvetro.personal.model.ResumeDetails;
import com.melvetro.personal.model.UserInfo;
import com.melvetro.personal.personalcenter.adapter.SignInterestAdapter;
import com.melvetro.personal.personalcenter.task.AddResumeTask;
import com.melvetro.personal.personalcenter.task.EditResumeTask;
import com.melvetro.personal.personalcenter.task.GetResumeDetailTask;
import com.melvetro.personal.tool.LogUtils;
import com.melvetro.personal.tool.Tools;

import java.util.ArrayList;
import java.util.List;

import net.tsz.afinal.FinalDb;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 简历编辑界面.
 */
public class ResumeEditAC extends AfterLoginBaseAC implements View.OnClickListener {

	private TitleBar headBar;

	/**
	 * Clickable rows. bindViews stores the value TextView of the name, work type, settlement and
	 * arrival-time rows as the row's tag, and onClick reads that tag to prefill the shared picker.
	 */
	private RelativeLayout resumeNameRl;
	private RelativeLayout workTypeRl;
	private RelativeLayout myLocationRl;
	private RelativeLayout jobTypeRl;
	private RelativeLayout freeTimeRl;
	private RelativeLayout settlementRl;
	private LinearLayout fulltimeJobLl;
	private RelativeLayout yearOfJoinInWorkRl;
	private RelativeLayout timeOfComeToWorkRl;
	private RelativeLayout expectSalaryRl;
	private RelativeLayout selfDescRl;

	private TextView resumeNameTv;
	private TextView workTypeTv;
	private TextView myLocationTv;
	private ImageView myLocationIv;
	private LinearLayout parttimeJobLl;
	private TextView freeTimeTv;
	private TextView settlementTv;
	private TextView yearOfJoinInWorkTv;
	private TextView timeOfComeToWorkTv;
	private TextView expectSalaryTv;
	private TextView selfDescTv;

	private NoSrollGridView evaluateGridView;
	private NoSrollGridView interestWorkGridView;

	private RelativeLayout jobExpTitleRl;

	private TextView jobExpTitle1Tv;
	private TextView jobExpTitle2Tv;
	private TextView jobExpTitle3Tv;
	private LinearLayout jobExpContainerLl;

	private TextView saveTv;

	/**
	 * Backing lists of the two tag grids. Each holds the entries of the matching comma string plus
	 * a trailing "+添加" add cell, and is rebuilt in place so the adapters keep the same list
	 * object.
	 */
	ArrayList<String> evaluateList;
	ArrayList<String> interestWorkList;

	private SignInterestAdapter evaluateAdapter;
	private SignInterestAdapter interestWorkAdapter;

	/**
	 * Start and end of the free period in epoch milliseconds. They come from the loaded details or
	 * from the free-time picker, and are sent as decimal strings.
	 */
	private long freeStartMillis;
	private long freeEndMillis;

	/**
	 * 0 creates a resume and 1 edits the one named by resumeId, as read from the intent in
	 * onCreate. Any other value makes both onCreate and save do nothing beyond their checks.
	 */
	int mode;

	/**
	 * Job experiences in display order. The index of each entry is the position given to its row's
	 * click listener.
	 */
	private ArrayList<JobExp> jobExpList;
	/**
	 * Current form values. All start as empty strings, and save rejects the form while a required
	 * one is empty.
	 */
	private String resumeName = "";
	private String workType = "";
	private String workArea = "";
	private String simpleWorkArea = "";
	/**
	 * Coordinates as decimal strings. They are set from a location fix or from loaded details, and
	 * blanked when the area is typed in by hand.
	 */
	private String workLongitude = "";
	private String workLatitude = "";
	private String freeTime = "";
	private String settlement = "";

	private String yearOfJoinInJob = "";
	private String timeOfComeToWork = "";
	private String expectSalary = "";
	private String expectSalaryUnit = "";
	private String selfDesc = "";

	/**
	 * Comma-separated tag strings, as returned by the tag pickers and sent unchanged to the
	 * server.
	 */
	String evaluate = "";
	String interestWork = "";

	/**
	 * -1 while adding a job experience; otherwise the index being edited. onActivityResult resets
	 * it to -1 after every job-experience result.
	 */
	private int jobExpPosition = -1;
	/**
	 * Set true when the user changes the matching value in this screen; loading the details does
	 * not set them.
	 */
	private boolean resumeNameChanged = false;
	private boolean workTypeChanged = false;
	private boolean yearOfJoinChanged = false;
	private boolean locationChanged = false;
	private boolean evaluateChanged = false;
	private boolean interestWorkChanged = false;
	private String resumeId = "";

	/**
	 * 1:开启简历，0：不开启简历.
	 * <br/>
	 */
	boolean isOpen = false;

	/**
	 * Request codes for startActivityForResult. onActivityResult switches on them and accepts only
	 * the paired result code listed below, so a cancelled picker leaves the field unchanged.
	 */
	private static final int REQ_SELF_DESC = 13;
	private static final int REQ_EVALUATE = 31;
	private static final int REQ_INTEREST_OR_SKILL = 27;
	private static final int RESULT_EVALUATE = 139;
	private static final int RESULT_INTEREST_OR_SKILL = 135;
	/**
	 * Shared by the work-type, settlement and arrival-time pickers; the result code tells them
	 * apart.
	 */
	private static final int REQ_SIMPEL_SELECT = 26;
	private static final int REQ_RESUME_NAME = 71;
	private static final int REQ_MY_LOCATION = 63;
	private static final int REQ_FREE_TIME = 64;
	private static final int REQ_YEAR_OF_JOIN_IN_WORK = 65;
	private static final int REQ_EXPECT_SALARY = 66;

	private static final int RESULT_RESUME_NAME = 188;// 填写简历名称.
	private static final int RESULT_WORK_TYPE = 180;// 选择工作类型.
	private static final int RESULT_MY_LOCATION = 181;// 工作区域.
	private static final int RESULT_FREE_TIME = 182;// 空闲时间.
	private static final int RESULT_YEAR_OF_JOIN_IN_WORK = 183;// 参加工作的年份.
	private static final int RESULT_EXPECT_SALARY = 185;// 期待工资.

	private static final int RESULT_TIME_OF_COME_TO_WORK = 184;// 到岗时间.
	private static final int RESULT_SETTLEMENT = 186;// 结算方式.
	private static final int REQ_ADD_JOB_EXP = 42;// 添加或编辑工作或实习经历.
	private static final int RESULT_ADD_JOB_EXP = 153;// 添加工作或实习经历.
	private static final int RESULT_EDIT_JOB_EXP = 154;// 编辑工作或实习经历.
	private static final int RESULT_DELETE_JOB_EXP = 155;// 删除工作或实习经历.

	/**
	 * Opens the job-experience editor. A position of -1 means adding a new entry; any other value
	 * is the index of an existing entry.
	 */
	void editJobExp(int position) {
		LogUtils.v("YXD28_2", "工作经历 position = " + position);
		if (position > -1) {
			// The entry is passed through a static field, not the intent, and jobExpPosition is
			// saved so the result can be matched back to it.
			EditJobExpAC.current = jobExpList.get(position);
		}
		this.jobExpPosition = position;
		Intent i = new Intent(this, EditJobExpAC.class);
		startActivityForResult(i, REQ_ADD_JOB_EXP);
	}

	/**
	 * Inflates one job-experience row, fills it with shortened text, and appends it to the
	 * container. Clicks on the row carry its list position.
	 */
	private void addJobExpView(JobExp jobExp, int position) {
		View view = LayoutInflater.from(this).inflate(R.layout.layout_a_job_exp_v28, null);
		TextView titleTv = (TextView) view.findViewById(R.id.lt_aje_v28_title_tv);
		TextView tv2 = (TextView) view.findViewById(R.id.lt_aje_v28_work_type_tv);
		TextView companyTv = (TextView) view.findViewById(R.id.lt_aje_v28_company_tv);
		TextView dateTv = (TextView) view.findViewById(R.id.lt_aje_v28_date_tv);

		String title = jobExp.getJobExpTitle();
		// Titles longer than 15 characters are cut. A 20-character title shows its first 15
		// characters followed by "...". Empty or null titles are set as they are.
		titleTv.setText(TextUtils.isEmpty(title) ? title
				: (title.length() > 15 ? title.substring(0, 15) + "..." : title));

		String expWorkType = jobExp.getWorkType();
		// Only the first character of the work type is shown, used as a one-character badge.
		tv2.setText(TextUtils.isEmpty(expWorkType) ? expWorkType : expWorkType.substring(0, 1));

		String company = jobExp.getCompany();
		if (TextUtils.isEmpty(company)) {
			companyTv.setVisibility(View.GONE);
		} else {
			companyTv.setVisibility(View.VISIBLE);
			// The company line is hidden when empty; otherwise it is cut to 12 characters plus
			// "...".
			companyTv.setText(company.length() > 12 ? company.substring(0, 12) + "..." : company);
		}

		dateTv.setText(Tools.getTime(jobExp.getJobExpStartDate(), "yyyy/MM/dd") + " - "
				+ Tools.getTime(jobExp.getJobExpEndDate(), "yyyy/MM/dd"));

		jobExpContainerLl.addView(view);
		// The listener keeps the index passed in, so the rows must be added in the same order as
		// jobExpList.
		view.setOnClickListener(new ResumeEditSectionClickListener(this, position));
	}

	/**
	 * Creates fresh lists and adapters before filling them. A null details is accepted only
	 * because fillResumeDetails reads it only in mode 1.
	 */
	void initLists(ResumeDetails details) {
		jobExpList = new ArrayList<JobExp>();
		interestWorkList = new ArrayList<String>();
		evaluateList = new ArrayList<String>();
		evaluateAdapter = new SignInterestAdapter(this, evaluateList);
		interestWorkAdapter = new SignInterestAdapter(this, interestWorkList);

		fillResumeDetails(details);
	}

	/**
	 * Sends the edited resume. The array has the same 21 values in the same order as createResume,
	 * plus resumeId and the open flag, giving 23 in total.
	 */
	private void updateResume(String jobExps) {
		LoadingDialogManager.getInstance().show(this, getString(R.string.pdm_now_modify), false);

		EditResumeTask task = new EditResumeTask(this, new ResumeSaveResultHandler(this));
		// The order is positional and must match what the task reads. Free-time millis are sent as
		// decimal strings.
		String[] params = new String[] { Tools.getCurrentUserToken(this), Tools.getCurrentUserOpenId(this),
				Tools.getCurrentUserPhone(mApp.getDb(), mPrefer), resumeName, workType, workArea, simpleWorkArea,
				workLongitude, workLatitude, settlement, yearOfJoinInJob, timeOfComeToWork, expectSalary,

				expectSalaryUnit, selfDesc, evaluate, interestWork, freeTime, freeStartMillis + "",
				freeEndMillis + "", jobExps, resumeId, isOpen ? "1" : "0" };
		task.execute(params);
	}

	/**
	 * Rebuilds evaluateList from the evaluate string. The first fill binds the adapter to the
	 * grid, and later refreshes only notify it.
	 */
	private void refreshEvaluate(boolean isRefresh) {
		if (evaluateList != null && evaluateList.size() != 0) {
			evaluateList.clear();
		}

		if (!TextUtils.isEmpty(evaluate)) {
			// Example: "a,b" gives ["a","b"], and after the add cell the grid shows three items.
			// String.split drops trailing empty pieces, so "a,b," gives the same result.
			String[] idArray = evaluate.split(",");
			for (String str : idArray) {
				evaluateList.add(str);
			}
		}

		// The last cell is always the add button, even when evaluate is empty, so the grid's item
		// click handling can tell it apart by position.
		evaluateList.add("+添加");
		if (isRefresh) {
			evaluateAdapter.notifyDataSetChanged();
		} else {
			evaluateGridView.setAdapter(evaluateAdapter);
		}
	}

	/**
	 * Starts the detail request for resumeId while showing a loading dialog. The response goes to
	 * ResumeDetailsLoadHandler.
	 */
	private void loadResumeDetails() {
		LoadingDialogManager.getInstance().show(this, getString(R.string.pdm_get_resume_details), false);

		GetResumeDetailTask task = new GetResumeDetailTask(this, new ResumeDetailsLoadHandler(this));
		String[] params = new String[] { Tools.getCurrentUserToken(this), resumeId };
		task.execute(params);
	}

	/**
	 * Copies the loaded details into the fields and views in mode 1. In every mode it then renders
	 * the type sections, both tag grids and the job list.
	 */
	private void fillResumeDetails(ResumeDetails details) {
		if (mode == 1) {
			resumeName = details.getTitle();
			resumeNameTv.setText(resumeName);

			workType = details.getType();
			workTypeTv.setText(workType);

			workArea = details.getMyLocation();
			simpleWorkArea = details.getMySimpleLocation();
			workLongitude = details.getMyLocationLong();
			workLatitude = details.getMyLocationLat();
			myLocationTv.setText(simpleWorkArea);

			freeTime = details.getFreeTime();
			// The server sends times as "yyyy-MM-dd HH:mm:ss", and they are kept here as millis.
			// freeStartMillis also drives the displayed free-time label.
			freeStartMillis = Tools.convertTimeStrToMillseconds(details.getFreeStartTime(), "yyyy-MM-dd HH:mm:ss");
			freeEndMillis = Tools.convertTimeStrToMillseconds(details.getFreeEndTime(), "yyyy-MM-dd HH:mm:ss");
			freeTimeTv.setText(Tools.convertFreeTimeKeyToValueV29(this, freeTime, freeStartMillis));

			settlement = details.getSettlement();
			settlementTv.setText(settlement);

			yearOfJoinInJob = details.getYearOfJoinInJob();
			String joinInWorkText = "";
			// Example: "2015" is shown as "2015年". An empty year leaves the view blank.
			if (!TextUtils.isEmpty(yearOfJoinInJob)) {
				joinInWorkText += yearOfJoinInJob + "年";
			}
			yearOfJoinInWorkTv.setText(joinInWorkText);

			timeOfComeToWork = details.getTimeOfComeToWork();
			timeOfComeToWorkTv.setText(timeOfComeToWork);

			expectSalary = details.getExpectSalary();
			expectSalaryUnit = details.getExpectSalaryUnit();
			String expectSalaryText = "";
			// Shown only when both parts are present. For example, "3000-5000" and "元/月" are shown
			// as "3000-5000元/月".
			if (!TextUtils.isEmpty(expectSalary) && !TextUtils.isEmpty(expectSalaryUnit)) {
				expectSalaryText += expectSalary + expectSalaryUnit;
			}
			expectSalaryTv.setText(expectSalaryText);

			selfDesc = details.getSelfDesc();
			selfDescTv.setText(selfDesc);

			evaluate = details.getEvaluate();

			interestWork = details.getInterestWork();

			// The container is emptied because refreshJobExpList below only appends rows.
			jobExpList.addAll(details.getJobExpList());
			jobExpContainerLl.removeAllViews();
		}

		// In create mode this is the only step that runs. It shows the add cells and the no-data
		// job-experience header.
		updateJobTypeVisibility();
		refreshEvaluate(false);
		refreshInterestWork(false);
		refreshJobExpList();
	}

	/**
	 * Creates a new resume from the same 21 positional values as updateResume, with no id or open
	 * flag.
	 */
	private void createResume(String jobExps) {
		LoadingDialogManager.getInstance().show(this, getString(R.string.pdm_now_save), false);

		AddResumeTask task = new AddResumeTask(this, new ResumeSaveResultHandler(this));
		String[] params = new String[] { Tools.getCurrentUserToken(this), Tools.getCurrentUserOpenId(this),
				Tools.getCurrentUserPhone(mApp.getDb(), mPrefer), resumeName, workType, workArea, simpleWorkArea,
				workLongitude, workLatitude, settlement, yearOfJoinInJob, timeOfComeToWork, expectSalary,

				expectSalaryUnit, selfDesc, evaluate, interestWork, freeTime, freeStartMillis + "",
				freeEndMillis + "", jobExps };
		task.execute(params);
	}

	/**
	 * Same rebuild as refreshEvaluate, applied to interestWork and its grid.
	 */
	private void refreshInterestWork(boolean isRefresh) {
		if (interestWorkList != null && interestWorkList.size() != 0) {
			interestWorkList.clear();
		}

		if (!TextUtils.isEmpty(interestWork)) {
			String[] idArray = interestWork.split(",");
			for (String str : idArray) {
				interestWorkList.add(str);
			}
		}

		interestWorkList.add("+添加");
		if (isRefresh) {
			interestWorkAdapter.notifyDataSetChanged();
		} else {
			interestWorkGridView.setAdapter(interestWorkAdapter);
		}
	}

	/**
	 * Looks up all views of ac_resume_edit. It must run before bindListeners and before any method
	 * that writes to the views.
	 */
	final void bindViews() {
		headBar = TitleBar.create(findViewById(R.id.ac_re_head), R.string.resume_edit, true,
				R.drawable.ic_head_back);

		resumeNameRl = (RelativeLayout) findViewById(R.id.ac_re_resume_name_rl);
		resumeNameTv = (TextView) findViewById(R.id.ac_re_resume_name_tv);
		// The tag lets onClick prefill a picker with the row's current text without knowing which
		// field it belongs to.
		resumeNameRl.setTag(resumeNameTv);
		workTypeRl = (RelativeLayout) findViewById(R.id.ac_re_work_type_rl);
		workTypeTv = (TextView) findViewById(R.id.ac_re_work_type_tv);
		workTypeRl.setTag(workTypeTv);
		myLocationRl = (RelativeLayout) findViewById(R.id.ac_re_my_location_rl);
		myLocationTv = (TextView) findViewById(R.id.ac_re_my_location_tv);
		myLocationIv = (ImageView) findViewById(R.id.ac_re_my_location_iv);

		jobTypeRl = (RelativeLayout) findViewById(R.id.ac_re_parttime_or_fulltime_job_rl);
		parttimeJobLl = (LinearLayout) findViewById(R.id.ac_re_parttime_job_ll);
		freeTimeRl = (RelativeLayout) findViewById(R.id.ac_re_free_time_rl);
		freeTimeTv = (TextView) findViewById(R.id.ac_re_free_time_tv);
		settlementRl = (RelativeLayout) findViewById(R.id.ac_re_settlement_rl);
		settlementTv = (TextView) findViewById(R.id.ac_re_settlement_tv);
		settlementRl.setTag(settlementTv);
		fulltimeJobLl = (LinearLayout) findViewById(R.id.ac_re_fulltime_job_ll);
		yearOfJoinInWorkRl = (RelativeLayout) findViewById(R.id.ac_re_year_of_join_in_work_rl);
		yearOfJoinInWorkTv = (TextView) findViewById(R.id.ac_re_year_of_join_in_work_tv);
		timeOfComeToWorkRl = (RelativeLayout) findViewById(R.id.ac_re_time_of_come_to_work_rl);
		timeOfComeToWorkTv = (TextView) findViewById(R.id.ac_re_time_of_come_to_work_tv);
		timeOfComeToWorkRl.setTag(timeOfComeToWorkTv);
		expectSalaryRl = (RelativeLayout) findViewById(R.id.ac_re_expect_salary_rl);
		expectSalaryTv = (TextView) findViewById(R.id.ac_re_expect_salary_tv);
		selfDescRl = (RelativeLayout) findViewById(R.id.ac_re_self_desc_rl);
		selfDescTv = (TextView) findViewById(R.id.ac_re_self_desc_tv);
		evaluateGridView = (NoSrollGridView) findViewById(R.id.ac_re_evaluate_of_my_friends_nsgv);
		interestWorkGridView = (NoSrollGridView) findViewById(R.id.ac_re_interest_work_nsgv);

		jobExpTitleRl = (RelativeLayout) findViewById(R.id.ac_re_job_exp_title_rl);
		jobExpTitle1Tv = (TextView) findViewById(R.id.ac_re_job_exp_title_1_tv);
		jobExpTitle2Tv = (TextView) findViewById(R.id.ac_re_job_exp_title_2_tv);
		jobExpTitle3Tv = (TextView) findViewById(R.id.ac_re_job_exp_title_3_tv);
		jobExpContainerLl = (LinearLayout) findViewById(R.id.ac_re_job_exp_container_ll);

		saveTv = (TextView) findViewById(R.id.ac_re_save_tv);
	}

	/**
	 * Routes all row clicks to onClick. The two tag grids get their own item listeners.
	 */
	final void bindListeners() {
		headBar.setLeftIconListener(new ResumeEditBackListener(this));

		resumeNameRl.setOnClickListener(this);
		workTypeRl.setOnClickListener(this);
		myLocationRl.setOnClickListener(this);
		myLocationIv.setOnClickListener(this);
		freeTimeRl.setOnClickListener(this);
		settlementRl.setOnClickListener(this);
		yearOfJoinInWorkRl.setOnClickListener(this);
		timeOfComeToWorkRl.setOnClickListener(this);
		expectSalaryRl.setOnClickListener(this);
		selfDescRl.setOnClickListener(this);
		jobExpTitleRl.setOnClickListener(this);

		saveTv.setOnClickListener(this);

		evaluateGridView.setOnItemClickListener(new ResumeEditSignsItemClickListener(this));
		interestWorkGridView.setOnItemClickListener(new ResumeEditSkillsItemClickListener(this));
	}

	/**
	 * Fills the location fields from the last fix known to the location helper, if that fix has a
	 * district.
	 */
	private void useCurrentLocation() {
		BDLocation location = mApp.locationUtils.getLastKnownLocation();
		// Only a fix with a district is accepted, because simpleWorkArea takes the district. Without
		// one, a new fix is requested and the user has to tap again once it arrives.
		if (location != null && !TextUtils.isEmpty(location.getDistrict())) {
			String province = location.getProvince();
			String city = location.getCity();
			String addString = location.getAddrStr();
			String coorType = location.getCoorType();
			String country = location.getCountry();
			String street = location.getStreet();
			String district = location.getDistrict();
			String floor = location.getFloor();
			LogUtils.v("YXD28", "province = " + province);
			LogUtils.v("YXD28", "city = " + city);
			LogUtils.v("YXD28", "addString = " + addString);
			LogUtils.v("YXD28", "coorType = " + coorType);
			LogUtils.v("YXD28", "country = " + country);
			LogUtils.v("YXD28", "street = " + street);
			LogUtils.v("YXD28", "district = " + district);
			LogUtils.v("YXD28", "floor = " + floor);

			// The full address becomes workArea, and the district becomes the short label shown in
			// the row.
			workArea = location.getAddrStr();
			simpleWorkArea = location.getDistrict();
			// Coordinates are turned into strings by concatenation, which sets them only on this
			// path.
			workLongitude = location.getLongitude() + "";
			workLatitude = location.getLatitude() + "";
			myLocationTv.setText(simpleWorkArea);
			locationChanged = true;
		} else {
			mApp.locationUtils.requestLocation();
			Toast.makeText(this, getString(R.string.can_not_get_location_in_edit), Toast.LENGTH_SHORT).show();
		}
	}

	/**
	 * Switches the job-experience header between its data and no-data states, and appends one row
	 * per entry.
	 */
	private void refreshJobExpList() {
		if (jobExpList != null && jobExpList.size() > 0) {
			jobExpTitle1Tv.setText(R.string.job_exp_title_1_have_data);
			jobExpTitle1Tv.setTextColor(getResources().getColor(R.color.color_282828));
			jobExpTitle2Tv.setVisibility(View.GONE);
			jobExpTitle3Tv.setVisibility(View.VISIBLE);
			jobExpContainerLl.setVisibility(View.VISIBLE);

			// Rows are appended without clearing the container first, so every caller removes the
			// old views before calling this, or rows would appear twice.
			for (int i = 0; i < jobExpList.size(); i++) {
				addJobExpView(jobExpList.get(i), i);
			}
		} else {
			jobExpTitle1Tv.setText(R.string.job_exp_title_1_no_data);
			jobExpTitle1Tv.setTextColor(getResources().getColor(R.color.color_858484));
			jobExpTitle2Tv.setVisibility(View.VISIBLE);
			jobExpTitle3Tv.setVisibility(View.GONE);
			jobExpContainerLl.setVisibility(View.GONE);
		}
	}

	/**
	 * The part-time value ("兼职") shows the free-time and settlement section. Full-time ("全职") and
	 * internship ("实习") show the joining-year and arrival-time section. An empty or other work
	 * type hides both sections.
	 */
	private void updateJobTypeVisibility() {
		if ("兼职".equals(workType)) {
			jobTypeRl.setVisibility(View.VISIBLE);
			parttimeJobLl.setVisibility(View.VISIBLE);
			fulltimeJobLl.setVisibility(View.GONE);
		} else if ("全职".equals(workType) || "实习".equals(workType)) {
			jobTypeRl.setVisibility(View.VISIBLE);
			parttimeJobLl.setVisibility(View.GONE);
			fulltimeJobLl.setVisibility(View.VISIBLE);
		} else {
			jobTypeRl.setVisibility(View.GONE);
			parttimeJobLl.setVisibility(View.GONE);
			fulltimeJobLl.setVisibility(View.GONE);
		}
	}

	/**
	 * 保存
	 */
	private void save() {
		LogUtils.v("YXD28", "mResumeName = " + resumeName);
		LogUtils.v("YXD28", "mWorkType = " + workType);
		LogUtils.v("YXD28", "mMyLocation = " + workArea);
		LogUtils.v("YXD28", "mMySimpleLocation = " + simpleWorkArea);
		LogUtils.v("YXD28", "mMyLocationLong = " + workLongitude);
		LogUtils.v("YXD28", "mYearOfJoinInJob = " + yearOfJoinInJob);
		LogUtils.v("YXD28", "mTimeOfComeToWork = " + timeOfComeToWork);
		LogUtils.v("YXD28", "mFreeTime = " + freeTime);
		LogUtils.v("YXD28", "mFreeStartTime = " + freeStartMillis);
		LogUtils.v("YXD28", "mFreeEndTime = " + freeEndMillis);
		LogUtils.v("YXD28", "mSettlement = " + settlement);
		LogUtils.v("YXD28", "mExpectSalary = " + expectSalary);
		LogUtils.v("YXD28", "mExpectSalaryUnit = " + expectSalaryUnit);
		LogUtils.v("YXD28", "mSelfDesc = " + selfDesc);
		LogUtils.v("YXD28", "mEvaluate = " + evaluate);
		LogUtils.v("YXD28", "mInterestWork = " + interestWork);

		// Checks run in this order, and only the first missing value shows a toast. Nothing is
		// sent until all checks pass.
		if (TextUtils.isEmpty(resumeName)) {
			Toast.makeText(this, R.string.toast_no_resume_name_in_edit, Toast.LENGTH_SHORT).show();
		} else if (TextUtils.isEmpty(workType)) {
			Toast.makeText(this, R.string.toast_no_work_type_in_edit, Toast.LENGTH_SHORT).show();
		} else if (TextUtils.isEmpty(simpleWorkArea)) {
			Toast.makeText(this, R.string.toast_no_location_in_edit, Toast.LENGTH_SHORT).show();
		} else if (("全职".equals(workType) || "实习".equals(workType)) && TextUtils.isEmpty(yearOfJoinInJob)) {
			Toast.makeText(this, R.string.toast_no_year_of_join_in_job_in_edit, Toast.LENGTH_SHORT).show();
		} else if (("全职".equals(workType) || "实习".equals(workType)) && TextUtils.isEmpty(timeOfComeToWork)) {
			Toast.makeText(this, R.string.toast_no_time_of_come_to_work_in_edit, Toast.LENGTH_SHORT).show();
		} else if ("兼职".equals(workType) && TextUtils.isEmpty(freeTime)) {
			Toast.makeText(this, R.string.toast_no_free_time_in_edit, Toast.LENGTH_SHORT).show();
		} else if ("兼职".equals(workType) && TextUtils.isEmpty(settlement)) {
			Toast.makeText(this, R.string.toast_no_settlement_in_edit, Toast.LENGTH_SHORT).show();
		} else if (TextUtils.isEmpty(expectSalary)) {
			Toast.makeText(this, R.string.toast_no_expect_salary_in_edit, Toast.LENGTH_SHORT).show();
		} else if (TextUtils.isEmpty(selfDesc)) {
			Toast.makeText(this, R.string.toast_no_self_desc_in_edit, Toast.LENGTH_SHORT).show();
		} else if (TextUtils.isEmpty(evaluate)) {
			Toast.makeText(this, R.string.toast_no_evaluate_in_edit, Toast.LENGTH_SHORT).show();
		} else if (TextUtils.isEmpty(interestWork)) {
			Toast.makeText(this, R.string.toast_no_interestwork_in_edit, Toast.LENGTH_SHORT).show();
		} else {
			// Stays empty when there are no job experiences, so the server receives "" rather than
			// "[]".
			String jobExps = "";

			try {
				if (jobExpList != null && jobExpList.size() > 0) {
					JSONArray array = new JSONArray();

					for (int i = 0; i < jobExpList.size(); i++) {
						JobExp item = jobExpList.get(i);
						JSONObject o = new JSONObject();
						o.put("parttimename", item.getJobExpTitle());
						// Dates are written in the same "yyyy-MM-dd HH:mm:ss" format that is
						// parsed when loading.
						o.put("fromdate", Tools.getTime(item.getJobExpStartDate(), "yyyy-MM-dd HH:mm:ss"));
						o.put("enddate", Tools.getTime(item.getJobExpEndDate(), "yyyy-MM-dd HH:mm:ss"));
						o.put("note", item.getJobExpContent());
						o.put("worktype", item.getWorkType());
						o.put("entname", item.getCompany());

						array.put(o);
					}

					jobExps = array.toString();
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}

			// Only the two known modes send anything.
			if (mode == 0) {
				createResume(jobExps);
			} else if (mode == 1) {
				updateResume(jobExps);
			}
		}
	}

	/**
	 * 将当前简历信息同步到本地保存的用户信息中.
	 */
	public void saveToUserInfo() {
		// Copies the current form into the locally stored UserInfo whose openId matches the last
		// logged-in user saved in preferences. If there is no such row, nothing is written.
		String where = "openId = '" + mPrefer.getString("last_login_user_open_id", "") + "'";
		FinalDb db = mApp.getDb();
		List<UserInfo> userInfoList = db.findAllByWhere(UserInfo.class, where);
		if (userInfoList != null && userInfoList.size() > 0) {
			// Only the first matching row is changed, but db.update uses the same where clause.
			UserInfo u = userInfoList.get(0);
			u.setWorkType(workType);
			u.setWorkArea(workArea);
			u.setSimpleWorkArea(simpleWorkArea);
			u.setMyLocationLong(workLongitude);
			u.setMyLocationLat(workLatitude);
			u.setFreeTime(freeTime);
			u.setFreeStartTime(Tools.getTime(freeStartMillis, "yyyy-MM-dd HH:mm:ss"));
			u.setFreeEndTime(Tools.getTime(freeEndMillis, "yyyy-MM-dd HH:mm:ss"));
			u.setSettlement(settlement);
			u.setYearOfJoinInJob(yearOfJoinInJob);
			u.setTimeOfComeToWork(timeOfComeToWork);
			u.setExpectSalary(expectSalary);
			u.setExpectSalaryUnit(expectSalaryUnit);
			// Some names differ from the local model: the self-description is stored as the motto
			// and the evaluate tags as personal signs. The resume name is not copied.
			u.setMotto(selfDesc);
			u.setPersonalSigns(evaluate);
			u.setInterestWorks(interestWork);
			LogUtils.d("YXD29", u.toString());
			db.update(u, where);
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Each case checks for its paired result code and non-null data before changing state, so
		// a cancelled picker keeps the old value.
		switch (requestCode) {
			case REQ_RESUME_NAME:
				if (resultCode == RESULT_RESUME_NAME && data != null) {
					resumeName = data.getStringExtra("data");
					resumeNameTv.setText(resumeName);
					resumeNameChanged = true;
				}
				break;
			case REQ_SIMPEL_SELECT:
				// One request code serves three pickers, and the result code decides which field
				// receives selectItem.
				if (data != null) {
					String selectItem = data.getStringExtra("selectItem");

					if (resultCode == RESULT_WORK_TYPE) {
						workTypeTv.setText(selectItem);
						String tmp = workType;
						workType = selectItem;
						// The sections are redrawn only when the type actually changed, or when
						// there was no type before.
						if (TextUtils.isEmpty(tmp) || !tmp.equals(workType)) {
							updateJobTypeVisibility();
						}
						workTypeChanged = true;
					} else if (resultCode == RESULT_TIME_OF_COME_TO_WORK) {
						timeOfComeToWorkTv.setText(selectItem);
						timeOfComeToWork = selectItem;
					} else if (resultCode == RESULT_SETTLEMENT) {
						settlementTv.setText(selectItem);
						settlement = selectItem;
					}
				}
				break;
			case REQ_MY_LOCATION:
				if (resultCode == RESULT_MY_LOCATION && data != null) {
					workArea = data.getStringExtra("data");
					simpleWorkArea = data.getStringExtra("data1");
					// A hand-typed area has no coordinates, so any earlier fix is cleared rather
					// than left paired with a different place.
					workLongitude = "";
					workLatitude = "";
					myLocationTv.setText(simpleWorkArea);
					locationChanged = true;

					LogUtils.v("YXD28", "mMyLocation = " + workArea + " / mMySimpleLocation = " + simpleWorkArea);
				}
				break;
			case REQ_FREE_TIME:
				if (resultCode == RESULT_FREE_TIME && data != null) {
					freeTime = data.getStringExtra("freeTime");
					// A missing extra gives 0, meaning the epoch.
					freeStartMillis = data.getLongExtra("freeStartTime", 0);
					freeEndMillis = data.getLongExtra("freeEndTime", 0);

					freeTimeTv.setText(Tools.convertFreeTimeKeyToValueV29(this, freeTime, freeStartMillis));
					LogUtils.v("YXD29", "mFreeTime = " + freeTime);
					LogUtils.v("YXD29", "mFreeStartTime = " + Tools.getTime(freeStartMillis, "yyyy-MM-dd"));
					LogUtils.v("YXD29", "mFreeEndTime = " + Tools.getTime(freeEndMillis, "yyyy-MM-dd"));
				}
				break;
			case REQ_YEAR_OF_JOIN_IN_WORK:
				if (resultCode == RESULT_YEAR_OF_JOIN_IN_WORK && data != null) {
					yearOfJoinInJob = data.getStringExtra("data");
					String joinInWorkText = "";
					if (!TextUtils.isEmpty(yearOfJoinInJob)) {
						joinInWorkText += yearOfJoinInJob + "年";
					}
					yearOfJoinInWorkTv.setText(joinInWorkText);
					yearOfJoinChanged = true;
				}
				break;
			case REQ_EXPECT_SALARY:
				if (resultCode == RESULT_EXPECT_SALARY && data != null) {
					String selectSalaryUnit = data.getStringExtra("salaryUnit");
					// The unit is stored with a "元/" prefix. For a monthly unit with min 3000 and
					// max 5000, expectSalary becomes "3000-5000". For a daily or hourly unit it is
					// a single number.
					expectSalaryUnit = "元/" + selectSalaryUnit;
					if (getString(R.string.unit_month).equals(selectSalaryUnit)) {
						int min = data.getIntExtra("mouthMin", 0);
						int max = data.getIntExtra("mouthMax", 0);
						expectSalary = min + "-" + max;
					} else if (getString(R.string.unit_day).equals(selectSalaryUnit)
							|| getString(R.string.unit_hour).equals(selectSalaryUnit)) {
						int value = data.getIntExtra("dayOrHour", 0);
						expectSalary = value + "";
					}

					// For any other unit, expectSalary keeps its old value while the unit is
					// replaced.
					expectSalaryTv.setText(expectSalary + expectSalaryUnit);
				}
				break;
			case REQ_SELF_DESC:
				// The editor's result code is written here as a literal rather than as a named
				// constant.
				if (resultCode == 113 && data != null) {
					selfDesc = data.getStringExtra("selfDesc");
					selfDescTv.setText(selfDesc);
				}
				break;
			case REQ_ADD_JOB_EXP:
				// New entries go to the front of the list, and the rows are rebuilt from scratch.
				if (resultCode == RESULT_ADD_JOB_EXP) {
					if (data != null) {
						JobExp item = (JobExp) data.getSerializableExtra("addJobExp");
						jobExpList.add(0, item);
						jobExpContainerLl.removeAllViews();
						refreshJobExpList();
					}
				} else if (jobExpPosition >= 0) {
					if (resultCode == RESULT_DELETE_JOB_EXP) {
						jobExpList.remove(jobExpPosition);
						jobExpContainerLl.removeAllViews();
						refreshJobExpList();
					} else if (resultCode == RESULT_EDIT_JOB_EXP) {
						// The list entry itself is not replaced here; only the rows are redrawn
						// from jobExpList.
						if (jobExpPosition < jobExpList.size()) {
							jobExpContainerLl.removeAllViews();
							refreshJobExpList();
						}
					}
				}
				// Reset after any job-experience result, including a cancel, so a later result
				// cannot reach a stale index.
				jobExpPosition = -1;
				break;
			case REQ_INTEREST_OR_SKILL:
				if (data != null && resultCode == RESULT_INTEREST_OR_SKILL) {
					// The picker returns the full comma string, which replaces interestWork and
					// rebuilds the grid.
					interestWork = data.getStringExtra("selectItem");
					LogUtils.v("YXD28", "mInterestWork = " + interestWork);
					refreshInterestWork(true);
					interestWorkChanged = true;
				}
				break;
			case REQ_EVALUATE:
				if (data != null && resultCode == RESULT_EVALUATE) {
					evaluate = data.getStringExtra("selectItem");
					LogUtils.v("YXD28", "mEvaluate = " + evaluate);
					refreshEvaluate(true);
					evaluateChanged = true;
				}
				break;
			default:
				break;
		}
	}

	@Override
	public void onClick(View v) {
		// Each row opens its editor prefilled with the current field value. The returned value
		// comes back through onActivityResult.
		switch (v.getId()) {
			case R.id.ac_re_resume_name_rl: {
				Intent i = new Intent(this, EditSingleLineInfoAC.class);
				i.putExtra("editWhat", getString(R.string.resume_name));
				i.putExtra("data", resumeName);
				startActivityForResult(i, REQ_RESUME_NAME);
				break;
			}
			case R.id.ac_re_work_type_rl:
			case R.id.ac_re_settlement_rl:
			case R.id.ac_re_time_of_come_to_work_rl: {
				// The picker is told which row started it through "from", so it can show the right
				// choices and return the matching result code.
				Intent i = new Intent(this, SimpleSelectInfoAfterLoginAC.class);
				i.putExtra("from", v.getId());
				TextView tv = (TextView) v.getTag();
				i.putExtra("selectItem", tv.getText().toString());
				startActivityForResult(i, REQ_SIMPEL_SELECT);
				break;
			}
			case R.id.ac_re_my_location_rl: {
				Intent i = new Intent(this, EditSingleLineInfoAC.class);
				i.putExtra("editWhat", getString(R.string.my_location));
				i.putExtra("data", workArea);
				i.putExtra("data1", simpleWorkArea);
				startActivityForResult(i, REQ_MY_LOCATION);
				break;
			}
			case R.id.ac_re_my_location_iv:
				// Tapping the icon fills the location from the current fix instead of opening an
				// editor.
				useCurrentLocation();
				break;
			case R.id.ac_re_free_time_rl: {
				Intent i = new Intent(this, SelectFreeTimeV2AC.class);
				// The free-time picker receives the saved key and start time so it can preselect
				// them.
				i.putExtra("mode", 1);
				i.putExtra("freetime", freeTime);
				i.putExtra("freeStartTime", freeStartMillis);
				startActivityForResult(i, REQ_FREE_TIME);
				break;
			}
			case R.id.ac_re_year_of_join_in_work_rl: {
				Intent i = new Intent(this, EditSingleLineInfoAC.class);
				i.putExtra("editWhat", getString(R.string.year_of_join_in_work));
				i.putExtra("data", yearOfJoinInJob);
				startActivityForResult(i, REQ_YEAR_OF_JOIN_IN_WORK);
				break;
			}
			case R.id.ac_re_expect_salary_rl: {
				Intent i = new Intent(this, EditExpectSalaryAC.class);
				i.putExtra("value", expectSalary);
				// The "元/" prefix is removed so the editor gets the bare unit; onActivityResult
				// adds it back. For example, "元/月" becomes "月".
				i.putExtra("unit", expectSalaryUnit.replaceAll("元/", ""));
				startActivityForResult(i, REQ_EXPECT_SALARY);
				break;
			}
			case R.id.ac_re_self_desc_rl: {
				Intent i = new Intent(this, EditMottoAC.class);
				i.putExtra("data", selfDesc);
				startActivityForResult(i, REQ_SELF_DESC);
				break;
			}
			case R.id.ac_re_job_exp_title_rl: {
				// The job-experience header always adds a new entry; existing entries are opened
				// through their own rows.
				editJobExp(-1);
				break;
			}
			case R.id.ac_re_save_tv:
				save();
				break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Starts a location request early so that useCurrentLocation is more likely to find a fix
		// later.
		super.onCreate(savedInstanceState);
		setContentView(R.layout.ac_resume_edit);

		// If the location helper does not exist yet, it is created and started before the request
		// is made.
		if (mApp != null) {
			if (mApp.locationUtils != null) {
				mApp.locationUtils.requestLocation();
			} else {
				mApp.initLocation();
				mApp.locationUtils.start();
				mApp.locationUtils.requestLocation();
			}
		}

		// Without a "mode" extra the value is -1, and neither branch below runs.
		mode = getIntent().getIntExtra("mode", -1);
		if (mode == 0) {
			bindViews();
			bindListeners();
			// In create mode the views are bound and filled at once, with null details.
			initLists(null);
		} else if (mode == 1) {
			resumeId = getIntent().getStringExtra("resumeId");
			isOpen = getIntent().getBooleanExtra("isOpen", false);
			// In edit mode only the detail request is started here; bindViews, bindListeners and
			// initLists are not called on this path.
			loadResumeDetails();
		}
	}

}
