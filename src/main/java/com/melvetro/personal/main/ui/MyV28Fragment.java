/*
 * Shows the signed-in user's "my" page: profile, wallet balance, a row of sign chips and function
 * rows that open other screens. onCreateView binds the views, then onActivityCreated gets the
 * activity, app and preferences, attaches click listeners and, for non-visitors, loads the balance
 * and the locally stored user record. Network results come back through handler classes that write
 * into this fragment's package-private fields. The shared app flags userInfoChanged, walletChanged
 * and haveNewSalaryToConfirm drive reloads and the salary red point in onResume, and a receiver
 * registered from onStart to onStop reacts to job-process broadcasts.
 */
package com.melvetro.personal.main.ui;

import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ImageView.ScaleType;
import android.widget.LinearLayout;
import android.widget.LinearLayout.LayoutParams;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.sharesdk.framework.ShareSDK;

import com.melvetro.personal.GlobalApp;
import com.melvetro.personal.MyJPushReceiver;
import com.melvetro.personal.R;
import com.melvetro.personal.customview.LoadingDialogManager;
import com.melvetro.personal.customview.roundedimageview.RoundedImageView;
import com.melvetro.personal.model.PersonalSign;
import com.melvetro.personal.main.task.DepositStatusTask;
import com.melvetro.personal.main.task.UserPromptTask;
import com.melvetro.personal.main.task.WalletFavTask;
import com.melvetro.personal.model.UserInfo;
import com.melvetro.personal.my.ui.CollectMainAC;
import com.melvetro.personal.my.ui.MyJobV28AC;
import com.melvetro.personal.my.ui.MyRecommendAC;
import com.melvetro.personal.my.ui.MyRecommendationAC;
import com.melvetro.personal.my.ui.MySalaryAC;
import com.melvetro.personal.personalcenter.ui.PersonalInfoEditV28AC;
import com.melvetro.personal.personalcenter.ui.ResumeManagerAC;
import com.melvetro.personal.set.ui.SetAC;
import com.melvetro.personal.tool.DeviceUtils;
import com.melvetro.personal.tool.ImageUtils;
import com.melvetro.personal.tool.LogUtils;
import com.melvetro.personal.tool.ScreenUtils;
import com.melvetro.personal.tool.Tools;

import java.util.ArrayList;
import java.util.List;

public class MyV28Fragment extends Fragment implements View.OnClickListener {
	/**
	 * activity and app are set in onActivityCreated and read by the handler, receiver and listener
	 * classes in this package, so they are null before that callback.
	 */
	MainV2AC activity;
	private SharedPreferences preferences;
	GlobalApp app;
	
	private RoundedImageView headImage;
	private ImageView editIcon;
	private TextView nameText;
	private TextView userInfoText;
	private RelativeLayout walletRl;
	/**
	 * Written by WalletBalanceHandler when a balance arrives.
	 */
	TextView walletMoneyText;
	private LinearLayout signsLayout;

	private RelativeLayout myJobRl;
	private RelativeLayout salarySureRl;
	private ImageView salarySureRedPoint;
	private RelativeLayout recommendJobsRl;
	private ImageView recommendJobsRedPoint;
	private RelativeLayout myCollectsRl;
	private RelativeLayout myRecommendationRl;
	private RelativeLayout sincerityMoneyRl;
	private RelativeLayout setRl;
	private RelativeLayout resumeRl;//我的简历
	private String resumeId;
	private String phone;
	/**
	 * Holds the last balance that WalletBalanceHandler received.
	 */
	double balance;
	/**
	 * Holds one horizontal LinearLayout per sign line; it is cleared before each layoutSigns call.
	 */
	LinearLayout signsContainer;
	/**
	 * Comes from the user record, is replaced by the settings screen's result and is passed back
	 * to that screen as "freestatus".
	 */
	private String isFree;
	private int authenticationStatus;
	
	/**
	 * Starts true and turns false only when the database lookup finds no record for the current
	 * openId.
	 */
	private boolean hasUserInfo = true;
	private JobProcessReceiver jobProcessReceiver;
	
	/**
	 * Rebuilt by loadUserInfo, with interest works first and personal signs after, and reused by
	 * the expand and collapse listeners.
	 */
	ArrayList<PersonalSign> signs;
	
