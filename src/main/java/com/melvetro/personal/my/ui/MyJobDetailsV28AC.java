/*
 * Shows one job the user applied for: a header with logo, title and salary, a write-comment
 * button, and a paged list of the job's comments. The "from" extra chooses the start. With 0, the
 * job fields come from a serialized "dataMap" extra and the screen is built at once. With 19, the
 * record is fetched with ApplyRecordDetailTask under a loading dialog and the reply goes to
 * JobDetailsHandler. Comments are fetched by inclusive row range through UserCommentsTask and a
 * CommentHandler. A comment written in WriteCommentAC (request 18, result 118) sets result 179 for
 * the caller and reloads the list.
 */
package com.melvetro.personal.my.ui;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.melvetro.personal.AfterLoginBaseAC;
import com.melvetro.personal.R;
import com.melvetro.personal.customview.CustomLoadingLayout;
import com.melvetro.personal.customview.LoadingDialogManager;
import com.melvetro.personal.customview.TitleBar;
import com.melvetro.personal.customview.xlistview.XListView;
import com.melvetro.personal.login.ui.StartupAC;
import com.melvetro.personal.main.model.PToCComment;
import com.melvetro.personal.main.task.UserCommentsTask;
import com.melvetro.personal.main.ui.CommentListAdapter;
import com.melvetro.personal.main.ui.WriteCommentAC;
import com.melvetro.personal.my.request.ApplyRecordDetailTask;
import com.melvetro.personal.tool.DeviceUtils;
import com.melvetro.personal.tool.ImageUtils;
import com.melvetro.personal.tool.Tools;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.listener.PauseOnScrollListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class MyJobDetailsV28AC extends AfterLoginBaseAC implements View.OnClickListener {
	/** handler message: the recruiter link was tapped (Tools) */
	public static final int TO_VIEW_RECRUITER = 0x301;

	private TitleBar titleBar;
	private RelativeLayout infoLayout;
	private ImageView logoView;
	private TextView titleText;
	private TextView salaryText;
	private TextView writeCommentText;
	XListView listView;
	CustomLoadingLayout loadingLayout;
	TextView tipText;

	/**
	 * Job fields keyed by server field names; with from 0 the map comes straight from the intent.
	 */
	HashMap<String, String> dataMap;
	String jobId;
	/**
	 * True once the job has at least one comment; this flag decides the state of the write-comment
	 * button.
	 */
	boolean commented;
	CommentListAdapter commentAdapter;
	UserCommentsTask commentsTask;
	List<PToCComment> comments;
	private int fromType;
	int totalCount, currentPage, startIndex, endIndex;
	private final int pageSize = 10;
	/**
	 * initialLoad is set by setupAdapter and by reloadComments just before the first page is
	 * requested.
	 */
	boolean initialLoad = false, refreshing = false, loadingMore = false, hasMore = true;

	private void initData() {
		// For any from value other than 0 or 19, neither branch runs and no views are looked up.
		if (fromType == 0) {
			dataMap = (HashMap<String, String>) getIntent().getSerializableExtra("dataMap");
			jobId = dataMap.get("idFromNet");
			// commentCount must hold an integer string; a count above 0 makes the button start in
			// the already-commented state.
			commented = Integer.parseInt(dataMap.get("commentCount")) > 0 ? true : false;
			initViews();
			bindListeners();
			showJobInfo();
		} else if (fromType == 19) {
			loadJobDetails();
		}
	}

	private void loadComments(int startIndex, int endIndex) {
		commentsTask = new UserCommentsTask(this, new CommentHandler(this));
		String[] params = new String[] { mPrefer.getString("last_login_suc_token", ""), jobId, startIndex + "",
				endIndex + "", "" };
		commentsTask.execute(params);
	}

	private void configureListView(XListView lv) {
		lv.setPullLoadEnable(false);
		lv.setPullRefreshEnable(false);
		// Images keep loading during slow scrolls and pause only during flings.
		lv.setOnScrollListener(new PauseOnScrollListener(ImageLoader.getInstance(), false, true));
	}

	/**
	 * The button is restyled only when the flag actually changes.
	 */
	void setCommented(boolean commented) {
		if (this.commented != commented) {
			this.commented = commented;
			updateCommentButton();
		}
	}

	void setFooterHint(boolean hasMore, XListView lv) {
		lv.setFootReadyText(hasMore ? R.string.xlistview_footer_hint_ready : R.string.have_no_datas_to_load_more);
	}

	private void loadJobDetails() {
		LoadingDialogManager.getInstance().show(this, getString(R.string.pdm_get_job_details), false);
		String jobIdExtra = getIntent().getStringExtra("jobId");
		// A missing jobId extra is sent as an empty string.
		String jobId = jobIdExtra == null ? "" : jobIdExtra;
		new ApplyRecordDetailTask(this, new JobDetailsHandler(this)).execute(new String[] {Tools.getCurrentUserToken(this),
				Tools.getCurrentUserOpenId(this), jobId});
	}

	final void initViews() {
		titleBar = TitleBar.create(findViewById(R.id.ac_mjd_v28_head), R.string.my_job, true, R.drawable.ic_head_back);
		infoLayout = (RelativeLayout) findViewById(R.id.ac_mjd_v28_info_rl);
		logoView = (ImageView) findViewById(R.id.ac_mjd_v28_logo_iv);
		titleText = (TextView) findViewById(R.id.ac_mjd_v28_job_title_tv);
		salaryText = (TextView) findViewById(R.id.ac_mjd_v28_job_salary_tv);
		writeCommentText = (TextView) findViewById(R.id.ac_mjd_v28_write_comment_tv);
		listView = (XListView) findViewById(R.id.ac_mjd_v28_comment_xltv);
		loadingLayout = (CustomLoadingLayout) findViewById(R.id.ac_mjd_v28_loading_cll);
		tipText = (TextView) findViewById(R.id.ac_mjd_v28_load_tip_tv);
		configureListView(listView);
	}

	final void bindListeners() {
		titleBar.setLeftIconListener(new MyJobDetailsClickListener(this));
		listView.setXListViewListener(new MyJobDetailsLoadListener(this));
		writeCommentText.setOnClickListener(this);
		infoLayout.setOnClickListener(this);
	}

	final void showJobInfo() {
		comments = new ArrayList<PToCComment>();
		setupAdapter();
		ImageUtils.loadImage(this, dataMap.get("bChatLogo"), logoView, R.drawable.ic_app_icon);
		titleText.setText(dataMap.get("advertisetitle"));
		// The salary text is salaryscope followed directly by timeCount, with no separator.
		salaryText.setText(new StringBuilder(String.valueOf(dataMap.get("salaryscope"))).append(dataMap.get("timeCount")).toString());
		updateCommentButton();
	}

	final void refresh() {
		refreshing = true;
		loadingMore = false;
		listView.setPullLoadEnable(false);
		// Re-requests rows 0 to 9 with pull-load switched off.
		loadComments(0, pageSize - 1);
	}

	final void loadMore() {
		hasMore = hasMoreData();
		if (hasMore) {
			refreshing = false;
			loadingMore = true;
			listView.setPullRefreshEnable(false);
			int nextStart = startIndex + pageSize;
			int leftDatas = totalCount - (endIndex + 1);
			// Example: with totalCount 15 and range 0–9, 5 rows are left, so the next request is
			// 10–14 rather than 10–19.
			int nextEnd = leftDatas >= pageSize ? endIndex + pageSize : endIndex + leftDatas;
			loadComments(nextStart, nextEnd);
		} else {
			// When no page is left, no request is sent; StopRefreshRunnable is posted after 500 ms
			// instead.
			new Handler().postDelayed(new StopRefreshRunnable(this), 500);
		}
	}

	/**
	 * The page count rounds up: 15 rows give 1 full page plus 1 for the remainder, so 2. Loading
	 * continues while currentPage is below that count.
	 */
	private boolean hasMoreData() {
		int totalPageCount = totalCount / pageSize;
		if (totalCount % pageSize > 0)
			totalPageCount += 1;
		return currentPage < totalPageCount;
	}

	private void setupAdapter() {
		commentAdapter = new CommentListAdapter(this, comments);
		listView.setAdapter(commentAdapter);
		initialLoad = true;
		loadComments(0, pageSize - 1);
	}

	private void updateCommentButton() {
		// When commented, the button stops taking clicks, takes the neutral background and dark
		// text, and drops its icon. Otherwise it takes clicks and shows white text, with the edit
		// icon on the left padded by 5 dp.
		if (commented) {
			writeCommentText.setClickable(false);
			writeCommentText.setBackgroundResource(R.drawable.shape_layout_personal_sign);
			writeCommentText.setText(R.string.you_alreay_evaluate);
			writeCommentText.setTextColor(getResources().getColor(R.color.color_282828));
			writeCommentText.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
		} else {
			writeCommentText.setClickable(true);
			writeCommentText.setBackgroundResource(R.drawable.shape_layout_personal_interest_work);
			writeCommentText.setText(R.string.write_comment);
			writeCommentText.setTextColor(getResources().getColor(R.color.white));
			writeCommentText.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_edit_v28, 0, 0, 0);
			writeCommentText.setCompoundDrawablePadding(DeviceUtils.dip2px(this, 5f));
		}
	}

	private void openWriteComment() {
		Intent write = new Intent(this, WriteCommentAC.class);
		write.putExtra("partTimeJobId", jobId);
		// onActivityResult checks for request code 18.
		startActivityForResult(write, 18);
	}

	/**
	 * Clears the rows first so stale comments disappear, then hides the list (INVISIBLE keeps its
	 * space) and the tip. The loader stays visible while rows 0 to 9 are requested again.
	 */
	private void reloadComments() {
		comments.clear();
		commentAdapter.notifyDataSetChanged();
		listView.setVisibility(View.INVISIBLE);
		tipText.setVisibility(View.GONE);
		loadingLayout.setVisibility(View.VISIBLE);
		initialLoad = true;
		loadComments(0, pageSize - 1);
	}

	final void checkExitToStartup() {
		// Only the from-19 entry does this. If this is the only tracked activity, StartupAC is
		// started, so a screen remains once this one finishes.
		if (fromType != 19)
			return;
		if (mApp.activities != null && mApp.activities.size() == 1 && mApp.activities.contains(this)) {
			Intent intent = new Intent(this, StartupAC.class);
			startActivity(intent);
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (requestCode == 18) {
			if (resultCode == 118) {
				// 179 tells the caller that a comment was added; MyJobV28AC checks for that same
				// value.
				setResult(179);
				reloadComments();
			}
		}
	}

	@Override
	public void onBackPressed() {
		// This must run before super, which finishes this activity.
		checkExitToStartup();
		super.onBackPressed();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.ac_mjd_v28_info_rl:
				Tools.goToPartTimeJobDetails(this, dataMap);
				break;
			case R.id.ac_mjd_v28_write_comment_tv:
				// Visitors are asked to register instead of reaching the comment form.
				if (Tools.isVisitor(mPrefer)) {
					Tools.inviteToRegist(this, getString(R.string.need_to_login), getString(R.string.need_to_login_for_write_comment));
				} else {
					openWriteComment();
				}
				break;
			case R.id.ac_mjd_v28_load_tip_tv:
				String tipString = getString(R.string.sorry_please_try_again_later);
				String currentText = tipText.getText().toString();
				// Reloads only when the tip shows the try-again-later text; taps on any other tip
				// text do nothing.
				if (tipString.equals(currentText))
					reloadComments();
				break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.ac_my_job_details_v28);
		fromType = getIntent().getIntExtra("from", 0);
		initData();
	}

}
