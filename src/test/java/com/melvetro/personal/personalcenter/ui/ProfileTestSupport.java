package com.melvetro.personal.personalcenter.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;

import com.melvetro.personal.GlobalApp;
import com.melvetro.personal.R;
import com.melvetro.personal.login.ui.LoginTestSupport;
import com.melvetro.personal.model.UserInfo;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

import org.json.JSONObject;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.android.controller.ActivityController;

/** A user registered and logged in against the backend replacement, stored as LoginAC stores it. */
class ProfileTestSupport {

	private static final Map<Activity, ActivityController<?>> CHILDREN = new HashMap<Activity, ActivityController<?>>();

	final GlobalApp app = (GlobalApp) RuntimeEnvironment.getApplication();
	String token, openId, resumeId;

	static JSONObject call(String method, String token, JSONObject message) throws Exception {
		return LoginTestSupport.call(method, token, message);
	}

	JSONObject call(String method, JSONObject message) throws Exception {
		return call(method, token, message);
	}

	/** Registers with the code the server prints, logs in and keeps the user as LoginAC.loginSuccess does. */
	ProfileTestSupport login(String phone) throws Exception {
		LoginTestSupport.signUp(phone, "secret");
		LoginTestSupport s = LoginTestSupport.loggedIn(phone, "secret");
		token = s.token;
		openId = s.openId;
		resumeId = s.resumeId;
		return this;
	}

	UserInfo localUser() {
		List<UserInfo> l = app.getDb().findAllByWhere(UserInfo.class, "openId = '" + openId + "'");
		return l.get(0);
	}

	/** Runs the main looper (and lets background tasks and the server answer) until the condition holds. */
	static void waitFor(BooleanSupplier condition) {
		LoginTestSupport.waitFor(condition);
	}

	/** Starts the screen the parent asked for (startActivityForResult), as the system would. */
	static <T extends Activity> T child(Activity parent, Class<T> type) {
		Intent next = shadowOf(parent).peekNextStartedActivityForResult().intent;
		assertEquals(type.getName(), next.getComponent().getClassName());
		shadowOf(parent).getNextStartedActivityForResult();
		ActivityController<T> controller = Robolectric.buildActivity(type, next).setup();
		CHILDREN.put(controller.get(), controller);
		return controller.get();
	}

	/** Hands the finished child's result back to the parent. */
	/** Recreates a child screen as a rotation does and returns the new one. */
	@SuppressWarnings("unchecked")
	static <T extends Activity> T rotate(T child) {
		ActivityController<T> controller = (ActivityController<T>) CHILDREN.remove(child);
		controller.recreate();
		CHILDREN.put(controller.get(), controller);
		return controller.get();
	}

	static void returnTo(Activity parent, Activity child) {
		assertTrue(child.isFinishing());
		shadowOf(parent).receiveResult(child.getIntent(), shadowOf(child).getResultCode(), shadowOf(child).getResultIntent());
		CHILDREN.remove(child).pause().stop().destroy();
	}

	/** Clicks the right-hand text of a screen's title bar. */
	static void clickHeadRight(Activity a, int headId) {
		a.findViewById(headId).findViewById(R.id.common_head_right_tv).performClick();
	}

	static void click(Activity a, int id) {
		View v = a.findViewById(id);
		assertTrue(v.performClick());
	}

	static void type(Activity a, int id, String text) {
		EditText et = (EditText) a.findViewById(id);
		et.requestFocus();
		shadowOf(a).setCurrentFocus(et);
		et.setText(text);
	}

	static void pick(Activity parent, int position) {
		SimpleSelectInfoAfterLoginAC select = child(parent, SimpleSelectInfoAfterLoginAC.class);
		((ListView) select.findViewById(R.id.ac_ssi_ltv)).performItemClick(null, position, position);
		returnTo(parent, select);
	}

	static void pickDate(Activity a, int id, int year, int month, int day) {
		click(a, id);
		DatePickerDialog d = (DatePickerDialog) ShadowDialog.getLatestDialog();
		d.updateDate(year, month, day);
		d.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
	}

	static void pickGridItem(Activity a, int gridId, int position) {
		AdapterView<?> grid = (AdapterView<?>) a.findViewById(gridId);
		grid.performItemClick(grid.getAdapter().getView(position, null, grid), position, position);
	}
}
