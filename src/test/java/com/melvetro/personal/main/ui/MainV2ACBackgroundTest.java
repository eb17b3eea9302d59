package com.melvetro.personal.main.ui;

import static com.melvetro.personal.AppSession.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Environment;
import android.widget.TextView;

import com.melvetro.personal.AppSession;
import com.melvetro.personal.GlobalApp;
import com.melvetro.personal.R;
import com.melvetro.personal.model.StatisticModel;
import com.melvetro.personal.model.UserInfo;

import net.tsz.afinal.FinalDb;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;

import server.BackendServer;

/**
 * What the home screen does on its own when it opens with auto-login: version check with
 * its update dialog, user info refresh, red dots, statistics upload, websocket presence, location.
 */
@RunWith(RobolectricTestRunner.class)
public class MainV2ACBackgroundTest {

	@Before
	public void resetServer() {
		BackendServer.reset();
		System.setProperty("location.lat", "31.23");
		System.setProperty("location.lng", "121.47");
		System.setProperty("location.district", "黄浦区");
	}

	@After
	public void noLocation() {
		System.clearProperty("location.lat");
		System.clearProperty("location.lng");
		System.clearProperty("location.district");
	}

	@Test
	public void homeScreenChecksVersionRefreshesUserUploadsAndReportsPresence() throws Exception {
		final GlobalApp app = (GlobalApp) RuntimeEnvironment.getApplication();
		AppSession.logIn("13800000041", "secret41"); // the login tap is recorded as a statistic
		final FinalDb db = app.getDb();
		final String openId = app.getPrefs().getString("last_login_user_open_id", "");
		assertTrue(db.findAll(StatisticModel.class).size() > 0);
		db.deleteByWhere(UserInfo.class, null);
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED); // where the statistics file is written
		// an older version is installed than the one the backend offers
		shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).versionCode = 0;

		Intent autoLogin = new Intent(app, MainV2AC.class).putExtra("from", "autoLogin");
		final MainV2AC main = Robolectric.buildActivity(MainV2AC.class, autoLogin).setup().get();
		until(() -> ShadowDialog.getLatestDialog() != null && db.findAll(UserInfo.class).size() == 1
				&& db.findAll(StatisticModel.class).isEmpty() && "front".equals(BackendServer.presence(openId))
				&& app.haveNewActive && "121.47".equals(app.accountName));
		Dialog update = ShadowDialog.getLatestDialog();
		assertTrue(update.isShowing());
		assertEquals("首个版本", ((TextView) update.findViewById(R.id.dialog_content)).getText().toString());
		assertEquals("13800000041", db.findAll(UserInfo.class).get(0).getPhone());
		assertEquals("黄浦区", app.token);
	}
}
