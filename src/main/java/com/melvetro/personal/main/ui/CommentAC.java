/*
 * Shows the comments on one part-time job and lets a signed-in user who has applied write one.
 * onCreate reads the job's title, kind, salary and id from the launching intent, builds the views
 * and binds listeners. It then starts the first page load, so views must exist before initData
 * runs. Each load runs a UserCommentsTask whose result goes to a CommentLoadHandler, and refresh
 * and load-more reach onRefresh and onLoadMore through CommentLoadListener. Paging state lives in
 * the package-visible counters and flags below, which the helper classes share with this activity.
 */
package com.melvetro.personal.main.ui;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.melvetro.personal.AfterLoginBaseAC;
import com.melvetro.personal.R;
import com.melvetro.personal.customview.CustomLoadingLayout;
import com.melvetro.personal.customview.TitleBar;
import com.melvetro.personal.customview.xlistview.XListView;
import com.melvetro.personal.main.model.PToCComment;
import com.melvetro.personal.main.task.UserCommentsTask;
import com.melvetro.personal.tool.Tools;

import java.util.ArrayList;
import java.util.List;

public class CommentAC extends AfterLoginBaseAC implements View.OnClickListener {

	/**
	 * Filled from the "isApply" extra, and false when that extra is absent; onClick lets the user
	 * write a comment only when it is true.
	 */
	private boolean canApply;// 是否申请过
	private String advertiseTitle;// 兼职标题
	private String jobKind;// 兼职的类型
	private String salary;// 薪资
	private String timeCount;// 多长时间单位
	private String jobId;// 兼职ID

	private TitleBar titleBar;
	private TextView positionDescTv;
	private TextView salaryTv;
	private TextView writeCommentTv;
	private String displaySalary;

	CustomLoadingLayout loadingLayout;
	TextView loadTipTv;
	XListView commentListView;

	List<PToCComment> comments;// 点评列表

	CommentListAdapter commentAdapter;

	/**
	 * Compared against pageSize in hasMorePages and onLoadMore; this class only reads these paging
	 * counters, it never assigns them.
	 */
	int totalCount;// 总数
	int currentPage;// 当前页
	int loadedCount;
	int pageOffset;

	private final int pageSize = 10;

	/**
	 * Starts false, so a first updateWriteButton(false) returns early and leaves the button as the
	 * layout defines it.
	 */
	private boolean hasCommented = false;// 是否已经评论，默认值为false

	boolean isFirstLoad = false;// 是否首次加载，默认值为false
	boolean isRefreshing = false;// 是否刷新状态，默认值为false
	boolean isLoadingMore = false;// 是否加载更多状态，默认值为false
	boolean hasMore = true;// 是否还有更多，默认值为true

