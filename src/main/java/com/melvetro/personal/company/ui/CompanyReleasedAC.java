/*
 * Lists the jobs a company has released in an XListView. It loads them with ReleasedJobsTask for
 * the companyId intent extra and shows them through PartTimeJobAdapter, which also receives the
 * ids of jobs already read. onCreate finds the views, attaches listeners, then starts the first
 * load at offset 0 with size 9. Paging state is kept in package-private fields: loadNextPage and
 * hasMorePages read currentPage, offset, loadedCount and totalCount, but this class never assigns
 * them. Tapping a job opens JobDetailsV28AC for result, and on return the list redraws only if
 * jobDetailChanged was set.
 */
package com.melvetro.personal.company.ui;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.melvetro.personal.AfterLoginBaseAC;
import com.melvetro.personal.R;
import com.melvetro.personal.company.task.ReleasedJobsTask;
import com.melvetro.personal.customview.CustomLoadingLayout;
import com.melvetro.personal.customview.TitleBar;
import com.melvetro.personal.customview.xlistview.XListView;
import com.melvetro.personal.main.ui.JobDetailsV28AC;
import com.melvetro.personal.main.ui.PartTimeJobAdapter;
import com.melvetro.personal.model.PartTimeJob;
import com.melvetro.personal.tool.Tools;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import net.tsz.afinal.FinalDb;

public class CompanyReleasedAC extends AfterLoginBaseAC {

    private TitleBar titleBar;

    RelativeLayout loadingRl;
    CustomLoadingLayout loadingLayout;
    TextView loadTipTv;

    RelativeLayout contentRl;
    XListView listView;

    ReleasedJobsTask jobsTask;
    private FinalDb db;

    boolean isRefreshing = false;
    boolean isLoadingMore = false;
    boolean hasMore = true;

    int currentPage;
    /**
     * The page step is 10, yet the first load and refreshJobs both ask for 9 items.
     */
    private final int pageSize = 10;
    int offset;
    int totalCount;
    int loadedCount;

    List<PartTimeJob> jobs;
    PartTimeJobAdapter adapter;

    ArrayList<String> alreadyReadIds;
    boolean autoLoad = true;
    boolean jobDetailChanged = false;

    private void initViews() {
        titleBar = TitleBar.create(findViewById(R.id.ac_company_released_head), R.string.company_released_parttime2, true, R.drawable.ic_head_back, false, 0, false, 0);
        db = mApp.getDb();

        loadingRl = (RelativeLayout) findViewById(R.id.ac_company_released_load_rl);
        loadingLayout = (CustomLoadingLayout) findViewById(R.id.ac_company_released_laoding_cll);
        loadTipTv = (TextView) findViewById(R.id.ac_company_released_laod_tip_tv);

        contentRl = (RelativeLayout) findViewById(R.id.ac_company_released_content_rl);

        listView = (XListView) findViewById(R.id.ac_company_released_xlv);
        // Both pull-to-refresh and load-more start disabled.
        disablePullRefresh(listView);
    }

    /**
     * Each call replaces jobsTask with a new task, so the field always refers to the latest
     * request; the offset and size go out as strings.
     */
    private void loadJobs(int offset, int pageSize) {
        jobsTask = new ReleasedJobsTask(this, new CompanyReleasedHandler(this));
        String[] params = new String[]{
                mPrefer.getString("last_login_suc_token", ""),
                getIntent().getStringExtra("companyId"),
                offset + "",
                pageSize + ""
        };

        jobsTask.execute(params);
    }

    private void disablePullRefresh(XListView listView) {
        listView.setPullRefreshEnable(false);
        listView.setPullLoadEnable(false);
    }

    /**
     * The job is turned into a string map only to read idFromNet; request code 29 pairs with the
     * check in onActivityResult.
     */
    void openJobDetail(PartTimeJob job) {
        HashMap<String, String> jobItem = Tools.convertToHashMap(job);

        Intent intent = new Intent(CompanyReleasedAC.this, JobDetailsV28AC.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putExtra("jobId", jobItem.get("idFromNet"));
        startActivityForResult(intent, 29);
    }

    void markJobRead(String idFromNet) {
        Tools.saveNewReadId(db, mPrefer, idFromNet);
    }

    /**
     * Switches the list footer between the ready hint and the no-more-data text.
     */
    void setFooterHint(boolean isMore, XListView listView) {
        listView.setFootReadyText(isMore ? R.string.xlistview_footer_hint_ready : R.string.have_no_datas_to_load_more);
    }

    private void bindListeners() {
        titleBar.setLeftIconListener(new CloseClickListener(this));

        listView.setXListViewListener(new CompanyReleasedRefreshListener(this));

        listView.setOnItemClickListener(new JobItemClickListener(this));
    }

    /**
     * The size sent is cumulative, not one page. With totalCount 25, loadedCount 10 and offset 0,
     * nextPageOffset is 10 and leaveCount is 25 - 11 = 14, which is at least 10, so the size is 10
     * + 10 = 20. With loadedCount 20, leaveCount is 4 and the size is 4 + 20 = 24.
     */
    final void loadNextPage() {
        hasMore = hasMorePages();

        if (hasMore) {
            isRefreshing = false;
            isLoadingMore = true;
            listView.setPullRefreshEnable(false);
            int nextPageOffset = offset + pageSize;
            int leaveCount = (totalCount - (loadedCount + 1));

            if (leaveCount >= pageSize) {
                loadJobs(nextPageOffset, loadedCount + pageSize);
            } else {
                loadJobs(nextPageOffset, leaveCount + loadedCount);
            }
        } else {
            // When no pages remain, no request is sent; RefreshRunnable is posted to run after 500
            // ms instead.
            new Handler().postDelayed(new RefreshRunnable(this), 500);
        }
    }

    /**
     * Rounds totalCount up to whole pages of 10. For example, 25 gives 2 full pages plus a
     * remainder of 5, so maxPage is 3 and more pages exist while currentPage is below 3. A
     * totalCount of 0 gives maxPage 0, so nothing more loads.
     */
    private boolean hasMorePages() {
        int maxPage = totalCount / pageSize;
        int remain = totalCount % pageSize;

        if (remain > 0) {
            maxPage += 1;
        }

        return currentPage < maxPage;
    }

    /**
     * Sets the refresh flag and turns off load-more, then sends the same request as the first
     * load: offset 0, size 9.
     */
    final void refreshJobs() {
        isRefreshing = true;
        isLoadingMore = false;
        listView.setPullLoadEnable(false);
        loadJobs(0, 9);
    }

    private void initData() {
        jobs = new ArrayList<PartTimeJob>();
        // The read ids are fetched before setupAdapter, because the adapter receives this list
        // when it is built.
        alreadyReadIds = Tools.getAlreadyReadJobs(db, mPrefer);
        setupAdapter();
    }

    private void setupAdapter() {
        adapter = new PartTimeJobAdapter(this, jobs, alreadyReadIds);

        listView.setAdapter(adapter);

        // The first request starts only after the adapter is attached.
        loadJobs(0, 9);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Redraws only after returning from the job detail, request code 29, when jobDetailChanged
        // is set; clearing the flag keeps later returns from redrawing.
        if (requestCode == 29 && jobDetailChanged) {
            adapter.notifyDataSetChanged();
            jobDetailChanged = false;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ac_company_released_list);

        // initViews must run first, because bindListeners and initData use the titleBar, listView
        // and db it sets.
        initViews();

        bindListeners();

        initData();
    }
}
