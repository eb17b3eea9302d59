/*
 * Shows one training course's details, either fetched by id (mode 0) or passed in as a serialized
 * map for a read-only preview (mode 1). Mode 0 adds applying, chatting with the publisher,
 * calling, comments, company navigation and a more-menu with share and report; mode 1 hides those
 * sections and wires only the back icon. All binding reads the trainDetails map, so initViews,
 * initData and initListeners must run in that order once the map is set. Results from the
 * write-comment and chat screens come back through onActivityResult and refresh the comments or
 * the applied state.
 */
package com.melvetro.personal.main.ui;

import android.content.Intent;
import android.graphics.Paint;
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
import com.melvetro.personal.customview.MyRe;
import com.melvetro.personal.customview.ScrollLayout;
import com.melvetro.personal.customview.TitleBar;
import com.melvetro.personal.customview.TwoButtonDialog;
import com.melvetro.personal.customview.roundedimageview.RoundedImageView;
import com.melvetro.personal.main.model.TrainComment;
import com.melvetro.personal.main.task.ApplyTrainingTask;
import com.melvetro.personal.main.task.TrainingDetailTask;
import com.melvetro.personal.main.task.TrainingCommentsTask;
import com.melvetro.personal.set.ui.TrainReportAC;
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

public class TrainDetailsAC extends ALBWithCallAC implements View.OnClickListener {
	private final String fallbackText = "";
	View headView;
	private TitleBar titleBar;
	private MyRe titlePicsLayout;
	private ScrollLayout titlePicsScroll;
	private LinearLayout titlePicsPoints;
	private TextView trainTitleText, classTypeText;
	private TextView actualPriceText;
	private TextView originalPriceText;
	private TextView payMethodText, startTimeText, cycleText, applyNumText, addressText;
	private ImageView callImage;
	private TextView descText;
	private LinearLayout contentPicsContainer;
	private LinearLayout ensureEmploymentLayout;
	private RelativeLayout commentTitleLayout;
	LinearLayout commentLoadingLayout;
	CustomLoadingLayout commentLoadingView;
	TextView commentLoadingText;
	private TextView writeCommentText;
	LinearLayout commentContainer;
	TextView goToCommentsText;
	private RelativeLayout companyLayout;
	private RoundedImageView companyLogo;
	private TextView companyName, companyCollectNumsText, companyTrainNumsText;
	private LinearLayout functionsLayout;
	private TextView chatText, applyText;
	/**
	 * Display mode from the launching intent: 0 fetches by id and allows interaction, 1 previews a
	 * passed map. With the default -1, onCreate only sets the layout.
	 */
	private int mode = -1;
	/**
	 * Whether the current user has applied. It starts from the map's train_is_apply, is set true
	 * when the chat screen returns 187, and gates both applying and writing comments.
	 */
	boolean isApplied = false;

	/**
	 * Built by prepareShare, which runs only in mode 0. showShareDialog relies on it, and the
	 * share item is reachable only through the more-popup, which is wired only in mode 0.
	 */
	private OnekeyShare oneKeyShare;

	/**
	 * Key-value details of the course. Every view binding and request reads from it, so it must be
	 * non-null before initViews runs.
	 */
	HashMap<String, Object> trainDetails;
	private String trainId;
	private TextView shareText, reportText;

	View moreView;
	/**
	 * Full-screen more-menu created in initData. It holds the share and report items, and both
	 * route their clicks to onClick.
	 */
	PopupWindow morePopup;

