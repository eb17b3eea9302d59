/*
 * Shows the user's resumes in pages of 10 fetched by GetResumeListTask, whose results go to
 * ResumeLoadResultHandler. onCreate builds views and listeners, and initData creates the shared
 * list and adapter and requests the first page. refreshList requests page one again, loadMore asks
 * for the next page while totalCount exceeds the loaded count, and a result 189 from the editor
 * clears the list and reloads it. Fields without private, such as flags, counters and views, can
 * be reached by the handler and listener classes in this package that receive this activity.
 */
package com.melvetro.personal.personalcenter.ui;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.melvetro.personal.AfterLoginBaseAC;
import com.melvetro.personal.R;
import com.melvetro.personal.customview.CustomLoadingLayout;
import com.melvetro.personal.customview.TitleBar;
import com.melvetro.personal.customview.xlistview.XListView;
import com.melvetro.personal.model.ResumeItem;
import com.melvetro.personal.personalcenter.task.GetResumeListTask;
import com.melvetro.personal.tool.LogUtils;
import com.melvetro.personal.tool.Tools;

import java.util.ArrayList;
import java.util.List;

/**
 * @ClassName: ResumeManagerAC
 * @Description:管理自己在各个城市的简历。
 */
public class ResumeManagerAC extends AfterLoginBaseAC {

    private final String logTag = "DEV29";// 日志标签

    /**
     * The adapter is built on resumeItems, so changing that list and calling notifyDataSetChanged
     * updates the display.
     */
    ResumeAdapter adapter;// 简历列表的数据提供器

    private final int pageSize = 10;// 每一页显示的简历数
    int pageCount;// 总共的页数
    /**
     * 当前已获取到的简历起始位置
     */
    int currentOffset;

    boolean isFirstLoad = true; // 是否是第一次加载简历
    boolean isRefreshing = false;// 是否是刷新列表
    boolean isLoadingMore = false;// 是否是加载更多
    boolean hasMore = true;// 是否有更多的可显示数据项

    /**
     * -1 means no item is selected.
     */
    int selectedIndex = -1;// 选择的索引，默认情况下是未选择状态为-1；

    /**
     * Compared with resumeItems.size() to decide whether more pages remain.
     */
    int totalCount;// 总的简历数量
    List<ResumeItem> resumeItems;
    GetResumeListTask loadTask;
    private TitleBar titleBar;
    RelativeLayout loadLayout;
    CustomLoadingLayout loadingLayout;
    TextView loadTipView;
    XListView listView;
    private TextView createResumeView;

    /**
     * @Title: initViews
     * @Description: 初始化显示的组件
     */
    private void initViews() {
        titleBar = TitleBar.create(findViewById(R.id.ac_rlist_head),
                R.string.resume_manager, true, R.drawable.ic_head_back, false,
                0, false, 0);
        loadLayout = (RelativeLayout) findViewById(R.id.ac_rlist_load_rl);
        loadingLayout = (CustomLoadingLayout) findViewById(R.id.ac_rlist_loading_cll);
        loadTipView = (TextView) findViewById(R.id.ac_rlist_load_tip_tv);
        loadTipView.setClickable(false);
        listView = (XListView) findViewById(R.id.ac_rlist_ltv);
        // Both pull gestures start disabled; refreshList and loadMore each turn off the other
        // gesture while a request runs.
        disablePullLoad(listView);
        createResumeView = (TextView) findViewById(R.id.ac_rlist_create_resume_tv);
    }

    /**
     * @param startIndex
     * @param length
     * @Title: requestResumes
     * @Description: 请求简历数据
     * @return: void
     */
    void requestResumes(int startIndex, int length) {
        // A new task is made for each request because an AsyncTask can execute only once.
        loadTask = new GetResumeListTask(ResumeManagerAC.this,
                new ResumeLoadResultHandler(ResumeManagerAC.this));
        // The parameter order is token, start index, length and openId, with the numbers passed as
        // decimal strings.
        String[] params = new String[] {
                Tools.getCurrentUserToken(mPrefer),
                new StringBuilder(String.valueOf(startIndex)).toString(),
                new StringBuilder(String.valueOf(length)).toString(),
                Tools.getCurrentUserOpenId(ResumeManagerAC.this) };
        loadTask.execute(params);
    }

    /**
     * @Title: openResumeEditor
     * @Description: 打开简历编辑界面
     * @return: void
     */
    final void openResumeEditor(int type, String resumeId, boolean singleApply) {
        Intent resumeIntent = new Intent(ResumeManagerAC.this,
                ResumeEditAC.class);
        resumeIntent.putExtra("mode", type);
        resumeIntent.putExtra("resumeId", resumeId);
        resumeIntent.putExtra("isOpen", singleApply);
        // Request code 70 is the one onActivityResult checks.
        startActivityForResult(resumeIntent, 70);
    }