	/**
	 * Kind 0 and kind 1 become text chips that differ only in background and text color. Kind 2 is
	 * the "more" button, and any other kind is the up arrow.
	 */
	private View createSignView(String content, int type, int value5Dp, int itemWidth, int itemHeight) {
		View view = null;
		if (type < 2) {
			TextView tv = (TextView) LayoutInflater.from(activity).inflate(R.layout.layout_personal_interestwork_or_sign, null);
			view = tv;
			LayoutParams lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
			lp.rightMargin = value5Dp;
			lp.leftMargin = value5Dp;
			tv.setLayoutParams(lp);
			if (type == 0) {
				tv.setBackgroundResource(R.drawable.shape_layout_personal_interest_work);
				tv.setTextColor(getResources().getColor(R.color.white));
			} else if (type == 1) {
				tv.setBackgroundResource(R.drawable.shape_layout_personal_sign);
				tv.setTextColor(getResources().getColor(R.color.color_282828));
			}
			tv.setText(content);
		} else if (type == 2) {
			ImageView iv = new ImageView(activity);
			view = iv;
			// The "more" button takes the width and height measured from the first sign, so it
			// fills exactly one slot.
			LayoutParams lp = new LayoutParams(itemWidth, itemHeight);
			lp.rightMargin = value5Dp;
			lp.leftMargin = value5Dp;
			iv.setLayoutParams(lp);
			iv.setBackgroundResource(R.drawable.shape_layout_round_20dp_brackets_stroke_ececec);
			iv.setImageResource(R.drawable.ic_more_dot);
			iv.setScaleType(ScaleType.CENTER_INSIDE);
			// Tapping the dots lays out every sign through ExpandSignsListener.
			iv.setOnClickListener(new ExpandSignsListener(this));
		} else {
			// The arrow has no listener of its own; a tap reaches the collapse row that contains
			// it.
			ImageView iv = new ImageView(activity);
			view = iv;
			LayoutParams lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
			lp.rightMargin = value5Dp;
			lp.leftMargin = value5Dp;
			iv.setLayoutParams(lp);
			iv.setScaleType(ScaleType.FIT_CENTER);
			iv.setImageResource(R.drawable.ic_up_arrow);
		}
		return view;
	}
	
	/**
	 * Builds one horizontal, centered row of the given width. With hasMargin it gets 10dp vertical
	 * padding; without it, a 10dp bottom margin separates it from the next row.
	 */
	private LinearLayout createSignLine(int remainingWidth, int value10Dp, boolean hasMargin) {
		LinearLayout signsLl = new LinearLayout(activity);
		LayoutParams lp = new LayoutParams(remainingWidth, LayoutParams.WRAP_CONTENT);
		if (hasMargin) {
			signsLl.setPadding(0, value10Dp, 0, value10Dp);
		} else {
			lp.bottomMargin = value10Dp;
		}
		signsLl.setLayoutParams(lp);
		signsLl.setOrientation(LinearLayout.HORIZONTAL);
		signsLl.setGravity(Gravity.CENTER);
		return signsLl;
	}
	