	/**
	 * Replaces the shown comments with one inflated row per entry, so an empty list just clears
	 * the container. Each row gets the avatar (a default head drawable is passed), the name, the
	 * formatted time, the course title in the job-title slot and the comment text. The
	 * company-reply line is always hidden.
	 */
	void fillComments(ArrayList<TrainComment> list) {
		commentContainer.removeAllViews();
		LinearLayout aCommentView;
		RoundedImageView headPic;
		TextView nameTV;
		TextView userCommentTV, timeTV, jobTitleTV;
		TextView companyReplyTV;
		TrainComment aComment;
		// Read once before the loop, since every row shows the same course title.
		String trainTitle = (String) trainDetails.get("train_title");
		for (int i = 0; i < list.size(); i++) {
			aComment = list.get(i);
			aCommentView = (LinearLayout) LayoutInflater.from(this)
					.inflate(R.layout.layout_a_comment_in_job_details_v28, null);
			headPic = (RoundedImageView) aCommentView
					.findViewById(R.id.lt_acv28_head_pic_riv);
			nameTV = (TextView) aCommentView
					.findViewById(R.id.lt_acv28_name_tv);
			timeTV = (TextView) aCommentView
					.findViewById(R.id.lt_acv28_time_tv);
			userCommentTV = (TextView) aCommentView
					.findViewById(R.id.lt_acv28_user_comment_tv);
			companyReplyTV = (TextView) aCommentView
					.findViewById(R.id.lt_acv28_company_reply_tv);
			jobTitleTV = (TextView) aCommentView
					.findViewById(R.id.lt_acv28_job_title_tv);
			ImageUtils.loadImage(this, aComment.getUserAvatar(), headPic,
					R.drawable.ic_defalut_man_head_pic);
			nameTV.setText(aComment.getUserName());
			timeTV.setText(Tools.getTime(aComment.getCreateTime(),
					"yyyy-MM-dd HH:mm:ss"));
			jobTitleTV.setText(trainTitle);
			userCommentTV.setText(aComment.getContent());
			companyReplyTV.setVisibility(View.GONE);
			commentContainer.addView(aCommentView);
		}
	}

	/**
	 * Switches the button between its applied and apply looks. setOnClickListener makes a view
	 * clickable again, so if listeners are attached after this runs, the flag no longer blocks
	 * taps; the isApplied check in onClick covers that case.
	 */
	void updateApplyButton(boolean isApplied) {
		if (isApplied) {
			applyText.setText(R.string.already_apply);
			applyText.setClickable(false);
			applyText.setBackgroundResource(R.drawable.shape_layout_round_20dp_brackets_c3c3c3);
		} else {
			applyText.setText(R.string.quick_apply);
			applyText.setClickable(true);
			applyText.setBackgroundResource(R.drawable.shape_layout_personal_interest_work);
		}
	}

	/**
	 * Shows a loading dialog, then starts the detail request; TrainDetailsHandler receives the
	 * result. The arguments go in the order token, course id, open id.
	 */
	private void loadTrainDetails() {
		LoadingDialogManager.getInstance().show(this,
				getString(R.string.pdm_get_train_details), false);
		TrainingDetailTask porTask = new TrainingDetailTask(this,
				new TrainDetailsHandler(this));
		porTask.execute(new String[] { Tools.getCurrentUserToken(mPrefer),
				trainId, Tools.getCurrentUserOpenId(this) });
	}

