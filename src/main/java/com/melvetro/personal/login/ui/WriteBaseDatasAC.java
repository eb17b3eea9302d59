/*
 * Registration form. initViews finds the fields and tags each row and clear icon with the view it
 * acts on; bindListeners attaches text watchers and sends clicks to onClick. Pickers reply through
 * onActivityResult under request 21, keyed by result code, and choosing the career "学生" shows the
 * student-only rows. submitInfo validates the form and fills defaults before moving on, while
 * login and saveUserInfo sign in with the stored account and open MainV2AC.
 */
package com.melvetro.personal.login.ui;

import android.app.DatePickerDialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.melvetro.personal.BaseAC;
import com.melvetro.personal.R;
import com.melvetro.personal.customview.LoadingDialogManager;
import com.melvetro.personal.customview.TitleBar;
import com.melvetro.personal.login.request.LoginTask;
import com.melvetro.personal.main.ui.MainV2AC;
import com.melvetro.personal.model.UserInfo;
import com.melvetro.personal.request.DesCrypto;
import com.melvetro.personal.tool.ChangeTextGravityTextWatcher;
import com.melvetro.personal.tool.ClearTextViewTextWatcher;
import com.melvetro.personal.tool.Tools;

import java.util.Calendar;
import java.util.List;

import net.tsz.afinal.FinalDb;

/**
 * Collects basic profile data after registration. The launching intent must carry a "userInfo"
 * Bundle with "account" and "pwd". submitInfo adds the profile fields to that same Bundle and
 * passes it on to ChooseSkillsAC, which hands it to ChooseInterestWorksAC.
 */
public class WriteBaseDatasAC extends BaseAC implements View.OnClickListener {
	private TitleBar headBar;
	
	private EditText nameEdit;
	private ImageView nameClear;
	
	private RelativeLayout sexRow;
	private TextView sexText;
	
	private EditText heightEdit;
	private ImageView heightClear;
	
	private RelativeLayout birthdayRow;
	TextView birthdayText;
	/**
	 * Created in initViews; the birthday row only shows it.
	 */
	private DatePickerDialog birthdayDialog;
	/**
	 * The date string that submitInfo checks. It is not read from birthdayText, so whatever
	 * handles the date dialog must set it.
	 */
	String birthday;
	private EditText emailEdit;
	private ImageView emailClear;
	
	private RelativeLayout careerRow;
	private TextView careerText;
	/**
	 * Only one of the two dividers is visible: divider 1 while the student rows are hidden,
	 * divider 2 while they are shown.
	 */
	private View careerDivider1;
	private View careerDivider2;
	
	private RelativeLayout schoolRow;
	private TextView schoolText;
	/**
	 * Set together with schoolText from result 125, and reset to empty when the school is empty or
	 * the student rows hide.
	 */
	private String schoolId;
	
	private RelativeLayout enrollmentRow;
	private TextView enrollmentText;
	
	private RelativeLayout educationRow;
	private TextView educationText;
	
	private RelativeLayout professionRow;
	private EditText professionEdit;
	private ImageView professionClear;
	
	private Button jumpButton;
	
