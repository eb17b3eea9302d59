/*
 * Lists part-time tasks open for selection, ten rows at a time through PartnerAuctionListTask2,
 * and gates access to accepted tasks on the partner status passed in as partnerSt. onCreate reads
 * that status, with -1 as the default, sets up the views and adapter, requests rows 0 to 9 and
 * binds the listeners. showPartnerTip turns the status into a dialog or, for status 2, opens
 * PartnerAcceptedAC. onActivityResult keeps the status and the list in step with what a child
 * screen reports: result 173 or 175 sets the status to 1, and 174 clears and reloads the list.
 */
package com.melvetro.personal.hhr.ui;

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
import com.melvetro.personal.customview.TwoButtonDialog;
import com.melvetro.personal.customview.xlistview.XListView;
import com.melvetro.personal.hhr.adapter.PartnerListAdapter;
import com.melvetro.personal.hhr.model.PartnerTask;
import com.melvetro.personal.hhr.task.PartnerAuctionListTask2;
import com.melvetro.personal.tool.Tools;

import java.util.ArrayList;
import java.util.List;

/**
 * [选兼职]任务列表
 * 
 */
public class PartnerListAC extends AfterLoginBaseAC {
	private TitleBar headBar;

	RelativeLayout loadingRl;
	CustomLoadingLayout loadingLayout;
	TextView tipsTv;
	XListView listView;

	PartnerListAdapter adapter;
	List<PartnerTask> items;
	/**
	 * count is the last loaded row index used in loadMore's end calculation. None of these four
	 * fields is assigned in this class.
	 */
	int total, page, offset, count;
	PartnerAuctionListTask2 task;

	/** 合伙人申请状态 **/
	int partnerSt;

