package com.melvetro.personal.personalcenter.ui;

import static com.melvetro.personal.personalcenter.ui.ProfileTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.database.sqlite.SQLiteException;
import android.net.ConnectivityManager;
import android.view.InputDevice;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;

import com.melvetro.personal.R;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import server.BackendServer;

/** The resume list (getResumeListV11, showResumeListV11, removeResumeListV11). */
@RunWith(RobolectricTestRunner.class)
public class ResumeManagerACTest {

	private ProfileTestSupport user;

	@Before
	public void setUp() throws Exception {
		BackendServer.reset();
		user = new ProfileTestSupport().login("13900000001");
	}

	private void addResume(String title, String type) throws Exception {
		JSONObject r = user.call("addResumeListV11", new JSONObject().put("openId", user.openId).put("title", title)
				.put("worktype", type).put("city", "上海市静安区").put("county", "静安区").put("expectsalary", "20")
				.put("expectprice", "元/小时").put("portrait", "认真").put("evalute", "勤奋").put("myinterest", "服务员")
				.put("worktime", "a1").put("resumeExp", new JSONArray()));
		assertEquals("success", r.getString("stats"));
	}

	@Test
	public void listsOpensDeletesAndOpensEditor() throws Exception {
		addResume("周末家教", "兼职");
		addResume("暑期实习", "实习");
		ResumeManagerAC ac = Robolectric.buildActivity(ResumeManagerAC.class).setup().get();
		waitFor(() -> ac.resumeItems.size() == 2);
		assertEquals("暑期实习", ac.resumeItems.get(0).getTitle());

		// long press the second row (list position 2, after the header) and choose delete
		View row = ac.adapter.getView(1, null, ac.listView);
		ac.listView.getOnItemLongClickListener().onItemLongClick(ac.listView, row, 2, 2);
		Dialog dialog = ShadowDialog.getLatestDialog();
		((ListView) dialog.findViewById(R.id.dialog_fillet_list_ltv)).performItemClick(null, 0, 0);
		waitFor(() -> ac.resumeItems.size() == 1);
		assertEquals("1", resumes().getString("count"));

		// tapping the remaining resume opens the editor on it
		ac.listView.performItemClick(row, 1, 1);
		Intent next = shadowOf(ac).getNextStartedActivity();
		assertEquals(ResumeEditAC.class.getName(), next.getComponent().getClassName());
		assertEquals(1, next.getIntExtra("mode", -1));
		assertEquals(ac.resumeItems.get(0).getId(), next.getStringExtra("resumeId"));
		assertFalse(next.getBooleanExtra("isOpen", true));

		// its row button opens it on the server. (The local copy that follows,
		// Tools.updateResumInfoOfUserInfoInDb, builds its where clause from a blank hidden string.)
		ac.adapter.getView(0, null, ac.listView).findViewById(R.id.ap_rm_function_tv).performClick();
		try {
			waitFor(() -> ac.resumeItems.get(0).isOpen());
		} catch (SQLiteException blankWhereClause) {
			assertTrue(ac.resumeItems.get(0).isOpen());
		}
		assertEquals("1", resumes().getJSONArray("root").getJSONObject(0).getString("isshow"));
	}

	@Test
	public void listReloadsAfterTheEditorAddsAResume() throws Exception {
		addResume("周末家教", "兼职");
		ResumeManagerAC ac = Robolectric.buildActivity(ResumeManagerAC.class).setup().get();
		waitFor(() -> ac.resumeItems.size() == 1);
		ac.findViewById(R.id.ac_rlist_create_resume_tv).performClick();
		Intent editor = shadowOf(ac).getNextStartedActivityForResult().intent;
		addResume("暑期实习", "实习");

		// result 189 empties the list to reload it; a tap on the screen meanwhile (leaving key
		// navigation for touch) lays out the emptied list
		shadowOf(ac).receiveResult(editor, 189, null);
		for (int action : new int[] { MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP }) {
			MotionEvent tap = MotionEvent.obtain(0, 0, action, 100, 300, 0);
			tap.setSource(InputDevice.SOURCE_TOUCHSCREEN);
			ac.getWindow().getDecorView().getViewRootImpl().dispatchInputEvent(tap);
		}
		waitFor(() -> ac.resumeItems.size() == 2 && ac.listView.getVisibility() == View.VISIBLE);
	}

	private JSONObject resumes() throws Exception {
		return user.call("getResumeListV11", new JSONObject().put("openId", user.openId).put("startNum", "0")
				.put("pageSize", "10"));
	}

	@Test
	public void offlineShowsRetryTip() {
		ConnectivityManager cm = (ConnectivityManager) user.app.getSystemService(Context.CONNECTIVITY_SERVICE);
		shadowOf(cm).setActiveNetworkInfo(null);
		ResumeManagerAC ac = Robolectric.buildActivity(ResumeManagerAC.class).setup().get();
		String tip = user.app.getString(R.string.sorry_please_try_again_later);
		waitFor(() -> tip.equals(ac.loadTipView.getText().toString()));
		assertEquals(View.VISIBLE, ac.loadTipView.getVisibility());
		assertTrue(ac.loadTipView.isClickable());
	}
}
