/*
 * Shows the user's sincerity-money records as a paged list. onCreate sets up the views and the
 * back and load listeners. initData then creates the records list and adapter and requests the
 * first range through BondLogTask, whose handler receives this activity. refresh and loadMore
 * follow the same flag and range scheme as the other paged lists. total, currentPage, offset and
 * loadedCount are read here but not assigned by any method in this class.
 */
package com.melvetro.personal.my.ui;

import android.os.Bundle;
import android.os.Handler;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.melvetro.personal.AfterLoginBaseAC;
import com.melvetro.personal.R;
import com.melvetro.personal.customview.CustomLoadingLayout;
import com.melvetro.personal.customview.TitleBar;
import com.melvetro.personal.customview.xlistview.XListView;
import com.melvetro.personal.model.SincerityMoney;
import com.melvetro.personal.my.request.BondLogTask;
import com.melvetro.personal.tool.Tools;

import java.util.ArrayList;
import java.util.List;

/**
 * 诚意金明细
 */
public class MySincerityDetailAC extends AfterLoginBaseAC {
    private TitleBar headBar;
    RelativeLayout loadLayout;
    CustomLoadingLayout loadingLayout;
    TextView tipsTv;
    XListView listView;
    BondLogTask loadTask;
    List<SincerityMoney> records;
    SincerityMoneyAdapter adapter;
    int total;
    int currentPage;
    int offset;
    int loadedCount;
    // 是否正在进入页面
    boolean initialLoad = true;
    // 是否正在刷新数据
    boolean refreshing = false;
    // 是否正在加载更多
    boolean loadingMore = false;
    // 是否有更多数据
    boolean hasMore = true;
    // 每页条数
    private final int pageSize = 10;

    /**
     * 初始化View
     */
    private void initViews() {
        headBar = TitleBar.create(findViewById(R.id.ac_msd_head), R.string.sincerity_details, true, R.drawable.ic_head_back, false, 0, false, 0);
        loadLayout = (RelativeLayout) findViewById(R.id.ac_msd_load_rl);
        loadingLayout = (CustomLoadingLayout) findViewById(R.id.ac_msd_load_cll);
        tipsTv = (TextView) findViewById(R.id.ac_msd_tips_tv);
        listView = (XListView) findViewById(R.id.ac_msd_xlv);
        disablePull(listView);
    }

    /**
     * 分页加载诚意金记录
     */
    private void loadRecords(int page, int offset) {
        loadTask = new BondLogTask(this, new SincerityDetailHandler(this));
        // Parameter order: token, open ID, then the two range values as decimal strings.
        String[] params = new String[]{Tools.getCurrentUserToken(mPrefer), Tools.getCurrentUserOpenId(mPrefer), page + "", offset + ""};
        loadTask.execute(params);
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
        headBar.setLeftIconListener(new SincerityDetailCloseListener(this));
        listView.setXListViewListener(new SincerityDetailLoadListener(this));
    }

    /**
     * 标记位置，准备刷新
     */
    final void refresh() {
        refreshing = true;
        loadingMore = false;
        listView.setPullLoadEnable(false);
        // Starts again from 0 and pageSize - 1 = 9, with the load gesture disabled first.
        loadRecords(0, pageSize - 1);
    }

    /**
     * 标记位置，准备加载更多
     */
    final void loadMore() {
        hasMore = hasMoreData();
        if (hasMore) {
            loadingMore = true;
            refreshing = false;
            listView.setPullRefreshEnable(false);
            // Example with pageSize 10: offset 10, loadedCount 20 and total 23 give cursor 20.
            // nextPage0 is 23 - 21 = 2, which is below 10, so nextPage is 2 + 20 = 22.
            int nextCursor = offset + pageSize;
            int nextPage0 = total - (loadedCount + 1);
            int nextPage = nextPage0 >= pageSize ? loadedCount + pageSize : nextPage0 + loadedCount;
            loadRecords(nextCursor, nextPage);
        } else {
            // With no further page, SincerityDetailRefreshTask runs after 500 ms instead of a
            // request being sent.
            new Handler().postDelayed(new SincerityDetailRefreshTask(this), 500);
        }
    }

    /**
     * 是否有下页数据  通过当前页数 和 总页数计算
     */
    private boolean hasMoreData() {
        // The page count rounds up, so total 23 gives 3 pages and total 0 gives none.
        int totalPages = total / pageSize;
        if (total % pageSize > 0) totalPages++; // totalPages表示一共有多少页
        return currentPage < totalPages;
    }

    /**
     * 初始化数据
     */
    private void initData() {
        records = new ArrayList<SincerityMoney>();
        setupAdapter();
    }

    /**
     * 设置Adapter
     */
    private void setupAdapter() {
        // The adapter is set before the request is sent. This constructor takes the context first
        // and the list second.
        adapter = new SincerityMoneyAdapter(this, records);
        listView.setAdapter(adapter);
        initialLoad = true;
        loadRecords(0, pageSize - 1);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.ac_my_sincerity_detail);

        // initViews must come first, because initListeners and setupAdapter both use the views it
        // finds.
        initViews();
        initListeners();
        initData();
    }
}
