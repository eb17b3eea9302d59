/*
 * Collects a contact, a job description and pictures, then submits them as a find-part-time post.
 * Pictures come from the gallery or the camera through onActivityResult. Each one is size-checked
 * and handed to CompressPictureTask, whose PicUploadHandler deals with the compressed file.
 * submitJob validates the two text fields, joins the upload links of type-1 entries in picList and
 * sends everything through AddFindParttimeTask to FindJobSubmitHandler. The camera file path
 * survives recreation through the saved instance state.
 */
package com.melvetro.personal.main.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.Toast;

import com.melvetro.personal.AfterLoginBaseAC;
import com.melvetro.personal.R;
import com.melvetro.personal.customview.ActionPopupWindow;
import com.melvetro.personal.customview.LoadingDialogManager;
import com.melvetro.personal.customview.TitleBar;
import com.melvetro.personal.main.model.FindJobPic;
import com.melvetro.personal.main.task.AddFindParttimeTask;
import com.melvetro.personal.personalcenter.task.CompressPictureTask;
import com.melvetro.personal.tool.DeviceUtils;
import com.melvetro.personal.tool.LogUtils;
import com.melvetro.personal.tool.PicDispose;
import com.melvetro.personal.tool.ScreenUtils;
import com.melvetro.personal.tool.Tools;

import java.io.File;
import java.util.ArrayList;

public class FindJobAC extends AfterLoginBaseAC {

	private TitleBar titleBar;
	private EditText contactEt;
	private EditText jobDescEt;
	private GridView picGridView;

	/**
	 * Shared with the adapter and helper classes; initPics seeds it with one type-0 entry that has
	 * no upload link.
	 */
	ArrayList<FindJobPic> picList = new ArrayList<FindJobPic>();// 图片(集合)
	FindJobPicAdapter picAdapter;

	private StringBuilder picUrls;

	private int picSideLength;// 边长

	ActionPopupWindow picChooseDialog;
	File cameraPicFile;
	/**
	 * Read by the request-48 result, which removes only indices from 0 up to size - 2.
	 */
	int selectedPicIndex;

	LoadingDialogManager loadingDialog;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Restores the camera output path saved by onSaveInstanceState, so a camera result still
		// finds its file after the activity is recreated.
		if (savedInstanceState != null && savedInstanceState.getString("cameraPicFile") != null) {
			cameraPicFile = new File(savedInstanceState.getString("cameraPicFile"));
		}
		setContentView(R.layout.ac_find_job);

