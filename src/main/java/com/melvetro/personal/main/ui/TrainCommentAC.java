/*
 * Lists the comments of one training item in a paged XListView, identified by the "train_id" and
 * "train_title" intent extras. Each page is fetched by a new TrainingCommentsTask whose results go
 * to a CommentHandler2. The flags loading, refreshing, loadingMore and hasMore, together with
 * offset and totalCount, are package-visible state shared with those callback classes. The write
 * button opens WriteTrainCommentAC only for registered users who have applied. A result of 118 for
 * request 18 reloads the list from the first page.
 */
package com.melvetro.personal.main.ui;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.melvetro.personal.AfterLoginBaseAC;
import com.melvetro.personal.R;
import com.melvetro.personal.customview.CustomLoadingLayout;
import com.melvetro.personal.customview.TitleBar;
import com.melvetro.personal.customview.xlistview.XListView;
import com.melvetro.personal.main.model.TrainComment;
import com.melvetro.personal.main.task.TrainingCommentsTask;
import com.melvetro.personal.tool.Tools;

import java.util.ArrayList;
import java.util.List;

// Train Comments
public class TrainCommentAC extends AfterLoginBaseAC implements View.OnClickListener {

	CommentAdapter adapter;
	TrainingCommentsTask commentTask;
	List<TrainComment> comments;
	XListView listView;
	TextView tipView;

	private TextView titleView;
	private TextView writeView;
	RelativeLayout loadingLayout;
	CustomLoadingLayout loadingView;

	boolean loading;
	boolean hasMore;
	boolean loadingMore;
	boolean refreshing;
	int totalCount;
	int pendingCount;
	int offset;
	private final int pageSize;
	private TitleBar head;

	private String trainTitle;
	private String trainId;
	private boolean hasApplied;

	/**
	 * pageSize is fixed at 10 here, and hasMore starts true until loadMore recomputes it from
	 * totalCount.
	 */
	public TrainCommentAC() {
		pageSize = 10;
		loading = false;
		refreshing = false;
		loadingMore = false;
		hasMore = true;
	}

	// 初始化界面
	private void initViews() {
		View headTemp = findViewById(R.id.ac_tc_head);
		// trainTitle must be read from the intent before this runs, since the title bar shows it
		// followed by a suffix.
		head = TitleBar.create(headTemp, trainTitle + "评论", true,
				R.drawable.ic_head_back, false, 0, false, 0);
		titleView = (TextView) findViewById(R.id.ac_tc_bottom_info_left_train_title_tv);
		writeView = (TextView) findViewById(R.id.ac_tc_bottom_info_right_tv);
		loadingLayout = (RelativeLayout) findViewById(R.id.ac_tc_loading_rl);
		loadingView = (CustomLoadingLayout) findViewById(R.id.ac_tc_loading_cll);
		tipView = (TextView) findViewById(R.id.ac_tc_load_tip_tv);
		listView = (XListView) findViewById(R.id.ac_tc_comment_ptrltv);
		setupListView(listView);
	}

	private void requestComments(int offset, int amount) {
		commentTask = new TrainingCommentsTask(this,
				new CommentHandler2(this));
		// Offset and amount are sent as strings after the user token and train id. Each call
		// replaces commentTask with a fresh task.
		commentTask.execute(Tools.getCurrentUserToken(this), trainId, offset
				+ "", amount + "");
	}

	private void setupListView(XListView commentList) {
		// Both pull gestures start disabled. refreshComments later turns off pull-load, and
		// loadMore turns off pull-refresh, while their request runs.
		commentList.setPullLoadEnable(false);
		commentList.setPullRefreshEnable(false);
		// With pauseOnScroll false and pauseOnFling true, image loading carries on during a drag
		// but pauses during a fling.
		commentList.setOnScrollListener(new com.nostra13.universalimageloader.core.listener.PauseOnScrollListener(com.nostra13.universalimageloader.core.ImageLoader.getInstance(), false,
				true));
	}

	// Lets the callback classes of this screen update the list footer
	static void applyFooterText(TrainCommentAC ac, boolean hasMore, XListView commentList) {
		ac.setFooterText(hasMore, commentList);
	}