	UserCommentsTask commentLoadTask;// 读取评论

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.ac_comment);

		advertiseTitle = getIntent().getStringExtra("advertisetitle");
		jobKind = getIntent().getStringExtra("jobKind");
		salary = getIntent().getStringExtra("salary");
		timeCount = getIntent().getStringExtra("timeCount");
		jobId = getIntent().getStringExtra("idFromNet");
		canApply = getIntent().getBooleanExtra("isApply", false);

		initViews();
		bindListeners();
		initData();
	}

	private void initViews() {
		titleBar = TitleBar.create(findViewById(R.id.ac_ct_head),
				advertiseTitle + "评论", true, R.drawable.ic_head_back, false, 0,
				false, 0);

		positionDescTv = (TextView) findViewById(R.id.ac_ct_bottom_info_left_position_desc_tv);

		salaryTv = (TextView) findViewById(R.id.ac_ct_bottom_info_left_salary_tv);

		writeCommentTv = (TextView) findViewById(R.id.ac_ct_bottom_info_right_tv);

		loadingLayout = (CustomLoadingLayout) findViewById(R.id.ac_ct_loading_cll);

		loadTipTv = (TextView) findViewById(R.id.ac_ct_load_tip_tv);

		commentListView = (XListView) findViewById(R.id.ac_ct_comment_ptrltv);
		setupListView(commentListView);
	}

	/**
	 * 加载评论
	 */
	private void loadComments(int offset, int limit) {
		// Each call builds a new task and handler, replacing the stored task reference.
		commentLoadTask = new UserCommentsTask(this, new CommentLoadHandler(
				this));
		// Parameters in order: the saved login token (empty when absent), the job id, the offset
		// and limit as strings, and an empty fifth value.
		String[] params = { mPrefer.getString("last_login_suc_token",
				""), jobId, offset + "", limit + "", "" };
		commentLoadTask.execute(params);
	}

	private void setupListView(XListView listView) {
		listView.setPullLoadEnable(false);
		listView.setPullRefreshEnable(false);
		// With these flags Universal Image Loader pauses image loading only while the list flings,
		// not during a normal scroll; both pull gestures start disabled.
		listView.setOnScrollListener(new com.nostra13.universalimageloader.core.listener.PauseOnScrollListener(com.nostra13.universalimageloader.core.ImageLoader.getInstance(), false,
				true));
	}

	/**
	 * 根据是否已经评论来设置按钮的显示效果
	 */
	void updateWriteButton(boolean commented) {
		if (hasCommented == commented) {
			return;
		}
		hasCommented = commented;
		if (hasCommented) {
			writeCommentTv.setClickable(false);
			writeCommentTv.setBackgroundColor(getResources().getColor(
					R.color.unclickable));
			writeCommentTv.setText(R.string.you_alreay_evaluate);
		} else {
			writeCommentTv.setClickable(true);
			writeCommentTv.setBackgroundColor(getResources().getColor(
					R.color.orange));
			writeCommentTv.setText(R.string.write_comment);
		}
	}

	void setFooterHint(boolean isLoadMorePrepared,
			XListView xListView) {
		xListView.setFootReadyText(isLoadMorePrepared ? R.string.xlistview_footer_hint_ready
				: R.string.have_no_datas_to_load_more);
	}

	private void bindListeners() {
		titleBar.setLeftIconListener(new CommentCloseListener(this));
		commentListView.setXListViewListener(new CommentLoadListener(this));
		writeCommentTv.setOnClickListener(this);
	}

	/**
	 * 下拉刷新执行的任务
	 */
	final void onRefresh() {
		// Pull-to-load is switched off during the refresh, and the first page is requested again
		// with offset 0 and limit pageSize - 1, that is 9.
		isRefreshing = true;
		isLoadingMore = false;
		commentListView.setPullLoadEnable(false);
		loadComments(0, pageSize - 1);

	}

	/**
	 * 上拉加载更多执行的任务
	 */
	final void onLoadMore() {
		// Example: totalCount 25, pageOffset 9 and loadedCount 0 give leftRecs 15, so backLimit is
		// 19 and backOffset is 10; with pageOffset 19 instead, leftRecs is 5 and backLimit is 24.
		hasMore = hasMorePages();
		if (hasMore) {
			this.isRefreshing = false;
			this.isLoadingMore = true;
			commentListView.setPullRefreshEnable(false);
			int backLimit;
			int backOffset = loadedCount + pageSize;
			int leftRecs = totalCount - (pageOffset + 1);
			if (leftRecs < pageSize) {
				backLimit = pageOffset + leftRecs;
			} else {
				backLimit = pageOffset + pageSize;
			}
			loadComments(backOffset, backLimit);
		} else {
			// With nothing left, no request is sent; a runnable is posted 500 ms later on a
			// Handler for the current thread.
			new Handler().postDelayed(new CommentStopRefreshRunnable(this), 500);
		}
	}

	
	/**
	 * 是否还有更多的评论
	 */
	private boolean hasMorePages() {
		// Rounds up: 25 comments make 3 pages, 20 make 2, and 0 make 0, so nothing more is
		// reported.
		int pageCount = totalCount / pageSize;
		if (totalCount % pageSize > 0) {
			pageCount += 1;
		}
		return currentPage < pageCount;
	}

	private void initData() {
		comments = new ArrayList<PToCComment>();
		setupAdapter();

		positionDescTv.setText(jobKind);

		// A salary of "0" is dropped, so "0" with timeCount "/h" shows "/h", while "50" shows
		// "50/h".
		String tempUnit = "0".equals(salary) ? "" : salary;
		displaySalary = tempUnit + timeCount;
		salaryTv.setText(displaySalary);
	}

	private void setupAdapter() {
		commentAdapter = new CommentListAdapter(this, comments);
		commentListView.setAdapter(commentAdapter);
		isFirstLoad = true;
		loadComments(0, pageSize - 1);
	}

	/**
	 * 跳转到写评论页面
	 */
	private void goWriteComment() {
		Intent goWriteCommentIntent = new Intent(this, WriteCommentAC.class);
		goWriteCommentIntent.putExtra("partTimeJobId", jobId);
		// Request code 18 is matched in onActivityResult, which reloads only when the result code
		// is 118.
		startActivityForResult(goWriteCommentIntent, 18);
	}

	/**
	 * 重新加载评论
	 */
	private void reloadComments() {
		// Empties the list and hides it while keeping its space, hides the tip, shows the loading
		// layout, then fetches the first page again as a first load.
		comments.clear();
		commentListView.setVisibility(View.INVISIBLE);
		loadTipTv.setVisibility(View.GONE);
		loadingLayout.setVisibility(View.VISIBLE);
		isFirstLoad = true;
		loadComments(0, pageSize - 1);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		switch (requestCode) {
		case 18:
			if (118 == resultCode) {
				reloadComments();
			}
			break;
		default:
			break;
		}

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		// 加载评论的提示Click事件
		case R.id.ac_ct_load_tip_tv:
			// Reloads only when the tip shows the try-again-later message; a tap on any other tip
			// text does nothing.
			if (getString(R.string.sorry_please_try_again_later).equals(
					loadTipTv.getText().toString())) {
				reloadComments();
			}
			break;

		// 撰写评论的Click事件
		case R.id.ac_ct_bottom_info_right_tv:

			// Visitors are invited to register; a signed-in user who has not applied only sees a
			// toast.
			if (Tools.isVisitor(mPrefer)) {
				Tools.inviteToRegist(this, getString(R.string.need_to_login),
						getString(R.string.need_to_login_for_write_comment));
			} else {
				if (canApply) {
					goWriteComment();
				} else {
					Toast.makeText(this,
							R.string.can_not_write_comment_because_no_apply_the_job,
							Toast.LENGTH_SHORT).show();
				}
			}
			break;

		default:
			break;
		}
	}
}