	/**
	 * Appends rows to signsContainer, which the caller must clear first. The width measured from
	 * the first sign is used as the width of every sign, and each placed view uses that width plus
	 * 10dp of the remaining width. When showAll is false, only one line is built, and its last
	 * free slot becomes a "more" button unless the sign there is the last one. An empty list adds
	 * nothing.
	 */
	final void layoutSigns(ArrayList<PersonalSign> sigs, boolean showAll) {
		LinearLayout signsLl = null;
		int itemWidth = -1;
		int itemHeight = -1;
		int remainingWidth = -1;
		
		int value10Dp = DeviceUtils.dip2px(activity, 10);
		int value5Dp = DeviceUtils.dip2px(activity, 5);
		// The row width is the screen width less 10dp on each side.
		int totalWidth = ScreenUtils.getScreenWidth(activity) - DeviceUtils.dip2px(activity, 10) * 2;
		int linesCount = 0;
		
		LogUtils.v("YXD28", "value5Dp = " + value5Dp);
		LogUtils.v("YXD28", "value10Dp = " + value10Dp);
		LogUtils.v("YXD28", "containerWidth = " + totalWidth);
		
		for (int i = 0; i < sigs.size(); i++) {
			PersonalSign sign = sigs.get(i);
			View view = null;
			// Only the first sign is measured, and it also opens the first row.
			if (i == 0) {
				view = createSignView(sign.getDesc(), sign.getKind(), value5Dp, itemWidth, itemHeight);
				itemWidth = Tools.getMeasuredWidth(view);
				itemHeight = Tools.getMeasuredHeight(view);
				remainingWidth = totalWidth;
				signsLl = createSignLine(remainingWidth, value10Dp, false);
				signsContainer.addView(signsLl);
				linesCount++;
			} else {
				// The check asks whether fewer than two slots remain. For example, with a width of
				// 1000, a sign width of 200 and 10dp of 30, each slot costs 230. After three
				// signs, 310 remains, which is less than 460 but at least 230. The collapsed
				// layout then puts the dots in that last slot, leaving 80, and the next sign
				// breaks the loop.
				if ((itemWidth + value10Dp) * 2 > remainingWidth) {
					// Not even one slot is left: the expanded layout starts a new full-width row,
					// and the collapsed one stops.
					if (itemWidth + value10Dp > remainingWidth) {
						if (showAll) {
							remainingWidth = totalWidth;
							signsLl = createSignLine(remainingWidth, value10Dp, false);
							signsContainer.addView(signsLl);
							linesCount++;
							view = createSignView(sign.getDesc(), sign.getKind(), value5Dp, itemWidth, itemHeight);
						} else {
							break;
						}
					} else if (showAll) {
						view = createSignView(sign.getDesc(), sign.getKind(), value5Dp, itemWidth, itemHeight);
					} else {
						// The final sign gets the last slot itself, because no "more" button is
						// needed after it.
						if (i == signs.size() - 1) {
							view = createSignView(sign.getDesc(), sign.getKind(), value5Dp, itemWidth, itemHeight);
						} else {
							view = createSignView("", 2, value5Dp, itemWidth, itemHeight);
						}
					}
				} else {
					view = createSignView(sign.getDesc(), sign.getKind(), value5Dp, itemWidth, itemHeight);
				}
			}
			
			LogUtils.v("YXD28_2", "itemWidth = " + itemWidth);
			LogUtils.v("YXD28_2", "itemHeight = " + itemHeight);
			LogUtils.v("YXD28_2", "lineCount = " + linesCount);
			
			if (signsLl != null && view != null) {
				signsLl.addView(view);
				// Every placed view, including the first, uses one slot from the current row.
				remainingWidth -= itemWidth + value10Dp;
			}
		}
		
		// A final padded row with the up arrow is added only when the expanded signs took more
		// than one line; tapping it collapses them again.
		if (showAll && linesCount > 1) {
			signsLl = createSignLine(totalWidth, value10Dp, true);
			signsContainer.addView(signsLl);
			signsLl.setOnClickListener(new CollapseSignsListener(this));
			linesCount++;
			
			View view = createSignView("", 3, value5Dp, itemWidth, itemHeight);
			if (signsLl != null && view != null) {
				signsLl.addView(view);
				remainingWidth -= itemWidth + value10Dp;
			}
		}
	}
	
	private void bindViews(View rootView) {
		headImage = (RoundedImageView)rootView.findViewById(R.id.fm_my_head_riv);
		editIcon = (ImageView) rootView.findViewById(R.id.fm_my_edit_iv);
		nameText = (TextView) rootView.findViewById(R.id.fm_my_name_tv);
		userInfoText = (TextView) rootView.findViewById(R.id.fm_my_userinfo_tv);
		walletRl = (RelativeLayout) rootView.findViewById(R.id.fm_my_wallet_rl);
		walletMoneyText = (TextView) rootView.findViewById(R.id.fm_my_wallet_money_value_tv);
		signsLayout = (LinearLayout) rootView.findViewById(R.id.fm_my_signs_ll);
		signsContainer = (LinearLayout) rootView.findViewById(R.id.fm_my_signs_container_ll);
		
		myJobRl = (RelativeLayout) rootView.findViewById(R.id.fm_my_functions_my_job_rl);
		salarySureRl = (RelativeLayout) rootView.findViewById(R.id.fm_my_functions_salary_sure_rl);
		salarySureRedPoint = (ImageView) rootView.findViewById(R.id.fm_my_functions_salary_sure_red_point_iv);
		recommendJobsRl = (RelativeLayout) rootView.findViewById(R.id.fm_my_functions_recommend_jobs_rl);
		recommendJobsRedPoint = (ImageView) rootView.findViewById(R.id.fm_my_functions_recommend_jobs_red_point_iv);
		myCollectsRl = (RelativeLayout) rootView.findViewById(R.id.fm_my_functions_my_collects_rl);
		myRecommendationRl = (RelativeLayout) rootView.findViewById(R.id.fm_my_functions_my_recommendation_rl);
		sincerityMoneyRl = (RelativeLayout) rootView.findViewById(R.id.fm_my_functions_sincerity_money_rl);
		setRl = (RelativeLayout) rootView.findViewById(R.id.fm_my_functions_set_rl);
		resumeRl = (RelativeLayout) rootView.findViewById(R.id.fm_my_functions_my_resume_rl);
	}
	private void bindClickListeners() {
		editIcon.setOnClickListener(this);
		walletRl.setOnClickListener(this);
		myJobRl.setOnClickListener(this);
		salarySureRl.setOnClickListener(this);
		recommendJobsRl.setOnClickListener(this);
		myCollectsRl.setOnClickListener(this);
		myRecommendationRl.setOnClickListener(this);
		sincerityMoneyRl.setOnClickListener(this);
		setRl.setOnClickListener(this);
		resumeRl.setOnClickListener(this);
	}

