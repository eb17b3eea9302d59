package com.melvetro.personal.hope;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.alipay.sdk.app.PayTask;
import com.melvetro.personal.GlobalApp;
import com.melvetro.personal.login.ui.LoginTestSupport;
import com.melvetro.personal.model.UserInfo;

import java.util.concurrent.Callable;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.robolectric.shadows.ShadowToast;

/**
 * Shared set-up of the hope and sincerity-money tests: a user registered and logged in at the
 * backend replacement, with the login kept where the app keeps it (preferences, local user row).
 */
public abstract class HopeServerTest {

	protected GlobalApp app;
	protected String token, openId;
	protected static final String PHONE = "13700000001";

	@Before
	public void logIn() throws Exception {
		LoginTestSupport s = new LoginTestSupport().login(PHONE, "pwd123");
		app = s.app;
		token = s.token;
		openId = s.openId;
		UserInfo info = app.getDb().findAllByWhere(UserInfo.class, "openId = '" + openId + "'").get(0);
		info.setName("Li Hua");
		app.getDb().update(info, "openId = '" + openId + "'");
	}

	@After
	public void unpaid() {
		PayTask.answerPaidForTest(false);
	}

	/** One backend call as the logged-in user (set-up that other screens would do). */
	protected JSONObject call(String method, JSONObject message) throws Exception {
		return LoginTestSupport.call(method, token == null ? "" : token, message);
	}

	protected static JSONObject ok(JSONObject reply) throws Exception {
		assertEquals(reply.toString(), "success", reply.getString("stats"));
		return reply;
	}

	/** Runs the main looper until the condition holds (background tasks and threads finish). */
	protected static void waitFor(Callable<Boolean> done) throws Exception {
		for (int i = 0; i < 1200; i++) {
			shadowOf(Looper.getMainLooper()).idle();
			if (done.call()) {
				return;
			}
			Thread.sleep(25);
		}
		throw new AssertionError("timed out");
	}

	private int toastsSeen;

	/** Waits for the next toast and returns its text. */
	protected String toast() throws Exception {
		waitFor(() -> ShadowToast.shownToastCount() > toastsSeen);
		toastsSeen = ShadowToast.shownToastCount();
		return ShadowToast.getTextOfLatestToast();
	}

	/** Waits until a toast with this text was shown (since the last reset). */
	protected static void toasted(String text) throws Exception {
		waitFor(() -> ShadowToast.showedToast(text));
	}

	protected static String text(Activity a, int id) {
		return ((TextView) a.findViewById(id)).getText().toString();
	}

	protected static Intent next(Activity a) {
		return shadowOf(a).getNextStartedActivity();
	}

	/** An order of 1000 at 20% down over 6 months (down payment 200, 139.74 a month). */
	protected JSONObject applyOrder(String name) throws Exception {
		ok(call("applyOrderV5", new JSONObject().put("openid", openId).put("pmoney", "1000.0").put("periods", "6")
				.put("smoney", "0.2").put("note", name).put("img", new org.json.JSONArray().put("http://x/p.png"))));
		return call("getMyOrderListV5", new JSONObject().put("openid", openId).put("startNum", "0").put("endNum", "0"))
				.getJSONArray("list").getJSONObject(0);
	}

	/** Opens the wallet and puts money into its balance (sincerity money paid in, then withdrawn). */
	protected void walletWith(String money) throws Exception {
		ok(call("createMywalletPassV3", new JSONObject().put("openId", openId).put("password", "123456")));
		String no = ok(call("getOuttradenoV3", new JSONObject().put("openId", openId))).getString("outtradeno");
		ok(call("editAlipayOrderV3", new JSONObject().put("openId", openId).put("outtradeno", no).put("totalfee", money)
				.put("tradestats", "TRADE_SUCCESS")));
		ok(call("editMybondV3", new JSONObject().put("openId", openId).put("type", "1").put("money", money)));
	}
}
