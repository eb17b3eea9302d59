package com.melvetro.personal.main.ui;

import static com.melvetro.personal.main.ui.JobsTestUser.text;
import static com.melvetro.personal.main.ui.JobsTestUser.toast;
import static com.melvetro.personal.main.ui.JobsTestUser.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;

import com.melvetro.personal.R;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Saving a job from its details, the saved jobs list (MyCollectAC), and removing one from there. */
@RunWith(RobolectricTestRunner.class)
public class CollectJobTest {

	static MyCollectAC openSaved() {
		// As my/ui/CollectEntryClickListener starts it.
		return Robolectric.buildActivity(MyCollectAC.class,
				new Intent(RuntimeEnvironment.getApplication(), MyCollectAC.class)).setup().get();
	}

	@Test
	public void savedJobsAreListedAndOneIsRemovedFromItsDetails() throws Exception {
		JobsTestUser u = JobsTestUser.login("13800001004");
		JobDetailsV28AC job = JobDetailsTest.open("101");
		job.collectMenuTv.performClick();
		waitFor(() -> job.getString(R.string.already_collect).equals(job.collectMenuTv.getText().toString()));
		assertEquals("收藏成功", toast());
		u.call("collectParttime", new JSONObject().put("openId", u.openId).put("parttimeId", "103"));

		MyCollectAC saved = openSaved();
		waitFor(() -> saved.collectAdapter != null);
		assertEquals(2, saved.collectAdapter.getCount());
		assertEquals("101", saved.collectJobs.get(1).getJobId());

		saved.collectListView.performItemClick(null, 1, 0);
		org.robolectric.shadows.ShadowActivity.IntentForResult next = shadowOf(saved).getNextStartedActivityForResult();
		assertEquals(28, next.requestCode);
		assertEquals(21, next.intent.getIntExtra("from", 0));
		JobDetailsV28AC details = Robolectric.buildActivity(JobDetailsV28AC.class, next.intent).setup().get();
		waitFor(() -> details.jobData != null && details.getString(R.string.already_collect).equals(details.collectMenuTv.getText().toString()));
		details.collectMenuTv.performClick();
		waitFor(() -> details.getString(R.string.collect).equals(details.collectMenuTv.getText().toString()));
		details.onBackPressed();
		assertEquals(137, shadowOf(details).getResultCode());
		shadowOf(saved).receiveResult(next.intent, 137, null);
		assertEquals(1, saved.collectAdapter.getCount());
		assertEquals("1", u.call("getCollectParttime", new JSONObject().put("openId", u.openId)).getString("count"));
	}

	@Test
	public void offlineTheListOffersToRetry() throws Exception {
		JobsTestUser.login("13800001005");
		ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
		shadowOf(cm).setActiveNetworkInfo(null);
		MyCollectAC saved = openSaved();
		waitFor(() -> saved.loadTipText.isClickable());
		assertEquals(saved.getString(R.string.sorry_please_try_again_later), text(saved, R.id.ac_mc_load_tip_tv));
		assertEquals(saved.getString(R.string.toast_net_is_not_active), toast());
	}
}
