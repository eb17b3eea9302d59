/*
 * Shows the user's part-time job entries in a paged XListView, ten per page, with a loading
 * spinner and a tip text shown in place of the list while loading or on error. Every request goes
 * through requestJobs, which runs FindJobListTask with the token, the openId and a start and end
 * index, and hands the result to ParttimeJobListHandler. The flags isInitLoading, isRefreshing and
 * isLoadingMore are set before each request to mark which kind of load it is, and each pull
 * gesture is switched off while the other runs. The wallet text starts a WalletFavTask check, and
 * the job text returns to MainV2AC.
 */
package com.melvetro.personal.main.ui;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.TextView;

import com.melvetro.personal.AfterLoginBaseAC;
import com.melvetro.personal.R;
import com.melvetro.personal.customview.CustomLoadingLayout;
import com.melvetro.personal.customview.LoadingDialogManager;
import com.melvetro.personal.customview.TitleBar;
import com.melvetro.personal.customview.xlistview.XListView;
import com.melvetro.personal.main.model.MyFindJob;
import com.melvetro.personal.main.task.FindJobListTask;
import com.melvetro.personal.main.task.WalletFavTask;
import com.melvetro.personal.tool.Tools;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的找兼职
 */
public class MyFindParttimeAC extends AfterLoginBaseAC implements View.OnClickListener {

    private TitleBar headBar;
    CustomLoadingLayout loadingView;
    TextView loadTipText;
    XListView jobListView;
    List<MyFindJob> jobs;
    int totalCount;
    int currentPage, pageStart, pageOffset;
    FindJobListTask requestTask;
    MyFindJobAdapter jobAdapter;
    private TextView walletText, myJobText;

    boolean isInitLoading = false;
    boolean isRefreshing = false;
    boolean isLoadingMore = false;
    boolean hasMore = true;
    private final int pageSize = 10;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ac_my_findjob);
        initViews();
        initListeners();
        initData();
    }

    private void initViews() {
        headBar = TitleBar.create(findViewById(R.id.ac_mfj_head), R.string.my_find_job, true,
                R.drawable.ic_head_back, false, 0, false, 0);

        loadingView = (CustomLoadingLayout) findViewById(R.id.ac_mfj_loading_cll);
        loadTipText = (TextView) findViewById(R.id.ac_mfj_load_tip_tv);
        jobListView = (XListView) findViewById(R.id.ac_mfj_xlv);
        // Both pull gestures start disabled, and setupAdapter requests the first page directly.
        disablePullLoading(jobListView);
        walletText = (TextView) findViewById(R.id.ac_mfj_wallet_tv);
        myJobText = (TextView) findViewById(R.id.ac_mfj_job_tv);
    }


    private void requestJobs(final int start, final int end) {

        requestTask = new FindJobListTask(this, new ParttimeJobListHandler(this));

        // Parameters go to the task in this order: token, openId, start index and end index, all
        // as strings.
        String[] params = {mPrefer.getString("last_login_suc_token", ""),
                Tools.getCurrentUserOpenId(mPrefer), start + "", end + ""};
        requestTask.execute(params);
    }

    void setFootHint(boolean showFootHint, XListView listView) {
        listView.setFootReadyText(showFootHint ? R.string.xlistview_footer_hint_ready
                : R.string.have_no_datas_to_load_more);
    }

    private void initListeners() {

        headBar.setLeftIconListener(new MyFindParttimeBackListener(this));

        walletText.setOnClickListener(this);
        myJobText.setOnClickListener(this);

        jobListView.setXListViewListener(new ParttimeLoadListener(this));
    }

    private void initData() {
        jobs = new ArrayList<MyFindJob>();
        setupAdapter();
    }

    private void setupAdapter() {

        jobAdapter = new MyFindJobAdapter(this, jobs);

        jobListView.setAdapter(jobAdapter);
        // 初始化加载
        isInitLoading = true;

        // The first page covers indexes 0 through 9, which is one pageSize of rows.
        requestJobs(0, 9);
    }

    final void onRefresh() {
        isRefreshing = true;
        isLoadingMore = false;
        // Pull-to-load is turned off while a refresh runs, so a refresh and a load-more are not
        // both started from the list.
        jobListView.setPullLoadEnable(false);
        requestJobs(0, 9);
    }

    final void onLoadMore() {
        hasMore = hasMorePages();
        if (hasMore) {
            isLoadingMore = true;
            isRefreshing = false;
            jobListView.setPullRefreshEnable(false);
            // Worked example: with totalCount 25 and pageOffset 9, remaining is 15, so end is 19;
            // with pageOffset 19, remaining is 5, so end is 24, the last index.
            int remaining = totalCount - pageOffset - 1;
            int end = remaining >= pageSize ? pageOffset + pageSize : pageOffset
                    + remaining;
            // The start index moves one page past pageStart.
            requestJobs(pageStart + pageSize, end);
        } else {

            // 提示延迟
            new Handler().postDelayed(new RefreshStopTask(this), 500);
        }
    }

    private boolean hasMorePages() {
        // A partial page counts as a page: totalCount 25 gives pageCount 2 with remainder 5, so
        // more pages exist while currentPage is below 3; totalCount 20 allows currentPage below 2,
        // and totalCount 0 allows no non-negative currentPage.
        int pageCount = totalCount / pageSize;
        return (totalCount % pageSize > 0) ? currentPage < pageCount + 1 : currentPage < pageCount;
    }

    private void retryLoad() {
        jobs.clear();
        // INVISIBLE keeps the list's layout space while the spinner is shown.
        jobListView.setVisibility(View.INVISIBLE);
        loadTipText.setVisibility(View.GONE);
        loadingView.setVisibility(View.VISIBLE);
        isInitLoading = true;
        requestJobs(0, 9);
    }

    private void loadWallet() {
        LoadingDialogManager.getInstance().show(this,
                getString(R.string.pdm_now_get_wallet_info), false);
        new WalletFavTask(this, new WalletCheckHandler(this)).execute(Tools
                .getCurrentUserToken(mPrefer), Tools.getCurrentUserOpenId(mPrefer));
    }

    public void disablePullLoading(XListView xListView) {
        xListView.setPullLoadEnable(false);
        xListView.setPullRefreshEnable(false);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ac_mfj_load_tip_tv:
                // Only the retry message triggers a reload, so a click on any other tip text does
                // nothing.
                if (getString(R.string.sorry_please_try_again_later).equals(
                        loadTipText.getText().toString())) {
                    retryLoad();
                }
                break;
            case R.id.ac_mfj_wallet_tv:
                loadWallet();
                break;
            case R.id.ac_mfj_job_tv:
                Intent intent = new Intent(this, MainV2AC.class);
                // CLEAR_TOP together with SINGLE_TOP returns to an existing MainV2AC in the task,
                // finishes the activities above it and delivers this intent to that instance
                // instead of creating a new one; toChangeFM carries the value 1 to it.
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                intent.putExtra("toChangeFM", 1);
                startActivity(intent);
                break;
            default:
                break;
        }
    }
}
