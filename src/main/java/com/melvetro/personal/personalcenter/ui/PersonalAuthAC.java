/*
 * Collects a real name, QQ, phone, certificate type and number, and a certificate photo, and
 * submits them for identity verification. The "isAuth" extra drives checkAuthStatus during
 * initViews: 2 and 4 show a notice dialog, while 3 fills the fields from the local UserInfo row
 * and hides the submit button and edit arrows, after which onClick ignores every edit tap. Each
 * editable row opens an editor under its own request code, and onActivityResult stores the
 * returned value in both a field and its TextView. A chosen or captured photo is size-checked,
 * previewed and handed to CompressPictureTask; submitAuth checks the fields and runs
 * AuthenticateUserTask.
 */
package com.melvetro.personal.personalcenter.ui;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ImageView.ScaleType;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.melvetro.personal.AfterLoginBaseAC;
import com.melvetro.personal.R;
import com.melvetro.personal.customview.ActionPopupWindow;
import com.melvetro.personal.customview.LoadingDialogManager;
import com.melvetro.personal.customview.TitleBar;
import com.melvetro.personal.customview.TwoButtonDialog;
import com.melvetro.personal.model.UserInfo;
import com.melvetro.personal.personalcenter.task.AuthenticateUserTask;
import com.melvetro.personal.personalcenter.task.CompressPictureTask;
import com.melvetro.personal.tool.DeviceUtils;
import com.melvetro.personal.tool.ImageUtils;
import com.melvetro.personal.tool.LogUtils;
import com.melvetro.personal.tool.PicDispose;
import com.melvetro.personal.tool.Tools;

import java.io.File;
import java.util.List;

/**
 * 个人认证页面
 */
public class PersonalAuthAC extends AfterLoginBaseAC implements View.OnClickListener {
	private TitleBar titleBar;
	private RelativeLayout nameLayout;
	private TextView nameTv;
	private RelativeLayout qqLayout;
	private TextView qqTv;
	private TextView phoneTv;
	private RelativeLayout certTypeLayout;
	private TextView certTypeTv;
	private RelativeLayout certNumLayout;
	private TextView certNumTv;
	/** 证件照片容器，包括＋按钮和加入照片后的imageView */
	private LinearLayout certPicContainer;
	ImageView certPicIv;
	ImageView addCertPicIv;
	ActionPopupWindow picPicker;
	private Bitmap certBitmap;
	private Button submitBtn;
	
	/**
	 * Target file for a camera capture; it is read when request code 0 returns and is kept across
	 * activity recreation through onSaveInstanceState.
	 */
	File picFile;
	/**
	 * fillPhone resets this to "" and loadUserInfo fills it from the stored row; submitAuth will
	 * not proceed while it is empty.
	 */
	String certImgUrl;
	boolean uploading;
	
	private String realName;
	private String qq;
	private String phone;
	private String certType;
	private String certNum;
	
	/**
	 * 2, 3 and 4 are handled in checkAuthStatus; the default of 1 matches no case.
	 */
	private int authStatus;  // 认证状态
	
	LoadingDialogManager loadingDialog;
	
	/**
	 * Shared by both status dialogs as their key handler.
	 */
	DialogInterface.OnKeyListener keyListener = new PersonalAuthBackKeyListener(this);
	
