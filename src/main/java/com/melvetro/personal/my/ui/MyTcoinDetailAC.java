package com.melvetro.personal.my.ui;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.TextView;

import com.melvetro.personal.AfterLoginBaseAC;
import com.melvetro.personal.R;
import com.melvetro.personal.customview.TitleBar;
import com.melvetro.personal.customview.xlistview.XListView;
import com.melvetro.personal.model.TCoins;
import com.melvetro.personal.my.request.TCoinListTask;
import com.melvetro.personal.tool.Tools;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的T币明细, paged ten rows a request, with the way to the T-coin mall.
 */
public class MyTcoinDetailAC extends AfterLoginBaseAC implements View.OnClickListener {
	private TitleBar headBar;
	private TextView storeText;
	TextView loadTipTextView;
	View loadingLayout;
	XListView listView;
	List<TCoins> tcoinList;
	TCoinAdapter adapter;
	TCoinListTask task;
	int totalCount, currentPage, nextStart, loadedCount;
	boolean loading = true, loadingMore = false, hasMore = true;
	private final int pageSize = 10;

	private void initViews() {
		headBar = TitleBar.create(findViewById(R.id.ac_mtd_head), R.string.my_tcoin, true, R.drawable.ic_head_back, false, 0, false, 0);
		storeText = (TextView) findViewById(R.id.ac_mtd_store_tv);
		loadTipTextView = (TextView) findViewById(R.id.ac_mtd_tips_tv);
		loadingLayout = findViewById(R.id.ac_mtd_loading_cll);
		listView = (XListView) findViewById(R.id.ac_mtd_xlv);
		listView.setPullLoadEnable(false);
		listView.setPullRefreshEnable(false);
		headBar.setLeftIconListener(new TCoinDetailCloseListener(this));
		storeText.setOnClickListener(new TCoinStoreClickListener(this));
		listView.setXListViewListener(new TCoinLoadListener(this));
	}

	private void loadRecords(int start, int end) {
		task = new TCoinListTask(this, new TCoinHandler(this));
		task.execute(new String[] { Tools.getCurrentUserToken(mPrefer), Tools.getCurrentUserOpenId(mPrefer), start + "", end + "" });
	}

	void updateFooter(boolean hasMore, XListView listView) {
		listView.setFootReadyText(hasMore ? R.string.xlistview_footer_hint_ready : R.string.have_no_datas_to_load_more);
	}

	final void loadMore() {
		int totalPages = totalCount / pageSize + (totalCount % pageSize > 0 ? 1 : 0);
		hasMore = currentPage < totalPages;
		if (hasMore) {
			loadingMore = true;
			int left = totalCount - (loadedCount + 1);
			loadRecords(nextStart + pageSize, left >= pageSize ? loadedCount + pageSize : loadedCount + left);
		} else {
			new Handler().postDelayed(new TCoinRefreshTask(this), 500);
		}
	}

	@Override
	public void onClick(View v) {
		// The tip after a failure: load the first page again.
		loadTipTextView.setOnClickListener(null);
		loadTipTextView.setVisibility(View.GONE);
		loadingLayout.setVisibility(View.VISIBLE);
		loading = true;
		loadRecords(0, pageSize - 1);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.ac_my_tcoin_detail);
		initViews();
		tcoinList = new ArrayList<TCoins>();
		adapter = new TCoinAdapter(this, tcoinList);
		listView.setAdapter(adapter);
		loadRecords(0, pageSize - 1);
	}
}