	/**
	 * Visitors get no balance or profile. walletChanged is cleared because the balance is requested
	 * right here, so onResume does not request it again.
	 */
	private void loadUserIfLoggedIn() {
		if (!Tools.isVisitor(preferences)) {
			app.walletChanged = false;
			loadBalance();
			loadUserInfo();
		}
	}

	private void loadBalance() {
		// The task receives the user's token and openId, and its result goes to
		// WalletBalanceHandler. Unlike the wallet and deposit actions, it shows no loading dialog.
		new UserPromptTask(activity, new WalletBalanceHandler(this)).execute(new String[] { Tools.getCurrentUserToken(preferences), Tools.getCurrentUserOpenId(preferences) });
	}

	private void openWallet() {
		// The loading dialog is shown without being cancelable while the wallet task runs, and
		// WalletHandler handles the reply.
		LoadingDialogManager.getInstance().show(activity, getString(R.string.pdm_now_get_wallet_info), false);
		new WalletFavTask(activity, new WalletHandler(this)).execute(new String[] { Tools.getCurrentUserToken(preferences), Tools.getCurrentUserOpenId(preferences) });
	}

	private void openSincerityMoney() {
		LoadingDialogManager.getInstance().show(activity, getString(R.string.pdm_now_get_sincerity_money_pay_info), false);
		// The same pattern is used for the deposit status, with the reply going to
		// SincerityMoneyHandler.
		new DepositStatusTask(activity, new SincerityMoneyHandler(this)).execute(new String[] { Tools.getCurrentUserToken(preferences), Tools.getCurrentUserOpenId(preferences) });
	}
	