	private void initViews() {
		titleBar = TitleBar.create(findViewById(R.id.ac_pa_head),
				R.string.personal_auth, true, R.drawable.ic_head_back, false,
				0, false, 0, false, 0);
		nameLayout = (RelativeLayout) findViewById(R.id.ac_pa_name_rl);
		nameTv = (TextView) findViewById(R.id.ac_pa_name_tv);
		// The name and QQ rows carry their TextView as a tag; for the certificate type row,
		// onClick reads the tag to get the current type text.
		nameLayout.setTag(nameTv);
		qqLayout = (RelativeLayout) findViewById(R.id.ac_pa_qq_rl);
		qqTv = (TextView) findViewById(R.id.ac_pa_qq_tv);
		qqLayout.setTag(qqTv);
		phoneTv = (TextView) findViewById(R.id.ac_pa_phone_tv);
		certTypeLayout = (RelativeLayout) findViewById(R.id.ac_pa_cert_type_rl);
		certTypeTv = (TextView) findViewById(R.id.ac_pa_cert_type_tv);
		certTypeLayout.setTag(certTypeTv);
		certNumLayout = (RelativeLayout) findViewById(R.id.ac_pa_cert_num_rl);
		certNumTv = (TextView) findViewById(R.id.ac_pa_cert_num_tv);
		certPicContainer = (LinearLayout) findViewById(R.id.ac_pa_cert_pic_container_ll);
		addCertPicIv = (ImageView) findViewById(R.id.ac_pa_add_cert_pic_iv);
		certPicIv = (ImageView) findViewById(R.id.ac_pa_cert_pic_iv);
		submitBtn  = (Button) findViewById(R.id.ac_pa_submit_auth_btn);
		
		// Runs only after every view is found, because status 3 fills and hides several of them.
		checkAuthStatus();
	}
	
	
	private void handlePickedPic(String picPath) {
		if (!TextUtils.isEmpty(picPath)) {
			int maxSize = 6;
			// The size is in whole megabytes after integer division, so a 6.9 MB file (7,235,174
			// bytes) gives 6 and passes; only files of 7 MB (7,340,032 bytes) or more are
			// rejected.
			if (new File(picPath).length()/1024/1024 > maxSize) {
				Toast.makeText(this, R.string.the_pic_that_you_choose_bigger_than_6_mb, Toast.LENGTH_SHORT).show();
				// On rejection or an empty path, the loading dialog shown by onActivityResult is
				// dismissed here; the accepted path leaves it open.
				loadingDialog.dismiss();
			} else {
				if (certBitmap != null) {
					// The view is cleared before recycling, so it never draws a recycled bitmap.
					certPicIv.setImageBitmap(null);
					certBitmap.recycle();
					certBitmap = null;
				}
				// The preview is decoded using 200 dp and 100 dp converted to pixels for this
				// screen.
				certBitmap = PicDispose.loadBitmap(picPath, true, DeviceUtils.dip2px(PersonalAuthAC.this, 200.0F), DeviceUtils.dip2px(PersonalAuthAC.this, 100.0F));
				if (certBitmap != null) {
					certPicIv.setImageBitmap(certBitmap);
					certPicIv.setScaleType(ScaleType.FIT_XY);
					addCertPicIv.setVisibility(View.GONE);
					certPicIv.setVisibility(View.VISIBLE);
				}
				// Compression and upload start even when the preview bitmap could not be decoded.
				CompressPictureTask zipAndUpLoadTask = new CompressPictureTask(PersonalAuthAC.this, new PersonalAuthUploadHandler(PersonalAuthAC.this));
				zipAndUpLoadTask.execute(new String[] { picPath, "500", "1024" });
			}
		} else {
			loadingDialog.dismiss();
		}
	}
	
	private void checkAuthStatus() {
		// A missing extra gives 1, which matches no case, so the form opens editable with no
		// dialog.
		authStatus = getIntent().getIntExtra("isAuth", 1);
		LogUtils.v("Wll", authStatus+"");
		switch (authStatus) {
		// 审核中提示
		case 2:
			// Cases 2 and 4 differ only in the message and in the confirm listener class.
			TwoButtonDialog twoButtonDialog = new TwoButtonDialog(this, getString(R.string.tip), getString(R.string.user_authentication_has_been_submitted), 0);
			twoButtonDialog.setConfirmText("知道了");
			twoButtonDialog.setConfirmListener(new PersonalAuthDismissFinishListener(this, twoButtonDialog));
			// Touching outside does not close the notice; the back key goes to keyListener.
			twoButtonDialog.setCanceledOnTouchOutside(false);
			twoButtonDialog.setOnKeyListener(keyListener);
			twoButtonDialog.show();
			break;
		// 审核失败提示
		case 4:
			TwoButtonDialog twoButtonDialog2 = new TwoButtonDialog(this, getString(R.string.tip), getString(R.string.user_authentication_failed), 0);
			twoButtonDialog2.setConfirmText("知道了");
			twoButtonDialog2.setConfirmListener(new PersonalAuthDismissListener(this, twoButtonDialog2));
			twoButtonDialog2.setCanceledOnTouchOutside(false);
			twoButtonDialog2.setOnKeyListener(keyListener);
			twoButtonDialog2.show();
			break;
		// 审核通过锁定项目
		case 3:
			// Verified users see stored values in the TextViews only; realName, qq and certNum
			// stay unset, and the submit button is hidden.
			loadUserInfo();
			addCertPicIv.setVisibility(View.GONE);
			certPicIv.setVisibility(View.VISIBLE);
			submitBtn.setVisibility(View.GONE);
			findViewById(R.id.ac_pa_name_arrow_iv).setVisibility(View.INVISIBLE);
			findViewById(R.id.ac_pa_qq_arrow_iv).setVisibility(View.INVISIBLE);
			findViewById(R.id.ac_pa_cert_type_arrow_iv).setVisibility(View.INVISIBLE);
			findViewById(R.id.ac_pa_cert_num_arrow_iv).setVisibility(View.INVISIBLE);
			break;
		}
	}

