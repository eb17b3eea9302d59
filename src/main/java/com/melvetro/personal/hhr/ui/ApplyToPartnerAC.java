/*
 * Collects a user's partner application (name, phone, school and photos of both sides of an ID
 * card) and submits it with AddPartnerTask. Name and phone are prefilled from the locally stored
 * UserInfo of the last logged-in user. The school comes back from a search screen, and each card
 * photo is picked from the gallery or taken with the camera. onClick records which card side is
 * being filled before the chooser opens. onActivityResult then passes the chosen path to
 * handleSelectedPic, which checks its size, shows a preview and starts CompressPictureTask. submit
 * validates the fields in turn and only then starts the upload behind a loading dialog.
 */
package com.melvetro.personal.hhr.ui;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.melvetro.personal.AfterLoginBaseAC;
import com.melvetro.personal.R;
import com.melvetro.personal.customview.ActionPopupWindow;
import com.melvetro.personal.customview.LoadingDialogManager;
import com.melvetro.personal.customview.TitleBar;
import com.melvetro.personal.hhr.task.AddPartnerTask;
import com.melvetro.personal.login.ui.EditSchoolSearchForRegistAc;
import com.melvetro.personal.model.UserInfo;
import com.melvetro.personal.personalcenter.task.CompressPictureTask;
import com.melvetro.personal.tool.DeviceUtils;
import com.melvetro.personal.tool.LogUtils;
import com.melvetro.personal.tool.PicDispose;
import com.melvetro.personal.tool.ScreenUtils;
import com.melvetro.personal.tool.Tools;

import java.io.File;
import java.util.List;

/**
 * 申请合伙人
 */
public class ApplyToPartnerAC extends AfterLoginBaseAC implements View.OnClickListener
{
    private TitleBar titleBar;
    private EditText nameEditText; // 姓名
    private EditText phoneEditText; // 手机号
    private TextView schoolTextView; // 所在学校
    private LinearLayout schoolLayout;
    private RelativeLayout idCardLayout; // 身份证照片正面 图层
    private RelativeLayout idCard2Layout; // 身份证照片反面 图层
    ImageView idCardImage; // 身份证照片正面 图层
    ImageView idCard2Image; // 身份证照片反面 图层
    ImageView idCardPreview, idCard2Preview;
    LinearLayout idCardPlaceholder, idCard2Placeholder; // 图层占位
    private LinearLayout submitLayout; // 提交按钮图层
    
    /**
     * Camera output file, read back in onActivityResult request 0; it is kept across recreation
     * through onSaveInstanceState.
     */
    File photoFile;
    ActionPopupWindow picChooseDialog;
    /**
     * Shown while a chosen picture is processed; handleSelectedPic dismisses it on the rejected
     * and empty-path branches.
     */
    LoadingDialogManager loadingDialog;
    boolean hasPendingUpload;
    /**
     * Together with isIdCard2Back this picks which card slot a returned picture fills; onClick
     * always sets exactly one of the two to true.
     */
    private boolean isIdCardFront; // 是否 身份证正面
    private boolean isIdCard2Back; // 是否 身份证反面
    
    // 身份证照片正面\反面
    String idCardPicPath, idCard2PicPath;
    private String userName = "", userPhone = "", schoolName = "";
    private String schoolId;
    
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // State is restored only when a photo file was saved, since onSaveInstanceState writes the
        // side flags only in that case.
        if (savedInstanceState != null && savedInstanceState.getString("photoFile") != null)
        {
            photoFile = new File(savedInstanceState.getString("photoFile"));
            isIdCardFront = savedInstanceState.getBoolean("isIdCardFront");
            isIdCard2Back = savedInstanceState.getBoolean("isIdCard2Back");
        }
        
        setContentView(R.layout.ac_apply_to_partner);
        
