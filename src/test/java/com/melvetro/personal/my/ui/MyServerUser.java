package com.melvetro.personal.my.ui;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import com.melvetro.personal.request.JsonRequest;
import com.melvetro.personal.request.NetworkClient;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.concurrent.Callable;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONObject;
import org.robolectric.RuntimeEnvironment;

import server.BackendServer;

/**
 * A user of the backend replacement for the "my" tests: registered with the code the server prints,
 * logged in, and left in the preferences where the app keeps its login.
 */
class MyServerUser {

	final String token, openId;

	MyServerUser(String phone) throws Exception {
		BackendServer.reset();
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
		call("registerV2", "", new JSONObject().put("account", phone).put("password", "pw1234").put("verifyCode", m.group(1)));
		JSONObject login = call("login", "", new JSONObject().put("account", phone).put("password", "pw1234"));
		token = login.getString("token");
		openId = login.getJSONObject("userInfo").getString("openid");
		RuntimeEnvironment.getApplication().getSharedPreferences("sxit_seek_part_time_job_sharedPreferences", Context.MODE_PRIVATE)
				.edit().putString("last_login_suc_token", token).putString("last_login_user_open_id", openId).putBoolean("is_visitor_login", false).commit();
	}

	static JSONObject call(String method, String token, JSONObject message) throws Exception {
		JsonRequest json = JsonRequest.create(method);
		json.put("token", token);
		json.put("message", message);
		return new JSONObject(NetworkClient.sendRequest(RuntimeEnvironment.getApplication(), json.toString()));
	}

	JSONObject call(String method, JSONObject message) throws Exception {
		return call(method, token, message.put("openId", openId));
	}

	/** Runs the main looper until the activity has started the given screen; returns that intent. */
	static Intent waitForStarted(final Activity from, final Class<?> screen) throws Exception {
		final Intent[] found = new Intent[1];
		waitFor(() -> {
			for (Intent i = shadowOf(from).getNextStartedActivity(); i != null && found[0] == null; i = shadowOf(from).getNextStartedActivity()) {
				found[0] = screen.getName().equals(i.getComponent().getClassName()) ? i : null;
			}
			return found[0] != null;
		});
		return found[0];
	}

	/** Runs the main looper until the condition holds (background tasks post their results to it). */
	static void waitFor(Callable<Boolean> condition) throws Exception {
		for (int i = 0; i < 400; i++) {
			shadowOf(Looper.getMainLooper()).idle();
			if (condition.call()) {
				return;
			}
			Thread.sleep(10);
		}
		throw new AssertionError("timed out");
	}
}
