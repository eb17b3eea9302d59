/*
 * Shows one part-time job's details and lets the user apply, contact the recruiter, chat, comment,
 * collect, share and report. onCreate and onNewIntent start an asynchronous detail request, and
 * separate handler objects receive the results of that request and of the status, comment, apply
 * and collect requests. The shared jobData map feeds most methods. The fields applied,
 * contactType, recruitPhone, applyLabelRes and applyTipRes decide how the buttons look and what a
 * click does. initViews must run before any method that touches a view field, and jobData must be
 * filled before showJobInfo, the loaders, openChat or setupShare run.
 */
package com.melvetro.personal.main.ui;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.onekeyshare.OnekeyShare;

import com.melvetro.personal.ALBWithCallAC;
import com.melvetro.personal.R;
import com.melvetro.personal.company.ui.CompanyDetailV28AC;
import com.melvetro.personal.customview.CustomLoadingLayout;
import com.melvetro.personal.customview.LoadingDialogManager;
import com.melvetro.personal.customview.NoSrollGridView;
import com.melvetro.personal.customview.TitleBar;
import com.melvetro.personal.customview.TwoButtonDialog;
import com.melvetro.personal.customview.roundedimageview.RoundedImageView;
import com.melvetro.personal.login.ui.StartupAC;
import com.melvetro.personal.main.model.PToCComment;
import com.melvetro.personal.main.task.ApplyJobTask;
import com.melvetro.personal.main.task.CollectParttimeTask;
import com.melvetro.personal.main.task.DynamicDetailTask;
import com.melvetro.personal.main.task.ParttimeDetailTask;
import com.melvetro.personal.main.task.UserCommentsTask;
import com.melvetro.personal.model.PartTimeJob;
import com.melvetro.personal.set.ui.ReportAC;
import com.melvetro.personal.tool.DeviceUtils;
import com.melvetro.personal.tool.ImageUtils;
import com.melvetro.personal.tool.LogUtils;
import com.melvetro.personal.tool.ScreenUtils;
import com.melvetro.personal.tool.Tools;
import com.melvetro.personal.wechat.util.ChatAccountHelper;
import com.melvetro.personal.wechat.util.ChatLoginHelper;
import com.easemob.chatuidemo.DemoHXSDKHelper;
import com.easemob.chatuidemo.activity.ChatV27Activity;
import com.easemob.chatuidemo.db.UserDao;
import com.easemob.chatuidemo.domain.User;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 职位详情页，V28版
 * 
 */
public class JobDetailsV28AC extends ALBWithCallAC implements View.OnClickListener {

	/**
	 * 来源
	 */
	int fromSource = 0;

	/**
	 * Job fields keyed by name, such as "idFromNet", "companyName", "createTime" and
	 * "isNeedQuestion". It must be filled before initData, showJobInfo or any click handler runs,
	 * because those read it without a null check.
	 */
	HashMap<String, String> jobData;

	String detailText;

	// region 以下是控件定义区

	View headLayout;
	private TitleBar titleBar;
	private RoundedImageView companyLogoIv;
	private TextView companyNameTv;
	private TextView timeTv;// 包括工作类型、结算类型及发布时间
	private TextView advertiseTitleTv;
	private TextView salaryTv;
	private TextView recruitNumTv;
	private ImageView callIv;
	private RelativeLayout positionDescTitleLayout;
	private TextView positionDescTv;
	private RelativeLayout workplaceTitleLayout;
	private TextView workplaceTv;
	private LinearLayout photoLayout;
	private RelativeLayout photoTitleLayout;
	private NoSrollGridView photoGridView;
	/**
	 * Set only when imgArrStr is non-empty, by splitting it on commas, so it stays null for jobs
	 * without photos.
	 */
	String[] imageUrls;
	private PicGridAdapter photoAdapter;
	private RelativeLayout commentTitleLayout;
	LinearLayout commentLoadingLayout;
	CustomLoadingLayout commentLoadingView;
	TextView loadCommentTv;
	private TextView writeCommentTv;
	LinearLayout commentContainer;
	TextView goToCommentsTv;
	private LinearLayout seeAlsoLayout;
	private LinearLayout seeAlsoContainer;
	private TextView applyTv;
	private TextView advisoryTv;
	private OnekeyShare oneKeyShare;
	// endregion

	// region 以下是职位详情的其他相关参数定义区

	/**
	 * 是否已申请此职位
	 */
	boolean applied = true;

	/**
	 * Pixel side of one photo cell. initViews computes it once, and it is used both as the grid
	 * column width and as the size given to PicGridAdapter.
	 */
	private int picItemSideLength;

	/**
	 * -1 means no usable contact, 0 means a phone number, and 1 to 4 are copyable contact kinds.
	 * showJobInfo derives it from recruitPhone, and updateApplyButton and the call and apply
	 * clicks branch on it.
	 */
	private int contactType = -1;
	/**
	 * The contact string from jobData. For types 1 to 4, showJobInfo drops its first character
	 * before it can be copied.
	 */
	private String recruitPhone = "";
	/**
	 * Label for the apply button after applying when a contact exists. It is 0 until showJobInfo
	 * sets it, and updateApplyButton treats values below 1 as unset.
	 */
	private int applyLabelRes;
	/**
	 * Message shown in the apply confirmation dialog and passed to the chat screen. showJobInfo
	 * replaces the default according to the contact type.
	 */
	private int applyTipRes = R.string.tip_apply_job_in_main_page_list;
	// endregion

