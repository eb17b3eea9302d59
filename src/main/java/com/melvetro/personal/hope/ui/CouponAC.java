/*
 * Shows the user's coupons in two tabs, usable and unusable. Each tab has its own list and
 * adapter, and both share one paged XListView. onCreate lays out the views, attaches listeners and
 * then reads the intent. The intent values feed every page request, and reading them triggers the
 * first load of the usable tab. Switching tabs clears both lists, cancels the running task, sets
 * fromType and requests the first page, while loadMore uses fromType to pick the request for later
 * pages. The submit button returns the selected coupon to the caller as the activity result.
 */
package com.melvetro.personal.hope.ui;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.melvetro.personal.AfterLoginBaseAC;
import com.melvetro.personal.R;
import com.melvetro.personal.customview.CustomLoadingLayout;
import com.melvetro.personal.customview.TitleBar;
import com.melvetro.personal.customview.xlistview.XListView;
import com.melvetro.personal.hope.adapter.CouponAdapter;
import com.melvetro.personal.hope.adapter.UnableCouponAdapter;
import com.melvetro.personal.hope.model.Coupon;
import com.melvetro.personal.hope.task.MyCouponTask;
import com.melvetro.personal.tool.Tools;

import java.util.ArrayList;

public class CouponAC extends AfterLoginBaseAC implements View.OnClickListener {
	private TitleBar headView;
	private RelativeLayout enableTab, unableTab;
	private TextView enableTabText, unableTabText, submitButton;
	private View enableTabLine, unableTabLine;
	RelativeLayout loadingRl;
	CustomLoadingLayout loadingView;
	TextView loadingTip;
	XListView listView;

	private String couponType;
	// fromType: 1.可用的代金券 2.不可用的代金券
	private int fromType = -1, tabState = -1;

	Coupon checkedCoupon; // 已选择的优惠券
	ArrayList<Coupon> usableCoupons, unableCoupons;
	CouponAdapter usableAdapter;
	UnableCouponAdapter unableAdapter;
	MyCouponTask couponTask;

	/**
	 * Page size for every request; the first page spans indices 0 to 9.
	 */
	private final int pageSize = 10;
	/**
	 * Paging counters read by loadMore and hasMorePages: loadMore derives the next index range
	 * from startIndex, loadedIndex and totalCount, and hasMorePages compares currentPage with the
	 * page count of totalCount.
	 */
	int startIndex, loadedIndex, currentPage, totalCount;
	boolean refreshing = true, loadingMore = false,
			hasMore = true;

