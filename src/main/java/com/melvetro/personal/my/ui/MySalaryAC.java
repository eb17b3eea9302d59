/*
 * Shows the user's salary records in two tabs, pending (status 0) and confirmed (status 1),
 * optionally limited to one part-time job by the partTimeId extra. The flow starts with
 * SalarySumTask for the total. setupAdapter builds the adapter over salaries and requests the
 * first page through PayListTask; both tasks get handlers that receive this activity. Switching
 * tabs clears the list, changes status and reloads, while the bottom indicator slides by one tab
 * width. Paging relies on the package-visible refreshing, loadingMore, reloading and counter
 * fields.
 */
package com.melvetro.personal.my.ui;

import android.animation.ObjectAnimator;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.melvetro.personal.AfterLoginBaseAC;
import com.melvetro.personal.R;
import com.melvetro.personal.customview.CustomLoadingLayout;
import com.melvetro.personal.customview.LoadingDialogManager;
import com.melvetro.personal.customview.TitleBar;
import com.melvetro.personal.customview.xlistview.XListView;
import com.melvetro.personal.model.MySalary;
import com.melvetro.personal.my.request.PayListTask;
import com.melvetro.personal.my.request.SalarySumTask;
import com.melvetro.personal.tool.LogUtils;
import com.melvetro.personal.tool.ScreenUtils;
import com.melvetro.personal.tool.Tools;

import java.util.List;

/**
 * 我的工资
 */
public class MySalaryAC extends AfterLoginBaseAC implements View.OnClickListener {
    private TitleBar headBar;
    XListView listView;
    CustomLoadingLayout loadingLayout;
    TextView loadTipTv;
    TextView sumSalaryTv;
    TextView waitTab;
    TextView doneTab;
    private LinearLayout tabIndicator;
    PayListTask salaryTask;

    MySalaryAdapter adapter;
    List<MySalary> salaries;
    /**
     * Set to true before each first-page load after a tab switch or adapter setup. No method in
     * this class clears it.
     */
    boolean reloading = false;
    boolean refreshing = false;
    boolean loadingMore = false;
    boolean hasMore = true;
    private final int pageSize = 10;
    int total;
    int currentPage;
    int offset;
    int loadedCount;
    /**
     * Never null when sent, because onCreate replaces a missing or empty extra with an empty
     * string before any request.
     */
    private String partTimeId;

    /**
     * Sent as the status parameter of each list request. It starts from the status extra, then
     * takes the tab tag 0 or 1 on every tab switch.
     */
    private int status;
    float indicatorOffset;
    private int selectedTab;
    private int tabWidth;

    /**
     * 初始化View
     */
    private void initViews() {
        headBar = TitleBar.create(findViewById(R.id.ac_ms_head), R.string.my_salary, true, R.drawable.ic_head_back, false, 0, false, 0);
        listView = (XListView) findViewById(R.id.ac_ms_ltv);
        disablePull(listView);
        loadingLayout = (CustomLoadingLayout) findViewById(R.id.ac_ms_loading_cll);
        loadTipTv = (TextView) findViewById(R.id.ac_ms_load_tip_tv);
        sumSalaryTv = (TextView) findViewById(R.id.ac_ms_sum_salary_value_tv);
        waitTab = (TextView) findViewById(R.id.ac_ms_tab_wait_to_sure_tv);
        waitTab.setTag(0);
        doneTab = (TextView) findViewById(R.id.ac_ms_tab_already_sure_tv);
        doneTab.setTag(1);
        tabIndicator = (LinearLayout) findViewById(R.id.ac_ms_tab_selected_ll);

        LinearLayout.LayoutParams liParams = (LinearLayout.LayoutParams) tabIndicator.getLayoutParams();
        // Each tab takes half the screen width, e.g. 540 px on a 1080 px screen, and the indicator
        // is sized to match.
        tabWidth = ScreenUtils.getScreenWidth(this) / 2;
        liParams.width = tabWidth;
        tabIndicator.setLayoutParams(liParams);

        status = getIntent().getIntExtra("status", 0);
        selectedTab = 0;
        // Any positive status selects the second tab and shifts the indicator one tab width right;
        // status 2 on a 1080 px screen moves it by 540 px. status itself keeps its original value
        // for requests.
        if (status > 0) {
            selectedTab = 1;
            float oldX = tabIndicator.getTranslationX();
            tabIndicator.setTranslationX(oldX + selectedTab * tabWidth);
        }
    }

    private void reloadStatus(int status) {
        this.status = status;
        // Old rows are cleared and the list is hidden behind the loading layout before the first
        // range of the new status, 0 to 9, is requested.
        salaries.clear();
        adapter.notifyDataSetChanged();
        listView.setVisibility(View.INVISIBLE);
        loadTipTv.setVisibility(View.GONE);
        loadingLayout.setVisibility(View.VISIBLE);
        reloading = true;
        loadSalaries(0, pageSize - 1);
    }

    /**
     * 根据接口参数状态加载工资列表
     */
    private void loadSalaries(int page, int offset) {
        salaryTask = new PayListTask(this, new MySalaryMessageHandler(this));
        // Parameter order: saved login token, open ID, status, the two range values, then
        // partTimeId.
        String[] params = new String[]{mPrefer.getString("last_login_suc_token", ""), Tools.getCurrentUserOpenId(mPrefer), status + "", page + "", offset + "", partTimeId};
        salaryTask.execute(params);
    }

