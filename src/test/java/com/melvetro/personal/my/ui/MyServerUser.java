package com.melvetro.personal.my.ui;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.melvetro.personal.login.ui.LoginTestSupport;

import java.util.concurrent.Callable;

import org.json.JSONObject;

/**
 * A user of the backend replacement for the "my" tests: registered with the code the server prints,
 * logged in, and left in the preferences where the app keeps its login.
 */
class MyServerUser {

	final String token, openId;

	MyServerUser(String phone) throws Exception {
		LoginTestSupport s = new LoginTestSupport().login(phone, "pw1234");
		token = s.token;
		openId = s.openId;
	}

	static JSONObject call(String method, String token, JSONObject message) throws Exception {
		return LoginTestSupport.call(method, token, message);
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
		for (int i = 0; i < 3000; i++) {
			shadowOf(Looper.getMainLooper()).idle();
			if (condition.call()) {
				return;
			}
			Thread.sleep(10);
		}
		throw new AssertionError("timed out");
	}
}
