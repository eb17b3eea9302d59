/*
 * Shows and edits the logged-in user's profile. On creation it fills each field from the local
 * UserInfo row whose openId matches the stored open id. A tap on a row opens another screen for a
 * result, a date picker or a photo-source popup. onActivityResult writes each returned value into
 * both a String field and its TextView, and submitInfo sends those String fields, not the
 * TextViews, to UpdateUserInfoTask. saveUserInfo and saveAvatarUrl write the same fields back to
 * the local row with the where clause loadUserInfo uses, and both can be called from outside this
 * class.
 */
package com.melvetro.personal.personalcenter.ui;

import android.app.DatePickerDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.melvetro.personal.AfterLoginBaseAC;
import com.melvetro.personal.R;
import com.melvetro.personal.customview.ActionPopupWindow;
import com.melvetro.personal.customview.LoadingDialogManager;
import com.melvetro.personal.customview.TitleBar;
import com.melvetro.personal.customview.roundedimageview.RoundedImageView;
import com.melvetro.personal.model.UserInfo;
import com.melvetro.personal.personalcenter.task.UpdateUserInfoTask;
import com.melvetro.personal.tool.BitmapUtils;
import com.melvetro.personal.tool.FileUtil;
import com.melvetro.personal.tool.ImageUtils;
import com.melvetro.personal.tool.LogUtils;
import com.melvetro.personal.tool.PicDispose;
import com.melvetro.personal.tool.Tools;

import java.io.File;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import net.tsz.afinal.FinalDb;

public class PersonalInfoEditV28AC extends AfterLoginBaseAC implements View.OnClickListener {

	private TitleBar titleBar;
	private RelativeLayout headPortraitLayout;
	private RelativeLayout nameLayout;
	private RelativeLayout sexLayout;
	private RelativeLayout heightLayout;
	private RelativeLayout birthdayLayout;
	private RelativeLayout schoolLayout;
	private RelativeLayout educationLayout;
	private RelativeLayout professionLayout;
	private TextView doneText;
	
	RoundedImageView avatarView;
	private TextView nameText;
	private TextView sexText;
	private TextView heightText;
	private TextView schoolText;
	private TextView educationText;
	private TextView professionText;
	TextView birthdayText;

	private Bitmap avatarBitmap; // 截取的头像图片
	/**
	 * Starts as "" so submitInfo rejects the form until bindUserInfo or the date picker supplies a
	 * value.
	 */
	String birthdayValue = "";
	private String nameValue;
	private String sexValue;
	private String heightValue;
	private String schoolValue;
	/**
	 * Never reassigned in this class, so "-1" is what submitInfo sends and what saveUserInfo
	 * stores as the school id.
	 */
	private String schoolId = "-1";
	private String educationValue;
	private String professionValue;

	private DatePickerDialog birthdayDialog;
	ActionPopupWindow avatarPopup;

