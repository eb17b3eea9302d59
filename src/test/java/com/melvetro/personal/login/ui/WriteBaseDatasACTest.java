package com.melvetro.personal.login.ui;

import static com.melvetro.personal.login.ui.LoginTestSupport.nextStarted;
import static com.melvetro.personal.login.ui.LoginTestSupport.toastShows;
import static com.melvetro.personal.login.ui.LoginTestSupport.type;
import static com.melvetro.personal.login.ui.LoginTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.melvetro.personal.R;
import com.melvetro.personal.main.ui.MainV2AC;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** Basic data after registering, with its pickers and the school search. */
@RunWith(RobolectricTestRunner.class)
public class WriteBaseDatasACTest {

	private final LoginTestSupport s = new LoginTestSupport();

	private WriteBaseDatasAC open(String phone) throws Exception {
		s.register(phone, "secret1");
		Bundle userInfo = new Bundle();
		userInfo.putString("account", phone);
		userInfo.putString("pwd", "secret1");
		Intent intent = new Intent(s.app, WriteBaseDatasAC.class).putExtra("userInfo", userInfo);
		return Robolectric.buildActivity(WriteBaseDatasAC.class, intent).setup().get();
	}

	/** Opens the picker the row starts, taps the item and hands the result back. */
	private static <T extends Activity> T child(Activity parent, int rowId, Class<T> type) {
		parent.findViewById(rowId).performClick();
		Intent intent = shadowOf(parent).getNextStartedActivityForResult().intent;
		assertEquals(type.getName(), intent.getComponent().getClassName());
		return Robolectric.buildActivity(type, intent).setup().get();
	}

	private static void tap(Activity parent, Activity child, ListView list, int position) {
		list.performItemClick(null, position, position);
		shadowOf(parent).receiveResult(child.getIntent(), shadowOf(child).getResultCode(), shadowOf(child).getResultIntent());
	}

	private static String text(Activity a, int id) {
		return ((TextView) a.findViewById(id)).getText().toString();
	}

	@Test
	public void pickersAndSchoolSearchFillTheRows() throws Exception {
		WriteBaseDatasAC w = open("13800000401");
		SimpleSelectInfoAC sex = child(w, R.id.ac_wbd_sex_rl, SimpleSelectInfoAC.class);
		tap(w, sex, (ListView) sex.findViewById(R.id.ac_ssi_ltv), 1);
		assertEquals("女", text(w, R.id.ac_wbd_sex_tv));
		SimpleSelectInfoAC career = child(w, R.id.ac_wbd_career_rl, SimpleSelectInfoAC.class);
		tap(w, career, (ListView) career.findViewById(R.id.ac_ssi_ltv), 0);
		assertEquals("学生", text(w, R.id.ac_wbd_career_tv));
		assertEquals(View.VISIBLE, w.findViewById(R.id.ac_wbd_school_rl).getVisibility());

		EditSchoolSearchForRegistAc school = child(w, R.id.ac_wbd_school_rl, EditSchoolSearchForRegistAc.class);
		type(school, R.id.ac_ss_search_et, "无此校");
		shadowOf(school).setCurrentFocus(school.findViewById(R.id.ac_ss_search_et));
		school.findViewById(R.id.ac_ss_tv).performClick();
		waitFor(() -> school.loadingTip.getVisibility() == View.VISIBLE);
		// the next search shows its spinner, not the old no-match tip
		type(school, R.id.ac_ss_search_et, "上海");
		school.findViewById(R.id.ac_ss_tv).performClick();
		assertEquals(View.GONE, school.loadingTip.getVisibility());
		assertEquals(View.VISIBLE, school.loadingView.getVisibility());
		waitFor(() -> school.schools.size() == 8);
		tap(w, school, school.schoolList, 1);
		assertEquals("上海交通大学", text(w, R.id.ac_wbd_school_tv));

		w.findViewById(R.id.ac_wbd_birthday_rl).performClick();
		DatePickerDialog date = (DatePickerDialog) ShadowDialog.getLatestDialog();
		date.updateDate(1996, 4, 7);
		date.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		shadowOf(android.os.Looper.getMainLooper()).idle();
		assertEquals("1996-05-07", text(w, R.id.ac_wbd_birthday_tv));

		// The name check matches against a blank (hidden) pattern, so no typed name passes it.
		type(w, R.id.ac_wbd_name_et, "张三");
		w.findViewById(R.id.ac_wbd_jump_btn).performClick();
		toastShows(w.getString(R.string.toast_input_chinese_or_english_char));
		for (Intent i; (i = shadowOf(w).getNextStartedActivity()) != null;) {
			assertNotEquals(ChooseSkillsAC.class.getName(), i.getComponent().getClassName());
		}
	}

	@Test
	public void skippingLogsInAndOpensHome() throws Exception {
		WriteBaseDatasAC w = open("13800000402");
		w.findViewById(R.id.ac_wbd_jump_btn).performClick();
		toastShows(w.getString(R.string.toast_input_your_name));
		w.findViewById(R.id.ac_wbd_head).findViewById(R.id.common_head_right_tv).performClick();
		assertEquals("manual", nextStarted(w, MainV2AC.class).getStringExtra("from"));
		assertEquals("13800000402", s.app.getPrefs().getString("last_login_suc_account", ""));
	}
}