	private final int pageSize = 10;
	boolean firstLoad = true;
	boolean refreshing = false, loadingMore = false, hasMore = true;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.ac_partner_list);
		partnerSt = this.getIntent().getIntExtra("partnerSt", -1);
		initViews();
		initAdapter();
		bindListeners();
	}

	private void initViews() {
		headBar = TitleBar.create(findViewById(R.id.ac_pl_head), R.string.partner_task, true, R.drawable.ic_head_back, true, R.drawable.ic_partner_to_accept, false, 0);
		loadingRl = (RelativeLayout) findViewById(R.id.ac_pl_load_rl);
		loadingLayout = (CustomLoadingLayout) findViewById(R.id.ac_pl_load_cll);
		tipsTv = (TextView) findViewById(R.id.ac_pl_tips_tv);

		listView = (XListView) findViewById(R.id.ac_pl_xlv);
		disablePull(listView);
	}

	/** 加载任务数据 **/
	private void loadData(int start, int end) {
		task = new PartnerAuctionListTask2(PartnerListAC.this, new PartnerListMessageHandler(this));
		String[] s = new String[] { Tools.getCurrentUserToken(mPrefer), Tools.getCurrentUserOpenId(mPrefer), start + "", end + "" };
		task.execute(s);
	}

	private void disablePull(XListView lv) {
		lv.setPullRefreshEnable(false);
		lv.setPullLoadEnable(false);
	}

	void setFooterText(boolean enable, XListView lv) {
		lv.setFootReadyText(enable ? R.string.xlistview_footer_hint_ready : R.string.have_no_datas_to_load_more);
	}

	private void initAdapter() {
		items = new ArrayList<PartnerTask>();
		adapter = new PartnerListAdapter(this, items);
		listView.setAdapter(adapter);

		reloadFirstPage();
	}

	private void reloadFirstPage() {
		firstLoad = true;
		loadData(0, pageSize - 1);
	}

	private void bindListeners() {
		headBar.setLeftIconListener(new PartnerListFinishListener(this));
		headBar.setRightIconListener(new PartnerListAddClickListener(this));

		listView.setXListViewListener(new PartnerListXListListener(this));
		listView.setOnItemClickListener(new PartnerItemClickListener(this));
	}

	final void showPartnerTip() {
		// Each status has its own listener classes. Any status other than -1, 1, 2 or 3 does
		// nothing.
		if (partnerSt == -1) {
			TwoButtonDialog dialog = new TwoButtonDialog(this, getString(R.string.tip), getString(R.string.partner_tips_content), 1);
			dialog.setConfirmTextId(R.string.apply_now);
			dialog.setConfirmListener(new PartnerListDialogApplyListener(this, dialog));
			dialog.setCancelTextId(R.string.login_with_visitor);
			dialog.setCancelListener(new PartnerListDialogDismissListener(this, dialog));
			dialog.show();
		} else if (partnerSt == 1) {
			TwoButtonDialog dialog = new TwoButtonDialog(this, getString(R.string.tip), getString(R.string.partner_tips_content2), 0);
			dialog.setConfirmTextId(R.string.have_known);
			dialog.setConfirmListener(new PartnerListDialogCancelListener(this, dialog));
			dialog.show();
		} else if (partnerSt == 2) {
			Intent intent = new Intent(this, PartnerAcceptedAC.class);
			startActivity(intent);
		} else if (partnerSt == 3) {
			TwoButtonDialog dialog = new TwoButtonDialog(this, getString(R.string.tip), getString(R.string.partner_tips_content3), 1);
			dialog.setConfirmTextId(R.string.apply_now);
			dialog.setConfirmListener(new PartnerListDialogApplyAltListener(this, dialog));
			dialog.setCancelTextId(R.string.login_with_visitor);
			dialog.setCancelListener(new PartnerListDialogCancelAltListener(this, dialog));
			dialog.show();
		}
	}

	final void refreshList() {
		refreshing = true;
		loadingMore = false;
		listView.setPullLoadEnable(false);
		loadData(0, pageSize - 1);
	}

	final void loadMore() {
		hasMore = hasMore();
		if (hasMore) {
			loadingMore = true;
			refreshing = false;
			listView.setPullRefreshEnable(false);
			// Example: with total 30, offset 10 and count 19, start is 20, now is 20 and left is
			// 10. left is not above pageSize, so end is 10 + 19 = 29.
			int start = offset + pageSize;
			int all = total;
			int now = count + 1;
			int left = all - now;
			int end = left > pageSize ? count + pageSize : left + count;
			loadData(start, end);
		} else {
			new Handler().postDelayed(new PartnerListRefreshTask(this), 500);
		}
	}

	/** 当前导入的数据列表是否可以加载更多 **/
	private boolean hasMore() {
		// Total 7 gives 0 full pages plus a remainder, so 1 page, and page 0 still counts as
		// having more to load.
		int pages = total / pageSize;
		int totalPages = total % pageSize > 0 ? pages + 1 : pages;
		return page < totalPages;
	}

	/**
	 * Called only after result 174. The old rows are dropped and the list is hidden behind the
	 * loader, then rows 0 to 9 are fetched again with firstLoad set as for the initial load.
	 */
	private void resetList() {
		items.clear();
		adapter.notifyDataSetChanged();
		listView.setVisibility(View.INVISIBLE);
		tipsTv.setVisibility(View.GONE);
		loadingLayout.setVisibility(View.VISIBLE);

		firstLoad = true;
		loadData(0, pageSize - 1);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		switch (requestCode) {
		case 58:
			// Result 173 on request 58 sets the status to 1, so the next showPartnerTip shows the
			// status-1 notice instead of the apply prompt.
			if (resultCode == 173) {
				partnerSt = 1;
			}
			break;
		case 59:
			// 174 and 175 are tested separately. When PartnerTaskDetailAC's back handling meets
			// both of its conditions, its later setResult(175) replaces 174, so only 175 arrives
			// and the list is not reloaded.
			if (resultCode == 174) {
				resetList();
			}
			if (resultCode == 175) {
				partnerSt = 1;
			}
			break;
		default:
			break;
		}
	}
}