	/** 设置监听器 */
	private void setListeners() {
		titleBar.setLeftIconListener(new PersonalAuthBackListener(this));
		certPicContainer.setOnClickListener(this);
		certNumLayout.setOnClickListener(this);
		certTypeLayout.setOnClickListener(this);
		nameLayout.setOnClickListener(this);
		qqLayout.setOnClickListener(this);
		submitBtn.setOnClickListener(this);
	}
	
	private void fillPhone() {
		// fillPhone runs after initViews, so for status 3 it resets certImgUrl to "" and replaces
		// the phone loaded from the database with the "phone" extra.
		certImgUrl = "";
		phone = getIntent().getStringExtra("phone");
		phoneTv.setText(phone);
	}
	
	private void loadUserInfo() {
		String where = "openId = '" + Tools.getCurrentUserOpenId(mPrefer) + "'";
		List<UserInfo> userInfos = mApp.getDb().findAllByWhere(UserInfo.class, where);
		if (userInfos != null && userInfos.size() > 0) {
			UserInfo userInfo = userInfos.get(0);
			nameTv.setText(userInfo.getName());
			qqTv.setText(userInfo.getQq());
			phoneTv.setText(userInfo.getPhone());
			certNumTv.setText(userInfo.getCertificatesText());
			certImgUrl = userInfo.getCertificatesImg();
			ImageUtils.loadImage(this, certImgUrl, certPicIv);
		}
	}

	private void submitAuth() {
		// Fields are checked in order, and only the first empty one produces a toast: if the name
		// and QQ are both empty, only the name toast appears. The certificate type is not checked
		// here; it is read from its TextView on submit.
		if (TextUtils.isEmpty(realName)) {
			Toast.makeText(this, R.string.toast_input_your_name, Toast.LENGTH_SHORT).show();
		} else if (TextUtils.isEmpty(phone)) {
			Toast.makeText(this, R.string.toast_your_phone_is_null, Toast.LENGTH_SHORT).show();
		} else if (TextUtils.isEmpty(qq)) {
			Toast.makeText(this, R.string.toast_your_qq_is_null, Toast.LENGTH_SHORT).show();
		} else if (TextUtils.isEmpty(certNum)) {
			Toast.makeText(this, R.string.toast_input_your_cert_num, Toast.LENGTH_SHORT).show();
		} else if (TextUtils.isEmpty(certImgUrl)) {
			Toast.makeText(this, R.string.toast_input_your_cert_pic, Toast.LENGTH_SHORT).show();
		} else {
			certType = certTypeTv.getText().toString();
			// The shared LoadingDialogManager instance is used directly here, not the
			// loadingDialog field.
			LoadingDialogManager.getInstance().show(this,
					getString(R.string.pdm_now_submit_auth), false);

			AuthenticateUserTask authenticateUserTask = new AuthenticateUserTask(
					this, new PersonalAuthResultHandler(this));
			// 提交认证信息
			authenticateUserTask.execute(new String[] {
					Tools.getCurrentUserToken(mPrefer), 
					getIntent().getStringExtra("resumeId"),
					phone,
					realName,
					certType,
					certNum,
					certImgUrl,
					qq
			});
		}
	}
	
