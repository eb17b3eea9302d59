package com.melvetro.personal.main.ui;

import static com.melvetro.personal.main.ui.JobsTestUser.text;
import static com.melvetro.personal.main.ui.JobsTestUser.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;

import com.melvetro.personal.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

/** The event page a push opens (PushWebViewAC) and the general web page (SimpleWebViewAC): point shop and its chat bridge. */
@RunWith(RobolectricTestRunner.class)
public class WebPagesTest {

	private static PushWebViewAC push(String activeId) {
		// As MyJPushReceiver sends it.
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), PushWebViewAC.class);
		intent.putExtra("activeId", activeId);
		intent.putExtra("from", 13);
		return Robolectric.buildActivity(PushWebViewAC.class, intent).setup().get();
	}

	private static WebView web(android.app.Activity a) {
		return (WebView) a.findViewById(R.id.ac_swv_content_wv);
	}

	@Test
	public void pushedEventPageLoadsForTheUserAndShares() throws Exception {
		JobsTestUser u = JobsTestUser.login("13800002009");
		PushWebViewAC a = push("1");
		waitFor(() -> a.active != null);
		assertEquals("签到领积分", text(a.findViewById(R.id.ac_swv_head), R.id.common_head_title_tv));
		assertEquals("http://app.example/phone/sign.html?openid=" + u.openId + "&os=1", shadowOf(web(a)).getLastLoadedUrl());
		assertNotNull(shadowOf(web(a)).getJavascriptInterface("jsOnAndroidForShare"));

		a.findViewById(R.id.ac_swv_head).findViewById(R.id.common_head_right_iv).performClick();
		waitFor(() -> ShadowLog.getLogsForTag("wk").stream().anyMatch(l -> l.msg.contains("提交示例服务器成功")));
	}

	@Test
	public void anUnknownEventShowsTheFailureHead() throws Exception {
		JobsTestUser.login("13800002010");
		PushWebViewAC a = push("9");
		waitFor(() -> "活动加载失败".equals(text(a.findViewById(R.id.ac_swv_head), R.id.common_head_title_tv)));
	}

	@Test
	public void pointShopSwitchesToMyPointsAndThePageOpensAChat() throws Exception {
		JobsTestUser u = JobsTestUser.login("13800002011");
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), SimpleWebViewAC.class);
		intent.putExtra("type", 8);
		SimpleWebViewAC a = Robolectric.buildActivity(SimpleWebViewAC.class, intent).setup().get();
		assertEquals("http://app.example/phone/jfdh.jsp", shadowOf(web(a)).getLastLoadedUrl());
		a.findViewById(R.id.ac_swv_head).findViewById(R.id.common_head_right_tv).performClick();
		assertEquals("http://jobs.example/phone/myjifen.html?openid=" + u.openId, shadowOf(web(a)).getLastLoadedUrl());
		assertEquals(a.getString(R.string.useful_point_shop), a.head.getRightText());

		// A page with the chat bridge (type 11) asks to open a chat with the company.
		intent.putExtra("type", 11);
		intent.putExtra("url", "http://app.example/phone/job.html");
		SimpleWebViewAC page = Robolectric.buildActivity(SimpleWebViewAC.class, intent).setup().get();
		JsBridge bridge = (JsBridge) shadowOf(web(page)).getJavascriptInterface("jsOnAndroid");
		bridge.openWengwengOnAndroid("ent-c1");
		waitFor(() -> shadowOf(page).peekNextStartedActivity() != null);
		Intent chat = shadowOf(page).getNextStartedActivity();
		assertEquals("com.easemob.chatuidemo.activity.ChatActivity", chat.getComponent().getClassName());
		assertEquals("ent-c1", chat.getStringExtra("userId"));
	}
}
