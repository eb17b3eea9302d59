/*
 * Shows a paged list of recommended jobs for the logged-in user. onCreate sets up the views and
 * listeners. initData then loads the already-read job IDs and sends the first range request
 * through RecommendParttimeTask, whose handler receives this activity. refresh and loadMore set
 * the refreshing and loadingMore flags and request a range. The counters totalCount, currentPage,
 * offset and loadedCount decide whether another page exists; no method in this class assigns them,
 * and they are package-visible to the handler and listeners that receive this activity.
 */
package com.melvetro.personal.my.ui;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.melvetro.personal.AfterLoginBaseAC;
import com.melvetro.personal.R;
import com.melvetro.personal.customview.CustomLoadingLayout;
import com.melvetro.personal.customview.TitleBar;
import com.melvetro.personal.customview.xlistview.XListView;
import com.melvetro.personal.main.model.JobV28;
import com.melvetro.personal.main.ui.JobListAdapter;
import com.melvetro.personal.my.request.RecommendParttimeTask;
import com.melvetro.personal.tool.Tools;

import java.util.ArrayList;
import java.util.List;

import net.tsz.afinal.FinalDb;

public class MyRecommendAC extends AfterLoginBaseAC {
    private TitleBar headBar;

    RelativeLayout loadLayout;
    CustomLoadingLayout loadingLayout;
    TextView loadTipTv;
    RelativeLayout contentLayout;
    XListView recommendList;
    RecommendParttimeTask loadTask;
    JobListAdapter adapter;
    int totalCount;
    int currentPage;
    int offset;
    int loadedCount;
    List<JobV28> jobs;

    //已读职位ID集合
    ArrayList<String> alreadyReadJobIds;
    /**
     * Database handle from the application. It must be set before initData, which reads the
     * already-read job IDs from it.
     */
    FinalDb db;

    // 是否正在刷新数据
    boolean refreshing = false;
    // 是否正在加载更多
    boolean loadingMore = false;
    // 是否有更多数据
    boolean hasMore = true;
    // 每页条数
    private final int pageSize = 10;
    boolean pullEnabled = true;

    /**
     * Only consulted when returning from request code 29: if true, the adapter is redrawn once and
     * the flag is cleared.
     */
    boolean needRefresh = false;

    /**
     * 初始化View
     */
    private void initViews() {
        headBar = TitleBar.create(findViewById(R.id.ac_my_recommend_head), R.string.recommend_job, true, R.drawable.ic_head_back, false, 0, false, 0);
        loadLayout = (RelativeLayout) findViewById(R.id.ac_my_recommend_load_rl);
        loadingLayout = (CustomLoadingLayout) findViewById(R.id.ac_my_recommend_loading_cll);
        loadTipTv = (TextView) findViewById(R.id.ac_my_recommend_load_tip_tv);
        contentLayout = (RelativeLayout) findViewById(R.id.ac_my_recommend_content_rl);
        recommendList = (XListView) findViewById(R.id.ac_my_recommend_xlv);
        disablePull(recommendList);
    }

    /**
     * 加载工作列表
     */
    private void loadJobs(int page, int offset) {
        loadTask = new RecommendParttimeTask(this, new MyRecommendMessageHandler(this));
        // Parameters in order: the saved login token (empty if absent), the current user's open
        // ID, then the two range values as decimal strings.
        String[] params = new String[]{mPrefer.getString("last_login_suc_token", ""), Tools.getCurrentUserOpenId(mPrefer), page + "", offset + ""};
        loadTask.execute(params);
    }


    private void disablePull(XListView listView) {
        listView.setPullRefreshEnable(false);
        listView.setPullLoadEnable(false);
    }

    void setFootHint(boolean hasMore, XListView listView) {
        int hintId = hasMore ? R.string.xlistview_footer_hint_ready : R.string.have_no_datas_to_load_more;
        listView.setFootReadyText(hintId);
    }

    /**
     * 初始化监听器
     */
    private void initListeners() {
        // 设置返回
        headBar.setLeftIconListener(new MyRecommendBackClickListener(this));
        //XListView加载更多
        recommendList.setXListViewListener(new MyRecommendLoadListener(this));
        //设置条目点击监听
        recommendList.setOnItemClickListener(new MyRecommendItemClickListener(this));
    }

    /**
     * 标记位置，准备刷新
     */
    final void refresh() {
        refreshing = true;
        loadingMore = false;
        recommendList.setPullLoadEnable(false);
        // Restarts from the first range, 0 and pageSize - 1 = 9, the same values as the initial
        // load.
        loadJobs(0, pageSize - 1);
    }

    /**
     * 标记位置，准备加载更多
     */
    final void loadMore() {
        hasMore = hasMoreData();
        if (hasMore) {
            refreshing = false;
            loadingMore = true;
            recommendList.setPullRefreshEnable(false);
            // Worked example with pageSize 10, offset 0 and loadedCount 10. nextCursor is 10. With
            // totalCount 25, nextPage0 is 25 - 11 = 14, which is at least 10, so nextPage is 20.
            // With totalCount 15, nextPage0 is 4, so nextPage is 4 + 10 = 14.
            int nextCursor = offset + pageSize;
            int nextPage0 = totalCount - (loadedCount + 1);
            int nextPage = nextPage0 >= pageSize ? loadedCount + pageSize : nextPage0 + loadedCount;
            loadJobs(nextCursor, nextPage);
        } else {
            // With no further page, a MyRecommendRefreshTask runs after 500 ms on the calling
            // thread's looper instead of a request being sent.
            new Handler().postDelayed(new MyRecommendRefreshTask(this), 500);
        }
    }

    /**
     * 是否有下页数据  通过当前页数 和 总页数计算
     */
    private boolean hasMoreData() {
        // Ceiling division: totalCount 25 gives 2 full pages plus a remainder, so 3. totalCount 0
        // gives 0 pages, and currentPage 0 is not below it, so there is no more data.
        int totalPages = totalCount / pageSize;
        if (totalCount % pageSize > 0) totalPages++; // totalPages表示一共有多少页
        return currentPage < totalPages;
    }

    /**
     * 初始化数据
     */
    private void initData() {
        jobs = new ArrayList<JobV28>();
        alreadyReadJobIds = Tools.getAlreadyReadJobs(db, mPrefer);
        setupAdapter();
    }

    /**
     * 设置Adapter
     */
    private void setupAdapter() {
        adapter = new JobListAdapter(jobs, this, mPrefer, mApp, null, 2);
        recommendList.setAdapter(adapter);
        loadJobs(0, pageSize - 1);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 29:
                if (needRefresh) {
                    adapter.notifyDataSetChanged();
                    needRefresh = false;
                }
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.ac_my_recommend_list);
        db = mApp.getDb();

        // Views come first because initListeners attaches to them and initData sets the adapter on
        // recommendList.
        initViews();
        initListeners();

        initData();
    }
}