	/**
	 * Fills the profile from the first local UserInfo row that matches the current openId. With no
	 * row, it only records hasUserInfo = false, which leaves the previous views unchanged.
	 */
	private void loadUserInfo() {
		List<UserInfo> uis = app.getDb().findAllByWhere(UserInfo.class, "openId = '" + Tools.getCurrentUserOpenId(preferences) + "'");
		if (uis != null && uis.size() > 0) {
			hasUserInfo = true;
			UserInfo user = uis.get(0);
			ImageUtils.loadImage(activity, user.getAvatarUrl(), headImage, null,R.drawable.ic_defalut_man_head_pic);
			nameText.setText(user.getName());
			this.resumeId = user.getResumeId();
			this.phone = user.getPhone();
			this.isFree = user.getIsFree();
			authenticationStatus = user.getAuthenticationStatus();
			String personalSigns = user.getPersonalSigns();
			String interestWorks = user.getInterestWorks();
			// Old sign rows are cleared here whether or not new signs exist.
			signsContainer.removeAllViews();
			if (TextUtils.isEmpty(personalSigns) && TextUtils.isEmpty(interestWorks)) {
				signsLayout.setVisibility(View.GONE);
			} else {
				signsLayout.setVisibility(View.VISIBLE);
				
				signs = new ArrayList<PersonalSign>();
				if (!TextUtils.isEmpty(interestWorks)) {
					// Each comma-separated part becomes one chip; for example, "a,b" gives two
					// kind 0 signs.
					for (String w : interestWorks.split(",")) {
						PersonalSign sign = new PersonalSign();
						sign.setKind(0);
						sign.setDesc(w);
						signs.add(sign);
					}
				}
				
				if (!TextUtils.isEmpty(personalSigns)) {
					for (String s : personalSigns.split(",")) {
						PersonalSign sign = new PersonalSign();
						sign.setKind(1);
						sign.setDesc(s);
						signs.add(sign);
					}
				}
				layoutSigns(signs, false);
			}
			
			String sex = user.getSex();
			// A sex value other than the two known ones maps to 0, so no icon is drawn.
			int sexDrawableId = "男".equals(sex) ? R.drawable.ic_sex_male : ("女".equals(sex) ? R.drawable.ic_sex_female : 0);
			String age = Tools.calculateAge(user.getBirthday());
			String educationBackground = user.getEducationBackground();
			String yearOfWorkText = "";
			String workType = user.getWorkType();
			// Years of experience are computed only for the two listed work types, a third type
			// gets a fixed label, and any other value leaves the text empty.
			if ("全职".equals(workType) || "实习".equals(workType)) {
				yearOfWorkText = Tools.calculateYearOfWorkExp(user.getYearOfJoinInJob());
			} else if ("兼职".equals(workType)) {
				yearOfWorkText = "兼职达人";
			}
			String workArea = user.getSimpleWorkArea();
			
			// Non-empty parts are joined with "\t·\t" only between them; for example, an age of
			// "25" and an area of "X" with nothing else give "25\t·\tX".
			StringBuilder sb = new StringBuilder("");
			if (!TextUtils.isEmpty(age)) sb.append(age);
			if (!TextUtils.isEmpty(educationBackground)) {
				if (sb.length() > 0) sb.append("\t·\t");
				sb.append(educationBackground);
			}
			if (!TextUtils.isEmpty(yearOfWorkText)) {
				if (sb.length() > 0) sb.append("\t·\t");
				sb.append(yearOfWorkText);
			}
			if (!TextUtils.isEmpty(workArea)) {
				if (sb.length() > 0) sb.append("\t·\t");
				sb.append(workArea);
			}
	        
			userInfoText.setCompoundDrawablesWithIntrinsicBounds(sexDrawableId, 0, 0, 0);
			userInfoText.setText(sb.toString());
		}else{
			hasUserInfo = false;
		}
	}
	