	private void initViews() {
		headBar = TitleBar.create(findViewById(R.id.ac_wbd_head), R.string.base_datas, true, R.drawable.ic_head_back,
				false, 0, false, 0, true, R.string.jump);
		
		nameEdit = (EditText) findViewById(R.id.ac_wbd_name_et);
		nameClear = (ImageView) findViewById(R.id.ac_wbd_name_clear_iv);
		// Each clear icon carries its EditText as its tag, so onClick can blank it without knowing
		// which icon was tapped.
		nameClear.setTag(nameEdit);
		sexRow = (RelativeLayout) findViewById(R.id.ac_wbd_sex_rl);
		sexText = (TextView) findViewById(R.id.ac_wbd_sex_tv);
		// Rows carry their TextView as their tag; onClick sends that view's current text to the
		// picker as selectItem.
		sexRow.setTag(sexText);
		heightEdit = (EditText) findViewById(R.id.ac_wbd_body_height_et);
		heightClear = (ImageView) findViewById(R.id.ac_wbd_body_height_clear_iv);
		heightClear.setTag(heightEdit);
		birthdayRow = (RelativeLayout) findViewById(R.id.ac_wbd_birthday_rl);
		birthdayText = (TextView) findViewById(R.id.ac_wbd_birthday_tv);
		birthdayRow.setTag(birthdayText);
		emailEdit = (EditText) findViewById(R.id.ac_wbd_email_et);
		emailClear = (ImageView) findViewById(R.id.ac_wbd_email_clear_iv);
		emailClear.setTag(emailEdit);
		
		careerRow = (RelativeLayout) findViewById(R.id.ac_wbd_career_rl);
		careerText = (TextView) findViewById(R.id.ac_wbd_career_tv);
		careerDivider1 = findViewById(R.id.ac_wbd_career_divider_1);
		careerDivider2 = findViewById(R.id.ac_wbd_career_divider_2);
		careerRow.setTag(careerText);
		
		// schoolRow gets no tag, so it must stay out of the onClick group that casts v.getTag().
		schoolRow = (RelativeLayout) findViewById(R.id.ac_wbd_school_rl);
		schoolText = (TextView) findViewById(R.id.ac_wbd_school_tv);
		enrollmentRow = (RelativeLayout) findViewById(R.id.ac_wbd_year_of_enrollment_rl);
		enrollmentText = (TextView) findViewById(R.id.ac_wbd_year_of_enrollment_tv);
		enrollmentRow.setTag(enrollmentText);
		educationRow = (RelativeLayout) findViewById(R.id.ac_wbd_education_background_rl);
		educationText = (TextView) findViewById(R.id.ac_wbd_education_background_tv);
		educationRow.setTag(educationText);
		
		professionRow = (RelativeLayout) findViewById(R.id.ac_wbd_profession_rl);
		professionEdit = (EditText) findViewById(R.id.ac_wbd_profession_et);
		professionClear = (ImageView) findViewById(R.id.ac_wbd_profession_clear_iv);
		professionClear.setTag(professionEdit);
		
		jumpButton = (Button) findViewById(R.id.ac_wbd_jump_btn);
		
		// The date dialog opens on today's date; Calendar months are 0-based, which matches what
		// DatePickerDialog expects.
		Calendar c = Calendar.getInstance();
		birthdayDialog = new DatePickerDialog(this, new WriteBaseDatasDateSetListener(this), c.get(Calendar.YEAR), c
				.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH));
	}
	
	/**
	 * Saves or updates the UserInfo row keyed by openId, then stores the login preferences with
	 * the encrypted password, then opens MainV2AC on a cleared task. If storing the preferences
	 * fails, it clears the login state and goes to LoginAC instead.
	 */
	final void saveUserInfo(String token, UserInfo userInfo) {
		String openId = userInfo.getOpenId();
		String resumeId = userInfo.getResumeId();

		FinalDb db = mApp.getDb();
		// 转义单引号，避免拼接查询条件时被注入
		String escapedOpenId = null == openId ? null : openId.replace("'", "''");
		List<UserInfo> list = db.findAllByWhere(UserInfo.class, "openId = '" + escapedOpenId + "'");
		// When no row matches, a new row is saved; any match is updated in place with the same
		// where clause.
		if (null == list || list.isEmpty() || list.size() == 0) {
			// 用户未存
			db.save(userInfo);
		} else {
			// 用户已存，则将这条用户的数据跟新一下
			db.update(userInfo, "openId = '" + escapedOpenId + "'");
		}
		
		// The account and password come from the launching Bundle, not from the saved UserInfo.
		Bundle registAndLoginInfo = getIntent().getBundleExtra("userInfo");
		String account = registAndLoginInfo.getString("account");
		String pwd = registAndLoginInfo.getString("pwd");
		
		// The database write above has already happened, so a failure here leaves that row in
		// place with no saved login.
		try {
			mPrefer.edit().putBoolean("last_login_suc_with_account", true)
					.putBoolean("is_visitor_login", false).putString("last_login_suc_account", account)
					.putString("last_login_suc_pwd", DesCrypto.encrypt(pwd)).putString("last_login_suc_token", token)
					.putString("last_login_user_open_id", openId).putString("last_login_user_resume_id", resumeId).commit();
		} catch (Exception e) {
			e.printStackTrace();
			mApp.clearLoginState();
			Toast.makeText(this, R.string.login_error_please_login_agian, Toast.LENGTH_LONG).show();
			goToLogin();
			return;
		}

		Intent intent = new Intent(this, MainV2AC.class);
		intent.putExtra("from", "manual");
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
		// This activity is not finished here; the cleared task removes it.
		startActivity(intent);
	}
	
	/**
	 * Does nothing when schoolRow already has the requested visibility, so picking the student
	 * career again keeps what was entered. Hiding the rows clears the school, schoolId,
	 * enrollment, education and profession values, and the two dividers swap so only one shows.
	 */
	private void setStudentFieldsVisible(boolean visible) {
		int requstVisibility = visible ? View.VISIBLE : View.GONE;
		if (requstVisibility != schoolRow.getVisibility()) {
			schoolRow.setVisibility(requstVisibility);
			enrollmentRow.setVisibility(requstVisibility);
			educationRow.setVisibility(requstVisibility);
			professionRow.setVisibility(requstVisibility);
			if (requstVisibility == View.GONE) {
				schoolText.setText("");
				schoolId = "";
				enrollmentText.setText("");
				educationText.setText("");
				professionEdit.setText("");
				
				careerDivider1.setVisibility(View.VISIBLE);
				careerDivider2.setVisibility(View.GONE);
			} else {
				careerDivider1.setVisibility(View.GONE);
				careerDivider2.setVisibility(View.VISIBLE);
			}
		}
	}
	
	private void bindListeners() {
		headBar.setLeftIconListener(new WriteBaseDatasCloseListener(this));
		headBar.setRightTextListener(new WriteBaseDatasLoginListener(this));
		
		// Each edit box gets two watchers: one for its clear icon and one that changes the text
		// gravity once there is text.
		nameEdit.addTextChangedListener(new ClearTextViewTextWatcher(nameClear, true));
		heightEdit.addTextChangedListener(new ClearTextViewTextWatcher(heightClear, true));
		emailEdit.addTextChangedListener(new ClearTextViewTextWatcher(emailClear, true));
		professionEdit.addTextChangedListener(new ClearTextViewTextWatcher(professionClear, true));
		
		nameEdit.addTextChangedListener(new ChangeTextGravityTextWatcher(
				ChangeTextGravityTextWatcher.TYPE_FROM_LEFT_TO_RIGHT_WHEN_HAVE_TEXT, nameEdit));
		sexText.addTextChangedListener(new ChangeTextGravityTextWatcher(
				ChangeTextGravityTextWatcher.TYPE_FROM_LEFT_TO_RIGHT_WHEN_HAVE_TEXT, sexText));
		heightEdit.addTextChangedListener(new ChangeTextGravityTextWatcher(
				ChangeTextGravityTextWatcher.TYPE_FROM_LEFT_TO_RIGHT_WHEN_HAVE_TEXT, heightEdit));
		birthdayText.addTextChangedListener(new ChangeTextGravityTextWatcher(
				ChangeTextGravityTextWatcher.TYPE_FROM_LEFT_TO_RIGHT_WHEN_HAVE_TEXT, birthdayText));
		emailEdit.addTextChangedListener(new ChangeTextGravityTextWatcher(
				ChangeTextGravityTextWatcher.TYPE_FROM_LEFT_TO_RIGHT_WHEN_HAVE_TEXT, emailEdit));
		careerText.addTextChangedListener(new ChangeTextGravityTextWatcher(
				ChangeTextGravityTextWatcher.TYPE_FROM_LEFT_TO_RIGHT_WHEN_HAVE_TEXT, careerText));
		schoolText.addTextChangedListener(new ChangeTextGravityTextWatcher(
				ChangeTextGravityTextWatcher.TYPE_FROM_LEFT_TO_RIGHT_WHEN_HAVE_TEXT, schoolText));
		enrollmentText.addTextChangedListener(new ChangeTextGravityTextWatcher(
				ChangeTextGravityTextWatcher.TYPE_FROM_LEFT_TO_RIGHT_WHEN_HAVE_TEXT, enrollmentText));
		educationText.addTextChangedListener(new ChangeTextGravityTextWatcher(
				ChangeTextGravityTextWatcher.TYPE_FROM_LEFT_TO_RIGHT_WHEN_HAVE_TEXT, educationText));
		professionEdit.addTextChangedListener(new ChangeTextGravityTextWatcher(
				ChangeTextGravityTextWatcher.TYPE_FROM_LEFT_TO_RIGHT_WHEN_HAVE_TEXT, professionEdit));
		
		// All the clicks below land in onClick, which tells them apart by view id.
		nameClear.setOnClickListener(this);
		heightClear.setOnClickListener(this);
		emailClear.setOnClickListener(this);
		professionClear.setOnClickListener(this);
		sexRow.setOnClickListener(this);
		birthdayRow.setOnClickListener(this);
		careerRow.setOnClickListener(this);
		schoolRow.setOnClickListener(this);
		educationRow.setOnClickListener(this);
		enrollmentRow.setOnClickListener(this);
		jumpButton.setOnClickListener(this);
	}
	
	/**
	 * Checks run in order and stop with a toast at the first failure: name, sex, birthday, then
	 * career, and for "学生" also school and education. Optional fields get defaults: height and
	 * enrollment become "0", and the rest become empty.
	 */
	private void submitInfo() {
		String name = nameEdit.getText().toString();
		if (TextUtils.isEmpty(name)) {
			Toast.makeText(this, R.string.toast_input_your_name, Toast.LENGTH_SHORT).show();
			return;
		} else if (!Tools.isChinese(name) && !Tools.isCharacter(name)) {
			Toast.makeText(this, R.string.toast_input_chinese_or_english_char, Toast.LENGTH_SHORT).show();
			return;
		}
		
		String sex = sexText.getText().toString();
		if (TextUtils.isEmpty(sex)) {
			Toast.makeText(this, R.string.toast_input_your_sex, Toast.LENGTH_SHORT).show();
			return;
		}
		// Sex becomes a code; for example, "女" gives "0". Any other text passes through unchanged.
		if ("男".equals(sex)) {
			sex = "1";
		} else if ("女".equals(sex)) {
			sex = "0";
		}
		
		String bodyHeight = heightEdit.getText().toString();
		if (TextUtils.isEmpty(bodyHeight)) {
			bodyHeight = "0";
		}
		
		if (TextUtils.isEmpty(birthday)) {
			Toast.makeText(this, R.string.toast_input_your_birthday, Toast.LENGTH_SHORT).show();
			return;
		}
		
		String email = emailEdit.getText().toString();
		if (TextUtils.isEmpty(email)) {
			email = "";
		}
		
		String career = careerText.getText().toString();
		String school = schoolText.getText().toString();
		// An empty school also resets schoolId, so an old id is not sent.
		if (TextUtils.isEmpty(school)) {
			school = "";
			schoolId = "";
		}
		
		String enrollment = enrollmentText.getText().toString();
		if (TextUtils.isEmpty(enrollment)) {
			enrollment = "0";
		}
		
		String education = educationText.getText().toString();
		if (TextUtils.isEmpty(education)) {
			education = "";
		}
		
		String profession = professionEdit.getText().toString();
		if (TextUtils.isEmpty(profession)) {
			profession = "";
		}
		
		// Career is checked after the defaults are set, and enrollment and profession stay
		// optional even for students.
		if (TextUtils.isEmpty(career)) {
			Toast.makeText(this, R.string.toast_input_your_career, Toast.LENGTH_SHORT).show();
			return;
		} else if ("学生".equals(career)) {
			if (TextUtils.isEmpty(school)) {
				Toast.makeText(this, R.string.toast_input_your_school, Toast.LENGTH_SHORT).show();
				return;
			}
			if (TextUtils.isEmpty(education)) {
				Toast.makeText(this, R.string.toast_input_your_education_background, Toast.LENGTH_SHORT).show();
				return;
			}
		}
		
		Intent intent = new Intent(this, ChooseSkillsAC.class);
		Bundle data = getIntent().getBundleExtra("userInfo");
		data.putString("name", name);
		data.putString("sex", sex);
		data.putString("bodyHeight", bodyHeight);
		data.putString("birthday", birthday);
		data.putString("email", email);
		data.putString("career", career);
		data.putString("school", school);
		data.putString("schoolId", schoolId);
		data.putString("yearOfEnrollment", enrollment);
		data.putString("educationBackground", education);
		data.putString("profession", profession);
		intent.putExtra("userInfo", data);
		// This activity is not finished, so going back from ChooseSkillsAC returns to the filled
		// form.
		startActivity(intent);
	}
	
	/**
	 * Opens LoginAC as the only activity by clearing the task.
	 */
	final void goToLogin() {
		Intent toLogin = new Intent(this, LoginAC.class);
		toLogin.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
		startActivity(toLogin);
	}
	
	/**
	 * Signs in with the account and password from the launching Bundle. The loading dialog is
	 * shown before the task starts, and the result goes to WriteBaseDatasMessageHandler.
	 */
	final void login() {
		Bundle registAndLoginInfo = getIntent().getBundleExtra("userInfo");
		String account = registAndLoginInfo.getString("account");
		String pwd = registAndLoginInfo.getString("pwd");
		
		LoadingDialogManager.getInstance().show(this, getString(R.string.pdm_now_login), false);
		new LoginTask(this, new WriteBaseDatasMessageHandler(this), mApp.getDb()).execute(account, pwd);
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Request 21 is shared by the simple selector and the school search, and the result code
		// picks the field. A null data is ignored, and any other result code, such as a cancel,
		// changes nothing.
		if (requestCode == 21 && null != data) {
			String selectedItem = data.getStringExtra("selectItem");
			switch (resultCode) {
			case 121:
				sexText.setText(selectedItem);
				break;
			case 122:
				careerText.setText(selectedItem);
				// Choosing a career also shows or hides the student rows, clearing their values
				// when they are hidden.
				setStudentFieldsVisible("学生".equals(selectedItem));
				break;
			case 123:
				enrollmentText.setText(selectedItem);
				break;
			case 124:
				educationText.setText(selectedItem);
				break;
			case 125:
				// The school picker's reply is read from schoolId and schoolName instead of
				// selectItem.
				schoolId = data.getStringExtra("schoolId");
				schoolText.setText(data.getStringExtra("schoolName"));
			}
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.ac_wbd_jump_btn:
			submitInfo();
			break;
		case R.id.ac_wbd_name_clear_iv:
		case R.id.ac_wbd_body_height_clear_iv:
		case R.id.ac_wbd_email_clear_iv:
		case R.id.ac_wbd_profession_clear_iv:
			((EditText) v.getTag()).setText("");
			break;
		case R.id.ac_wbd_sex_rl:
		case R.id.ac_wbd_career_rl:
		case R.id.ac_wbd_year_of_enrollment_rl:
		case R.id.ac_wbd_education_background_rl:
			Intent intent = new Intent(this, SimpleSelectInfoAC.class);
			// The picker learns which field it serves from the clicked row's id.
			intent.putExtra("from", v.getId());
			intent.putExtra("selectItem", ((TextView) v.getTag()).getText().toString());
			startActivityForResult(intent, 21);
			break;
		case R.id.ac_wbd_birthday_rl:
			birthdayDialog.show();
			break;
		case R.id.ac_wbd_school_rl:
			// No current value is passed for the school; its reply is read under result 125 in
			// onActivityResult.
			startActivityForResult(new Intent(this, EditSchoolSearchForRegistAc.class), 21);
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.ac_write_base_datas);
		// initViews must run first, because bindListeners uses the views and the headBar that it
		// creates.
		initViews();
		bindListeners();
	}
}
