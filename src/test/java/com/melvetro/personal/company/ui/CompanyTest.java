package com.melvetro.personal.company.ui;

import static com.melvetro.personal.login.ui.LoginTestSupport.call;
import static com.melvetro.personal.login.ui.LoginTestSupport.nextStarted;
import static com.melvetro.personal.login.ui.LoginTestSupport.toastShows;
import static com.melvetro.personal.login.ui.LoginTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.easemob.chatuidemo.activity.ChatActivity;
import com.melvetro.personal.R;
import com.melvetro.personal.login.ui.LoginTestSupport;
import com.melvetro.personal.main.ui.JobDetailsV28AC;
import com.melvetro.personal.main.ui.TrainDetailsAC;
import com.melvetro.personal.model.PartTimeJob;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** A company's page (details, its jobs and trainings, follow, chat) and the list of its jobs. */
@RunWith(RobolectricTestRunner.class)
public class CompanyTest {

	private final LoginTestSupport s = new LoginTestSupport();

	/** Opened as the collected-companies list and the job/training details open it. */
	private CompanyDetailV28AC open(String companyId) {
		Intent intent = new Intent(s.app, CompanyDetailV28AC.class).putExtra("companyId", companyId);
		return Robolectric.buildActivity(CompanyDetailV28AC.class, intent).setup().get();
	}

	private static String text(android.view.View row, int id) {
		return ((TextView) row.findViewById(id)).getText().toString();
	}

	private String favId() throws Exception {
		return call("getcompanyDetailV3", s.token, new JSONObject().put("companyId", "c1").put("openId", s.openId))
				.getJSONObject("wcCompanyDetail").getString("favid");
	}

	@Test
	public void detailShowsJobsAndTrainingsAndFollowsAndUnfollows() throws Exception {
		s.login("13900000201", "secret1");
		CompanyDetailV28AC page = open("c1");
		LinearLayout items = (LinearLayout) page.findViewById(R.id.ac_cdv28_release_job_container_ll);
		// Its jobs (two or more in data.json), then its training.
		waitFor(() -> items.getChildCount() > 2);
		int training = items.getChildCount() - 1;
		assertEquals("蓝海餐饮", page.nameText.getText().toString());
		assertEquals("周末餐厅服务员", text(items.getChildAt(0), R.id.lt_crd_data_title_tv));
		assertEquals("20元/小时", text(items.getChildAt(0), R.id.lt_crd_money_tv));
		assertEquals("门店管理实习生", text(items.getChildAt(1), R.id.lt_crd_data_title_tv));
		assertEquals("咖啡师入门", text(items.getChildAt(training), R.id.lt_crd_data_title_tv));

		page.focusIv.performClick();
		toastShows("关注成功");
		assertEquals(favId(), page.favId);
		page.focusIv.performClick();
		toastShows("已取消关注");
		assertEquals("", favId());
		page.focusIv.performClick();
		toastShows("关注成功");
		assertNotEquals("", page.favId);
		assertEquals("1", call("getCompanyFavV3", s.token, new JSONObject().put("openId", s.openId).put("startNum", "0")
				.put("endNum", "9")).getString("count"));

		items.getChildAt(1).performClick();
		Intent job = nextStarted(page, JobDetailsV28AC.class);
		assertEquals("103", job.getStringExtra("jobId"));
		assertEquals(14, job.getIntExtra("from", 0));
		items.getChildAt(training).performClick();
		assertEquals("t1", nextStarted(page, TrainDetailsAC.class).getStringExtra("trainId"));
	}

	@Test
	public void chatWithTheCompanyLogsIntoChatFirst() throws Exception {
		s.login("13900000202", "secret1");
		CompanyDetailV28AC page = open("c2");
		waitFor(() -> page.account != null);
		page.findViewById(R.id.ac_cdv28_chat_tv).performClick();
		Intent chat = nextStarted(page, ChatActivity.class);
		assertEquals("ent-c2", chat.getStringExtra("userId"));
		assertEquals("星辰教育", chat.getStringExtra("userNick"));
	}

	@Test
	public void visitorIsAskedToLogInAndUnknownCompanyIsReported() throws Exception {
		CompanyDetailV28AC page = open("c1");
		waitFor(() -> page.account != null);
		page.focusIv.performClick();
		assertEquals(true, ShadowDialog.getLatestDialog().isShowing());
		open("c9");
		toastShows("该企业不存在");
	}

	@Test
	public void releasedListShowsTheCompanysJobsAndOpensOne() throws Exception {
		s.login("13900000203", "secret1");
		Intent intent = new Intent(s.app, CompanyReleasedAC.class).putExtra("companyId", "c1");
		CompanyReleasedAC list = Robolectric.buildActivity(CompanyReleasedAC.class, intent).setup().get();
		waitFor(() -> list.totalCount > 1 && list.jobs.size() == list.totalCount);
		PartTimeJob first = list.jobs.get(0);
		assertEquals("周末餐厅服务员", first.getAdvertisetitle());
		shadowOf(list.listView).populateItems();
		assertEquals("20", text(list.listView.getChildAt(list.listView.getHeaderViewsCount()), R.id.ap_njob_salary_tv));
		int header = list.listView.getHeaderViewsCount();
		list.listView.performItemClick(null, header + 1, header + 1);
		Intent detail = shadowOf(list).getNextStartedActivityForResult().intent;
		assertEquals(JobDetailsV28AC.class.getName(), detail.getComponent().getClassName());
		assertEquals("103", detail.getStringExtra("jobId"));
		assertEquals(true, list.alreadyReadIds.contains("103"));
	}

	@Test
	public void releasedListOfAnUnknownCompanyShowsTheServersMessage() throws Exception {
		s.login("13900000205", "secret1");
		Intent intent = new Intent(s.app, CompanyReleasedAC.class).putExtra("companyId", "c9");
		Robolectric.buildActivity(CompanyReleasedAC.class, intent).setup();
		toastShows("该企业不存在");
	}

	@Test
	public void releasedListOfflineShowsTheNetworkTip() throws Exception {
		s.login("13900000204", "secret1");
		shadowOf((ConnectivityManager) s.app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
		Intent intent = new Intent(s.app, CompanyReleasedAC.class).putExtra("companyId", "c1");
		Robolectric.buildActivity(CompanyReleasedAC.class, intent).setup();
		toastShows(s.app.getString(R.string.toast_net_is_not_active));
	}
}