	private String totalMoney;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.ac_coupon);
		initViews();
		bindListeners();
		readIntent();
	}

	private void initViews() {
		headView = TitleBar.create(findViewById(R.id.ac_coupon_head),
				R.string.hope_coupon_title, true, R.drawable.ic_head_back,
				false, 0, false, 0, false, 0);

		enableTab = (RelativeLayout) findViewById(R.id.ac_coupon_tab_enable_rl);
		unableTab = (RelativeLayout) findViewById(R.id.ac_coupon_tab_unable_rl);

		enableTabText = (TextView) findViewById(R.id.ac_coupon_tab_enable_tv);
		unableTabText = (TextView) findViewById(R.id.ac_coupon_tab_unable_tv);

		enableTabLine = findViewById(R.id.ac_coupon_tab_enable_view);
		unableTabLine = findViewById(R.id.ac_coupon_tab_unable_view);

		listView = (XListView) findViewById(R.id.ac_coupon_lv);
		listView.setVisibility(View.INVISIBLE);
		disablePull(listView);

		loadingRl = (RelativeLayout) findViewById(R.id.ac_coupon_load_rl);
		loadingView = (CustomLoadingLayout) findViewById(R.id.ac_coupon_load_cll);
		loadingTip = (TextView) findViewById(R.id.ac_coupon_load_tip_tv);

		submitButton = (TextView) findViewById(R.id.ac_coupon_submit_tv);
	}

	private void updateTabs(int which) {
		switch (which) {
		case 0:
			enableTabText.setSelected(true);
			enableTabLine.setBackgroundColor(getResources().getColor(
					R.color.color_ff5515));

			unableTabText.setSelected(false);
			unableTabLine.setBackgroundColor(getResources().getColor(
					R.color.transparent));
			// tabState comes from the "from" extra; 21 hides the submit button, 22 shows it, and
			// any other value, including the default -1, leaves its visibility as it was.
			if (tabState == 21) {
				submitButton.setVisibility(View.GONE);
			} else if (tabState == 22) {
				submitButton.setVisibility(View.VISIBLE);
			}

			break;
		case 1:
			enableTabText.setSelected(false);
			enableTabLine.setBackgroundColor(getResources().getColor(
					R.color.transparent));

			unableTabText.setSelected(true);
			unableTabLine.setBackgroundColor(getResources().getColor(
					R.color.color_ff5515));

			// Unusable coupons cannot be submitted, so the button is hidden on this tab whatever
			// tabState is.
			submitButton.setVisibility(View.GONE);
			break;

		default:
			break;
		}
	}

	private void bindListeners() {
		headView.setLeftIconListener(new CouponCloseClickListener(this));

		enableTab.setOnClickListener(this);
		unableTab.setOnClickListener(this);

		submitButton.setOnClickListener(this);

		listView.setXListViewListener(new CouponLoadListener(this));
	}

	private void readIntent() {
		usableCoupons = new ArrayList<Coupon>();
		unableCoupons = new ArrayList<Coupon>();

		Intent intent = getIntent();

		tabState = intent.getIntExtra("from", -1);

		// May be null when the caller sent no coupon; submit returns whatever this field holds at
		// that time.
		checkedCoupon = (Coupon) intent.getSerializableExtra("mLastCheckCoupon");

		totalMoney = intent.getStringExtra("mTotalMoney");
		couponType = intent.getStringExtra("mCouponType");
		// Null or empty extras become "" so the request array never carries null for these two
		// values.
		if (TextUtils.isEmpty(totalMoney)) {
			totalMoney = "";
		}
		if (TextUtils.isEmpty(couponType)) {
			couponType = "";
		}

		loadUsableCoupons();
	}

	private void loadUsableCoupons() {
		usableCoupons.clear();
		unableCoupons.clear();

		fromType = 1;

		// Cancels any request still running, from either tab, before the first page of this tab is
		// requested.
		if (couponTask != null) {
			couponTask.cancel(true);
		}
		refreshing = true;
		loadingMore = false;

		// A new adapter is built on every switch, given the tab state and the current selection.
		usableAdapter = new CouponAdapter(this, usableCoupons,
				new CouponCheckedHandler(this), tabState, checkedCoupon);
		listView.setAdapter(usableAdapter);

		// fromType 1 is sent as the third request value.
		requestCoupons(0, pageSize - 1);

		updateTabs(0);
	}

	private void loadUnusableCoupons() {
		usableCoupons.clear();
		unableCoupons.clear();

		fromType = 2;
		
		if (couponTask != null) {
			couponTask.cancel(true);
		}
		refreshing = true;
		loadingMore = false;

		unableAdapter = new UnableCouponAdapter(this, unableCoupons);
		listView.setAdapter(unableAdapter);

		requestUnusableCoupons(0, pageSize - 1);

		updateTabs(1);
	}

	private void requestCoupons(int from, int to) {
		couponTask = new MyCouponTask(this, new CouponListHandler(this));
		// Request values in order: saved login token (empty if absent), user open id, fromType,
		// couponType, totalMoney, and the from and to index bounds.
		String[] data = { mPrefer.getString("last_login_suc_token", ""),
				Tools.getCurrentUserOpenId(mPrefer), String.valueOf(fromType),
				couponType, totalMoney, String.valueOf(from),
				String.valueOf(to) };
		couponTask.execute(data);
	}

	private void requestUnusableCoupons(int from, int to) {
		// Same request as requestCoupons; it differs only in the handler that receives the result.
		couponTask = new MyCouponTask(this, new CouponAltListHandler(this));
		String[] data = { mPrefer.getString("last_login_suc_token", ""),
				Tools.getCurrentUserOpenId(mPrefer), String.valueOf(fromType),
				couponType, totalMoney, String.valueOf(from),
				String.valueOf(to) };
		couponTask.execute(data);
	}

	final void loadMore() {
		hasMore = hasMorePages();
		if (hasMore) {
			loadingMore = true;
			// Pull-to-refresh is turned off while a further page is loading.
			listView.setPullRefreshEnable(false);
			// Example with pageSize 10, totalCount 25, startIndex 0 and loadedIndex 9: from is 10,
			// totalRemain is 15, so to is 19. With startIndex 10 and loadedIndex 19: from is 20,
			// totalRemain is 5, so to is 24, the last index.
			int from = startIndex + pageSize;
			int to;
			int totalRemain = totalCount - (loadedIndex + 1);
			if (totalRemain >= pageSize) {
				to = loadedIndex + pageSize;
			} else {
				to = totalRemain + loadedIndex;
			}

			if (fromType == 1) {
				requestCoupons(from, to);
			} else if (fromType == 2) {
				requestUnusableCoupons(from, to);
			}
		} else {
			// No pages left: a delayed task runs after 500 ms instead of a request.
			new Handler().postDelayed(new CouponRefreshTask(this), 500);
		}
	}

	private boolean hasMorePages() {
		// Ceiling division: 25 coupons give 2 full pages plus 1 partial page, 3 in all, so loading
		// continues while currentPage is below 3.
		int pages = totalCount / pageSize;
		if (totalCount % pageSize > 0) {
			pages++;
		}

		return currentPage < pages;
	}

	private void disablePull(XListView listView) {
		listView.setPullLoadEnable(false);
		listView.setPullRefreshEnable(false);
	}

	void setFooterHint(boolean hasMore, XListView listView) {
		listView.setFootReadyText(hasMore ? R.string.xlistview_footer_hint_ready
				: R.string.have_no_datas_to_load_more);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.ac_coupon_tab_enable_rl:
			// Show the loading area and hide the list before the tab reloads.
			loadingRl.setVisibility(View.VISIBLE);
			loadingView.setVisibility(View.VISIBLE);
			
			listView.setVisibility(View.INVISIBLE);

			loadUsableCoupons();
			break;
		case R.id.ac_coupon_tab_unable_rl:
			loadingRl.setVisibility(View.VISIBLE);
			loadingView.setVisibility(View.VISIBLE);
			
			listView.setVisibility(View.INVISIBLE);

			loadUnusableCoupons();
			break;
		case R.id.ac_coupon_submit_tv:
			
			Tools.saveStatisticData(CouponAC.this, mApp.getDb(), "我的", "我的优惠劵", "优惠劵使用", "", "", "");
			
			Intent intent = new Intent();
			// Result code 0xa6 carries the selected coupon under the same key it arrived with, and
			// it may be null.
			intent.putExtra("mLastCheckCoupon", checkedCoupon);
			setResult(0xa6, intent);
			finish();
			break;
		default:
			break;
		}
	}

}
