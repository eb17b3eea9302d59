/*
 * School search screen for registration. A typed keyword is sent through SearchSchoolTask in pages
 * of ten rows, the results fill an XListView, and picking a school returns its name and id to the
 * caller with result code 125. loadMore derives the next row range from the paging fields, and
 * hasMoreData compares pages loaded with pages available.
 */
package com.melvetro.personal.login.ui;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.melvetro.personal.BaseAC;
import com.melvetro.personal.R;
import com.melvetro.personal.customview.CustomLoadingLayout;
import com.melvetro.personal.customview.xlistview.XListView;
import com.melvetro.personal.model.SchoolInfo;
import com.melvetro.personal.personalcenter.adapter.SchoolAdapter;
import com.melvetro.personal.personalcenter.task.SearchSchoolTask;
import com.melvetro.personal.tool.ClearTextViewTextWatcher;

import java.util.ArrayList;

/**
 * 搜索学校界面
 */
public class EditSchoolSearchForRegistAc extends BaseAC implements View.OnClickListener {
    private ImageView backButton;
    private EditText searchEdit;
    private ImageView clearButton;
    TextView searchButton;
    XListView schoolList;
    RelativeLayout loadingLayout;
    TextView loadingTip;
    CustomLoadingLayout loadingView;

    SchoolAdapter schoolAdapter;
    ArrayList<SchoolInfo> schools;
    /**
     * totalCount, pageNo, pageStart and pageEnd are read by loadMore and hasMoreData as the total
     * matching rows, the pages loaded so far and the inclusive row bounds of the last page.
     */
    int totalCount;
    int pageNo;
    int pageStart;
    int pageEnd;

    SearchSchoolTask schoolTask;

    private final int pageSize = 10;
    boolean isFirstLoad = true;
    boolean isLoadingMore = false;
    boolean hasMore = true;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_school);
        initViews();
        bindListeners();
        setupAdapter();
    }

    private void initViews() {
        backButton = (ImageView) findViewById(R.id.ac_ss_back_iv);
        searchEdit = (EditText) findViewById(R.id.ac_ss_search_et);
        clearButton = (ImageView) findViewById(R.id.ac_ss_search_clear_text_iv);
        searchButton = (TextView) findViewById(R.id.ac_ss_tv);
        schoolList = (XListView) findViewById(R.id.ac_ss_list_lv);
        loadingLayout = (RelativeLayout) findViewById(R.id.ac_ss_load_rl);
        loadingTip = (TextView) findViewById(R.id.ac_ss_load_tip_tv);
        loadingView = (CustomLoadingLayout) findViewById(R.id.ac_mkp_loading_cll);
        schoolList.setPullLoadEnable(false);
        schoolList.setPullRefreshEnable(false);
    }

    private void bindListeners() {
        backButton.setOnClickListener(this);
        searchEdit.addTextChangedListener(new ClearTextViewTextWatcher(clearButton));
        clearButton.setOnClickListener(this);
        searchButton.setOnClickListener(this);
        searchEdit.setOnEditorActionListener(new EditSchoolSearchEditorActionListener(this));
        schoolList.setXListViewListener(new EditSchoolSearchLoadMoreListener(this));
        schoolList.setOnItemClickListener(new EditSchoolSearchItemListener(this));
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ac_ss_back_iv:
                finish();
                break;
            case R.id.ac_ss_search_clear_text_iv:
                // Clearing also empties the result list and hides it, so old results do not stay
                // visible under an empty search box.
                searchEdit.setText("");
                schools.clear();
                schoolAdapter.notifyDataSetChanged();
                schoolList.setVisibility(View.INVISIBLE);
                break;
            case R.id.ac_ss_tv:
                //隐藏软键盘
                ((InputMethodManager) getSystemService(INPUT_METHOD_SERVICE))
                        .hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                // A new search starts over: isFirstLoad is set again, and rows 0 to 9, the first
                // page of ten, are requested.
                isFirstLoad = true;
                loadSchools(0, 9);
                break;

        }
    }

    private void setupAdapter() {
        schools = new ArrayList<SchoolInfo>();
        schoolAdapter = new SchoolAdapter(schools, this);
        schoolList.setAdapter(schoolAdapter);
    }

    /**
     * start and end are inclusive row indexes, sent as strings together with the trimmed keyword.
     * The search button is made unclickable here so a second tap cannot launch a parallel task
     * while this one runs.
     */
    void loadSchools(int start, int end) {
        loadingLayout.setVisibility(View.VISIBLE);
        loadingTip.setVisibility(View.GONE);
        loadingView.setVisibility(View.VISIBLE);
        searchButton.setClickable(false);
        schoolTask = new SearchSchoolTask(this, new EditSchoolSearchMessageHandler(this));
        String[] params = new String[]{searchEdit.getText().toString().trim(), start + "", end + ""};
        schoolTask.execute(params);
    }

    final void returnSchool(SchoolInfo school) {
        Intent results = new Intent();
        results.putExtra("schoolName", school.getSchoolName());
        results.putExtra("schoolId", school.getSchoolId());
        setResult(125, results);
        finish();
    }

    final void loadMore() {
        hasMore = hasMoreData();
        if (hasMore) {
            isLoadingMore = true;
            schoolList.setPullRefreshEnable(false);
            // Example with totalCount 25 and last page rows 10 to 19: start is 20, and the
            // remaining 25 - 20 = 5 rows fall short of a page, so end is 5 + 19 = 24. With
            // totalCount 35, the remainder 15 gives end 19 + 10 = 29.
            int start = pageStart + pageSize;
            int disTotoalAndCurPage = totalCount - (pageEnd + 1);
            int rowsPerPage = disTotoalAndCurPage >= pageSize ? (pageEnd + pageSize) : (disTotoalAndCurPage + pageEnd);
            loadSchools(start, rowsPerPage);
        } else {
            // With nothing left to load, a runnable is posted after 500 ms on a Handler tied to
            // the current thread's looper.
            Handler handler = new Handler();
            handler.postDelayed(new EditSchoolSearchRefreshRunnable(this), 500);
        }
    }

    /**
     * 是否有更多数据
     */
    private boolean hasMoreData() {
        // Pages available is totalCount divided by ten, rounded up. 25 rows give 3 pages, so
        // pageNo 2 still has more and pageNo 3 does not. 0 rows give 0 pages and no more data.
        int pageCount = totalCount / pageSize;
        if (totalCount % pageSize > 0) {
            pageCount++;
        }
        boolean b = pageNo < pageCount;
        return b;
    }

    void setFooterHint(boolean ready, XListView xListView) {
        xListView.setFootReadyText(ready ? R.string.xlistview_footer_hint_ready : R.string.have_no_datas_to_load_more);
    }

}
