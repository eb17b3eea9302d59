package com.melvetro.personal;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

import com.melvetro.personal.login.ui.LoginAC;
import com.melvetro.personal.login.ui.LoginTestSupport;

import java.time.Duration;
import java.util.concurrent.Callable;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/**
 * Test steps shared by the start tests: waiting for the app's background work, and a user who
 * registered (with the code the backend replacement "texts", i.e. prints) and logged in through
 * LoginAC.
 */
public final class AppSession {

	private AppSession() {
	}

	/**
	 * Runs the main looper, its clock moving with the time waited (so posted timers come due), and
	 * lets background threads work, until the condition holds; 10 s at most.
	 */
	public static void until(Callable<Boolean> condition) throws Exception {
		for (int i = 0; i < 500; i++) {
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
			if (condition.call()) {
				return;
			}
			Thread.sleep(20);
		}
		throw new AssertionError("timed out waiting for the app");
	}

	/** Registers the phone on the backend, then logs in on LoginAC; returns the intent LoginAC starts. */
	public static Intent logIn(String phone, String pwd) throws Exception {
		LoginTestSupport.signUp(phone, pwd);

		LoginAC login = Robolectric.buildActivity(LoginAC.class).setup().get();
		((EditText) login.findViewById(R.id.ac_lg_input_username_et)).setText(phone);
		((EditText) login.findViewById(R.id.ac_lg_input_pwd_et)).setText(pwd);
		login.findViewById(R.id.ac_lg_login_btn).performClick();
		final Intent[] started = new Intent[1];
		until(() -> (started[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);
		return started[0];
	}
}
