package com.melvetro.personal.login.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.view.View;

import com.melvetro.personal.AppSession;
import com.melvetro.personal.R;

import com.melvetro.personal.main.ui.MainV2AC;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import server.BackendServer;

/**
 * The launcher's way in. First run shows the guide, whose last page leads to the main
 * screen as a visitor; once a login succeeded, later starts go to the main screen logged in.
 */
@RunWith(RobolectricTestRunner.class)
public class StartupACTest {

	@Before
	public void resetServer() {
		BackendServer.reset();
	}

	@Test
	public void firstRunShowsGuideThenMainAsVisitor() {
		Application app = RuntimeEnvironment.getApplication();
		StartupAC startup = Robolectric.buildActivity(StartupAC.class).setup().get();
		Intent next = shadowOf(app).getNextStartedActivity();
		assertEquals(LeadAC.class.getName(), next.getComponent().getClassName());
		assertEquals(0, next.getIntExtra("action", -1));

		LeadAC lead = Robolectric.buildActivity(LeadAC.class, next).setup().get();
		lead.pager.setCurrentItem(2, false);
		shadowOf(Looper.getMainLooper()).idle();
		// the last guide page is the one whose picture takes a tap
		for (int i = 0; i < lead.pager.getChildCount(); i++) {
			View page = lead.pager.getChildAt(i).findViewById(R.id.lt_lead_bg_iv);
			if (page.hasOnClickListeners()) {
				page.performClick();
			}
		}
		Intent main = shadowOf(app).getNextStartedActivity();
		assertEquals(MainV2AC.class.getName(), main.getComponent().getClassName());
		assertNull(main.getStringExtra("from"));
		assertTrue(lead.isFinishing());
		assertTrue(app.getSharedPreferences("sxit_seek_part_time_job_sharedPreferences", 0).getBoolean("is_visitor_login", false));
	}

	@Test
	public void afterASuccessfulLoginTheNextStartLogsInAutomatically() throws Exception {
		Application app = RuntimeEnvironment.getApplication();
		Intent afterLogin = AppSession.logIn("13800000011", "secret11");
		assertEquals("manual", afterLogin.getStringExtra("from"));
		SharedPreferences prefs = app.getSharedPreferences("sxit_seek_part_time_job_sharedPreferences", 0);
		// as LeadAC.finishGuide leaves them
		prefs.edit().putBoolean("is_the_first_enter_the_app", false).putInt("last_save_version_code", 30).commit();

		StartupAC startup = Robolectric.buildActivity(StartupAC.class).setup().get();
		final Intent[] next = new Intent[1];
		AppSession.until(() -> (next[0] = shadowOf(app).getNextStartedActivity()) != null);
		assertEquals(MainV2AC.class.getName(), next[0].getComponent().getClassName());
		assertEquals("autoLogin", next[0].getStringExtra("from"));
	}

	/** A later start shows the start-up ad (the server's picture) until the user skips it. */
	@Test
	public void aLaterStartShowsTheAdUntilSkipped() throws Exception {
		Application app = RuntimeEnvironment.getApplication();
		app.getSharedPreferences("sxit_seek_part_time_job_sharedPreferences", 0).edit()
				.putBoolean("is_the_first_enter_the_app", false).putInt("last_save_version_code", 30).commit();
		StartupAC startup = Robolectric.buildActivity(StartupAC.class).setup().get();
		AppSession.until(() -> startup.skipAdText.getVisibility() == View.VISIBLE);
		assertTrue(startup.adImage.getDrawable() != null);
		assertNull(shadowOf(app).getNextStartedActivity());
		startup.skipAdText.performClick();
		assertEquals(MainV2AC.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
	}

	/** Tapping the start-up ad opens the ad notice's own link (the server's announcement). */
	@Test
	public void tappingTheAdOpensItsOwnLink() throws Exception {
		Application app = RuntimeEnvironment.getApplication();
		app.getSharedPreferences("sxit_seek_part_time_job_sharedPreferences", 0).edit()
				.putBoolean("is_the_first_enter_the_app", false).putInt("last_save_version_code", 30).commit();
		StartupAC startup = Robolectric.buildActivity(StartupAC.class).setup().get();
		AppSession.until(() -> startup.adImage.hasOnClickListeners());
		startup.adImage.performClick();
		Intent web = shadowOf(app).getNextStartedActivity();
		assertEquals(SimpleWebViewBeforeLoginAC.class.getName(), web.getComponent().getClassName());
		assertEquals("http://app.example/phone/rank.html", web.getStringExtra("url"));
	}
}
