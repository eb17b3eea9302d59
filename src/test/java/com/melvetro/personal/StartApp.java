package com.melvetro.personal;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.melvetro.personal.login.ui.LeadAC;

import java.io.File;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import server.BackendServer;

/**
 * The start command (README): starts the backend replacement, launches the app's launcher
 * activity under Robolectric and follows the screens the app starts on its own, printing each and
 * saving a PNG of it in target/screens/. The first-run guide waits for a swipe; the runner gives
 * it one, past the last page, as a user would. Then the app is started again, as a user opens it
 * later: that start shows the start-up ad before the main screen. Not a test (its name keeps it
 * out of normal runs):
 * mvn -B -o test -Dtest=StartApp -Dsurefire.failIfNoSpecifiedTests=false
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StartApp {

	private final Application app = RuntimeEnvironment.getApplication();

	@Test
	public void start() throws Exception {
		BackendServer.ensureStarted();
		Intent launcher = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
		int n = 1;
		// The first start, then a later one (the user opens the app again), which shows the start-up ad.
		for (Intent next : new Intent[] { launcher, launcher }) {
			for (; next != null && n <= 8; n++) {
				Class<? extends Activity> type = Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class);
				Activity screen = Robolectric.buildActivity(type, next).setup().get();
				next = follow(screen);
				File png = ScreenCheck.save(screen, n + "-" + type.getSimpleName());
				System.out.println("[start] screen " + n + ": " + type.getName() + " -> " + png);
				if (next == null && screen instanceof LeadAC) {
					swipePastLastPage((LeadAC) screen);
					next = follow(screen);
				}
			}
		}
	}

	/** Lets the screen run (its background work, its timers) until it starts another, or ~10 s pass. */
	private Intent follow(Activity screen) throws InterruptedException {
		for (int i = 0; i < 100; i++) {
			Intent started = shadowOf(app).getNextStartedActivity();
			if (started != null) {
				return started;
			}
			Thread.sleep(20);
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
		}
		return null;
	}

	/** Three left swipes over the guide: to page 2, to page 3, then past the last page. */
	private void swipePastLastPage(LeadAC lead) {
		View pager = lead.findViewById(R.id.ac_ld_vp);
		float y = pager.getHeight() / 2f;
		for (int s = 0; s < 3; s++) {
			long t = SystemClock.uptimeMillis();
			pager.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, pager.getWidth() * 0.9f, y, 0));
			for (int k = 1; k <= 10; k++) {
				shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
				pager.dispatchTouchEvent(MotionEvent.obtain(t, SystemClock.uptimeMillis(), MotionEvent.ACTION_MOVE,
						pager.getWidth() * (0.9f - 0.08f * k), y, 0));
			}
			pager.dispatchTouchEvent(MotionEvent.obtain(t, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, pager.getWidth() * 0.1f, y, 0));
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		}
	}
}
