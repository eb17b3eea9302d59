/*
 * Shows the people who applied to one part-time task, identified by the partTimeId extra. From
 * this screen the user can call an applicant, open a private chat or copy the task's promotion
 * link. onCreate reads the id, then initHandler looks up the views, and initData builds the link
 * and the adapter and requests rows 0 to 9 through ApplyUserListTask. Finally bindListeners wires
 * the title bar, the link area and the list. refreshList asks for the first ten rows again, and
 * loadMore works out the next inclusive range from startIndex, loadedCount and total.
 */
package com.melvetro.personal.hhr.ui;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.melvetro.personal.ALBWithCallAC;
import com.melvetro.personal.R;
import com.melvetro.personal.customview.CustomLoadingLayout;
import com.melvetro.personal.customview.TitleBar;
import com.melvetro.personal.customview.xlistview.XListView;
import com.melvetro.personal.hhr.adapter.PartnerApplyAdapter;
import com.melvetro.personal.hhr.model.PartnerPerson;
import com.melvetro.personal.hhr.task.ApplyUserListTask;
import com.melvetro.personal.tool.Tools;
import com.melvetro.personal.wechat.util.ChatAccountHelper;
import com.easemob.chatuidemo.activity.ChatActivity;

import java.util.ArrayList;
import java.util.List;

public class PartnerApplyPersonAC extends ALBWithCallAC implements View.OnClickListener {
	private TitleBar headBar;

	RelativeLayout loadingRl;
	CustomLoadingLayout loadingLayout;
	TextView tipsTv;

	private LinearLayout applyLayout;

	XListView listView;

	PartnerApplyAdapter adapter;
	List<PartnerPerson> items;

	ApplyUserListTask task;

	/**
	 * Read only by loadMore and hasMore. They are not assigned in this class.
	 */
	int total, page, startIndex, loadedCount;
	private String partTimeId;
	private final int pageSize = 10;
	boolean firstLoad = true;
	boolean refreshing = false, loadingMore = false, hasMore = true;

	private String shareUrl = "";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.ac_partner_apply);
		partTimeId = this.getIntent().getStringExtra("partTimeId");
		initHandler();
		initData();
		bindListeners();
	}

	private void initHandler() {
		headBar = TitleBar.create(findViewById(R.id.ac_pnap_head), R.string.partner_apply_people, true, R.drawable.ic_head_back, false, 0, false, 0);
		loadingRl = (RelativeLayout) findViewById(R.id.ac_pnap_load_rl);
		loadingLayout = (CustomLoadingLayout) findViewById(R.id.ac_pnap_load_cll);
		tipsTv = (TextView) findViewById(R.id.ac_pnap_tips_tv);

		listView = (XListView) findViewById(R.id.ac_pnap_xlv);
		disablePull(listView);

		applyLayout = (LinearLayout) findViewById(R.id.ac_pnap_apply_ll);

	}

	private void initData() {
		// The task id is appended as the query value, and a null id is appended as the text null.
		shareUrl = "http://jobs.example/mecury3/addapplyjob.html?parttimeid=" + partTimeId;
		items = new ArrayList<PartnerPerson>();
		adapter = new PartnerApplyAdapter(this, items, new PartnerApplyPersonUiHandler(this));
		listView.setAdapter(adapter);
		
		loadData(0, pageSize - 1);
	}

	private void bindListeners() {
		headBar.setLeftIconListener(new PartnerApplyPersonFinishListener(this));
		applyLayout.setOnClickListener(this);

		listView.setXListViewListener(new PartnerApplyPersonXListListener(this));

	}

	/** 加载报名人员数据 **/
	private void loadData(int start, int end) {
		task = new ApplyUserListTask(this, new PartnerApplyPersonResultHandler(this));
		// Unlike the task lists, this request carries the task id where they send the open id:
		// token, partTimeId, start, end.
		String[] s = new String[] { Tools.getCurrentUserToken(mPrefer), partTimeId, start + "", end + "" };
		task.execute(s);
	}

	private void disablePull(XListView lv) {
		lv.setPullRefreshEnable(false);
		lv.setPullLoadEnable(false);
	}

	void setFooterText(boolean enable, XListView lv) {
		lv.setFootReadyText(enable ? R.string.xlistview_footer_hint_ready : R.string.have_no_datas_to_load_more);
	}

	final void callPerson(int position) {
		// position indexes items directly, so it must be a current row or get throws
		// IndexOutOfBoundsException. Tools.call receives that applicant's phone.
		Tools.call(this, items.get(position).getPhone());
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
			// Example: with total 12, startIndex 0 and loadedCount 9, start is 10, now is 10 and
			// left is 2. That is not above 10, so end is 11 and only the last two rows are
			// requested.
			int start = startIndex + pageSize;
			int all = total;
			int now = loadedCount + 1;
			int left = all - now;
			int end = left > pageSize ? loadedCount + pageSize : left + loadedCount;
			loadData(start, end);
		} else {
			new Handler().postDelayed(new PartnerApplyPersonRefreshTask(this), 500);
		}
	}

	/** 当前导入的数据列表是否可以加载更多 **/
	private boolean hasMore() {
		int pages = total / pageSize;
		// Total 20 gives exactly 2 pages, so once page reaches 2 there is nothing more to load.
		int totalPages = total % pageSize > 0 ? pages + 1 : pages;
		return page < totalPages;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.ac_pnap_apply_ll:
			// The link goes to Tools.copyString. The toast appears only for a null or empty link.
			if (shareUrl != null && !shareUrl.equals("")) {
				Tools.copyString(this, shareUrl);
			} else {
				Toast.makeText(this, "没有推广链接", Toast.LENGTH_SHORT).show();
			}
			break;

		default:
			break;
		}
	}

	/**
	 * 私聊
	 * 
	 * @param position
	 *            行号
	 */
	void openChat(int position) {
		Intent intent = new Intent(this, ChatActivity.class);
		// The chat partner is addressed by a username derived from the applicant's phone, and the
		// applicant's name becomes the nickname.
		intent.putExtra("userId", ChatAccountHelper.toChatUsername(items.get(position).getPhone()));
		intent.putExtra("userNick", items.get(position).getName());
		startActivity(intent);
	}
}