        initViews();
        // Runs after initViews because it writes into the EditText fields found there.
        fillUserInfo();
        bindListeners();
    }
    
    @Override
    protected void onSaveInstanceState(Bundle outState)
    {
        super.onSaveInstanceState(outState);
        if (photoFile != null)
        {
            // The path and both side flags are saved together, so a camera result arriving after
            // the activity is recreated still knows its file and which card slot to fill.
            outState.putString("photoFile", photoFile.getAbsolutePath());
            outState.putBoolean("isIdCardFront", isIdCardFront);
            outState.putBoolean("isIdCard2Back", isIdCard2Back);
        }
    }
    
    private void initViews()
    {
        titleBar =
            TitleBar.create(findViewById(R.id.ac_atpn_head), R.string.apply_to_partner, true, R.drawable.ic_head_back, false, 0, false, 0);
        
        nameEditText = (EditText)findViewById(R.id.ac_atpn_name_et);
        phoneEditText = (EditText)findViewById(R.id.ac_atpn_phone_et);
        schoolTextView = (TextView)findViewById(R.id.ac_atpn_school_tv);
        schoolLayout = (LinearLayout)findViewById(R.id.ac_atpn_school_ll);
        idCardLayout = (RelativeLayout)findViewById(R.id.ac_atpn_idcard_ll);
        idCardPreview = (ImageView)findViewById(R.id.ac_atpn_show_idcard);
        idCard2Preview = (ImageView)findViewById(R.id.ac_atpn_show_idcard2);
        idCard2Layout = (RelativeLayout)findViewById(R.id.ac_atpn_idcard2_ll);
        idCardImage = (ImageView)findViewById(R.id.ac_atpn_idcard_iv);
        idCard2Image = (ImageView)findViewById(R.id.ac_atpn_idcard2_iv);
        idCardPlaceholder = (LinearLayout)findViewById(R.id.ac_atpn_gone_ll);
        idCard2Placeholder = (LinearLayout)findViewById(R.id.ac_atpn_gone2_ll);
        submitLayout = (LinearLayout)findViewById(R.id.ac_atpn_submit_ll);
        
        adjustCardLayoutSize();
    }
    
    private void fillUserInfo()
    {
        // Both paths start empty, so submit refuses to proceed until each has been set to a
        // non-empty value.
        this.idCardPicPath = "";
        this.idCard2PicPath = "";
        
        String openId = mPrefer.getString("last_login_user_open_id", "");
        
        // quotes are doubled so the value stays inside the SQL literal
        List<UserInfo> userInfos =
            mApp.getDb().findAllByWhere(UserInfo.class, "openId = '" + openId.replace("'", "''") + "'");
        // No matching user leaves name and phone blank for the user to type in.
        if (userInfos == null || userInfos.size() <= 0)
        {
            return;
        }
        UserInfo userInfo = userInfos.get(0);
        nameEditText.setText(userInfo.getName());
        phoneEditText.setText(userInfo.getPhone());
    }
    
    private void bindListeners()
    {
        // The title bar's back icon gets its own close listener, while the other four tappable
        // areas share onClick.
        titleBar.setLeftIconListener(new ApplyToPartnerCloseListener(this));
        
        schoolLayout.setOnClickListener(this);
        idCardLayout.setOnClickListener(this);
        idCard2Layout.setOnClickListener(this);
        submitLayout.setOnClickListener(this);
    }
    
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        switch (requestCode)
        {
            // The gallery result is used whenever data is present, without checking resultCode.
            case 1: // 相册
                if (data != null)
                {
                    loadingDialog = LoadingDialogManager.getInstance();
                    loadingDialog.show(ApplyToPartnerAC.this, getString(R.string.pdm_now_handle_pic), false);
                    String picPath = PicDispose.galleryOrCameraForChoosePic(this, data);
                    handleSelectedPic(picPath);
                }
                break;
            
            case 0: // 拍照
                // The camera result is read from photoFile rather than from data, and only on
                // RESULT_OK.
                if (resultCode == RESULT_OK)
                {
                    loadingDialog = LoadingDialogManager.getInstance();
                    loadingDialog.show(ApplyToPartnerAC.this, getString(R.string.pdm_now_handle_pic), false);
                    String cameraSavedPicPath = photoFile.getAbsolutePath();
                    LogUtils.v("wll", "picPath = " + cameraSavedPicPath);
                    handleSelectedPic(cameraSavedPicPath);
                }
                break;
            
            case 57: // 所在学校
                // The search screen reports a chosen school with result code 125; schoolId is sent
                // with the application and the name is shown in the label.
                if (data != null && resultCode == 125)
                {
                    schoolId = data.getStringExtra("schoolId");
                    schoolTextView.setText(data.getStringExtra("schoolName"));
                }
                break;
        }
    }
    
    private void handleSelectedPic(String cameraSavedPicPath)
    {
        // The front and back branches differ only in which preview, icon and placeholder views
        // they change and which handler receives the compressed result.
        if (isIdCardFront && !isIdCard2Back)
        {
            if (!TextUtils.isEmpty(cameraSavedPicPath))
            {
                File file = new File(cameraSavedPicPath);
                // Integer division floors to whole megabytes, so a 6.9 MB file gives 6 and passes,
                // while exactly 7 MB (7,340,032 bytes) gives 7 and is refused.
                long size = file.length() / 1024 / 1024;
                if (size > 6)
                {
                    Toast.makeText(this, R.string.the_pic_that_you_choose_bigger_than_6_mb, Toast.LENGTH_SHORT).show();
                    loadingDialog.dismiss();
                }
                else
                {
                    // Decodes a preview bounded by 200 by 100 dp; if decoding fails the
                    // placeholder stays visible but compression still starts.
                    Bitmap tempBitmap =
                        PicDispose.loadBitmap(cameraSavedPicPath, true, DeviceUtils.dip2px(this, 200), DeviceUtils.dip2px(this, 100));
                    if (tempBitmap != null)
                    {
                        idCardPreview.setImageBitmap(tempBitmap);
                        idCardPreview.setScaleType(ImageView.ScaleType.FIT_XY);
                        idCardImage.setVisibility(View.GONE);
                        idCardPlaceholder.setVisibility(View.GONE);
                        idCardPreview.setVisibility(View.VISIBLE);
                    }
                    (new CompressPictureTask(this, new IdCardFrontPicHandler(ApplyToPartnerAC.this, cameraSavedPicPath)))
                        .execute(new String[] {cameraSavedPicPath, "500", "1024"});
                }
            }
            else
            {
                // An empty path means nothing usable was picked, so the dialog is closed here; on
                // the accepted branch it stays open while compression runs.
                loadingDialog.dismiss();
            }
        }
        else if (!isIdCardFront && isIdCard2Back)
        {
            if (!TextUtils.isEmpty(cameraSavedPicPath))
            {
                File file = new File(cameraSavedPicPath);
                long size = file.length() / 1024 / 1024;
                if (size > 6)
                {
                    Toast.makeText(ApplyToPartnerAC.this, R.string.the_pic_that_you_choose_bigger_than_6_mb, Toast.LENGTH_SHORT).show();
                    loadingDialog.dismiss();
                }
                else
                {
                    Bitmap tempBitmap =
                        PicDispose.loadBitmap(cameraSavedPicPath, true, DeviceUtils.dip2px(this, 200), DeviceUtils.dip2px(this, 100));
                    if (tempBitmap != null)
                    {
                        idCard2Preview.setImageBitmap(tempBitmap);
                        idCard2Preview.setScaleType(ImageView.ScaleType.FIT_XY);
                        idCard2Image.setVisibility(View.GONE);
                        idCard2Placeholder.setVisibility(View.GONE);
                        idCard2Preview.setVisibility(View.VISIBLE);
                    }
                    (new CompressPictureTask(ApplyToPartnerAC.this, new IdCardBackPicHandler(ApplyToPartnerAC.this, cameraSavedPicPath)))
                        .execute(new String[] {cameraSavedPicPath, "500", "1024"});
                }
            }
            else
            {
                loadingDialog.dismiss();
            }
        }
    }
    
    private void adjustCardLayoutSize()
    {
        LinearLayout.LayoutParams idCardParams = (LinearLayout.LayoutParams)idCardLayout.getLayoutParams();
        LinearLayout.LayoutParams idCard2Params = (LinearLayout.LayoutParams)idCard2Layout.getLayoutParams();
        // Cards span the screen width less 80 dp and keep a 16:9 shape. For example, on a 1080 px
        // wide screen where 80 dp is 240 px, w = 840 and h = 840 * 9 / 16 = 472 after integer
        // division.
        int w = ScreenUtils.getScreenWidth(this) - DeviceUtils.dip2px(this, 80);
        int h = (w * 9) / 16;
        idCardParams.height = h;
        idCardParams.width = w;
        idCardLayout.setLayoutParams(idCardParams);
        
        idCard2Params.height = h;
        idCard2Params.width = w;
        idCard2Layout.setLayoutParams(idCard2Params);
    }
    
    @Override
    public void onClick(View v)
    {
        switch (v.getId())
        {
            case R.id.ac_atpn_school_ll: // 所在学校
                Intent findSchoolIntent = new Intent(ApplyToPartnerAC.this, EditSchoolSearchForRegistAc.class);
                startActivityForResult(findSchoolIntent, 57);
                break;
            
            case R.id.ac_atpn_idcard_ll: // 身份证照片正面
                // The flags are set before the chooser opens so that the later picture result goes
                // to the front preview.
                isIdCardFront = true;
                isIdCard2Back = false;
                showPicChooser();
                break;
            
            case R.id.ac_atpn_idcard2_ll: // 身份证照片反面
                isIdCardFront = false;
                isIdCard2Back = true;
                showPicChooser();
                break;
            
            case R.id.ac_atpn_submit_ll: // 提交
                submit();
                break;
        
        }
    }
    
    private void showPicChooser()
    {
        // The chooser is built once and reused on later taps, with the gallery action as its first
        // entry and the camera action as its second.
        if (picChooseDialog == null)
        {
            picChooseDialog =
                new ActionPopupWindow(ApplyToPartnerAC.this,
                    new String[] {getString(R.string.choose_from_pic), getString(R.string.take_photo)});
            picChooseDialog.setFuncOneListener(new ApplyToPartnerPhotoListener(ApplyToPartnerAC.this));
            picChooseDialog.setFuncTwoListener(new ApplyToPartnerCameraListener(ApplyToPartnerAC.this));
        }
        // Anchored to the bottom centre of the root layout.
        picChooseDialog.showAtLocation((View) findViewById(R.id.ac_atpn_rl), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
    }
    
    private void submit()
    {
        userName = nameEditText.getText().toString().trim();
        userPhone = phoneEditText.getText().toString().trim();
        // The school name is read from the label as shown, without trimming.
        schoolName = schoolTextView.getText().toString();
        
        // Checks stop at the first failing field in the order name, phone, phone length, school,
        // front photo, back photo, each with its own toast.
        if (TextUtils.isEmpty(userName))
        {
            Toast.makeText(ApplyToPartnerAC.this, R.string.toast_input_your_name, Toast.LENGTH_SHORT).show();
            return;
        }
        if (TextUtils.isEmpty(userPhone))
        {
            Toast.makeText(ApplyToPartnerAC.this, R.string.toast_input_phone, Toast.LENGTH_SHORT).show();
            return;
        }
        // Only the length is checked, so any 11 characters pass this step.
        if (userPhone.length() != 11)
        {
            Toast.makeText(ApplyToPartnerAC.this, R.string.toast_input_phone_that_has_11_numbers, Toast.LENGTH_SHORT).show();
            return;
        }
        if (TextUtils.isEmpty(schoolName))
        {
            Toast.makeText(ApplyToPartnerAC.this, R.string.toast_input_your_school, Toast.LENGTH_SHORT).show();
            return;
        }
        if (TextUtils.isEmpty(idCardPicPath))
        {
            Toast.makeText(ApplyToPartnerAC.this, R.string.toast_choose_your_idcard_pic, Toast.LENGTH_SHORT).show();
            return;
        }
        if (TextUtils.isEmpty(idCard2PicPath))
        {
            Toast.makeText(ApplyToPartnerAC.this, R.string.toast_choose_your_idcard2_pic, Toast.LENGTH_SHORT).show();
            return;
        }
        
        // The loading dialog is shown before the task starts and is not dismissed in this method.
        LoadingDialogManager.getInstance().show(ApplyToPartnerAC.this, getString(R.string.pdm_now_submit), false);
        AddPartnerTask task = new AddPartnerTask(ApplyToPartnerAC.this, new ApplyToPartnerResultHandler(ApplyToPartnerAC.this));
        // AddPartnerTask receives its arguments in the order token, openId, name, phone, school
        // name, school id, front photo path, back photo path.
        task.execute(new String[] {Tools.getCurrentUserToken(this), Tools.getCurrentUserOpenId(this), userName, userPhone,
            schoolName, schoolId, idCardPicPath, idCard2PicPath});
    }
    
}
