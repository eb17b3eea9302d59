package com.melvetro.personal.main.ui;

import static com.melvetro.personal.main.ui.JobsTestUser.toast;
import static com.melvetro.personal.main.ui.JobsTestUser.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.webkit.WebView;

import com.melvetro.personal.R;
import com.melvetro.personal.hhr.ui.PartnerListAC;
import com.melvetro.personal.hope.ui.HopeMainAC;
import com.melvetro.personal.model.AlreadyReadId;
import com.melvetro.personal.model.StatisticModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

/** The events list (ActiveAC), discover (FindAC) and the event page they open (SimpleWebViewAC type 12) with its share. */
@RunWith(RobolectricTestRunner.class)
public class EventsTest {

	@Test
	public void eventsAreListedMarkedReadAndARunningOneOpensItsPageWhichShares() throws Exception {
		JobsTestUser u = JobsTestUser.login("13800002007");
		ActiveAC a = Robolectric.buildActivity(ActiveAC.class, new Intent(RuntimeEnvironment.getApplication(), ActiveAC.class)).setup().get();
		waitFor(() -> a.activeList.size() == 2);
		assertEquals(2, u.app.getDb().findAllByWhere(AlreadyReadId.class, "openId = '" + u.openId + "'").size());
		int header = a.listView.getHeaderViewsCount();

		a.listView.performItemClick(null, header + 1, 0); // 邀请好友, ended
		assertEquals(a.getString(R.string.toast_activity_is_end_please_join_ohter), toast());
		a.activeList.get(1).setHttpUrl(""); // the server sends an event with an empty link
		a.listView.performItemClick(null, header + 1, 0);
		assertEquals(a.getString(R.string.toast_activity_is_not_online_yet_please_wait), toast());

		a.listView.performItemClick(null, header, 0); // 签到领积分
		SimpleWebViewAC page = JobsTestUser.next(a, SimpleWebViewAC.class);
		assertEquals(12, page.getIntent().getIntExtra("type", 0));
		String loaded = shadowOf((WebView) page.findViewById(R.id.ac_swv_content_wv)).getLastLoadedUrl();
		assertEquals("http://app.example/phone/sign.html?openid=" + u.openId + "&os=1&managerid=1", loaded);

		page.findViewById(R.id.ac_swv_head).findViewById(R.id.common_head_right_iv).performClick();
		assertEquals(1, u.app.getDb().findAllByWhere(StatisticModel.class, "secondArea = '活动及文案分享'").size());
		waitFor(() -> ShadowLog.getLogsForTag("").stream().anyMatch(l -> l.msg.contains("提交蜜蜂服务器成功")));
	}

	@Test
	public void discoverOpensThePartnerListAndTheHopeHome() throws Exception {
		JobsTestUser.login("13800002008");
		FindAC a = Robolectric.buildActivity(FindAC.class, new Intent(RuntimeEnvironment.getApplication(), FindAC.class)).setup().get();
		waitFor(() -> a.activeList.size() == 3);
		int header = a.activeListView.getHeaderViewsCount();
		assertEquals("成为合伙人", a.activeList.get(2).getTitle());

		a.activeListView.performItemClick(null, header + 2, 0);
		waitFor(() -> shadowOf(a).peekNextStartedActivity() != null);
		Intent partners = shadowOf(a).getNextStartedActivity();
		assertEquals(PartnerListAC.class.getName(), partners.getComponent().getClassName());
		assertEquals(-1, partners.getIntExtra("partnerSt", 0));

		a.activeListView.performItemClick(null, header + 1, 0);
		assertEquals(HopeMainAC.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
		assertTrue(a.activeList.get(0).getToDate() > System.currentTimeMillis());

		// Offline, the partner row tells so and opens nothing.
		shadowOf((ConnectivityManager) a.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
		a.activeListView.performItemClick(null, header + 2, 0);
		waitFor(() -> toast() != null);
		assertEquals(a.getString(R.string.toast_net_is_not_active), toast());
		assertNull(shadowOf(a).peekNextStartedActivity());
	}

	@Test
	public void discoverSaysAnEventWithAnEmptyLinkIsNotOnlineYet() throws Exception {
		JobsTestUser.login("13800002012");
		FindAC a = Robolectric.buildActivity(FindAC.class, new Intent(RuntimeEnvironment.getApplication(), FindAC.class)).setup().get();
		waitFor(() -> a.activeList.size() == 3);
		assertEquals("签到领积分", a.activeList.get(0).getTitle());
		a.activeList.get(0).setHttpUrl(""); // the server sends the event with an empty link
		a.activeListView.performItemClick(null, a.activeListView.getHeaderViewsCount(), 0);
		assertEquals(a.getString(R.string.toast_activity_is_not_online_yet_please_wait), toast());
	}
}
