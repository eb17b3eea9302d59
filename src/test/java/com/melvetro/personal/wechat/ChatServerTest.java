package com.melvetro.personal.wechat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.melvetro.personal.GlobalApp;
import com.melvetro.personal.model.UserInfo;
import com.melvetro.personal.request.JsonRequest;
import com.melvetro.personal.request.NetworkClient;
import com.melvetro.personal.wechat.util.ChatLoginHelper;

import com.melvetro.personal.tool.Tools;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.nio.file.Files;
import java.io.PrintStream;
import java.util.function.BooleanSupplier;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONObject;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import server.BackendServer;

/**
 * Shared set-up of the chat and partner tests: users registered at the backend replacement (which
 * makes their chat accounts), one of them logged in as the app keeps a login, and in to chat
 * through ChatLoginHelper.
 */
public abstract class ChatServerTest {

	protected GlobalApp app;
	protected String token, openId;

	@Before
	public void resetServer() {
		BackendServer.reset();
		app = (GlobalApp) RuntimeEnvironment.getApplication();
	}

	protected static JSONObject call(String method, String token, JSONObject message) throws Exception {
		JsonRequest json = JsonRequest.create(method);
		json.put("token", token);
		json.put("message", message);
		return new JSONObject(NetworkClient.sendRequest(RuntimeEnvironment.getApplication(), json.toString()));
	}

	/** Registers a user with the code the server prints, names him and logs him in; returns his token. */
	protected static String register(String phone, String name, String school) throws Exception {
		PrintStream out = System.out;
		ByteArrayOutputStream sms = new ByteArrayOutputStream();
		System.setOut(new PrintStream(sms, true, "UTF-8"));
		try {
			call("requestVerifyCode", "", new JSONObject().put("msisdn", phone).put("type", "register"));
		} finally {
			System.setOut(out);
		}
		Matcher m = Pattern.compile(phone + ": verify code (\\d+)").matcher(sms.toString("UTF-8"));
		assertTrue(m.find());
		call("registerV2", "", new JSONObject().put("account", phone).put("password", "pwd123").put("verifyCode", m.group(1)));
		call("modifyUserInfoV2", "", new JSONObject().put("account", phone).put("name", name).put("school", school));
		return call("login", "", new JSONObject().put("account", phone).put("password", "pwd123")).getString("token");
	}

	/** Logs the user in on this device (preferences, local user row) and in to his chat account. */
	protected void logIn(String phone, String chatPassword) throws Exception {
		JSONObject login = call("login", "", new JSONObject().put("account", phone).put("password", "pwd123"));
		token = login.getString("token");
		openId = login.getJSONObject("userInfo").getString("openid");
		app.getPrefs().edit().putString("last_login_suc_token", token).putString("last_login_user_open_id", openId)
				.putString("last_login_suc_account", phone).commit();
		UserInfo info = new UserInfo();
		info.setOpenId(openId);
		info.setPhone(phone);
		app.getDb().save(info);
		final int[] result = new int[1];
		Activity host = Robolectric.buildActivity(Activity.class).get();
		ChatLoginHelper.login(phone, chatPassword, host, new Handler(Looper.getMainLooper()) {
			@Override
			public void handleMessage(Message msg) {
				result[0] = msg.what;
			}
		});
		waitFor(() -> result[0] != 0);
		assertEquals(ChatLoginHelper.LOGIN_SUCCESS, result[0]);
	}

	/** Uploads two ID-card photos as ApplyToPartnerAC does and applies to be a partner (set-up of the partner tests). */
	protected void becomePartner(String name, String phone) throws Exception {
		String[] paths = new String[2];
		for (int i = 0; i < 2; i++) {
			File card = File.createTempFile("idcard", ".jpg");
			Files.write(card.toPath(), new byte[] { 1, 2, 3 });
			final String[] reply = new String[1];
			Tools.uploadPartnerPic(app, "http://partner.example:8083/saturn/servlet/uploadServlet", card, openId,
					new Handler(Looper.getMainLooper()) {
						@Override
						public void handleMessage(Message msg) {
							reply[0] = (String) msg.obj;
						}
					});
			waitFor(() -> reply[0] != null);
			paths[i] = new JSONObject(reply[0]).getString("path");
		}
		JSONObject r = call("addPartnerV8", token, new JSONObject().put("openId", openId).put("name", name).put("phone", phone)
				.put("school", "复旦大学").put("schoolId", "s1").put("idcardImg1", paths[0]).put("idcardImg2", paths[1]));
		assertEquals("success", r.getString("stats"));
	}

	/** Runs the main looper (background tasks and the server answer meanwhile) until the condition holds. */
	protected static void waitFor(BooleanSupplier condition) {
		for (int i = 0; i < 1200; i++) {
			shadowOf(Looper.getMainLooper()).idle();
			if (condition.getAsBoolean()) {
				return;
			}
			try {
				Thread.sleep(25);
			} catch (InterruptedException e) {
				throw new IllegalStateException(e);
			}
		}
		throw new AssertionError("condition not reached");
	}
}