	// region 以下是评论相关参数定义区

	boolean hasCommented = false;
	// endregion

	// region 以下是更多部分的相关参数定义区

	PopupWindow moreMenuPopup;
	View moreMenuView;

	/**
	 * Its current text decides whether a collect tap collects or cancels, so the text doubles as
	 * the collected state of the menu.
	 */
	TextView collectMenuTv;
	private TextView shareMenuTv;
	private TextView reportMenuTv;

	// endregion

	// region 以下是同公司的其他岗位部分的相关参数定义区

	ArrayList<PartTimeJob> seeAlsoJobs;

	// endregion

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.ac_job_details_v28);
		// Paired with ShareSDK.stopSDK in onDestroy, so each activity instance starts and stops
		// the SDK once.
		ShareSDK.initSDK(this);

		// Views are not looked up yet at this point, so nothing may touch a view field before the
		// detail result arrives and initViews runs.
		initHandler();
	}

	/**
	 * 修改申请按钮状态，修改联系微聊按钮状态
	 * 
	 * @param applyState
	 *            申请按钮状态，0-可申请，1-已申请，2-申请截止
	 */
	void updateApplyButton(int applyState) {
		// Any state other than 0, 1 or 2 leaves both buttons unchanged.
		switch (applyState) {
		case 0:
			// 申请按钮
			applyTv.setText(R.string.quick_apply);
			applyTv.setClickable(true);
			applyTv.setBackgroundResource(R.drawable.shape_layout_personal_interest_work);
			// 联系微聊按钮
			callIv.setVisibility(View.VISIBLE);
			advisoryTv.setClickable(true);
			advisoryTv.setBackgroundResource(R.drawable.shape_layout_round_20dp_brackets_stroke_ff5353);
			advisoryTv.setTextColor(getResources().getColor(R.color.color_ff5151));
			break;
		case 1:
			// 申请按钮
			if (contactType > -1) {
				// Falls back to already_apply when showJobInfo has not set a label.
				if (applyLabelRes < 1) {
					applyLabelRes = R.string.already_apply;
				}
				applyTv.setText(applyLabelRes);
				applyTv.setClickable(true);
				applyTv.setBackgroundResource(R.drawable.shape_layout_personal_interest_work);
				callIv.setVisibility(View.VISIBLE);
			} else {
				applyTv.setText(R.string.already_apply);
				applyTv.setClickable(false);
				applyTv.setBackgroundResource(R.drawable.shape_layout_round_20dp_brackets_c3c3c3);
				callIv.setVisibility(View.INVISIBLE);
			}
			// 联系微聊按钮
			advisoryTv.setClickable(true);
			advisoryTv.setBackgroundResource(R.drawable.shape_layout_round_20dp_brackets_stroke_ff5353);
			advisoryTv.setTextColor(getResources().getColor(R.color.color_ff5151));
			break;
		// Applications are closed: both buttons turn grey and unclickable, and the chat text turns
		// white so it shows on the grey shape.
		case 2:
			// 申请按钮
			applyTv.setText(R.string.apply_is_end);
			applyTv.setClickable(false);
			applyTv.setBackgroundResource(R.drawable.shape_layout_round_20dp_brackets_c3c3c3);
			// 联系微聊按钮
			callIv.setVisibility(View.INVISIBLE);
			advisoryTv.setClickable(false);
			advisoryTv.setBackgroundResource(R.drawable.shape_layout_round_20dp_brackets_c3c3c3);
			advisoryTv.setTextColor(getResources().getColor(R.color.white));
			break;
		}
	}

	/**
	 * 加载最新评论
	 */
	private void loadComments(int pageNum, int pageSize) {
		// Stops repeated retry taps while the request is in flight; the result goes to
		// CommentHandler.
		loadCommentTv.setClickable(false);
		// Arguments are token, job id, page number, page size and an empty final value. Every
		// caller here asks for page 0 with size 1, so only the newest comment is fetched.
		new UserCommentsTask(this, new CommentHandler(this)).execute(mPrefer
				.getString("last_login_suc_token", ""), jobData.get("idFromNet"),
				pageNum + "", pageSize + "", "");
	}

	/**
	 * 显示职位评论
	 */
	void showComments(ArrayList<PToCComment> comments) {
		// Clears earlier rows so that a reload replaces the list instead of appending to it. An
		// empty list leaves the container empty.
		commentContainer.removeAllViews();
		LinearLayout commentLayout;
		RoundedImageView avatar;
		TextView commentName;
		TextView commentTime;
		TextView commentContent;
		TextView companyReply;
		TextView jobTitle;
		for (int i = 0; i < comments.size(); ++i) {

			PToCComment tempComment = comments.get(i);
			commentLayout = (LinearLayout) LayoutInflater.from(this).inflate(R.layout.layout_a_comment_in_job_details_v28, null);
			avatar = (RoundedImageView) commentLayout.findViewById(R.id.lt_acv28_head_pic_riv);
			commentName = (TextView) commentLayout.findViewById(R.id.lt_acv28_name_tv);
			commentTime = (TextView) commentLayout.findViewById(R.id.lt_acv28_time_tv);
			commentContent = (TextView) commentLayout.findViewById(R.id.lt_acv28_user_comment_tv);
			companyReply = (TextView) commentLayout.findViewById(R.id.lt_acv28_company_reply_tv);
			jobTitle = (TextView) commentLayout.findViewById(R.id.lt_acv28_job_title_tv);

			ImageUtils.loadImage(this, tempComment.getAvatarUrl(), avatar, R.drawable.ic_defalut_man_head_pic);

			commentName.setText(tempComment.getNickName());
			// createTime is passed to Tools.getTime with a full date and time pattern.
			commentTime.setText(Tools.getTime(tempComment.getCreateTime(), "yyyy-MM-dd HH:mm:ss"));
			jobTitle.setText(tempComment.getJobTitle());
			commentContent.setText(tempComment.getMessage());
			// 如果有回复
			String replyString = tempComment.getReplyContent();
			// The reply line is shown only for a non-empty reply, prefixed by the company_reply
			// text. Otherwise it is set to GONE explicitly.
			if (!TextUtils.isEmpty(replyString)) {
				companyReply.setVisibility(View.VISIBLE);
				companyReply.setText(new StringBuilder(getString(R.string.company_reply)).append(replyString).toString());
			} else {
				companyReply.setVisibility(View.GONE);
			}
			commentContainer.addView(commentLayout);
		}
	}

	/**
	 * 申请兼职
	 * 
	 * @param from
	 *            申请来源，交给申请结果处理
	 */
	final void applyForJob(int from) {
		// 0 means the profile is complete. Any other value goes to tipUserToEditInfo, which picks
		// the prompt.
		int perfect = Tools.isUserInfoPerfect(mApp.getDb(), mPrefer, this);

		if (perfect == 0) {
			// A non-cancellable dialog covers the request. from is handed to ApplyResultHandler,
			// for example 2 when onActivityResult receives request 60 with result 176.
			LoadingDialogManager.getInstance().show(this, getString(R.string.pdm_now_apply), false);
			new ApplyJobTask(this, new ApplyResultHandler(this, from)).execute(new String[] {
					mPrefer.getString("last_login_suc_token", ""), mApp.getLastLoginOpenId(),
					jobData.get("idFromNet") });
		} else {
			Tools.tipUserToEditInfo(this, perfect);
		}
	}

	/**
	 * Shared by onCreate and onNewIntent, so a reused activity re-reads from and reloads the
	 * details for the new intent's jobId.
	 */
	private void initHandler() {
		// Source code used later: 11 is checked by redirectToStartup and 21 by onBackPressed.
		fromSource = getIntent().getIntExtra("from", 0);
		loadJobDetails();
	}

	/**
	 * Must run before bindListeners, initData, updateApplyButton and showJobInfo, because all of
	 * them dereference these fields.
	 */
	final void initViews() {
		headLayout = findViewById(R.id.ac_jd_head);
		titleBar = TitleBar.create(headLayout, R.string.job_details, true, R.drawable.ic_head_back, true,
				R.drawable.ic_popup_more, false, 0);
		titleBar.setTitleColor(getResources().getColor(R.color.color_ff5151));
		companyLogoIv = (RoundedImageView) findViewById(R.id.ac_jd_info_logo_iv);
		companyNameTv = (TextView) findViewById(R.id.ac_jd_info_company_name_tv);
		timeTv = (TextView) findViewById(R.id.ac_jd_info_time_and_settlement_and_time_tv);
		advertiseTitleTv = (TextView) findViewById(R.id.ac_jd_info_advertisetitle_tv);
		recruitNumTv = (TextView) findViewById(R.id.ac_jd_info_man_tv);
		salaryTv = (TextView) findViewById(R.id.ac_jd_info_salary_tv);
		callIv = (ImageView) findViewById(R.id.ac_jd_info_contact_way_call_iv);
		positionDescTitleLayout = (RelativeLayout) findViewById(R.id.ac_jd_info_positiondescription_title_layout);
		Tools.initTitleLayoutViews(positionDescTitleLayout);
		positionDescTv = (TextView) findViewById(R.id.ac_jd_info_positiondescription_tv);
		workplaceTitleLayout = (RelativeLayout) findViewById(R.id.ac_jd_info_workplace_title_layout);
		Tools.initTitleLayoutViews(workplaceTitleLayout);
		workplaceTv = (TextView) findViewById(R.id.ac_jd_info_workplace_tv);
		photoLayout = (LinearLayout) findViewById(R.id.ac_jd_info_photo_ll);
		photoTitleLayout = (RelativeLayout) findViewById(R.id.ac_jd_info_photo_title_layout);
		Tools.initTitleLayoutViews(photoTitleLayout);

		photoGridView = (NoSrollGridView) findViewById(R.id.ac_jd_info_photo_nsgv);
		photoGridView.setFocusable(false);
		// Three equal columns fitting the screen width minus two 25dp and two 20dp margins. For
		// example, a 1080px screen at density 3 gives (1080 - 150 - 120) / 3 = 270px.
		picItemSideLength = (ScreenUtils.getScreenWidth(this) - 2 * DeviceUtils.dip2px(this,
				25.0F) - 2 * DeviceUtils.dip2px(this, 20.0F)) / 3;
		LogUtils.v("", "ac mPicItemSideLength = " + picItemSideLength);
		photoGridView.setColumnWidth(picItemSideLength);
		commentTitleLayout = (RelativeLayout) findViewById(R.id.ac_jd_info_comment_title_layout);
		Tools.initTitleLayoutViews(commentTitleLayout);

		commentLoadingLayout = (LinearLayout) findViewById(R.id.ac_jd_comment_loading_ll);
		commentLoadingView = (CustomLoadingLayout) findViewById(R.id.ac_jd_comment_loading_cll);
		loadCommentTv = (TextView) findViewById(R.id.ac_jd_comment_loading_tv);
		loadCommentTv.setClickable(false);
		writeCommentTv = (TextView) findViewById(R.id.ac_jd_write_comment_tv);
		commentContainer = (LinearLayout) findViewById(R.id.ac_jd_comment_container_ll);
		goToCommentsTv = (TextView) findViewById(R.id.ac_jd_go_to_comments_tv);
		seeAlsoLayout = (LinearLayout) findViewById(R.id.ac_jd_see_also_ll);
		seeAlsoContainer = (LinearLayout) findViewById(R.id.ac_jd_see_also_container_ll);
		applyTv = (TextView) findViewById(R.id.ac_jd_apply_tv);
		advisoryTv = (TextView) findViewById(R.id.ac_jd_advisory_tv);
	}

	/**
	 * One activity-level OnClickListener serves all plain views, with onClick dispatching on view
	 * id. Title bar icons and grid items get their own listener objects.
	 */
	final void bindListeners() {
		titleBar.setLeftIconListener(new BackClickListener(this));
		titleBar.setRightIconListener(new PopupShowListener(this));
		photoGridView.setOnItemClickListener(new PicItemClickListener(this));
		companyLogoIv.setOnClickListener(this);
		goToCommentsTv.setOnClickListener(this);
		loadCommentTv.setOnClickListener(this);
		writeCommentTv.setOnClickListener(this);
		callIv.setOnClickListener(this);
		applyTv.setOnClickListener(this);
		// Apply and chat start unclickable so that taps before updateApplyButton has run do
		// nothing.
		applyTv.setClickable(false);
		advisoryTv.setOnClickListener(this);
		advisoryTv.setClickable(false);
	}

	/**
	 * 当此界面是唯一打开的界面时，启动启动界面
	 */
	final void redirectToStartup() {
		// Acts only when the screen was opened with from 11 and it is the single activity the
		// application tracks. A fresh task with the startup screen is then started, so leaving
		// this screen does not leave the app with nothing behind it.
		if (fromSource == 11 && mApp.activities != null && mApp.activities.size() == 1
				&& mApp.activities.contains(this)) {
			Intent freeStart = new Intent(this, StartupAC.class);
			freeStart.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
			startActivity(freeStart);
		}
	}

	/**
	 * Requests the apply status first, then builds the popup menu. The menu must exist before the
	 * share, collect or report items can be tapped, since their clicks dismiss it.
	 */
	final void initData() {
		loadJobState();
		initMoreMenu();
	}

	/**
	 * Asking a question before applying needs both this flag and jobData "isNeedQuestion" equal to
	 * "1". The same pair sets the isNeedQuestion extra for the chat screen.
	 */
	boolean questionRequired = false;
	
	/**
	 * 初始化更多菜单
	 */
	private void initMoreMenu() {
		moreMenuView = LayoutInflater.from(this).inflate(R.layout.layout_jobdetail_more, null);
		// -1 is MATCH_PARENT, so the popup covers the whole window and touches on its view reach
		// PopupTouchListener.
		moreMenuPopup = new PopupWindow(moreMenuView, -1, -1);
		moreMenuPopup.setBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.transparent)));

		moreMenuView.setOnTouchListener(new PopupTouchListener(this));

		shareMenuTv = (TextView) moreMenuView.findViewById(R.id.lt_jdm_share_tv);
		collectMenuTv = (TextView) moreMenuView.findViewById(R.id.lt_jdm_collect_tv);
		reportMenuTv = (TextView) moreMenuView.findViewById(R.id.lt_jdm_report_tv);

		shareMenuTv.setOnClickListener(this);
		collectMenuTv.setOnClickListener(this);
		reportMenuTv.setOnClickListener(this);
	}

	/**
	 * 显示兼职信息
	 */
	final void showJobInfo() {
		ImageUtils.loadImage(JobDetailsV28AC.this, jobData.get("bChatLogo"), companyLogoIv);
		companyNameTv.setText(jobData.get("companyName"));
		// 显示工作类型，结算类型，发布时间
		String jobTypeWithTime = jobData.get("jobTypeWithTime");
		String sumarisetime = jobData.get("sumarisetime");
		StringBuilder sb = new StringBuilder("");
		if (!"".equals(jobTypeWithTime) && !TextUtils.isEmpty(jobTypeWithTime)) {
			sb.append(jobTypeWithTime);
		}
		if ("".equals(jobTypeWithTime) && !"".equals(sumarisetime) && !TextUtils.isEmpty(sumarisetime)) {
			if (sb.length() > 0) {
				sb.append("");
			}
			sb.append(sumarisetime);
		}
		// Stays 0 when createTime is missing or not numeric, because parseLong throws and the
		// exception is caught. The date is then left out.
		long createTime = 0;
		try {
			createTime = Long.parseLong(jobData.get("createTime"));
		} catch (Exception e) {
			e.printStackTrace();
		}
		if (createTime > 0) {
			String createTimeStr = Tools.getTime(createTime, "yyyy-MM-dd");
			if (sb.length() > 0) {
				sb.append("");
			}
			sb.append(createTimeStr);
		}
		timeTv.setText(sb.toString());

		// Asks for only the newest comment, page 0 and size 1.
		loadComments(0, 1);
		advertiseTitleTv.setText(jobData.get("advertisetitle"));
		positionDescTv.setText(jobData.get("positionDescription"));
		workplaceTv.setText(jobData.get("workArea"));

		/**
		 * 联系方式，优先级从高到低：电话、QQ、微信、邮箱、网址
		 */
		recruitPhone = jobData.get("recruitPhone");
		// Reset before deriving the type, so details without a contact leave -1. After applying,
		// updateApplyButton then disables the button.
		contactType = -1;
		if (!TextUtils.isEmpty(recruitPhone)) {
			// A digits-only string is treated as a phone number: type 0, a call icon, and a label
			// and tip that ask the user to call.
			if (TextUtils.isDigitsOnly(recruitPhone)) {
				contactType = 0;
				callIv.setImageResource(R.drawable.ic_job_details_call);
				String showPhoneTemp = new String(recruitPhone);
				if (showPhoneTemp.length() > 6) {
					showPhoneTemp.replaceAll(showPhoneTemp.substring(3, 7), "****");
				}
				applyLabelRes = R.string.call_by_phone;
				applyTipRes = R.string.must_call_if_want_to_apply_succ;
			} else if (recruitPhone.startsWith("")) {
				contactType = 1;
				callIv.setImageResource(R.drawable.ic_copy);
				recruitPhone = recruitPhone.substring(1);
				applyLabelRes = R.string.copy_qq;
				applyTipRes = R.string.please_copy_qq_to_apply;
			} else if (recruitPhone.startsWith("")) {
				contactType = 2;
				callIv.setImageResource(R.drawable.ic_copy);
				recruitPhone = recruitPhone.substring(1);
				applyLabelRes = R.string.copy_weixin;
				applyTipRes = R.string.please_copy_weixin_to_apply;
			} else if (recruitPhone.startsWith("")) {
				contactType = 3;
				callIv.setImageResource(R.drawable.ic_copy);
				recruitPhone = recruitPhone.substring(1);
				applyLabelRes = R.string.copy_email;
				applyTipRes = R.string.please_copy_email_to_apply;
			} else if (recruitPhone.startsWith("")) {
				contactType = 4;
				callIv.setImageResource(R.drawable.ic_copy);
				recruitPhone = recruitPhone.substring(1);
				applyLabelRes = R.string.copy_web_site;
				applyTipRes = R.string.please_copy_web_site_to_apply;
			}

		}

		String salaryScope = jobData.get("salary");
		String countTime = jobData.get("timeCount");
		// The salary view is hidden unless both salary and timeCount are present. Otherwise they
		// are joined directly, salary first.
		if (TextUtils.isEmpty(salaryScope) || TextUtils.isEmpty(countTime)) {
			salaryTv.setVisibility(View.GONE);
		} else {
			salaryTv.setText(new StringBuilder(salaryScope).append(countTime).toString());
		}

		recruitNumTv.setText("(" + jobData.get("recruitNums") + "");

		String imgUrlsStr = jobData.get("imgArrStr");
		LogUtils.v("", "imgArrStr = " + imgUrlsStr);

		if (TextUtils.isEmpty(imgUrlsStr)) {
			photoLayout.setVisibility(View.GONE);
		} else {
			photoLayout.setVisibility(View.VISIBLE);
			// Comma-separated URLs, for example "a.jpg,b.jpg", give two grid cells. Trailing empty
			// entries are dropped by split.
			imageUrls = imgUrlsStr.split(",");
			photoAdapter = new PicGridAdapter(this, imageUrls, picItemSideLength);
			photoGridView.setAdapter(photoAdapter);
		}

		// A null or empty list hides the whole section.
		if (null != seeAlsoJobs && seeAlsoJobs.size() > 0) {
			seeAlsoLayout.setVisibility(View.VISIBLE);
			showSeeAlsoJobs();
		} else {
			seeAlsoLayout.setVisibility(View.GONE);
		}

		// Builds the share content now, so showShare can later open the panel from the menu.
		setupShare();

		// applied starts as true, so the button shows the applied state unless something has set
		// it to false before this call.
		if (applied) {
			updateApplyButton(1);
		} else {
			updateApplyButton(0);
		}
	}

	/**
	 * 显示同公司的其他职位
	 */
	private void showSeeAlsoJobs() {
		// Each job gets its own inflated row, appended to the container, with a click listener
		// bound to that job.
		for (int i = 0; i < seeAlsoJobs.size(); ++i) {
			PartTimeJob job = seeAlsoJobs.get(i);
			RelativeLayout jobLayout = (RelativeLayout) LayoutInflater.from(this).inflate(R.layout.layout_see_also_job,
					null);
			TextView jobTitle = (TextView) jobLayout.findViewById(R.id.lt_saj_job_title_tv);
			TextView typeWithTime = (TextView) jobLayout.findViewById(R.id.lt_saj_type_with_time_tv);
			TextView companyName = (TextView) jobLayout.findViewById(R.id.lt_saj_company_name_tv);
			TextView salary = (TextView) jobLayout.findViewById(R.id.lt_saj_salary_tv);

			jobTitle.setText(job.getAdvertisetitle());
			if (TextUtils.isEmpty(job.getJobTypeWithTime())) {
				typeWithTime.setVisibility(View.GONE);
			} else {
				typeWithTime.setVisibility(View.VISIBLE);
				typeWithTime.setText(job.getJobTypeWithTime());
			}
			companyName.setText(job.getCompanyName());
			String salaryString = job.getSalaryScope();
			String countTime = job.getTimeCount();
			if (TextUtils.isEmpty(salaryString) || TextUtils.isEmpty(countTime)) {
				salary.setVisibility(View.GONE);
			} else {
				salary.setVisibility(View.VISIBLE);
				salary.setText(new StringBuilder(salaryString).append(countTime).toString());
			}
			seeAlsoContainer.addView(jobLayout);

			jobLayout.setOnClickListener(new SameJobClickListener(this, job));
		}
	}

	/**
	 * 加载职位状态
	 */
	private void loadJobState() {
		LoadingDialogManager.getInstance().show(this, getString(R.string.pdm_now_loding), false);
		// Sends token, job id and openId; ApplyStatusHandler receives the result.
		new DynamicDetailTask(this, new ApplyStatusHandler(this)).execute(new String[] { Tools.getCurrentUserToken(mPrefer),
				jobData.get("idFromNet"), Tools.getCurrentUserOpenId(mPrefer) });
	}

	/**
	 * 打开聊天界面
	 */
	final void openChat() {
		Intent recIntent = new Intent(this, ChatV27Activity.class);
		recIntent.putExtra("idFromNet", jobData.get("idFromNet"));
		recIntent.putExtra("advertisetitle", jobData.get("advertisetitle"));
		recIntent.putExtra("salary", jobData.get("salary"));
		recIntent.putExtra("timeCount", jobData.get("timeCount"));
		// The question is required only when both the job flag and questionRequired hold, matching
		// the check in the apply click.
		recIntent.putExtra("isNeedQuestion", "1".equals(jobData.get("isNeedQuestion")) && questionRequired);
		recIntent.putExtra("isApply", applied);
		recIntent.putExtra("", applyTipRes);
		// The company's chat username is derived from bChatAccount through
		// ChatAccountHelper.toChatUsername.
		String beeChatAccount = ChatAccountHelper.toChatUsername("" + jobData.get("bChatAccount"));
		String beeChatLogoUrl = jobData.get("bChatLogo");
		// An empty company logo falls back to a fixed share icon address.
		if (TextUtils.isEmpty(beeChatLogoUrl)) {
			beeChatLogoUrl = "http://images.example/upload/items/share_icon3.png";
		}
		String beeChatNick = jobData.get("companyName");
		LogUtils.v("", "bChatNick = " + beeChatNick);
		LogUtils.v("", "bChatLogo = " + beeChatLogoUrl);
		recIntent.putExtra("userId", beeChatAccount);
		recIntent.putExtra("userNick", beeChatNick);
		// Stores the company as a local chat contact with type "-1", its logo and its nick, before
		// the chat screen starts.
		UserDao dao = new UserDao(this);
		User user = new User();
		user.setAvatar(beeChatLogoUrl);
		user.setUsername(beeChatAccount);
		user.setNick(beeChatNick);
		user.setType("-1");
		dao.saveContact(user);
		// Request 62; onActivityResult treats result 178 from this screen as a finished
		// application.
		startActivityForResult(recIntent, 62);
	}

	/**
	 * 取消收藏
	 */
	private void cancelCollect() {
		LoadingDialogManager.getInstance().show(this, getString(R.string.pdm_now_cancel_collect), false);
		// Mode 1 with UncollectResultHandler, while collectJob uses mode 0 with
		// CollectResultHandler on the same token, openId and job id.
		new CollectParttimeTask(this, new UncollectResultHandler(this), 1).execute(
				mPrefer.getString("last_login_suc_token", ""), mApp.getLastLoginOpenId(),
				jobData.get("idFromNet"));
	}

	/**
	 * 收藏兼职
	 */
	private void collectJob() {
		LoadingDialogManager.getInstance().show(this, getString(R.string.pdm_now_collect), false);
		new CollectParttimeTask(this, new CollectResultHandler(this), 0).execute(
				mPrefer.getString("last_login_suc_token", ""), mApp.getLastLoginOpenId(),
				jobData.get("idFromNet"));
	}

	/**
	 * 进入查看更多评论界面
	 */
	private void goToComments() {
		// applied is passed along so the comments screen knows whether the user has applied.
		Tools.goToCommentAC(this, jobData, applied);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Request 18 with result 118 means a comment was written. The list is hidden behind the
		// loading view, and hasCommented blocks a second write in this session.
		if (requestCode == 18
				&& resultCode == 118) {
			commentContainer.setVisibility(View.GONE);
			goToCommentsTv.setVisibility(View.GONE);
			commentLoadingLayout.setVisibility(View.VISIBLE);
			commentLoadingView.setVisibility(View.VISIBLE);
			loadCommentTv.setText(R.string.tip_load_newest_comment);
			hasCommented = true;
			loadComments(0, 1);
		} else if (requestCode == 60
				&& resultCode == 176) {
			// Request 60 with result 176 retries the application with source 2.
			applyForJob(2);
		} else if (requestCode == 62
				&& resultCode == 178) {
			// The chat screen reported an application: the state is updated locally and result 178
			// is forwarded to this screen's caller.
			this.applied = true;
			setResult(178);
			updateApplyButton(1);
		}
	}

	/**
	 * 是否已收藏 ("isCollect")
	 */
	boolean collected = false;

	/**
	 * Result 137 reaches the caller only for from 21 when the job is not collected.
	 * redirectToStartup runs before super, so the startup screen is launched before this one
	 * finishes.
	 */
	@Override
	public void onBackPressed() {
		if (fromSource == 21 && !collected) {
			setResult(137);
		}
		redirectToStartup();
		super.onBackPressed();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.ac_jd_info_logo_iv:
			Intent shopIntent = new Intent(this, CompanyDetailV28AC.class);
			// CLEAR_TOP removes the activities above an existing company screen instead of
			// stacking a second one.
			shopIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			shopIntent.putExtra("companyId", jobData.get("companyid"));
			startActivity(shopIntent);
			break;
		case R.id.ac_jd_go_to_comments_tv:
			// 查看更多评论
			goToComments();
			break;
		// A manual retry shows the loading view again and refetches the newest comment.
		case R.id.ac_jd_comment_loading_tv:
			commentLoadingView.setVisibility(View.VISIBLE);
			loadCommentTv.setText(R.string.tip_load_newest_comment);
			loadComments(0, 1);
			break;
		case R.id.ac_jd_write_comment_tv:
			// Visitors get a register prompt, and the break skips the rest of the case. The same
			// guard is used by the call, apply, chat, collect and report cases.
			if (Tools.isVisitor(mPrefer)) {
				Tools.inviteToRegist(this, getString(R.string.need_to_login), getString(R.string.need_to_login_for_write_comment));
				break;
			}
			// Only applied users who have not commented in this session open WriteCommentAC with
			// request 18; everyone else gets a toast.
			if (applied) {
				if (hasCommented) {
					Toast.makeText(this, R.string.you_have_commented_this_job, Toast.LENGTH_SHORT).show();
				} else {
					Intent writeCommentIntent = new Intent(this, WriteCommentAC.class);
					writeCommentIntent.putExtra("partTimeJobId", jobData.get("idFromNet"));
					startActivityForResult(writeCommentIntent, 18);
				}
			} else {
				Toast.makeText(this, R.string.can_not_write_comment_because_no_apply_the_job, Toast.LENGTH_SHORT)
						.show();
			}
			break;
		case R.id.ac_jd_info_contact_way_call_iv:
			if (Tools.isVisitor(mPrefer)) {
				Tools.inviteToRegist(this, getString(R.string.need_to_login), getString(R.string.need_to_login_for_apply));
				break;
			}
			// Contact is allowed only after applying. Type 0 dials with the allowed hour and
			// minute window from jobData, types 1 to 4 copy the string, and -1 shows a toast.
			if (applied) {
				switch (contactType) {
				case 0:
					Tools.call(this, recruitPhone, true, jobData.get("limitStartHour"),
							jobData.get("limitStartMin"), jobData.get("limitEndHour"),
							jobData.get("limitEndMin"));
					break;
				case 1:
				case 2:
				case 3:
				case 4:
					Tools.copyString(this, recruitPhone);
					break;
				case -1:
					Toast.makeText(this, R.string.toast_company_do_not_provide_valid_contactway, Toast.LENGTH_SHORT)
							.show();
					break;
				}
			} else {
				Toast.makeText(this, R.string.toast_want_to_call_need_apply, Toast.LENGTH_SHORT).show();
			}
			break;

		case R.id.ac_jd_apply_tv:
			if (Tools.isVisitor(mPrefer)) {
				Tools.inviteToRegist(this, getString(R.string.need_to_login), getString(R.string.need_to_login_for_apply));
				break;
			}
			if (!applied) {
				// When a question is required, the confirm listener is AskQuestionClickListener.
				// Otherwise the dialog shows applyTipRes and confirms through
				// DialogActionClickListener.
				if ("1".equals(jobData.get("isNeedQuestion"))&&questionRequired) {
					LogUtils.v("", "需要回答问题");
					TwoButtonDialog askQuestionAlert = new TwoButtonDialog(this, getString(R.string.tip),
							getString(R.string.ask_question_before_apply_job), 1);
					askQuestionAlert.setConfirmTextId(R.string.go_on_to_apply_job);
					askQuestionAlert.setCancelTextId(R.string.think_again);
					askQuestionAlert.setConfirmListener(new AskQuestionClickListener(this, askQuestionAlert));
					askQuestionAlert.show();
				} else {
					LogUtils.v("", "不需要回答问题");
					TwoButtonDialog alert = new TwoButtonDialog(this, getString(R.string.tip), getString(applyTipRes), 1);
					alert.setConfirmTextId(R.string.i_want_to_apply);
					alert.setCancelTextId(R.string.think_again);
					alert.setConfirmListener(new DialogActionClickListener(this, alert));
					alert.show();
				}
			} else {
				// An applied click repeats the call-icon action. Type -1 does nothing here, since
				// updateApplyButton already made the button unclickable in that case.
				switch (contactType) {
				case 0:
					Tools.call(this, recruitPhone, true, jobData.get("limitStartHour"),
							jobData.get("limitStartMin"), jobData.get("limitEndHour"),
							jobData.get("limitEndMin"));
					break;
				case 1:
				case 2:
				case 3:
				case 4:
					Tools.copyString(this, recruitPhone);
					break;
				}
			}
			break;

		// 微聊联系企业
		case R.id.ac_jd_advisory_tv:
			if (Tools.isVisitor(mPrefer)) {
				Tools.inviteToRegist(this, getString(R.string.need_to_login),
						getString(R.string.need_to_login_for_contact_company));
				break;
			} else if (TextUtils.isEmpty(jobData.get("bChatAccount"))) {
				Toast.makeText(this, R.string.toast_recruiter_has_no_bee_chat_account, Toast.LENGTH_SHORT).show();
			} else {
				// When the chat client is not logged in, it logs in under the username derived
				// from the user's phone, with LoginErrorHandler receiving the outcome.
				if (DemoHXSDKHelper.getInstance().isLogined()) {
					openChat();
				} else {
					LoadingDialogManager.getInstance().show(this, getString(R.string.login_weng_weng), false);
					ChatLoginHelper.login(ChatAccountHelper.toChatUsername(Tools.getCurrentUserPhone(mApp.getDb(), mPrefer)),
							"CHAT_PASSWORD_PLACEHOLDER", this, new LoginErrorHandler(this));
				}
			}
			break;

		case R.id.lt_jdm_share_tv:
			// The popup is dismissed first, so it closes even when the visitor check stops the
			// action.
			moreMenuPopup.dismiss();

			showShare();
			break;

		case R.id.lt_jdm_collect_tv:
			moreMenuPopup.dismiss();

			if (Tools.isVisitor(mPrefer)) {
				Tools.inviteToRegist(this, getString(R.string.need_to_login), getString(R.string.need_to_login_for_collect));
				break;
			}

			// The visible menu text selects the action; any other text does nothing.
			if (getString(R.string.collect).equals(collectMenuTv.getText().toString())) {
				collectJob();
			} else if (getString(R.string.already_collect).equals(collectMenuTv.getText().toString())) {
				cancelCollect();
			}
			break;

		case R.id.lt_jdm_report_tv:
			moreMenuPopup.dismiss();

			if (Tools.isVisitor(mPrefer)) {
				Tools.inviteToRegist(this, getString(R.string.need_to_login), getString(R.string.need_to_login_for_report));
				break;
			}

			Intent intent = new Intent(this, ReportAC.class);
			intent.putExtra("companyName", jobData.get("companyName"));
			intent.putExtra("jobId", jobData.get("idFromNet"));
			startActivity(intent);
			break;
		}
	}

	/**
	 * 初始化分享内容
	 */
	private void setupShare() {
		// weiboText joins title, newline, content, two spaces and url, and the customizer receives
		// it together with the image, title, url and content.
		String url = "http://jobs.example/shareParttime.html?parttimeid=" + jobData.get("idFromNet");
		String title = getString(R.string.share_a_job_title, jobData.get("companyName"),
				jobData.get("advertisetitle"));
		String content = getString(R.string.share_a_job_content_text,
				(new StringBuilder(String.valueOf(jobData.get("salary")))).append(jobData.get("timeCount"))
						.toString(), jobData.get("advertisePosition"), Tools.getTime(
						Long.parseLong(jobData.get("createTime")), "yyyy-MM-dd"));
		String weiboText = (new StringBuilder(title)).append("\n").append(content).append("  ").append(url).toString();
		String imageUrl = jobData.get("logoPicUrl");
		LogUtils.v("", "SHARE_URL = " + url);
		LogUtils.v("", "SINA_WEIBO_SHARE_TEXT = " + weiboText);
		LogUtils.v("", "sharePicUrl = " + imageUrl);

		oneKeyShare = new OnekeyShare();
		oneKeyShare.disableSSOWhenAuthorize(); 
		
		// title标题
		oneKeyShare.setTitle(title);
		// titleUrl是标题的网络链接
		oneKeyShare.setTitleUrl(url);
		// text是分享文本
		oneKeyShare.setText(content);
		oneKeyShare.setUrl(url);
		// comment是我对这条分享的评论
		oneKeyShare.setComment("");
		// site是分享此内容的网站名称
		oneKeyShare.setSite(getString(R.string.app_name));
		// siteUrl是分享此内容的网站地址
		oneKeyShare.setSiteUrl(url);

		oneKeyShare.setShareContentCustomizeCallback(new ShareContentCustomizer(this, weiboText, imageUrl, title, url,
				content));

		oneKeyShare.setCallback(new ShareActionListener(this));
	}

	private void showShare() {
		// Requires setupShare to have run, because oneKeyShare is created there.
		oneKeyShare.show(this);
	}

	/**
	 * 加载兼职详情数据
	 */
	private void loadJobDetails() {
		Intent recIntent = getIntent();
		String jobId = recIntent.getStringExtra("jobId");
		LoadingDialogManager.getInstance().show(this, getString(R.string.pdm_get_job_details), false);
		// jobId comes from the launch intent, and the token and a null third value are passed
		// along. JobDetailsHandler receives the result.
		new ParttimeDetailTask(this, new JobDetailsHandler(this))
				.execute(Tools.getCurrentUserToken(mPrefer), jobId, null);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		ShareSDK.stopSDK(this);
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		LogUtils.v("", "JobDetailsV28AC onNewIntent");
		// setIntent makes getIntent in initHandler return the new extras instead of those from the
		// first launch.
		setIntent(intent);
		initHandler();
	}

}