	public void showSalaryRedPoint() {
		if (salarySureRedPoint != null) {
			salarySureRedPoint.setVisibility(View.VISIBLE);
		}
	}
	/**
	 * Reads the database again only when the last lookup found no record.
	 */
	public void reloadUserInfoIfAbsent() {
		if (!hasUserInfo) {
			loadUserInfo();
		}
	}
	
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// This runs after onCreateView, so the views bound there exist when click listeners are
		// attached below.
		activity = (MainV2AC) getActivity();
		app = activity.getApp();
		preferences = activity.getPrefer();
		// walletChanged is cleared here as well, so the first onResume does not repeat the balance
		// request.
		app.walletChanged = false;
		ShareSDK.initSDK(activity);
		bindClickListeners();
		loadUserIfLoggedIn();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		LogUtils.v("YXD28", "MyV28FM onCreateView");
		View root = inflater.inflate(R.layout.fm_my_v28, container, false);
		bindViews(root);
		return root;
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Only the settings screen's result, with request code 45 and result code 159, carries a
		// new isFree value.
		if (requestCode == 45 && resultCode == 159 && data != null) {
			isFree = data.getStringExtra("isFree");
		}
	}

	@Override
	public void onClick(View v) {
		// Each row records a statistic through Tools.saveStatisticData before opening its screen,
		// except the resume row.
		switch (v.getId()) {
			case R.id.fm_my_wallet_rl:
				Tools.saveStatisticData(activity, app.getDb(), "我的", "我的钱包", "", "", "", "");
				openWallet();
				break;
			case R.id.fm_my_edit_iv:
				Tools.saveStatisticData(activity, app.getDb(), "我的", "用户基本信息", "", "", "", "");
				startActivity(new Intent(activity, PersonalInfoEditV28AC.class));
				break;
			case R.id.fm_my_functions_my_resume_rl:
				startActivity(new Intent(activity, ResumeManagerAC.class));
				break;
			case R.id.fm_my_functions_my_job_rl:
				Tools.saveStatisticData(activity, app.getDb(), "我的", "我的工作", "", "", "", "");
				startActivity(new Intent(activity, MyJobV28AC.class));
				break;
			case R.id.fm_my_functions_salary_sure_rl:
				Tools.saveStatisticData(activity, app.getDb(), "我的", "工资确认", "", "", "", "");
				Intent partTimeIntent = new Intent(activity, MySalaryAC.class);
				// The salary screen is opened with an empty partTimeId.
				partTimeIntent.putExtra("partTimeId", "");
				startActivity(partTimeIntent);
				break;
			case R.id.fm_my_functions_recommend_jobs_rl:
				Tools.saveStatisticData(activity, app.getDb(), "我的", "推荐", "", "", "", "");
				startActivity(new Intent(activity, MyRecommendAC.class));
				break;
			case R.id.fm_my_functions_my_collects_rl:
				Tools.saveStatisticData(activity, app.getDb(), "我的", "收藏", "", "", "", "");
				startActivity(new Intent(activity, CollectMainAC.class));
				break;
			case R.id.fm_my_functions_my_recommendation_rl:
				Tools.saveStatisticData(activity, app.getDb(), "我的", "推荐信", "", "", "", "");
				startActivity(new Intent(activity, MyRecommendationAC.class));
				break;
			case R.id.fm_my_functions_sincerity_money_rl:
				Tools.saveStatisticData(activity, app.getDb(), "我的", "我的保证金", "", "", "", "");
				openSincerityMoney();
				break;
			case R.id.fm_my_functions_set_rl:
				Tools.saveStatisticData(activity, app.getDb(), "我的", "设置", "", "", "", "");
				Intent intent = new Intent(activity, SetAC.class);
				intent.putExtra("freestatus", isFree);
				// Request code 45 is the one that onActivityResult checks.
				startActivityForResult(intent, 45);
				break;
		}
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		LogUtils.v("YXD8", "MyFM onDestroy");
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		LogUtils.v("YXD8", "MyFM onDestroyView");
	}

	@Override
	public void onDetach() {
		super.onDetach();
		LogUtils.v("YXD28", "MyV28FM onDetach");
	}

	@Override
	public void onPause() {
		super.onPause();
		LogUtils.v("YXD28", "MyV28FM onPause");
	}

	@Override
	public void onResume() {
		super.onResume();
		LogUtils.v("YXD28", "MyV28FM onResume");
		// Each flag is cleared after its reload, so one change causes one reload.
		if (app.userInfoChanged) {
			loadUserInfo();
			app.userInfoChanged = false;
		}
		if (app.walletChanged) {
			loadBalance();
			app.walletChanged = false;
		}
		
		// The red point follows app.haveNewSalaryToConfirm, which JobProcessReceiver sets when a new
		// salary needs confirming.
		if (app.haveNewSalaryToConfirm) {
			// The red point is reset on every resume from the shared flag, so a direct
			// showSalaryRedPoint call lasts only until the next resume unless the flag is also
			// set.
			salarySureRedPoint.setVisibility(View.VISIBLE);
		} else {
			salarySureRedPoint.setVisibility(View.INVISIBLE);
		}
		
		// This is the counterpart of the registerActivity call made by JobProcessReceiver.
		activity.unregisterActivity();
	}

	@Override
	public void onStart() {
		super.onStart();
		LogUtils.v("YXD8", "MyFM onStart");
		IntentFilter filter = new IntentFilter();
		filter.addAction("bee_action_notify_my_job_process_changed");
		jobProcessReceiver = new JobProcessReceiver(this);
		// The receiver and the jobProcessListening flag are set up here and both undone in onStop,
		// so broadcasts are handled only while the fragment is started.
		activity.registerReceiver(jobProcessReceiver, filter);
		MyJPushReceiver.jobProcessListening = true;
	}

	@Override
	public void onStop() {
		super.onStop();
		LogUtils.v("YXD28", "MyV28FM onStop");
		MyJPushReceiver.jobProcessListening = false;
		// The null check, and the reset to null that follows, keep the receiver from being
		// unregistered twice.
		if (jobProcessReceiver != null) {
			activity.unregisterReceiver(jobProcessReceiver);
			jobProcessReceiver = null;
		}
	}
}
