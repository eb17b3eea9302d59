package com.melvetro.personal.login.ui;

import static com.melvetro.personal.login.ui.LoginTestSupport.nextStarted;
import static com.melvetro.personal.login.ui.LoginTestSupport.toastShows;
import static com.melvetro.personal.login.ui.LoginTestSupport.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.content.Context;

import com.melvetro.personal.R;
import com.melvetro.personal.main.ui.MainV2AC;
import com.melvetro.personal.model.UserInfo;
import com.melvetro.personal.tool.Tools;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** Log in with account and password, reached from a visitor prompt. */
@RunWith(RobolectricTestRunner.class)
public class LoginACTest {

	private final LoginTestSupport s = new LoginTestSupport();

	private LoginAC loginWith(String phone, String pwd) {
		LoginAC login = Robolectric.buildActivity(LoginAC.class).setup().get();
		type(login, R.id.ac_lg_input_username_et, phone);
		type(login, R.id.ac_lg_input_pwd_et, pwd);
		login.findViewById(R.id.ac_lg_login_btn).performClick();
		return login;
	}

	@Test
	public void visitorPromptOpensLoginAndLoginOpensHome() throws Exception {
		s.register("13800000101", "secret1");
		Activity home = Robolectric.buildActivity(Activity.class).setup().get();
		Tools.inviteToRegist(home, "title", "msg");
		ShadowDialog.getLatestDialog().findViewById(R.id.dialog_confirm).performClick();
		nextStarted(home, LoginAC.class);

		LoginAC login = loginWith("13800000101", "secret1");
		Intent main = nextStarted(login, MainV2AC.class);
		assertEquals("manual", main.getStringExtra("from"));
		String openId = s.app.getPrefs().getString("last_login_user_open_id", "");
		assertEquals(1, s.app.getDb().findAllByWhere(UserInfo.class, "openId = '" + openId + "'").size());
		assertEquals("13800000101", s.app.getPrefs().getString("last_login_suc_account", ""));
	}

	@Test
	public void wrongPasswordIsRefused() throws Exception {
		s.register("13800000102", "secret1");
		LoginAC login = loginWith("13800000102", "nope");
		toastShows("密码错误");
		assertNull(shadowOf(login).getNextStartedActivity());
	}

	@Test
	public void emptyPasswordAndOfflineAreCaughtBeforeLogin() throws Exception {
		LoginAC login = loginWith("13800000103", "");
		toastShows(login.getString(R.string.toast_input_pwd));
		shadowOf((ConnectivityManager) s.app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
		loginWith("13800000103", "x");
		toastShows(login.getString(R.string.toast_net_is_not_active));
	}
}
