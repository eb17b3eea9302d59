package com.melvetro.personal.main.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.melvetro.personal.GlobalApp;
import com.melvetro.personal.R;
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
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import server.BackendServer;

/** A user registered and logged in against the backend replacement, kept as LoginAC keeps it. */
class JobsTestUser {

	final GlobalApp app = (GlobalApp) RuntimeEnvironment.getApplication();
	String token, openId;

	static JSONObject call(String method, String token, Object message) throws Exception {
		JsonRequest json = JsonRequest.create(method);
		json.put("token", token);
		json.put("message", message);
		return new JSONObject(NetworkClient.sendRequest(RuntimeEnvironment.getApplication(), json.toString()));
	}

	JSONObject call(String method, Object message) throws Exception {
		return call(method, token, message);
	}

	/** Resets the server, registers with the code it prints, logs in, stores the user as LoginAC does. */
	static JobsTestUser login(String phone) throws Exception {
		BackendServer.reset();
		JobsTestUser u = new JobsTestUser();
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
		call("registerV2", "", new JSONObject().put("account", phone).put("password", "secret").put("userType", "1")
				.put("verifyCode", m.group(1)).put("rCode", ""));
		JSONObject login = call("login", "", new JSONObject().put("account", phone).put("userType", "1")
				.put("password", "secret"));
		UserInfo info = (UserInfo) new LoginResult(login.toString(), u.app.getDb()).toMap().get("userInfo");
		u.app.getDb().save(info);
		u.token = login.getString("token");
		u.openId = info.getOpenId();
		u.app.getPrefs().edit().putBoolean("last_login_suc_with_account", true).putBoolean("is_visitor_login", false)
				.putString("last_login_suc_account", phone).putString("last_login_suc_token", u.token)
				.putString("last_login_user_open_id", u.openId).putString("last_login_user_resume_id", info.getResumeId())
				.commit();
		return u;
	}

	/** The profile filled in as the resume screens would, so that applying is allowed. */
	JobsTestUser completeProfile() {
		UserInfo i = (UserInfo) app.getDb().findAllByWhere(UserInfo.class, "openId = '" + openId + "'").get(0);
		i.setAvatarUrl("http://images.example:8083/upload/me.png");
		i.setName("张三");
		i.setSex("男");
		i.setMyHeight("175");
		i.setBirthday(631152000000L);
		i.setEducationBackground("本科");
		i.setSchoolName("复旦大学");
		i.setProfession("数学");
		i.setWorkArea("静安区");
		i.setExpectSalary("20");
		i.setExpectSalaryUnit("元/小时");
		i.setMotto("勤奋");
		i.setPersonalSigns("认真");
		i.setInterestWorks("家教");
		i.setWorkType(app.getString(R.string.part_time_job));
		i.setFreeTime("周末");
		i.setSettlement("日结");
		app.getDb().update(i, "openId = '" + openId + "'");
		return this;
	}

	/** Runs the main looper (background tasks and the server answer meanwhile) until the condition holds. */
	static void waitFor(BooleanSupplier condition) {
		for (int i = 0; i < 400; i++) {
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

	static String text(Activity a, int id) {
		return ((TextView) a.findViewById(id)).getText().toString();
	}

	static String text(android.view.View parent, int id) {
		return ((TextView) parent.findViewById(id)).getText().toString();
	}

	static String toast() {
		return ShadowToast.getTextOfLatestToast();
	}

	/** Clicks the confirm button of the dialog shown last (TwoButtonDialog). */
	static void confirmDialog() {
		Dialog d = ShadowDialog.getLatestDialog();
		assertTrue(d.findViewById(R.id.dialog_confirm).performClick());
	}

	/** The screen the activity started last (startActivity or startActivityForResult), started as the system would. */
	static <T extends Activity> T next(Activity from, Class<T> type) {
		Intent intent = shadowOf(from).getNextStartedActivity();
		assertEquals(type.getName(), intent.getComponent().getClassName());
		return Robolectric.buildActivity(type, intent).setup().get();
	}
}