	void setFooterText(boolean hasMore, XListView commentList) {
		// The footer shows the ready hint while more pages remain, and the no-more-data text
		// otherwise.
		commentList
				.setFootReadyText(hasMore ? R.string.xlistview_footer_hint_ready
						: R.string.have_no_datas_to_load_more);
	}

	private void bindListeners() {
		head.setLeftIconListener(new CloseClickListener(
				TrainCommentAC.this));
		listView.setXListViewListener(new LoadListener(
				TrainCommentAC.this));
		writeView.setOnClickListener(this);
		tipView.setOnClickListener(this);
	}

	final void refreshComments() {
		refreshing = true;
		loadingMore = false;
		listView.setPullLoadEnable(false);
		requestComments(0, pageSize);
	}

	final void loadMore() {
		// Example: with totalCount 23, 20 comments held and offset 10, three remain, so the
		// request starts at 20 for 10 more. When none remain, no request is sent; RefreshRunnable
		// is posted 500 ms later on a Handler of the calling thread.
		hasMore = hasMoreComments();
		if (hasMore) {
			refreshing = false;
			loadingMore = true;
			listView.setPullRefreshEnable(false);
			requestComments(offset + pageSize, pageSize);
		} else
			new Handler().postDelayed(new RefreshRunnable(this), 500L);
	}

	private boolean hasMoreComments() {
		// This is true only while fewer comments are held than totalCount, so an equal or larger
		// list ends paging.
		return totalCount - comments.size() > 0;
	}

	private void initData() {
		// The list is created before initAdapter, so the adapter and the first request share it.
		comments = new ArrayList<>();
		initAdapter();
		titleView.setText(trainTitle);
	}

	private void initAdapter() {
		adapter = new CommentAdapter(this, comments, trainTitle);
		listView.setAdapter(adapter);
		// loading marks the first fetch, kept apart from the refreshing and loadingMore states.
		loading = true;
		requestComments(0, pageSize);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// 18 is the request code used by openWriteComment, and 118 is the result code that
		// triggers a reload. Other results leave the list untouched.
		if (requestCode == 18 && resultCode == 118) {
			reloadComments();
		}
	}

	private void openWriteComment() {
		Intent toWriteComment = new Intent(TrainCommentAC.this,
				WriteTrainCommentAC.class);
		toWriteComment.putExtra("trainId", trainId);
		startActivityForResult(toWriteComment, 18);
	}

	private void reloadComments() {
		comments.clear();
		// INVISIBLE keeps the list's layout space while the loading view is shown.
		listView.setVisibility(View.INVISIBLE);
		tipView.setVisibility(View.GONE);
		loadingView.setVisibility(View.VISIBLE);
		loading = true;
		refreshing = false;
		loadingMore = false;
		requestComments(0, pageSize);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.ac_tc_bottom_info_right_tv:
			// Visitors get a register prompt and users who have not applied get a toast; only the
			// rest reach the write screen.
			if (Tools.isVisitor(mPrefer))
				Tools.inviteToRegist(this, getString(R.string.need_to_login),
						getString(R.string.need_to_login_for_write_comment));
			else if (!hasApplied)
				Toast.makeText(
						this,
						R.string.can_not_write_comment_because_no_apply_the_train,
						Toast.LENGTH_SHORT).show();
			else
				openWriteComment();
			break;
		case R.id.ac_tc_load_tip_tv:
			// A tap reloads only when the tip shows the try-again message; any other tip text is
			// ignored.
			if (getString(R.string.sorry_please_try_again_later).equals(
					tipView.getText().toString()))
				reloadComments();
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.ac_train_comment);
		trainTitle = getIntent().getStringExtra("train_title");
		trainId = getIntent().getStringExtra("train_id");
		// A missing "train_is_apply" extra counts as not applied, which blocks writing comments.
		hasApplied = getIntent().getBooleanExtra("train_is_apply", false);
		// Views are set up before listeners, and initData runs last because it sends the first
		// request into the list view.
		initViews();
		bindListeners();
		initData();
	}
}
