package com.melvetro.personal.search.ui;

import static com.melvetro.personal.login.ui.LoginTestSupport.nextStarted;
import static com.melvetro.personal.login.ui.LoginTestSupport.toastShows;
import static com.melvetro.personal.login.ui.LoginTestSupport.type;
import static com.melvetro.personal.login.ui.LoginTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.melvetro.personal.R;
import com.melvetro.personal.login.ui.LoginTestSupport;
import com.melvetro.personal.main.ui.JobDetailsV28AC;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The search home (hot words, recent searches, "@id") and the results. */
@RunWith(RobolectricTestRunner.class)
public class SearchTest {

	private final LoginTestSupport s = new LoginTestSupport();

	private static void search(SearchV2AC home, String text) {
		type(home, R.id.ac_sv2_search_et, text);
		shadowOf(home).setCurrentFocus(home.findViewById(R.id.ac_sv2_search_et));
		home.findViewById(R.id.ac_sv2_search_icon_iv).performClick();
	}

	@Test
	public void hotWordAndTypedSearchOpenResultsAndAreRemembered() throws Exception {
		s.login("13800001101", "secret1");
		SearchV2AC home = Robolectric.buildActivity(SearchV2AC.class).setup().get();
		waitFor(() -> home.recentItems != null && home.recentItems.size() == 4);
		home.hotGrid.performItemClick(null, 1, 1);
		assertEquals("家教", shadowOf(home).getNextStartedActivityForResult().intent.getStringExtra("search"));

		search(home, "服务员");
		Intent toResults = shadowOf(home).getNextStartedActivityForResult().intent;
		SearchJobV28AC results = Robolectric.buildActivity(SearchJobV28AC.class, toResults).setup().get();
		waitFor(() -> results.jobList.size() == 1);
		assertEquals("101", results.jobList.get(0).getJobId());
		results.onBackPressed();
		shadowOf(home).receiveResult(toResults, shadowOf(results).getResultCode(), null);
		LinearLayout row = (LinearLayout) home.recentContentLayout.getChildAt(0);
		assertEquals("服务员", ((TextView) row.getChildAt(0)).getText().toString());

		search(home, "@102");
		assertEquals("102", nextStarted(home, JobDetailsV28AC.class).getStringExtra("jobId"));
		search(home, "@1a");
		toastShows(home.getString(R.string.please_input_vaild_job_id_to_search));
	}
}