		initViews();
		bindListeners();
		initPics();
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		if (cameraPicFile != null) {
			outState.putString("cameraPicFile", cameraPicFile.getAbsolutePath());
		}
	}

	private void initViews() {
		titleBar = TitleBar.create(findViewById(R.id.ac_fj_head),
				R.string.find_job, true, R.drawable.ic_head_back, false, 0,
				true, R.string.beetimes_submit);

		contactEt = (EditText) findViewById(R.id.ac_fj_contact_way_et);
		jobDescEt = (EditText) findViewById(R.id.ac_fj_job_desc_et);
		picGridView = (GridView) findViewById(R.id.ac_fj_job_pic_gv);
		// Three columns with four 20 dp gaps: on a 1080 px screen where 20 dp is 60 px, (1080 -
		// 240) / 3 gives 280 px per side.
		picSideLength = (ScreenUtils.getScreenWidth(this) - DeviceUtils
				.dip2px(this, 20.0F) * 4) / 3;// 边长
		LogUtils.v("DBG12", "ac mPicItemSideLength = " + picSideLength);
		picGridView.setColumnWidth(picSideLength);
	}

	/**
	 * 压缩和添加图片
	 * 
	 * @param picFilePath
	 *            图片路径
	 */
	private void compressAndAddPic(String picFilePath) {
		if (!TextUtils.isEmpty(picFilePath)) {
			long picSize = new File(picFilePath).length();
			// Integer division floors to whole megabytes, so a 6.9 MB file counts as 6 and passes,
			// while 7 MB or more is refused.
			picSize = picSize / 1024 / 1024;
			if (picSize > 6) {
				Toast.makeText(this, R.string.the_pic_that_you_choose_bigger_than_6_mb,
						Toast.LENGTH_SHORT).show();
				// loadingDialog is assigned in onActivityResult before this method runs, so both
				// refusal paths can dismiss it.
				loadingDialog.dismiss();
			} else {
				new CompressPictureTask(this, new PicUploadHandler(this,
						picFilePath)).execute(picFilePath, "500", "1024");
			}
		} else {
			loadingDialog.dismiss();
		}
	}

	private void bindListeners() {
		titleBar.setLeftIconListener(new FindJobBackListener(this));
		titleBar.setRightTextListener(new FindJobPicDialogListener(this));
		picGridView.setOnItemClickListener(new FindJobPicItemClickListener(this));
	}

	private void initPics() {
		FindJobPic defaultPic = new FindJobPic();
		defaultPic.setPicLocalPath("2130837764");
		defaultPic.setPicUploadUrl("");
		defaultPic.setType(0);
		picList.add(defaultPic);
		picAdapter = new FindJobPicAdapter(this, picList, picSideLength);
		picGridView.setAdapter(picAdapter);
	}

	/**
	 * 提交找兼职
	 */
	final void submitJob() {
		String contact = contactEt.getText().toString();
		String desc = jobDescEt.getText().toString();
		if (TextUtils.isEmpty(contact)) {
			Toast.makeText(this, R.string.toast_please_input_contact_way_in_find_job,
					Toast.LENGTH_SHORT).show();
		} else if (TextUtils.isEmpty(desc)) {
			Toast.makeText(this, R.string.toast_please_input_job_desc_in_find_job, Toast.LENGTH_SHORT)
					.show();
		} else {
			// Only entries of type 1 with a non-empty upload link are joined with commas, so "u1"
			// and "u2" give "u1,u2"; with none, an empty string is sent.
			picUrls = new StringBuilder();
			boolean isFirst = true;
			for (int i = 0, len = picList.size(); i < len; i++) {
				FindJobPic child = picList.get(i);
				String uploadUrl = child.getPicUploadUrl();// URL
															// 网络资源定位符
				int type = child.getType();
				if (1 == type && !TextUtils.isEmpty(uploadUrl)) {
					if (isFirst) {
						picUrls.append(uploadUrl);
						isFirst = false;
					} else {
						picUrls.append(",");
						picUrls.append(uploadUrl);
					}
				}
			}
			LoadingDialogManager.getInstance().show(this,
					getString(R.string.pdm_now_submit), false);
			new AddFindParttimeTask(this, new FindJobSubmitHandler(this))
					.execute(new String[] { Tools.getCurrentUserToken(this),
							Tools.getCurrentUserOpenId(this), contact, desc,
							picUrls.toString() });
		}
	}

	final void showPicChooser() {
		// The popup is built once and reused; option one opens the gallery and option two the
		// camera.
		if (picChooseDialog == null) {
			picChooseDialog = new ActionPopupWindow(this, new String[] {
					getString(R.string.choose_from_pic),
					getString(R.string.take_photo) });
			picChooseDialog.setFuncOneListener(new GalleryPickListener(this));// 相册
			picChooseDialog.setFuncTwoListener(new CameraPickListener(this));
		}
		picChooseDialog.showAtLocation((View) findViewById(R.id.ac_fj_root),
				Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		LogUtils.v("DBG12", "requestCode = " + requestCode + " / resultCode = "
				+ resultCode);
		switch (requestCode) {
		case 0:// 照相
			// The camera result is checked by resultCode, while the gallery case only checks that
			// data is present.
			if (resultCode == RESULT_OK) {
				loadingDialog = LoadingDialogManager.getInstance();
				loadingDialog.show(this, getString(R.string.pdm_now_handle_pic), false);
				String picPath = cameraPicFile.getAbsolutePath();// 拍照-原始图片保存的路径
				LogUtils.v("DBG12", "picPath = " + picPath);
				compressAndAddPic(picPath);
			}
			break;
		case 1:// 相册
			if (data != null) {
				loadingDialog = LoadingDialogManager.getInstance();
				loadingDialog.show(this, getString(R.string.pdm_now_handle_pic), false);
				String picFilePath = PicDispose.galleryOrCameraForChoosePic(this, data);// 相册（或者相机）选择图片
				compressAndAddPic(picFilePath);// 压缩和添加图片
			}
			break;
		case 48:
			// Removes only when result 162 comes back and the index lies before the last position,
			// so the last entry is never removed here.
			if (resultCode == 162
					&& selectedPicIndex > -1
					&& selectedPicIndex < picList.size() - 1) {
				picList.remove(selectedPicIndex);
				picAdapter.notifyDataSetChanged();
			}
			break;
		default:
			break;
		}
	}
}
