/*
 * Searches schools by the typed name through SearchSchoolTask and lets the user pick one.
 * returnSchool sends the pick back as "schoolName" and "schoolId" with result code 115. Results go
 * into the schools list behind SchoolAdapter, and separate handler, editor-action, load-more and
 * item-click classes receive this activity. Paging state is kept in the package-private fields
 * total, currentPage, pageStart, pageOffset and the three flags. Each request sends the trimmed
 * name plus a start index and a last index, both as strings.
 */
package com.melvetro.personal.personalcenter.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.melvetro.personal.AfterLoginBaseAC;
import com.melvetro.personal.R;
import com.melvetro.personal.customview.CustomLoadingLayout;
import com.melvetro.personal.customview.xlistview.XListView;
import com.melvetro.personal.model.SchoolInfo;
import com.melvetro.personal.personalcenter.adapter.SchoolAdapter;
import com.melvetro.personal.personalcenter.task.SearchSchoolTask;
import com.melvetro.personal.tool.ClearTextViewTextWatcher;

import java.util.ArrayList;

/**
 * 
 * 功能说明 : 学校搜索页面
 * 
 */
public class EditSchoolSearchAc extends AfterLoginBaseAC implements View.OnClickListener{

	private ImageView backIv,clearIv;
	private EditText searchEt;
	TextView searchTv;
	
	XListView listView;//xlistview控件
	SchoolAdapter schoolAdapter;
	ArrayList<SchoolInfo> schools;
	int total;
	int currentPage;
	int pageStart;
	int pageOffset;
	SearchSchoolTask searchTask;
	/**
	 * Rows per page. A fresh search asks for indexes 0 through 9.
	 */
	private final int pageSize = 10;
	
	boolean firstLoad = true;//是否第一次
	boolean loadingMore = false;//是否在加载更多
	boolean hasMore = true;//是否有更多页
	
	RelativeLayout loadLayout;//加载搜索学校信息布局
	TextView loadTipTv;
	CustomLoadingLayout loadingLayout;
	
	private void initViews(){
		backIv = (ImageView) findViewById(R.id.ac_ss_back_iv);
		searchEt = (EditText) findViewById(R.id.ac_ss_search_et);
		clearIv = (ImageView) findViewById(R.id.ac_ss_search_clear_text_iv);
		searchTv = (TextView) findViewById(R.id.ac_ss_tv);
		
		listView = (XListView) findViewById(R.id.ac_ss_list_lv);
		loadLayout = (RelativeLayout) findViewById(R.id.ac_ss_load_rl);
		loadTipTv = (TextView) findViewById(R.id.ac_ss_load_tip_tv);
		loadingLayout = (CustomLoadingLayout) findViewById(R.id.ac_mkp_loading_cll);
		
		// Both pull-to-refresh and pull-to-load start disabled.
		listView.setPullLoadEnable(false);
		listView.setPullRefreshEnable(false);
	}
	
	void searchSchools(int start, int offset) {
		loadLayout.setVisibility(View.VISIBLE);
		// Blocks another tap on the search button while a request is under way.
		searchTv.setClickable(false);
		searchTask = new SearchSchoolTask(this, new SchoolSearchHandler(this));
		String schoolName = searchEt.getText().toString().trim();
		String[] params = new String[] { schoolName, start + "", offset + "" };
		
		searchTask.execute(params);
	}
	
	final void returnSchool(SchoolInfo selectedSchool) {
		Intent intent = new Intent();
		intent.putExtra("schoolName", selectedSchool.getSchoolName());
		intent.putExtra("schoolId", selectedSchool.getSchoolId());
		setResult(115, intent);
		finish();
	}
	
	void setFooterHint(boolean hasMorePage,XListView listView){
		listView.setFootReadyText(
				hasMorePage?R.string.xlistview_footer_hint_ready:R.string.have_no_datas_to_load_more);
	}
	
	private void bindListeners() {
		backIv.setOnClickListener(this);
		searchEt.addTextChangedListener(new ClearTextViewTextWatcher(clearIv));//清空按钮监听
		clearIv.setOnClickListener(this);
		searchTv.setOnClickListener(this);//搜索按钮监听
		searchEt.setOnEditorActionListener(new SchoolSearchEditorActionListener(this));//虚拟键盘搜索按钮监听
		listView.setXListViewListener(new SchoolSearchLoadMoreListener(this));//加载更多listener
		listView.setOnItemClickListener(new SchoolSearchItemClickListener(this));//item点击监听
	}
	
	private void initAdapter() {
		schools = new ArrayList<SchoolInfo>();
		schoolAdapter = new SchoolAdapter(schools, this);
		listView.setAdapter(schoolAdapter);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_search_school);
		initViews();
		bindListeners();
		initAdapter();
	}
	
	/**
	 * 
	 * 函数功能 : 异步搜索加载更多学校
	 *
	 */
	final void loadMore() {
		// Recomputed on every call from total and currentPage.
		hasMore = hasMorePages();
		if (hasMore) {//有下一页
			loadingMore = true;
			listView.setPullRefreshEnable(false);
			
			// Example: total 25, pageStart 0 and pageOffset 9 give start 10, residual 15 (at least
			// 10) and offset 19. With pageStart 10 and pageOffset 19, residual is 5, so offset 24
			// is the last index.
			int start = pageStart + pageSize;
			int offset;
			int residual = total - (pageOffset + 1);
			if (residual >= pageSize) {
				offset = pageOffset + pageSize;
			} else {
				offset = pageOffset + residual;
			}
			searchSchools(start,offset);
		} else {//没有更多页
			// With no further page, no request is made and a runnable is posted after 500 ms.
			new Handler().postDelayed(new SchoolSearchRefreshRunnable(this), 500L);
		}
	}
	/**
	 * 
	 * 函数功能 : 判断是否还有下一页数据
	 *
	 * @return
	 */
	private boolean hasMorePages() {
		// Ceiling division: total 25 gives 2 + 1 = 3 pages, and total 20 gives exactly 2.
		int totalPage = total / pageSize + (total % pageSize > 0 ? 1 : 0);
		return currentPage < totalPage;
	}


	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.ac_ss_back_iv:
			finish();
			break;
		case R.id.ac_ss_tv:
			InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
			// Hides the soft keyboard before starting the search.
			imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(),InputMethodManager.HIDE_NOT_ALWAYS);
			
			// Marks a fresh search starting at index 0, unlike a load-more request.
			firstLoad = true;
			searchSchools(0, pageSize - 1);
			break;
		case R.id.ac_ss_search_clear_text_iv:
			searchEt.setText("");
			// Empties the list and hides it. The paging fields are not reset here.
			schools.clear();
			schoolAdapter.notifyDataSetChanged();
			listView.setVisibility(View.INVISIBLE);
			break;

		default:
			break;
		}
	}
}
