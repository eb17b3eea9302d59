package com.melvetro.personal;

import static com.melvetro.personal.AppSession.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import cn.jpush.android.api.JPushInterface;

import com.melvetro.personal.login.ui.LoginTestSupport;
import com.melvetro.personal.main.ui.BchatNotifyListAC;
import com.melvetro.personal.main.ui.JobDetailsV28AC;
import com.melvetro.personal.main.ui.MainV2AC;
import com.melvetro.personal.main.ui.PushWebViewAC;
import com.melvetro.personal.my.ui.MyJobDetailsV28AC;
import com.melvetro.personal.my.ui.MySalaryDetailsAC;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import server.BackendServer;

/**
 * The push receiver as the push service drives it: the registration id is kept while
 * nobody is logged in and bound (bindUser) once a user is; each custom message type gives its
 * notification, opening its screen, and the broadcast types reach the home screen's receivers.
 */
@RunWith(RobolectricTestRunner.class)
public class MyJPushReceiverTest {

	private final GlobalApp app = (GlobalApp) RuntimeEnvironment.getApplication();

	@Before
	public void resetServer() {
		BackendServer.reset();
	}

	private void push(int type, String idKey, String id, String content) throws Exception {
		JSONObject m = new JSONObject().put("type", type).put(idKey, id).put("content", content);
		app.sendBroadcast(new Intent(JPushInterface.ACTION_MESSAGE_RECEIVED).putExtra(JPushInterface.EXTRA_MESSAGE, m.toString()));
		shadowOf(Looper.getMainLooper()).idle();
	}

	private Intent opens(int notifyId) {
		NotificationManager nm = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
		return shadowOf(shadowOf(nm).getNotification(notifyId).contentIntent).getSavedIntent();
	}

	@Test
	public void bindsRegistrationAndRoutesEachMessageType() throws Exception {
		SharedPreferences prefs = app.getPrefs();
		app.sendBroadcast(new Intent(JPushInterface.ACTION_REGISTRATION_ID).putExtra(JPushInterface.EXTRA_REGISTRATION_ID, "rid-7"));
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("rid-7", prefs.getString("jpush_id_wait_for_bind", ""));

		final MainV2AC main = Robolectric.buildActivity(MainV2AC.class, AppSession.logIn("13800000051", "secret51")).setup().get();
		until(() -> "rid-7".equals(prefs.getString("jpush_id_already_succ", "")) && app.haveNewActive);

		push(1, "parttimeid", "101", "有新兼职推荐");
		assertEquals(JobDetailsV28AC.class.getName(), opens(102).getComponent().getClassName());
		assertEquals("101", opens(102).getStringExtra("jobId"));
		push(1, "parttimeid", "", "有新兼职推荐"); // an empty job id still gets its notice, under a random id
		NotificationManager nm = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
		boolean emptyJob = false;
		for (android.app.Notification n : shadowOf(nm).getAllNotifications()) {
			emptyJob |= "".equals(shadowOf(n.contentIntent).getSavedIntent().getStringExtra("jobId"));
		}
		assertTrue(emptyJob);
		push(8, "parttimeid", "102", "有匹配的兼职");
		assertEquals(11, opens(110).getIntExtra("from", 0));
		push(6, "parttimeid", "103", "企业回复了你");
		assertEquals(MyJobDetailsV28AC.class.getName(), opens(109).getComponent().getClassName());
		push(7, "parttimeid", "104", "工资已到账");
		assertEquals(MySalaryDetailsAC.class.getName(), opens(111).getComponent().getClassName());
		push(4, "withdrawid", "", ""); // a withdraw notice gets a random id
		boolean withdraw = false;
		for (android.app.Notification n : shadowOf(nm).getAllNotifications()) {
			withdraw |= "com.melvetro.personal.wallet.ui.WithdrawProcessAC".equals(shadowOf(n.contentIntent).getSavedIntent().getComponent().getClassName());
		}
		assertTrue(withdraw);

		// broadcast types reach the receivers the open home screen registered
		app.haveNewActive = false;
		push(3, "activityid", "40", "新活动");
		assertTrue(app.haveNewActive);
		assertEquals(PushWebViewAC.class.getName(), opens(43).getComponent().getClassName());

		assertFalse(app.haveNewSalaryToConfirm);
		push(2, "parttimeid", "105", "工资确认，收到工资单，快来确认吧！");
		assertTrue(app.haveNewSalaryToConfirm);
		app.haveNewSalaryToConfirm = false;
		push(2, "parttimeid", "", "工资确认，收到工资单，快来确认吧！"); // an empty job id still sets the flag
		assertTrue(app.haveNewSalaryToConfirm);
		assertEquals(View.VISIBLE, main.findViewById(R.id.my_unread_point).getVisibility());

		final TextView counts = (TextView) main.findViewById(R.id.fm_bchat_notify_num_tv);
		counts.setText("");
		push(5, "parttimeid", "200", "新的工作机会");
		assertEquals(BchatNotifyListAC.class.getName(), opens(205).getComponent().getClassName());
		assertEquals("200", opens(205).getStringExtra("newestNotifyId"));
		until(() -> counts.getText().length() > 0); // the chat tab fetched its counts again
	}

	/** The server's own event and work-chance ids, pushed, open the event page and the notice list. */
	@Test
	public void pushesOfTheServersEventAndWorkChanceOpenTheirPages() throws Exception {
		LoginTestSupport u = new LoginTestSupport().login("13800000052", "secret52");
		String event = LoginTestSupport.call("dynamicPromptV3", u.token, new JSONObject().put("openId", u.openId))
				.getString("activityManager").split(",")[0];
		String chance = LoginTestSupport.call("getUserNotifyV10", u.token, new JSONObject().put("useropenid", u.openId))
				.getString("newid");
		push(3, "activityid", event, "新活动");
		assertEquals(PushWebViewAC.class.getName(), opens(Integer.parseInt(event) + 3).getComponent().getClassName());
		push(5, "parttimeid", chance, "新的工作机会");
		assertEquals(chance, opens(Integer.parseInt(chance) + 5).getStringExtra("newestNotifyId"));
	}
}
