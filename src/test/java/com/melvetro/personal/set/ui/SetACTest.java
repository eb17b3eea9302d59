package com.melvetro.personal.set.ui;

import static com.melvetro.personal.login.ui.LoginTestSupport.nextStarted;
import static com.melvetro.personal.login.ui.LoginTestSupport.toastShows;
import static com.melvetro.personal.login.ui.LoginTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.melvetro.personal.R;
import com.melvetro.personal.login.ui.LoginAC;
import com.melvetro.personal.login.ui.LoginTestSupport;
import com.melvetro.personal.main.ui.SimpleWebViewAC;
import com.melvetro.personal.model.StatisticModel;
import com.melvetro.personal.model.UserInfo;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** Free-status switch, share, help pages, clear cache, log out. */
@RunWith(RobolectricTestRunner.class)
public class SetACTest {

	private final LoginTestSupport s = new LoginTestSupport();

	@Test
	public void switchSharePagesCacheAndLogout() throws Exception {
		s.login("13800000801", "secret1");
		Intent intent = new Intent(s.app, SetAC.class).putExtra("freestatus", "1");
		SetAC set = Robolectric.buildActivity(SetAC.class, intent).setup().get();

		set.findViewById(R.id.ac_set_radar_sv).performClick();
		waitFor(() -> shadowOf(set).getResultCode() == 159);
		assertEquals("0", shadowOf(set).getResultIntent().getStringExtra("isFree"));
		assertEquals("0", LoginTestSupport.call("getUserInfoV3", s.token, new JSONObject()).getJSONObject("userInfo")
				.getString("isfree"));
		assertEquals("0", s.app.getDb().findAllByWhere(UserInfo.class, "openId = '" + s.openId + "'").get(0).getIsFree());

		set.findViewById(R.id.ac_set_sa_rl).performClick();
		waitFor(() -> s.app.getDb().findAllByWhere(StatisticModel.class, "thirdArea = '邀请/分享分享'").size() == 1);

		int[] rows = { R.id.ac_set_cq_rl, R.id.ac_set_oh_rl, R.id.ac_set_am_rl };
		for (int i = 0; i < rows.length; i++) {
			set.findViewById(rows[i]).performClick();
			assertEquals(i + 2, nextStarted(set, SimpleWebViewAC.class).getIntExtra("type", 0));
		}

		set.findViewById(R.id.ac_set_cc_rl).performClick();
		ShadowDialog.getLatestDialog().findViewById(R.id.dialog_confirm).performClick();
		toastShows(set.getString(R.string.toast_clear_pic_cache_succ));

		set.findViewById(R.id.ac_set_login_out_btn).performClick();
		nextStarted(set, LoginAC.class);
		assertFalse(s.app.isLastLoginSuccess());
		assertEquals("", s.app.getPrefs().getString("last_login_suc_token", "x"));
	}

	@Test
	public void refusedSwitchGoesBack() throws Exception {
		s.login("13800000802", "secret1");
		s.app.getPrefs().edit().putString("last_login_suc_token", "stale").commit();
		Intent intent = new Intent(s.app, SetAC.class).putExtra("freestatus", "1");
		SetAC set = Robolectric.buildActivity(SetAC.class, intent).setup().get();
		set.findViewById(R.id.ac_set_radar_sv).performClick();
		toastShows("登录已失效，请重新登录");
		assertEquals("1", set.freeStatus);
	}
}