	/**
	 * Disables the retry text while a request is in flight; CommentsHandler receives the result.
	 * It reads the course id from trainDetails, so it can only run after the map is set.
	 */
	private void loadComments() {
		commentLoadingText.setClickable(false);
		TrainingCommentsTask ttoTask = new TrainingCommentsTask(this,
				new CommentsHandler(this));
		ttoTask.execute(new String[] { Tools.getCurrentUserToken(this),
				(String) trainDetails.get("train_id"), "0", "2" });
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.ac_train_details);
		mode = getIntent().getIntExtra("mode", -1);
		switch (mode) {
		// Mode 0 starts only the network fetch here. No views are initialized in this method, and
		// trainDetails stays null until something assigns it.
		case 0: {
			// The share SDK is initialized only in this mode, the only mode that prepares and
			// shows sharing.
			ShareSDK.initSDK(this);
			trainId = getIntent().getStringExtra("trainId");
			loadTrainDetails();
			break;
		}
		case 1: {
			// Unchecked cast of the serialized map. If the extra is missing, the screen keeps only
			// its bare layout.
			trainDetails = (HashMap<String, Object>) getIntent()
					.getSerializableExtra("trainDetailsMap");
			if (trainDetails != null) {
				// This order matters: initData fills the fields that initViews binds, and
				// initListeners attaches to them.
				initViews();
				initData();
				initListeners();
			}
			break;
		}
		}
	}

	/**
	 * Builds the share payload from the map and configures oneKeyShare without showing it;
	 * showShareDialog displays it later.
	 */
	private void prepareShare() {
		String SHARE_URL = "" + (String) trainDetails.get("train_id");
		String share_title = getString(
				R.string.share_a_job_title,
				(String) trainDetails.get("train_company_name"),
				(String) trainDetails.get("train_title"));
		String base_share_text = getString(
				R.string.share_a_train_content_text, "" + (String) trainDetails.get("train_actual_price"),
				(String) trainDetails.get("train_class_type"),
				(String) trainDetails.get("train_start_time"));
		// The Weibo text joins the title, a line break, the body, two spaces and the link. With
		// title T, body B and link U it reads T, a newline, then "B  U".
		String SINA_WEIBO_SHARE_TEXT = share_title + "\n"
				+ base_share_text + "  " + SHARE_URL;
		final String sharePicUrl = (String) trainDetails
				.get("train_company_logo");
		LogUtils.v("", "SHARE_URL = " + SHARE_URL);
		LogUtils.v("", "SINA_WEIBO_SHARE_TEXT = " + SINA_WEIBO_SHARE_TEXT);
		LogUtils.v("", "sharePicUrl = " + sharePicUrl);
		LogUtils.v("", "share_title = " + share_title);
		LogUtils.v("", "base_share_text = " + base_share_text);

		// 构造一个oneKeyShare对象
		oneKeyShare = new OnekeyShare();
		// 关闭sso授权
		oneKeyShare.disableSSOWhenAuthorize();

		// title标题
		oneKeyShare.setTitle(share_title);
		// titleUrl是标题的网络链接
		oneKeyShare.setTitleUrl(SHARE_URL);
		// text是分享文本
		oneKeyShare.setText(base_share_text);
		// url是分享内容的链接
		oneKeyShare.setUrl(SHARE_URL);
		// comment是对这条分享的评论
		oneKeyShare.setComment("");
		// site是分享此内容的网站名称
		oneKeyShare.setSite(getString(R.string.app_name));
		// siteUrl是分享此内容的网站地址
		oneKeyShare.setSiteUrl(SHARE_URL);

		// 根据不同的平台自定义分享内容
		oneKeyShare
				.setShareContentCustomizeCallback(new ShareContentCustomizer2(
						this, SINA_WEIBO_SHARE_TEXT, sharePicUrl, share_title,
						SHARE_URL, base_share_text));
		// 设置一个自定义的消息回调监听
		oneKeyShare.setCallback(new ShareActionListener4(this));
	}

	/**
	 * Binds the view fields from the layout. The title bar's text comes from train_title in the
	 * map.
	 */
	public void initViews() {
		headView = findViewById(R.id.ac_td_head);
		// Mode 0 gets a right-hand more icon, which initListeners hooks to the popup; mode 1 shows
		// only the back icon.
		if (mode == 0) {
			titleBar = TitleBar
					.create(headView,
							(String) trainDetails.get("train_title"),
							true,
							R.drawable.ic_head_back, true, R.drawable.ic_popup_more, false, 0);
		} else if (mode == 1) {
			titleBar = TitleBar
					.create(headView,
							(String) trainDetails.get("train_title"),
							true,
							R.drawable.ic_head_back, false, 0, false, 0);
		}
		titleBar.setTitleColor(getResources().getColor(
				R.color.color_ff5151));
		titlePicsLayout = (MyRe) findViewById(R.id.ac_td_title_pics_layout);
		// The scroll and point-indicator views live inside the title picture layout, so they are
		// looked up from it rather than from the activity.
		titlePicsScroll = (ScrollLayout) titlePicsLayout
				.findViewById(R.id.nhl_notice_sl);
		titlePicsPoints = (LinearLayout) titlePicsLayout
				.findViewById(R.id.nhl_notice_point_ll);
		trainTitleText = (TextView) findViewById(R.id.ac_td_train_title_tv);
		classTypeText = (TextView) findViewById(R.id.ac_td_train_class_type_tv);
		actualPriceText = (TextView) findViewById(R.id.ac_td_actual_price_value_tv);
		originalPriceText = (TextView) findViewById(R.id.ac_td_original_price_value_tv);
		payMethodText = (TextView) findViewById(R.id.ac_td_pay_method_tv);
		startTimeText = (TextView) findViewById(R.id.ac_td_start_time_tv);
		cycleText = (TextView) findViewById(R.id.ac_td_cycle_tv);
		applyNumText = (TextView) findViewById(R.id.ac_td_apply_num_tv);
		addressText = (TextView) findViewById(R.id.ac_td_train_address_tv);
		callImage = (ImageView) findViewById(R.id.ac_td_call_iv);
		descText = (TextView) findViewById(R.id.ac_td_desc_tv);
		contentPicsContainer = (LinearLayout) findViewById(R.id.ac_td_content_pics_container_ll);
		ensureEmploymentLayout = (LinearLayout) findViewById(R.id.ac_td_ensure_obtain_employment_ll);
		commentTitleLayout = (RelativeLayout) findViewById(R.id.ac_td_info_comment_title_layout);
		Tools.initTitleLayoutViews(commentTitleLayout);
		commentLoadingLayout = (LinearLayout) findViewById(R.id.ac_td_comment_loading_ll);
		commentLoadingView = (CustomLoadingLayout) findViewById(R.id.ac_td_comment_loading_cll);
		commentLoadingText = (TextView) findViewById(R.id.ac_td_comment_loading_tv);
		// Starts unclickable; loadComments also disables it while a request runs.
		commentLoadingText.setClickable(false);
		writeCommentText = (TextView) findViewById(R.id.ac_td_write_comment_tv);
		commentContainer = (LinearLayout) findViewById(R.id.ac_td_comment_container_ll);
		goToCommentsText = (TextView) findViewById(R.id.ac_td_go_to_comments_tv);
		companyLayout = (RelativeLayout) findViewById(R.id.ac_td_company_rl);
		companyLogo = (RoundedImageView) findViewById(R.id.ac_td_company_logo_riv);
		companyName = (TextView) findViewById(R.id.ac_td_company_name_tv);
		companyCollectNumsText = (TextView) findViewById(R.id.ac_td_company_collect_nums_tv);
		companyTrainNumsText = (TextView) findViewById(R.id.ac_td_company_train_nums_tv);
		functionsLayout = (LinearLayout) findViewById(R.id.ac_td_functions_ll);
		chatText = (TextView) findViewById(R.id.ac_td_chat_tv);
		applyText = (TextView) findViewById(R.id.ac_td_apply_tv);
	}

	/**
	 * Adds one image row per URL in train_content_pic_url_list, or hides the container when the
	 * list is null or empty.
	 */
	private void fillContentPics() {
		ArrayList<String> list = (ArrayList<String>) trainDetails
				.get("train_content_pic_url_list");
		if (list != null && list.size() > 0) {
			contentPicsContainer.setVisibility(View.VISIBLE);
			LinearLayout aImageView;
			ImageView contentImage;
			for (int i = 0; i < list.size(); i++) {
				aImageView = (LinearLayout) LayoutInflater.from(this).inflate(
						R.layout.layout_train_content_pic, null);
				contentImage = (ImageView) aImageView
						.findViewById(R.id.lt_tcp_iv);
				ImageUtils.loadImage(this, list.get(i), contentImage,
						R.drawable.ic_super_rect_default);
				contentPicsContainer.addView(aImageView);
			}
		} else {
			contentPicsContainer.setVisibility(View.GONE);
		}
	}

	/**
	 * Fills every view from trainDetails, then shows or hides the mode-specific sections.
	 * initViews must have run first.
	 */
	public void initData() {
		// Unboxing: the map must hold train_is_apply as a Boolean.
		isApplied = (Boolean) trainDetails.get("train_is_apply");
		// The popup is built before the mode branch, so it exists in both modes, though only mode
		// 0 wires the icon that opens it.
		initMorePopup();
		/********************* 设置Title图片长宽 ********************/
		int screenWidth = ScreenUtils.getScreenWidth(this);
		LogUtils.v("", "screenWidth = " + screenWidth);
		// Keeps a 421:168 width-to-height ratio using integer division. A 1080-pixel-wide screen
		// gives 1080 * 168 / 421 = 430.
		int sHeight = screenWidth * 168 / 421;
		LogUtils.v("", "" + screenWidth + "第一头部高度  = " + sHeight);
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT, sHeight);
		titlePicsLayout.setLayoutParams(params);
		titlePicsLayout.setVisibility(View.VISIBLE);
		ImageUtils.loadSrollLayoutImages2(this, titlePicsScroll,
				titlePicsPoints,
				(ArrayList<String>) trainDetails
						.get("train_title_pic_url_list"));
		titlePicsScroll.setAutoChange(5000L);
		trainTitleText.setText((String) trainDetails.get("train_title"));
		classTypeText.setText((String) trainDetails.get("train_class_type"));
		actualPriceText.setText((String) trainDetails.get("train_actual_price"));
		originalPriceText.setText((String) trainDetails
				.get("train_original_price"));
		// setFlags replaces all of the paint's flags, so anti-aliasing is passed along with the
		// strike-through to keep it.
		originalPriceText.getPaint().setFlags(
				Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
		payMethodText.setText(String.format(
				getString(R.string.train_pay_method_string),
				(String) trainDetails.get("train_pay_method")));
		startTimeText.setText(""
				+ (String) trainDetails.get("train_start_time"));
		cycleText.setText("" + (String) trainDetails.get("train_cycle_time"));
		applyNumText.setText("" + (String) trainDetails.get("train_apply_num"));
		addressText.setText("" + (String) trainDetails.get("train_address"));
		descText.setText((String) trainDetails.get("train_desc"));
		fillContentPics();
		// Unboxes is_ensure_obtain_employment, so that key must be present as a Boolean.
		ensureEmploymentLayout
				.setVisibility((Boolean) trainDetails
						.get("is_ensure_obtain_employment") == true ? View.VISIBLE
						: View.GONE);
		// Mode 0 shows the interactive sections, starts loading the first comments, sets the apply
		// button and prepares sharing; mode 1 hides those sections.
		if (mode == 0) {
			callImage.setVisibility(View.VISIBLE);
			// The phone number is stored as the tag, but the click handler reads it from the map
			// again.
			callImage.setTag((String) trainDetails.get("train_link_phone"));
			commentContainer.setVisibility(View.VISIBLE);
			loadComments();
			companyLayout.setVisibility(View.VISIBLE);
			// 公司logo
			ImageUtils.loadImage(this,
					(String) trainDetails.get("train_company_logo"),
					companyLogo, R.drawable.ic_super_default);
			companyName.setText((String) trainDetails.get("train_company_name"));
			companyCollectNumsText.setText((String) trainDetails
					.get("train_collect_company_nums"));
			companyTrainNumsText.setText((String) trainDetails
					.get("train_class_nums"));
			functionsLayout.setVisibility(View.VISIBLE);
			updateApplyButton(isApplied);
			prepareShare();
		} else if (mode == 1) {
			// INVISIBLE, unlike GONE, keeps the icon's space in the layout.
			callImage.setVisibility(View.INVISIBLE);
			commentContainer.setVisibility(View.GONE);
			companyLayout.setVisibility(View.GONE);
			functionsLayout.setVisibility(View.GONE);
		}
	}

	/**
	 * The back icon is always wired. Every other listener, including the more icon, is wired only
	 * in mode 0, which leaves mode 1 read-only.
	 */
	public void initListeners() {
		titleBar.setLeftIconListener(new FinishClickListener(this));
		if (mode == 0) {
			callImage.setOnClickListener(this);
			goToCommentsText.setOnClickListener(this);
			commentLoadingText.setOnClickListener(this);
			writeCommentText.setOnClickListener(this);
			applyText.setOnClickListener(this);
			chatText.setOnClickListener(this);
			companyLayout.setOnClickListener(this);
			titleBar.setRightIconListener(new ShowPopupClickListener(this));
		}
	}

	/**
	 * Visitors get the register prompt instead of the dialog. Anyone else sees a two-button
	 * confirmation whose confirm action is handled by ConfirmDialogClickListener, which receives
	 * this activity and the dialog.
	 */
	protected void showApplyDialog() {
		if (Tools.isVisitor(mPrefer)) {
			Tools.inviteToRegist(
					this,
					getString(R.string.need_to_login),
					getString(R.string.need_to_login_for_apply));
		} else {
			TwoButtonDialog tipExitDialog = new TwoButtonDialog(this,
					getString(R.string.tip),
					getString(R.string.tip_apply_train_data_in_train_fm),
					1);
			tipExitDialog.setConfirmTextId(R.string.i_want_to_apply);
			tipExitDialog.setCancelTextId(R.string.think_again);
			tipExitDialog
					.setConfirmListener(new ConfirmDialogClickListener(
							this, tipExitDialog));
			tipExitDialog.show();
		}
	}

	/**
	 * These request codes must match those passed to startActivityForResult: 18 for writing a
	 * comment, 69 for chat.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (requestCode == 18
				&& resultCode == 118) {
			// Hides the old list and shows the loader while the newest comments are fetched again.
			commentContainer.setVisibility(View.GONE);
			goToCommentsText.setVisibility(View.GONE);
			commentLoadingLayout.setVisibility(View.VISIBLE);
			commentLoadingView.setVisibility(View.VISIBLE);
			commentLoadingText.setText(R.string.tip_load_newest_comment);
			loadComments();
		}else if(requestCode == 69 &&
				resultCode == 187){
			// A 187 result from chat marks the course applied here and passes the same code on to
			// this screen's caller.
			isApplied = true;
			setResult(187);
			updateApplyButton(isApplied);
		}
	}

	@Override
	public void onClick(View v) {
		Intent intent;
		switch (v.getId()) {
		case R.id.ac_td_chat_tv:
			final String bChatAccount = (String) trainDetails
					.get("train_company_account");
			if (Tools.isVisitor(mPrefer)) {
				Tools.inviteToRegist(
						this,
						getString(R.string.need_to_login),
						getString(R.string.need_to_login_for_contact_company));
			} else if (TextUtils.isEmpty(bChatAccount)) {
				Toast.makeText(
						this,
						R.string.toast_train_data_publisher_has_no_bee_chat_account,
						Toast.LENGTH_SHORT).show();
			} else {
				// If the chat session is already logged in, the chat opens directly. Otherwise a
				// login starts behind a loading dialog, and failures go to LoginFailureHandler.
				if (DemoHXSDKHelper.getInstance().isLogined()) {
					openChat();
				} else {
					LoadingDialogManager.getInstance().show(this,
							getString(R.string.login_weng_weng), false);
					ChatLoginHelper.login(
							ChatAccountHelper.toChatUsername(Tools
									.getCurrentUserPhone(mApp.getDb(), mPrefer)),
							"CHAT_PASSWORD_PLACEHOLDER", this,
							new LoginFailureHandler(this));
				}
			}
			break;
		case R.id.ac_td_apply_tv:
			// Needed because attaching the listener can make the button clickable again after
			// updateApplyButton disabled it.
			if(!isApplied)
				showApplyDialog();
			break;
		case R.id.ac_td_call_iv:
			Tools.call(this, (String) trainDetails.get("train_link_phone"));
			break;
		case R.id.ac_td_write_comment_tv:
			// Writing a comment needs a registered user who has applied. Request code 18 makes
			// onActivityResult reload the comments on return.
			if (Tools.isVisitor(mPrefer)) {
				Tools.inviteToRegist(this, getString(R.string.need_to_login),
						getString(R.string.need_to_login_for_write_comment));
			} else if (!isApplied) {
				Toast.makeText(this,
						R.string.can_not_write_comment_because_no_apply_the_train,
						Toast.LENGTH_SHORT).show();
			} else {
				intent = new Intent(this, WriteTrainCommentAC.class);
				intent.putExtra("trainId",
						(String) trainDetails.get("train_id"));
				startActivityForResult(intent,
						18);
			}
			break;
		case R.id.ac_td_go_to_comments_tv:
			openCommentList();
			break;

		case R.id.ac_td_comment_loading_tv:
			// Retry path: shows the loader again and repeats the comment request.
			commentLoadingView.setVisibility(View.VISIBLE);
			commentLoadingText.setText(R.string.tip_load_newest_comment);
			loadComments();
			break;
		case R.id.ac_td_company_rl:
			intent = new Intent(this, CompanyDetailV28AC.class);
			// CLEAR_TOP brings an existing company screen in the task forward and finishes the
			// activities above it, rather than stacking another copy.
			intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			intent.putExtra("companyId",
					(String) trainDetails.get("train_company_id"));
			startActivity(intent);
			break;
		case R.id.lt_tdm_share_tv:
			morePopup.dismiss();
			showShareDialog();
			break;
		case R.id.lt_tdm_report_tv:
			morePopup.dismiss();
			// Reporting is open only to registered users; visitors get the register prompt.
			if (Tools.isVisitor(mPrefer)) {
				Tools.inviteToRegist(this, getString(R.string.need_to_login),
						getString(R.string.need_to_login_for_report));
			} else {
				intent = new Intent(this, TrainReportAC.class);
				intent.putExtra("trainTitle",
						(String) trainDetails.get("train_title"));
				intent.putExtra("trainId",
						(String) trainDetails.get("train_id"));
				startActivity(intent);
			}
			break;
		}
	}

	/**
	 * Builds the full-screen more-menu. The whole view gets PopupTouchListener2, and the share and
	 * report items route their clicks to onClick.
	 */
	private void initMorePopup() {
		moreView = LayoutInflater.from(this).inflate(
				R.layout.layout_train_detail_more, null);
		morePopup = new PopupWindow(moreView, LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.MATCH_PARENT);
		morePopup.setBackgroundDrawable(new ColorDrawable(getResources()
				.getColor(R.color.transparent)));
		moreView.setOnTouchListener(new PopupTouchListener2(this));
		shareText = (TextView) moreView
				.findViewById(R.id.lt_tdm_share_tv);
		reportText = (TextView) moreView
				.findViewById(R.id.lt_tdm_report_tv);
		shareText.setOnClickListener(this);
		reportText.setOnClickListener(this);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Stops the share SDK whenever this screen is destroyed.
		ShareSDK.stopSDK(this);
	}

	// 启动分享GUI
	private void showShareDialog() {
		// Requires prepareShare to have run so that oneKeyShare exists.
		oneKeyShare.show(this);
	}

	
	/**
	 * 打开聊天窗口
	 */
	final void openChat() {
		// Saves the publisher as a local contact with avatar, nickname and type "-1", then opens
		// the chat with the course id, title and applied state. Request code 69 lets a 187 result
		// mark the course applied.
		String bChatAccount = (String) trainDetails
				.get("train_company_account");
		String bChatTrainId = (String) trainDetails.get("train_id");
		String bChatTrainTitle =(String) trainDetails.get("train_title");
		String bChatLogo = (String) trainDetails
				.get("train_company_logo");
		String bChatNick = (String) trainDetails.get("train_company_name");
		Intent intent = new Intent(this, ChatV27Activity.class);
		intent.putExtra("from", 1);
		intent.putExtra("train_id", bChatTrainId);
		intent.putExtra("train_title", bChatTrainTitle);
		intent.putExtra("isApply", isApplied);
		// The stored account is converted to the chat username format, and the same value is used
		// for both the intent and the contact.
		bChatAccount = ChatAccountHelper.toChatUsername("" + bChatAccount);
		// An empty logo falls back to a fixed default image URL.
		if (TextUtils.isEmpty(bChatLogo))
			bChatLogo = "http://cdn.example/uploads/items/share_icon3.png";
		LogUtils.v("", "bChatAccount = "+bChatAccount);
		LogUtils.v("", "bChatNick = "+bChatNick);
		LogUtils.v("", "bChatLogo = "+bChatLogo);
		intent.putExtra("userId", bChatAccount);
		intent.putExtra("userNick", bChatNick);
		UserDao dao = new UserDao(this);
		User u = new User();
		u.setAvatar(bChatLogo);
		u.setUsername(bChatAccount);
		u.setNick(bChatNick);
		u.setType("-1");
		dao.saveContact(u);
		startActivityForResult(intent, 69);
	}
	
	/**
	 * 报名
	 */
	final void applyForTrain(){
		// Shows a loading dialog and sends the apply request; DetailsApplyResultHandler handles
		// the outcome. The arguments go in the order token, open id, course id, which differs from
		// the details request.
		LoadingDialogManager.getInstance().show(this,
				getString(R.string.pdm_now_apply), false);
		ApplyTrainingTask porTask = new ApplyTrainingTask(this,
				new DetailsApplyResultHandler(this));
		porTask.execute(new String[] { Tools.getCurrentUserToken(this),Tools.getCurrentUserOpenId(this),(String) trainDetails.get("train_id")});
	}
	
	/**
	 * 打开评论详情列表
	 */
	private void openCommentList(){
		// Passes isApplied so the comment list gets the current applied state.
		Intent intent = new Intent(this, TrainCommentAC.class);
		intent.putExtra("train_id", (String) trainDetails.get("train_id"));
		intent.putExtra("train_title", (String) trainDetails.get("train_title"));
		intent.putExtra("train_is_apply", isApplied);
		startActivity(intent);
	}

}
