package com.melvetro.personal.main.ui;

import static com.melvetro.personal.main.ui.JobsTestUser.text;
import static com.melvetro.personal.main.ui.JobsTestUser.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.ViewGroup;
import android.widget.TextView;

import com.melvetro.personal.R;
import com.melvetro.personal.company.ui.CompanyDetailV28AC;
import com.melvetro.personal.model.StatisticModel;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

/** Job details (from the home list: from=14, jobId) against the backend replacement. */
@RunWith(RobolectricTestRunner.class)
public class JobDetailsTest {

	static JobDetailsV28AC open(String jobId) {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), JobDetailsV28AC.class);
		intent.putExtra("from", 14);
		intent.putExtra("jobId", jobId);
		JobDetailsV28AC a = Robolectric.buildActivity(JobDetailsV28AC.class, intent).setup().get();
		waitFor(() -> a.jobData != null && a.collectMenuTv != null && !a.collectMenuTv.getText().toString().isEmpty());
		return a;
	}

	@Test
	public void showsTheJobItsCompanysOtherJobsAndTheNewestComments() throws Exception {
		JobsTestUser u = JobsTestUser.login("13800001001");
		JobDetailsV28AC a = open("101");
		assertEquals("周末餐厅服务员", text(a, R.id.ac_jd_info_advertisetitle_tv));
		assertEquals("20元/小时", text(a, R.id.ac_jd_info_salary_tv));
		ViewGroup seeAlso = (ViewGroup) a.findViewById(R.id.ac_jd_see_also_container_ll);
		int others = u.call("getParttimeDetailV10", new org.json.JSONObject().put("parttimeid", "101"))
				.getJSONObject("parttimeArr").getInt("count"); // the company's other jobs, 103 first
		assertEquals(others, seeAlso.getChildCount());
		assertEquals("门店管理实习生", ((TextView) seeAlso.getChildAt(0).findViewById(R.id.lt_saj_job_title_tv)).getText().toString());
		ViewGroup comments = (ViewGroup) a.findViewById(R.id.ac_jd_comment_container_ll);
		waitFor(() -> comments.getChildCount() == 2);
		assertEquals("中午有点忙", ((TextView) comments.getChildAt(0).findViewById(R.id.lt_acv28_user_comment_tv)).getText().toString());
		assertEquals(a.getString(R.string.quick_apply), text(a, R.id.ac_jd_apply_tv));

		a.findViewById(R.id.ac_jd_info_logo_iv).performClick();
		Intent company = shadowOf(a).getNextStartedActivity();
		assertEquals(CompanyDetailV28AC.class.getName(), company.getComponent().getClassName());
		assertEquals("c1", company.getStringExtra("companyId"));

		a.moreMenuView.findViewById(R.id.lt_jdm_report_tv).performClick();
		Intent report = shadowOf(a).getNextStartedActivity();
		assertEquals(com.melvetro.personal.set.ui.ReportAC.class.getName(), report.getComponent().getClassName());
		assertEquals("101", report.getStringExtra("jobId"));
	}

	@Test
	public void sharingIsCountedAndReportedToTheServer() throws Exception {
		JobsTestUser u = JobsTestUser.login("13800001006");
		JobDetailsV28AC a = open("101");
		a.moreMenuView.findViewById(R.id.lt_jdm_share_tv).performClick();
		List<StatisticModel> stats = u.app.getDb().findAllByWhere(StatisticModel.class, "secondArea = '兼职分享'");
		assertEquals(1, stats.size());
		assertEquals("101", stats.get(0).getParttimeId());
		waitFor(() -> ShadowLog.getLogsForTag("wk").stream().anyMatch(l -> l.msg.contains("提交蜜蜂服务器成功")));
	}

	@Test
	public void contactingTheCompanyLogsInToChatAndOpensItsConversation() throws Exception {
		JobsTestUser.login("13800001010");
		JobDetailsV28AC a = open("101");
		a.findViewById(R.id.ac_jd_advisory_tv).performClick();
		waitFor(() -> shadowOf(a).peekNextStartedActivityForResult() != null);
		org.robolectric.shadows.ShadowActivity.IntentForResult chat = shadowOf(a).getNextStartedActivityForResult();
		assertEquals("com.easemob.chatuidemo.activity.ChatV27Activity", chat.intent.getComponent().getClassName());
		assertEquals(62, chat.requestCode);
		assertEquals("ent-c1", chat.intent.getStringExtra("userId"));
		assertEquals("蓝海餐饮", chat.intent.getStringExtra("userNick"));
		assertEquals("101", chat.intent.getStringExtra("idFromNet"));

		shadowOf(a).receiveResult(chat.intent, 178, null); // applied from the chat screen
		assertEquals(a.getString(R.string.call_by_phone), text(a, R.id.ac_jd_apply_tv));
	}

	@Test
	public void aPhotoOfTheJobOpensFullScreen() throws Exception {
		JobsTestUser.login("13800001012");
		JobDetailsV28AC a = open("102");
		android.widget.GridView photos = (android.widget.GridView) a.findViewById(R.id.ac_jd_info_photo_nsgv);
		assertEquals(1, photos.getAdapter().getCount());
		photos.performItemClick(null, 0, 0);
		BigPicAC big = JobsTestUser.next(a, BigPicAC.class);
		assertEquals("http://images.example:8083/upload/j102.png", big.getIntent().getStringExtra("path"));
		assertEquals(1, big.getIntent().getIntExtra("from", 0));
	}

	@Test
	public void aNewIntentLoadsItsOwnJob() throws Exception {
		JobsTestUser.login("13800001013");
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), JobDetailsV28AC.class).putExtra("jobId", "101");
		ActivityController<JobDetailsV28AC> c = Robolectric.buildActivity(JobDetailsV28AC.class, intent).setup();
		waitFor(() -> c.get().jobData != null);
		c.newIntent(new Intent(intent).putExtra("jobId", "102"));
		waitFor(() -> "102".equals(c.get().jobData.get("idFromNet")));
	}
}