	/** 由屏幕底部向上弹出相片选择菜单 */
	private void showPicPicker() {
		// The popup is created on first use and reused on later taps.
		if (picPicker == null) {
			picPicker = new ActionPopupWindow(PersonalAuthAC.this, new String[]{getString(R.string.choose_from_pic), getString(R.string.take_photo)});
			picPicker.setFuncOneListener(new PersonalAuthChoosePicListener(this));
			picPicker.setFuncTwoListener(new PersonalAuthTakePhotoListener(this));
		}
		picPicker.showAtLocation((View) findViewById(R.id.ac_pa_ll), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		switch (requestCode) {
		// Request 0 (camera) reads the path from picFile and needs RESULT_OK, while request 1 only
		// checks that data is present.
		case 0:
			if (resultCode == RESULT_OK) {
				loadingDialog = LoadingDialogManager.getInstance();
				loadingDialog.show(this, getString(R.string.pdm_now_handle_pic),
						false);
				String picPath = picFile.getAbsolutePath();
				LogUtils.v("YXD12", "picPath = "+picFile.getAbsolutePath());
				handlePickedPic(picPath);
			}
			break;
		case 1:
			if (data != null) {
				loadingDialog = LoadingDialogManager.getInstance();
				loadingDialog.show(this, getString(R.string.pdm_now_handle_pic),
						false);
				String selectedPicPath = PicDispose.
						galleryOrCameraForChoosePic(this, data);
				handlePickedPic(selectedPicPath);
			}
			break;
		case 12:
			// Each editor request code pairs with the result code EditSingleLineInfoAC sets for
			// that field: 12 with 112 for the name, 34 with 143 for the certificate number, and 54
			// with 170 for QQ.
			if (resultCode == 112) {
				if (data != null) {
					realName = data.getStringExtra("data");
					// A null or empty result is stored as "", so submitAuth still treats the field
					// as empty.
					if (TextUtils.isEmpty(realName)) {
						realName = "";
					}
					nameTv.setText(realName);
				}
			}
			break;
		case 26:
			if (data != null) {
				String cerType = data.getStringExtra("selectItem");
				// The type is applied only with result code 142; a different code leaves the
				// current type unchanged.
				if (resultCode == 142) {
					certTypeTv.setText(cerType);
					certType = cerType;
				}
			}
			break;
		case 34:
			if (resultCode == 143 && data != null) {
				certNum = data.getStringExtra("data");
				if (TextUtils.isEmpty(certNum)) {
					certNum = "";
				}
				certNumTv.setText(certNum);
			}
			break;
		case 54:
			if (resultCode == 170 && data != null) {
				qq = data.getStringExtra("data");
				if (TextUtils.isEmpty(qq)) {
					qq = "";
				}
				qqTv.setText(qq);
			}
			break;
		default:
			break;
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.ac_pa_name_rl:
			if (authStatus != 3) {
				Intent intentToEditSingleInfo = new Intent();
				intentToEditSingleInfo.setClass(this, EditSingleLineInfoAC.class);
				intentToEditSingleInfo.putExtra("editWhat",getString(R.string.name));
				String editName = nameTv.getText().toString();
				intentToEditSingleInfo.putExtra("data", TextUtils.isEmpty(editName) ? "" : editName);
				startActivityForResult(intentToEditSingleInfo, 12);
			}
			break;
		case R.id.ac_pa_qq_rl:
			if (authStatus != 3) {
				Intent intentToEditSingleInfo = new Intent();
				intentToEditSingleInfo.setClass(this, EditSingleLineInfoAC.class);
				intentToEditSingleInfo.putExtra("editWhat",getString(R.string.beetimes_qq));
				String editQQ = qqTv.getText().toString();
				intentToEditSingleInfo.putExtra("data", TextUtils.isEmpty(editQQ) ? "" : editQQ);
				startActivityForResult(intentToEditSingleInfo, 54);
			}
			break;
			
		case R.id.ac_pa_cert_type_rl:
			if (authStatus != 3) {
				Intent i = new Intent(this,  SimpleSelectInfoAfterLoginAC.class);
				// The row's view id is passed as "from" together with the currently shown type.
				i.putExtra("from", v.getId());
				String certTypeTmp = ((TextView)v.getTag()).getText().toString();
				i.putExtra("selectItem", certTypeTmp);
				startActivityForResult(i, 26);
			}
			break;
		case R.id.ac_pa_cert_num_rl:
			if (authStatus != 3) {
				Intent intentToEditSingleInfo = new Intent();
				intentToEditSingleInfo.setClass(this, EditSingleLineInfoAC.class);
				intentToEditSingleInfo.putExtra("editWhat",getString(R.string.cert_num));
				String editCertNum = certNumTv.getText().toString();
				intentToEditSingleInfo.putExtra("data", TextUtils.isEmpty(editCertNum) ? "" : editCertNum);
				startActivityForResult(intentToEditSingleInfo, 34);
			}
			break;
		case R.id.ac_pa_cert_pic_container_ll:
			if (authStatus != 3) {
				// 选择证件照片
				showPicPicker();
			}
			break;
		case R.id.ac_pa_submit_auth_btn:
			submitAuth();
			break;
		default:
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// picFile is restored before the views are built, so a camera result that arrives after
		// the activity was recreated still finds the captured file.
		if (savedInstanceState != null && savedInstanceState.getString("picFile") != null) {
			picFile = new File(savedInstanceState.getString("picFile"));
		}
		setContentView(R.layout.ac_personal_auth);
		initViews();
		setListeners();
		// 填充手机号
		fillPhone();
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		// Saved only when a capture target exists; onCreate restores it from the same "picFile"
		// key.
		if (picFile != null) {
			outState.putString("picFile", picFile.getAbsolutePath());
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Recycles the preview bitmap when the screen is destroyed.
		if (certBitmap != null) {
			certBitmap.recycle();
			certBitmap = null;
		}
	}
}
