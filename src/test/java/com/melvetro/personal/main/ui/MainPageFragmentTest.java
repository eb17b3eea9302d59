package com.melvetro.personal.main.ui;

import static com.melvetro.personal.AppSession.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.melvetro.personal.R;
import com.melvetro.personal.search.ui.SearchV2AC;
import com.melvetro.personal.tool.Tools;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import server.BackendServer;

/**
 * The home tab of MainV2AC (as started by the launcher for a visitor).
 */
@RunWith(RobolectricTestRunner.class)
public class MainPageFragmentTest {

	@Before
	public void resetServer() {
		BackendServer.reset();
	}

	private Intent next() {
		return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
	}

	@Test
	public void homeListPagesFiltersAndOpensJobsBannersAndSearch() throws Exception {
		MainV2AC main = Robolectric.buildActivity(MainV2AC.class).setup().get();
		final MainPageFragment home = (MainPageFragment) main.tabFragments[0];
		until(() -> home.jobListView.getVisibility() == View.VISIBLE);
		assertEquals(5, home.jobs.size());
		assertEquals(3, home.noticeScroll.getChildCount());
		next(); // drop what MainV2AC started on its own, if anything

		// the footer ("load more") brings the sixth job; after that there is nothing more to ask for
		final View footer = home.jobListView.getAdapter().getView(home.jobListView.getAdapter().getCount() - 1, null, home.jobListView);
		footer.performClick();
		until(() -> home.jobs.size() == 6 && home.jobListTask == null);
		footer.performClick();
		assertFalse(home.hasMore);
		assertNull(home.jobListTask);
		until(() -> footer.findViewById(R.id.xlistview_footer_progressbar).getVisibility() != View.VISIBLE);

		// a row opens the job details and is remembered as read
		home.jobListView.performItemClick(null, home.jobListView.getHeaderViewsCount() + 1, 0);
		Intent details = next();
		assertEquals(JobDetailsV28AC.class.getName(), details.getComponent().getClassName());
		assertEquals("102", details.getStringExtra("jobId"));
		assertEquals(14, details.getIntExtra("from", 0));
		assertTrue(Tools.getAlreadyReadJobs(home.db, main.getPrefer()).contains("102"));

		// the first banner points at job 101
		View banner = main.findViewById(R.id.notice_head_layout);
		long t = SystemClock.uptimeMillis();
		banner.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 10, 0));
		banner.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, 10, 10, 0));
		assertEquals("101", next().getStringExtra("jobId"));

		main.findViewById(R.id.fm_mp_head_right_iv).performClick();
		assertEquals(SearchV2AC.class.getName(), next().getComponent().getClassName());

		// the filter: practice jobs only
		main.findViewById(R.id.fm_mp_head_filter_ll).performClick();
		assertTrue(home.isOptionListShown());
		android.widget.ListView options = (android.widget.ListView) main.findViewById(R.id.fm_mp_option_ltv);
		options.performItemClick(null, 3, 3);
		until(() -> home.jobListTask == null && home.jobListView.getVisibility() == View.VISIBLE);
		assertEquals(1, home.jobs.size());
		assertEquals("门店管理实习生", home.jobs.get(0).getJobTitle());
		assertEquals(main.getString(R.string.practice_job), ((TextView) main.findViewById(R.id.fm_mp_head_filter_tv)).getText().toString());
		// the row's type badge is the first character of the job's workpattern
		View row = home.jobListView.getAdapter().getView(home.jobListView.getHeaderViewsCount(), null, home.jobListView);
		assertEquals("实", ((TextView) row.findViewById(R.id.ap_jv28_job_type_with_time_tv)).getText().toString());
	}

	@Test
	public void offlineHomeSaysSoAndListsNothing() throws Exception {
		ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
		shadowOf(cm).setActiveNetworkInfo(null);
		MainV2AC main = Robolectric.buildActivity(MainV2AC.class).setup().get();
		final MainPageFragment home = (MainPageFragment) main.tabFragments[0];
		until(() -> home.jobsLoaded && home.noticeLoaded);
		assertEquals(main.getString(R.string.toast_net_is_not_active), ShadowToast.getTextOfLatestToast());
		assertEquals(0, home.jobs.size());
	}
}