    /**
     * @Title: disablePullLoad
     * @Description: 设置上拉加载、下拉刷新为默认的禁用状态
     * @return: void
     */
    private void disablePullLoad(XListView listView) {
        listView.setPullLoadEnable(false);
        listView.setPullRefreshEnable(false);
    }

    /**
     * @param canLoad
     * @Title: setFooterHint
     * @Description: 设置脚部点击提示
     * @return: void
     */
    void setFooterHint(boolean canLoad, XListView listView) {
        // Picks the footer text: the ready hint when more can load, otherwise a no-more-data
        // message.
        listView.setFootReadyText(canLoad ? R.string.xlistview_footer_hint_ready
                : R.string.have_no_datas_to_load_more);
    }

    /**
     * @Title: initListeners
     * @Description: 初始化事件监听器
     * @return: void
     */
    private void initListeners() {
        titleBar.setLeftIconListener(new CloseResumeManagerListener(
                ResumeManagerAC.this));
        listView.setXListViewListener(new ResumeListLoadListener(
                ResumeManagerAC.this));
        listView.setOnItemClickListener(new ResumeListItemClickListener(
                ResumeManagerAC.this));
        listView.setOnItemLongClickListener(new ResumeListLongClickListener(
                ResumeManagerAC.this));
        loadTipView.setOnClickListener(new RefreshResumeListListener(
                ResumeManagerAC.this));
        createResumeView.setOnClickListener(new NewResumeClickListener(
                ResumeManagerAC.this));
    }

    /**
     * @Title: initData
     * @Description: 初始化数据对象
     * @return: void
     */
    private void initData() {
        resumeItems = new ArrayList<ResumeItem>();
        setupAdapter();
    }

    /**
     * @Title: setupAdapter
     * @Description: 设置列表界面的适配器
     * @return: void
     */
    private void setupAdapter() {
        adapter = new ResumeAdapter(ResumeManagerAC.this, resumeItems,
                mApp.getDb(), mApp);
        listView.setAdapter(adapter);
        // Marks the next result as the first load before the first page of pageSize items is
        // requested.
        isFirstLoad = true;
        requestResumes(0, pageSize);
    }

    /**
     * @Title: refreshList
     * @Description: 刷新列表
     */
    final void refreshList() {
        // A refresh always starts again from offset 0, and pull-to-load is disabled until it
        // completes.
        isRefreshing = true;
        isLoadingMore = false;
        listView.setPullLoadEnable(false);
        requestResumes(0, pageSize);
    }

    /**
     * @Title: loadMore
     * @Description: 加载更多
     */
    final void loadMore() {
        // For example, with totalCount 25 and 20 items loaded, 5 remain, so the next page is
        // requested; with 25 loaded, no request is made.
        hasMore = hasMoreData();
        if (hasMore) {
            isRefreshing = false;
            isLoadingMore = true;
            listView.setPullRefreshEnable(false);
            requestResumes(currentOffset + pageSize, pageSize);
        }
        else {
            // When nothing remains, no request is sent and RefreshDoneRunnable is posted to run
            // after 500 ms.
            new Handler().postDelayed(
                    new RefreshDoneRunnable(ResumeManagerAC.this), 500);
        }
    }

    /**
     * @Title: hasMoreData
     * @Description: 是否有更多的数据
     * @return: boolean
     */
    private boolean hasMoreData() {
        // An empty list with totalCount 0 gives false.
        return totalCount - resumeItems.size() > 0;
    }

    /**
     * @Title: reloadList
     * @Description: 有增加新的简历或者删除简历的时候，都需要重新加载列表
     * @return: void
     */
    private void reloadList() {
        // Empties the list and shows the loading area in its place, then resets the flags as for a
        // first load before asking for page one.
        resumeItems.clear();
        adapter.notifyDataSetChanged();
        listView.setVisibility(View.INVISIBLE);
        loadLayout.setVisibility(View.VISIBLE);
        loadTipView.setVisibility(View.GONE);
        loadingLayout.setVisibility(View.VISIBLE);
        isFirstLoad = true;
        isRefreshing = false;
        isLoadingMore = false;
        requestResumes(0, pageSize);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        LogUtils.v(logTag, "requestCode = " + requestCode + " / resultCode = "
                + resultCode);
        // Reloads only when the editor opened with code 70 returns result 189.
        if (requestCode == 70
                && resultCode == 189) {// 在简历编辑界面有新增加或者删除简历需要重新加载列表
            reloadList();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ac_resume_list);
        initViews();
        initListeners();
        initData();
    }
}