    /**
     * 禁用下拉刷新和上拉加载
     */
    private void disablePull(XListView listView) {
        listView.setPullLoadEnable(false);
        listView.setPullRefreshEnable(false);
    }

    /**
     * 设置底部的文字
     */
    void setFootHint(boolean hasMore, XListView listView) {
        int hintId = hasMore ? R.string.xlistview_footer_hint_ready : R.string.have_no_datas_to_load_more;
        listView.setFootReadyText(hintId);
    }

    /**
     * 初始化监听器
     */
    private void initListeners() {
        headBar.setLeftIconListener(new MySalaryBackClickListener(this));
        listView.setOnItemClickListener(new MySalaryItemClickListener(this));
        listView.setXListViewListener(new MySalaryLoadListener(this));
        waitTab.setOnClickListener(this);
        doneTab.setOnClickListener(this);
    }

    private void switchTab(int tag) {
        reloadStatus(tag);
        animateIndicator(tag);
        selectedTab = tag;
    }

    /**
     * 切换Tab时底部Indicator切换的动画
     */
    private void animateIndicator(int tag) {
        LogUtils.v("YXD10", "multiple = " + tag);
        // Animates to an absolute position, tag * tabWidth, over 200 ms. Tab 0 returns to 0 and
        // tab 1 lands one tab width right, whatever the starting point.
        ObjectAnimator indicatorAnimation = ObjectAnimator.ofFloat(tabIndicator, "translationX", tag * tabWidth).setDuration(200);
        indicatorAnimation.setInterpolator(new AccelerateDecelerateInterpolator());
        indicatorAnimation.start();
    }

    /**
     * 标记位置，准备刷新
     */
    final void refresh() {
        refreshing = true;
        loadingMore = false;
        listView.setPullLoadEnable(false);
        loadSalaries(0, pageSize - 1);
    }

    /**
     * 标记位置，准备加载更多
     */
    final void loadMore() {
        hasMore = hasMoreData();
        if (hasMore) {
            refreshing = false;
            loadingMore = true;
            listView.setPullRefreshEnable(false);
            // Same range arithmetic as the other paged lists. With offset 0 and loadedCount 10,
            // total 25 gives cursor 10 and nextPage 20, while total 15 gives nextPage0 4 and so
            // nextPage 14.
            int nextCursor = offset + pageSize;
            int nextPage0 = total - (loadedCount + 1);
            int nextPage = nextPage0 >= pageSize ? loadedCount + pageSize : nextPage0 + loadedCount;
            loadSalaries(nextCursor, nextPage);
        } else {
            // With no further page, a MySalaryRefreshTask runs after 500 ms on the calling
            // thread's looper.
            new Handler().postDelayed(new MySalaryRefreshTask(this), 500);
        }
    }

    /**
     * 是否有下页数据  通过当前页数 和 总页数计算
     */
    private boolean hasMoreData() {
        // Rounds up: total 21 gives 2 full pages plus a remainder, so 3 pages. currentPage must be
        // below that for more data to exist.
        int totalPages = total / pageSize;
        if (total % pageSize > 0) totalPages++; // totalPages表示一共有多少页
        return currentPage < totalPages;
    }

    /**
     * 初始化数据
     */
    private void initData() {
        fetchSalaries();
    }

    private void fetchSalaries() {
        // Shows the loading dialog, then sends the token, open ID and partTimeId to SalarySumTask.
        LoadingDialogManager.getInstance().show(MySalaryAC.this,
                getString(R.string.pdm_now_loding), false);
        SalarySumTask task = new SalarySumTask(this, new MySalarySumMessageHandler(this));
        String[] params = new String[]{Tools.getCurrentUserToken(mPrefer), Tools.getCurrentUserOpenId(mPrefer), partTimeId};
        task.execute(params);
    }

    /**
     * 设置Adapter并加载工资列表
     */
    final void setupAdapter() {
        loadingLayout.setVisibility(View.VISIBLE);
        adapter = new MySalaryAdapter(salaries, this);
        listView.setAdapter(adapter);
        reloading = true;
        loadSalaries(0, pageSize - 1);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            case 41:
                // Only result code 151 from request 41 triggers a new sum request, and the same
                // code is passed back to this activity's own caller.
                if (resultCode == 151) {
                    fetchSalaries();
                    setResult(151);
                }
                break;
        }
    }

    @Override
    public void onBackPressed() {
        // The application-wide flag is set from indicatorOffset just before the default back
        // handling finishes the activity.
        if(indicatorOffset > 0) {
            mApp.haveNewSalaryToConfirm = true;
        } else {
            mApp.haveNewSalaryToConfirm = false;
        }
        super.onBackPressed();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ac_ms_tab_wait_to_sure_tv:
            case R.id.ac_ms_tab_already_sure_tv:
                // Tags are 0 for the pending tab and 1 for the confirmed tab, set in initViews.
                // Tapping the tab already selected does nothing.
                int tag = (Integer) v.getTag();
                if(selectedTab != tag) {
                    switchTab(tag);
                }
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.ac_my_salary);

        partTimeId = getIntent().getStringExtra("partTimeId");
        // Normalised here so that the first request in initData, and every later one, sends an
        // empty string rather than null.
        if(TextUtils.isEmpty(partTimeId)) partTimeId = "";

        initViews();
        initListeners();
        initData();
    }
}