	/**
	 * onActivityResult sets the flags for name, sex and education to true when those values come
	 * back; submitInfo sends every field whatever these flags hold.
	 */
	boolean avatarChanged = false;
	String avatarUrl = "";
	boolean birthdayChanged = false;
	private boolean nameChanged = false;
	private boolean sexChanged = false;
	boolean heightChanged = false;
	private boolean educationChanged = false;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.ac_personal_info_edit_v28);
		// Order matters: findViews must run before initData, because bindUserInfo writes into the
		// views and replaces birthdayDialog.
		findViews();
		bindListeners();
		initData();
	}

	private void findViews() {
		headPortraitLayout = (RelativeLayout) findViewById(R.id.ac_pie_head_portrait_rl);
		avatarView = (RoundedImageView) findViewById(R.id.ac_pie_head_portrait_riv);
		nameLayout = (RelativeLayout) findViewById(R.id.ac_pie_name_rl);
		nameText = (TextView) findViewById(R.id.ac_pie_name_tv);
		sexLayout = (RelativeLayout) findViewById(R.id.ac_pie_sex_rl);
		sexText = (TextView) findViewById(R.id.ac_pie_sex_tv);
		// The tag lets onClick read the row's current text from the clicked view alone; the
		// education row gets the same treatment below.
		sexLayout.setTag(sexText);
		heightLayout = (RelativeLayout) findViewById(R.id.ac_pie_body_height_rl);
		heightText = (TextView) findViewById(R.id.ac_pie_body_height_tv);
		birthdayLayout = (RelativeLayout) findViewById(R.id.ac_pie_birthday_rl);
		birthdayText = (TextView) findViewById(R.id.ac_pie_birthday_tv);
		schoolLayout = (RelativeLayout) findViewById(R.id.ac_pie_school_rl);
		schoolText = (TextView) findViewById(R.id.ac_pie_school_tv);
		educationLayout = (RelativeLayout) findViewById(R.id.ac_pie_education_background_rl);
		educationText = (TextView) findViewById(R.id.ac_pie_education_background_tv);
		educationLayout.setTag(educationText);
		professionLayout = (RelativeLayout) findViewById(R.id.ac_pie_profession_rl);
		professionText = (TextView) findViewById(R.id.ac_pie_profession_tv);
		doneText = (TextView) findViewById(R.id.ac_pie_done_tv);
		
		titleBar = TitleBar.create(findViewById(R.id.ac_pie_head), R.string.base_info_edit, true, R.drawable.ic_head_back);
		
		// This dialog is seeded with today's date. bindUserInfo replaces it with one seeded from
		// the stored birthday, so this one stays only when no local row matches.
		Calendar c = Calendar.getInstance();
		birthdayDialog = new DatePickerDialog(this, new PersonalInfoDateSetFailedListener(this), c.get(Calendar.YEAR), c.get(Calendar.MONTH),
				c.get(Calendar.DAY_OF_MONTH));
		
	}

	private void bindListeners() {
		
		titleBar.setLeftIconListener(new PersonalInfoEditBackListener(this));
		
		headPortraitLayout.setOnClickListener(this);
		nameLayout.setOnClickListener(this);
		sexLayout.setOnClickListener(this);
		heightLayout.setOnClickListener(this);
		birthdayLayout.setOnClickListener(this);
		schoolLayout.setOnClickListener(this);
		educationLayout.setOnClickListener(this);
		professionLayout.setOnClickListener(this);
		doneText.setOnClickListener(this);
	}

	private void initData() {
		loadUserInfo();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// The codes 12, 15, 23, 25 and 26 match the ones onClick passes to startActivityForResult.
		// Most of these cases also require a specific result code, so a child that returns
		// anything else leaves the field untouched.
		switch (requestCode) {
		// Cases 0 and 1 pass the returned intent to PicDispose helpers; case 22 reads a cropped
		// bitmap through handleCropResult.
		case 0:
			if (data != null) {
				PicDispose.cameraForResult(this, data);
			}
			break;

		case 1:
			if (data != null) {
				PicDispose.galleryForResult(this, data);
			}
			break;

		case 22:
			// 返回裁剪的头像图片。
			LogUtils.v("YXD", "裁剪图片返回 = data == null ? " + (data == null ? true : false));
			if (data != null)
				handleCropResult(data);
			break;
		case 12:// 返回名称
			if (resultCode == 112) {
				if (data != null) {
					nameValue = data.getStringExtra("data");
					// A null or empty reply is stored as "", so submitInfo still blocks on it.
					if (TextUtils.isEmpty(nameValue)) {
						nameValue = "";
					}
					nameText.setText(nameValue);
					nameChanged = true;
				}
			}
			break;
		// Sex and education share request code 26 and are told apart by result code: 130 updates
		// sex and 133 updates education. Any other result code is ignored.
		case 26:// 返回性别或学历
			if (data != null) {
				String sexName = data.getStringExtra("selectItem");
				if (resultCode == 130) {
					sexText.setText(sexName);
					sexValue = sexName;
					sexChanged = true;
				} else if(resultCode == 133) {
					educationValue = sexName;
					educationText.setText(sexName);
					educationChanged = true;
				}
			}
			break;
		// Only the displayed name and schoolValue change; schoolId keeps its value.
		case 15: // 返回学校信息
			if (resultCode == 115) {
				if (data != null) {
					schoolValue = data.getStringExtra("data");
					if (TextUtils.isEmpty(schoolValue)) {
						schoolValue = "";
					}
					schoolText.setText(schoolValue);
				}
			}
			break;
		case 25:// 返回专业信息
			if (resultCode == 129) {
				if (data != null) {
					professionValue = data.getStringExtra("data");
					if (TextUtils.isEmpty(professionValue)) {
						professionValue = "";
					}
					professionText.setText(professionValue);
				}
			}
			break;
		case 23:// 返回身高
			if (resultCode == 127) {
				if (data != null) {
					heightValue = data.getStringExtra("data");
					if (TextUtils.isEmpty(heightValue)) {
						heightValue = "";
					}
					heightText.setText(heightValue);
				}
			}
			break;
		default:
			break;
		}
	}
	
	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.ac_pie_head_portrait_rl:
			showAvatarPicker();
			break;
		case R.id.ac_pie_name_rl:
			Intent nameIntent = new Intent(this, EditSingleLineInfoAC.class);
			nameIntent.putExtra("editWhat", getString(R.string.name));
			String name = nameText.getText().toString();
			// Passes the text currently shown, with an empty field sent as "".
			nameIntent.putExtra("data", !TextUtils.isEmpty(name) ? name : "");
			startActivityForResult(nameIntent, 12);
			break;
		case R.id.ac_pie_sex_rl:
			Intent sexIntent = new Intent(this, SimpleSelectInfoAfterLoginAC.class);
			// Passes the clicked row's id as "from" and the current text as "selectItem". The
			// education row uses the same request code, and the reply is routed by result code.
			sexIntent.putExtra("from", view.getId());  //跳转到性别或学历
			TextView tv = (TextView) view.getTag();
			sexIntent.putExtra("selectItem", tv.getText().toString());
			startActivityForResult(sexIntent, 26);
			break;
		case R.id.ac_pie_body_height_rl:
			Intent heightIntent = new Intent(this, EditSingleLineInfoAC.class);
			heightIntent.putExtra("editWhat", getString(R.string.body_height));

			String bodyHeight = heightText.getText().toString();

			heightIntent.putExtra("data", !TextUtils.isEmpty(bodyHeight) ? bodyHeight : "");
			startActivityForResult(heightIntent, 23);
			break;
		case R.id.ac_pie_birthday_rl:
			// Shows whichever dialog was built last, normally the one bindUserInfo seeded from the
			// stored birthday.
			birthdayDialog.show();
			break;
		case R.id.ac_pie_school_rl:
			Intent schoolIntent = new Intent(this, EditSingleLineInfoAC.class);
			schoolIntent.putExtra("editWhat", getString(R.string.school));
			String school = schoolText.getText().toString();
			schoolIntent.putExtra("data", !TextUtils.isEmpty(school) ? school : "");
			startActivityForResult(schoolIntent, 15);
			break;
		case R.id.ac_pie_education_background_rl:
			Intent educationIntent = new Intent(this, SimpleSelectInfoAfterLoginAC.class);
			educationIntent.putExtra("from", view.getId()); // 跳转到性别或学历
			educationIntent.putExtra("selectItem", ((TextView)view.getTag()).getText().toString());
			startActivityForResult(educationIntent, 26);
			break;
		case R.id.ac_pie_profession_rl:
			Intent professionIntent = new Intent(this, EditSingleLineInfoAC.class);
			professionIntent.putExtra("editWhat", getString(R.string.profession));
			String profession = professionText.getText().toString();
			professionIntent.putExtra("data", !TextUtils.isEmpty(profession) ? profession : "");
			startActivityForResult(professionIntent, 25);
			break;
		case R.id.ac_pie_done_tv:
			submitInfo();
			break;
		default:
			break;
		}
	}

	/**
	 * 点击完成
	 */
	private void submitInfo() {

		LogUtils.v("YXD28", "mNewAvatarUrl = " + avatarUrl);
		LogUtils.v("YXD28", "mName = " + nameValue);
		LogUtils.v("YXD28", "mSexCode = " + sexValue);
		LogUtils.v("YXD28", "mBodyHeight = " + heightValue);
		LogUtils.v("YXD28", "mBirthdayStr = " + birthdayValue);
		LogUtils.v("YXD28", "mEducationBackground = " + educationValue);
		LogUtils.v("YXD28", "mSchool = " + schoolValue);
		LogUtils.v("YXD28", "mProfession = " + professionValue);

		// The checks run in a fixed order and the first empty value shows its toast and returns
		// without sending. For example, a set avatarUrl with nameValue "" stops at the name toast.
		if (TextUtils.isEmpty(avatarUrl)) {
			Toast.makeText(this, R.string.toast_no_head_pic_in_edit, Toast.LENGTH_SHORT).show();
			return;
		} 
		
		if (TextUtils.isEmpty(nameValue)) {
			Toast.makeText(this, R.string.toast_no_name_in_edit, Toast.LENGTH_SHORT).show();
			return;
		} 

		if (TextUtils.isEmpty(sexValue)) {
			Toast.makeText(this, R.string.toast_no_sex_in_edit, Toast.LENGTH_SHORT).show();
			return;
		} 

		if (TextUtils.isEmpty(heightValue)) {
			Toast.makeText(this, R.string.toast_no_body_height_in_edit, Toast.LENGTH_SHORT).show();
			return;
		} 

		if (TextUtils.isEmpty(birthdayValue)) {
			Toast.makeText(this, R.string.toast_no_birthday_in_edit, Toast.LENGTH_SHORT).show();
			return;
		} 

		if (TextUtils.isEmpty(educationValue)) {
			Toast.makeText(this, R.string.toast_no_educationBackground_in_edit, Toast.LENGTH_SHORT).show();
			return;
		} 

		if (TextUtils.isEmpty(schoolValue)) {
			Toast.makeText(this, R.string.toast_no_school_in_edit, Toast.LENGTH_SHORT).show();
			return;
		} 

		if (TextUtils.isEmpty(professionValue)) {
			Toast.makeText(this, R.string.toast_no_profession_in_edit, Toast.LENGTH_SHORT).show();
			return;
		} 

        // The loading dialog is shown before the task starts. The task receives its arguments by
        // position: token, open id and resume id, then avatar, name, sex, height, birthday,
        // education, school name, schoolId and profession.
        LoadingDialogManager.getInstance().show(PersonalInfoEditV28AC.this, PersonalInfoEditV28AC.this.getString(R.string.pdm_now_modify), false);
        new UpdateUserInfoTask(PersonalInfoEditV28AC.this, new PersonalInfoSaveResultHandler(this))
				.execute(Tools.getCurrentUserToken(this),
				Tools.getCurrentUserOpenId(this),
                Tools.getCurrentUserResumeId(mPrefer), avatarUrl, nameValue, sexValue, heightValue, birthdayValue,
                educationValue, schoolValue, schoolId, professionValue);

	}

	private void showAvatarPicker() {
		// Built once on first use and reused afterwards, with option one wired to choose a picture
		// and option two to open the camera.
		if (avatarPopup == null) {
			avatarPopup = new ActionPopupWindow(this, new String[] {
					getString(R.string.choose_from_pic), getString(R.string.take_photo) });
			avatarPopup.setFuncOneListener(new PersonalInfoChoosePicListener(this));
			avatarPopup.setFuncTwoListener(new PersonalInfoOpenCameraListener(this));

		}
		// Anchored to the bottom centre of the root layout.
		avatarPopup.showAtLocation((View) findViewById(R.id.ac_pie_ll), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
	}

	/**
	 * 处理其他界面返回呢头像结果
	 * @param data 返回值
	 */
	private void handleCropResult(Intent data) {
		Bundle bundle = data.getExtras();
		if (bundle != null) {
			// The crop result arrives as a Bitmap under the "data" extra; a missing bundle or
			// bitmap leaves the avatar unchanged.
			final Bitmap cropped = bundle.getParcelable("data");
			if (cropped != null) {
				// The previous bitmap is recycled only when it is a different object, since
				// recycling the one just received would break the image about to be displayed.
				if (avatarBitmap != null && avatarBitmap != cropped) {
					avatarBitmap.recycle();
				}
				avatarBitmap = cropped;
				// 显示图片
				avatarView.setImageBitmap(avatarBitmap);

				// The cropped image is written to a fresh random file. That file is uploaded with
				// the open id from preferences, and PersonalInfoUploadResultHandler receives the
				// outcome.
				File pic = FileUtil.randomPicFile();

				final File picFile = FileUtil.fileFromBytes(BitmapUtils.Bitmap2Bytes(avatarBitmap),
						pic.getAbsolutePath().toString());

				final String userOpenId = mPrefer.getString("last_login_user_open_id", "");
				Tools.uploadAvatar(this, "http://server.example:8083/saturn/servlet/uploadServlet", picFile,
						userOpenId, new PersonalInfoUploadResultHandler(PersonalInfoEditV28AC.this),
						avatarView, avatarUrl);
			}

		}
	}

	@Override
	protected void onDestroy() {
		// Frees the cropped bitmap's pixel memory before the base class tears down.
		if (avatarBitmap != null) {
			avatarBitmap.recycle();
			avatarBitmap = null;
		}

		super.onDestroy();
	}

	final void saveAvatarUrl() {
		// The open id is quoted with any single quote doubled, so O'B becomes 'O''B'. Only the
		// first matching row is changed, and nothing happens when no row matches.
		final String sql = "openId = '" + mPrefer.getString("last_login_user_open_id", "").replace("'", "''") + "'";
		final FinalDb db = mApp.getDb();
		final List<UserInfo> idsInDb = db.findAllByWhere(UserInfo.class, sql);
		if (idsInDb != null && idsInDb.size() > 0) {
			final UserInfo userEntity = idsInDb.get(0);
			userEntity.setAvatarUrl(avatarUrl);
			db.update(userEntity, sql);
		}
	}

	private void loadUserInfo() {
		// When no row matches, the fields keep their defaults and birthdayDialog stays as
		// findViews built it.
		final String sql = "openId = '" + mPrefer.getString("last_login_user_open_id", "").replace("'", "''") + "'";
		final FinalDb db = mApp.getDb();
		final List<UserInfo> idsInDb = db.findAllByWhere(UserInfo.class, sql);
		if (idsInDb != null && idsInDb.size() > 0) {
			bindUserInfo(idsInDb.get(0));
		}
	}

	/**
	 * Copies every edited value into the first matching local row. The update uses the same where
	 * clause as the lookup.
	 */
	public void saveUserInfo() {
		final String sql = "openId = '" + mPrefer.getString("last_login_user_open_id", "").replace("'", "''") + "'";
		final FinalDb db = mApp.getDb();
		final List<UserInfo> idsInDb = db.findAllByWhere(UserInfo.class, sql);
		if (idsInDb != null && idsInDb.size() > 0) {
			final UserInfo userEntity = idsInDb.get(0);
			userEntity.setAvatarUrl(avatarUrl);
			userEntity.setName(nameValue);
			userEntity.setSex(sexValue);
			userEntity.setMyHeight(heightValue);
			try {
				// Parses with the same pattern bindUserInfo formats birthdayValue with. An empty
				// or non-matching string throws ParseException, and 0 is stored instead.
				final SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
				userEntity.setBirthday(sdf.parse(birthdayValue).getTime());
			} catch (ParseException e) {
				userEntity.setBirthday(0L);
			}
			userEntity.setEducationBackground(educationValue);
			userEntity.setSchoolId(schoolId);
			userEntity.setSchoolName(schoolValue);
			userEntity.setProfession(professionValue);

			LogUtils.d("YXD29", userEntity.toString());

			db.update(userEntity, sql);
		}
	}

	/**
	 * 绑定个人信息
	 * @param userEntity 个人信息实体
	 */
	private void bindUserInfo(UserInfo userEntity) {
		avatarUrl = userEntity.getAvatarUrl();
		LogUtils.v("YXD3", "开始加载头像 url = " + avatarUrl);
		ImageUtils.loadImage(this, userEntity.getAvatarUrl(), avatarView,
				null, R.drawable.ic_defalut_man_head_pic);

		nameValue = userEntity.getName(); // 姓名
		nameText.setText(nameValue);
		sexValue = userEntity.getSex(); // 性别
		sexText.setText(sexValue);
		heightValue = userEntity.getMyHeight();
		// The display hides a stored "0", but heightValue keeps "0", so submitInfo's height check
		// passes and "0" is sent.
		heightText.setText("0".equals(userEntity.getMyHeight()) || TextUtils.isEmpty(userEntity.getMyHeight()) ? "" : userEntity
				.getMyHeight());
		// birthdayValue keeps the full date-time pattern for submitInfo and saveUserInfo. The
		// display shows the date only, and a blank when the stored value is 0.
		birthdayValue = Tools.getTime(userEntity.getBirthday(), "yyyy-MM-dd HH:mm:ss");
		birthdayText.setText(userEntity.getBirthday() == 0 ? "" : Tools.getTime(userEntity.getBirthday(), "yyyy-MM-dd"));
		schoolValue = userEntity.getSchoolName(); // 学校
		schoolText.setText(schoolValue);
		educationValue = userEntity.getEducationBackground(); // 学历
		educationText.setText(educationValue);
		professionValue = userEntity.getProfession(); // 专业
		professionText.setText(professionValue);

		// Seeds the replacement picker from the stored milliseconds; Calendar.MONTH is zero-based,
		// just as DatePickerDialog expects. A stored 0 opens the picker at the epoch date in the
		// device time zone.
		long date = userEntity.getBirthday();
		Date birthday = new Date(date);

		Calendar c = Calendar.getInstance();
		c.setTime(birthday);
		birthdayDialog = new DatePickerDialog(this, new PersonalInfoDatePickedListener(this), c.get(Calendar.YEAR), c.get(Calendar.MONTH),
				c.get(Calendar.DAY_OF_MONTH));
	}
}
