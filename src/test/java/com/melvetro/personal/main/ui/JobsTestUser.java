package com.melvetro.personal.main.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.widget.TextView;

import com.melvetro.personal.GlobalApp;
import com.melvetro.personal.R;
import com.melvetro.personal.login.ui.LoginTestSupport;
import com.melvetro.personal.model.UserInfo;

import java.util.function.BooleanSupplier;

import org.json.JSONObject;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** A user registered and logged in against the backend replacement, kept as LoginAC keeps it. */
class JobsTestUser {

	final GlobalApp app = (GlobalApp) RuntimeEnvironment.getApplication();
	String token, openId;

	static JSONObject call(String method, String token, Object message) throws Exception {
		return LoginTestSupport.call(method, token, message);
	}

	JSONObject call(String method, Object message) throws Exception {
		return call(method, token, message);
	}

	/** Resets the server, registers with the code it prints, logs in, stores the user as LoginAC does. */
	static JobsTestUser login(String phone) throws Exception {
		LoginTestSupport s = new LoginTestSupport().login(phone, "secret");
		JobsTestUser u = new JobsTestUser();
		u.token = s.token;
		u.openId = s.openId;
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
		LoginTestSupport.waitFor(condition);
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
