package com.melvetro.personal.login.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

import com.melvetro.personal.GlobalApp;
import com.melvetro.personal.login.result.LoginResult;
import com.melvetro.personal.model.UserInfo;
import com.melvetro.personal.request.JsonRequest;
import com.melvetro.personal.request.NetworkClient;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.function.BooleanSupplier;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONObject;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import server.BackendServer;

/**
 * Users against the backend replacement, the codes it "texts" (prints), and waiting for the app.
 * The one way the tests reset the server (BackendServer.reset) and register and log in a user.
 */
public class LoginTestSupport {

	public final GlobalApp app = (GlobalApp) RuntimeEnvironment.getApplication();
	public String token, openId, resumeId;

	/** Resets the server. */
	public LoginTestSupport() {
		BackendServer.reset();
	}

	private LoginTestSupport(boolean reset) {
	}

	/** One backend call; the message is a JSON object (an array for the few methods that send one). */
	public static JSONObject call(String method, String token, Object message) throws Exception {
		JsonRequest json = JsonRequest.create(method);
		json.put("token", token);
		json.put("message", message);
		return new JSONObject(NetworkClient.sendRequest(RuntimeEnvironment.getApplication(), json.toString()));
	}

	/** Runs the action and returns the verify code the server printed for the phone meanwhile. */
	public static String smsCode(String phone, Runnable action) throws Exception {
		PrintStream out = System.out;
		ByteArrayOutputStream sms = new ByteArrayOutputStream();
		System.setOut(new PrintStream(sms, true, "UTF-8"));
		Pattern p = Pattern.compile(phone + ": verify code (\\d+)");
		try {
			action.run();
			waitFor(() -> p.matcher(sms.toString()).find());
		} finally {
			System.setOut(out);
		}
		Matcher m = p.matcher(sms.toString("UTF-8"));
		assertTrue(m.find());
		return m.group(1);
	}

	/** Registers through the backend (the register screen has its own test). */
	public LoginTestSupport register(String phone, String pwd) throws Exception {
		signUp(phone, pwd);
		return this;
	}

	/** Registers through the backend with the code it prints; the server is not reset. */
	public static void signUp(String phone, String pwd) throws Exception {
		String code = smsCode(phone, () -> {
			try {
				call("requestVerifyCode", "", new JSONObject().put("msisdn", phone).put("type", "register"));
			} catch (Exception e) {
				throw new IllegalStateException(e);
			}
		});
		assertEquals("success", call("registerV2", "", new JSONObject().put("account", phone).put("password", pwd)
				.put("userType", "1").put("verifyCode", code).put("rCode", "")).getString("stats"));
	}

	/** Registers, logs in and keeps the user as LoginAC.loginSuccess does. */
	public LoginTestSupport login(String phone, String pwd) throws Exception {
		register(phone, pwd);
		return keep(phone, pwd);
	}

	/** Logs a registered user in and keeps him as LoginAC.loginSuccess does; the server is not reset. */
	public static LoginTestSupport loggedIn(String phone, String pwd) throws Exception {
		return new LoginTestSupport(false).keep(phone, pwd);
	}

	private LoginTestSupport keep(String phone, String pwd) throws Exception {
		JSONObject login = call("login", "", new JSONObject().put("account", phone).put("userType", "1").put("password", pwd));
		UserInfo info = (UserInfo) new LoginResult(login.toString(), app.getDb()).toMap().get("userInfo");
		app.getDb().save(info);
		token = login.getString("token");
		openId = info.getOpenId();
		resumeId = info.getResumeId();
		app.getPrefs().edit().putBoolean("last_login_suc_with_account", true).putBoolean("is_visitor_login", false)
				.putString("last_login_suc_account", phone).putString("last_login_suc_token", token)
				.putString("last_login_user_open_id", openId)
				.putString("last_login_user_resume_id", info.getResumeId()).commit();
		return this;
	}

	/** Runs the main looper (background tasks and the server answer meanwhile) until the condition holds. */
	public static void waitFor(BooleanSupplier condition) {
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

	/** Waits for the next screen the activity starts and returns its intent. */
	public static Intent nextStarted(Activity a, Class<?> type) {
		waitFor(() -> shadowOf(a).peekNextStartedActivity() != null);
		Intent next = shadowOf(a).getNextStartedActivity();
		assertEquals(type.getName(), next.getComponent().getClassName());
		return next;
	}

	/** Waits until a toast shows the text. */
	public static void toastShows(String text) {
		waitFor(() -> text.equals(ShadowToast.getTextOfLatestToast()));
	}

	/** Delivers the verify-code SMS as the phone would (a GSM deliver PDU from the SMS gateway's number). */
	public static void receiveSms(String code) throws Exception {
		byte[] text = ("【兼职】您的验证码为" + code + "，5分钟内有效").getBytes("UTF-16BE");
		ByteArrayOutputStream pdu = new ByteArrayOutputStream();
		pdu.write(new byte[] { 0x00, 0x04, 0x0C, (byte) 0x81, 0x01, 0x56, 0, 0, 0, 0, 0x00, 0x08,
				0x51, 0x10, 0x02, 0x11, 0x23, 0x45, 0x00, (byte) text.length });
		pdu.write(text);
		Intent sms = new Intent("android.provider.Telephony.SMS_RECEIVED")
				.putExtra("pdus", new Object[] { pdu.toByteArray() }).putExtra("format", "3gpp");
		RuntimeEnvironment.getApplication().sendBroadcast(sms);
		shadowOf(Looper.getMainLooper()).idle();
	}

	public static void type(Activity a, int id, String text) {
		((EditText) a.findViewById(id)).setText(text);
	}
}
