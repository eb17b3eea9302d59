package com.melvetro.personal.my.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.melvetro.personal.main.ui.JobDetailsV28AC;
import com.melvetro.personal.tool.Tools;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MyRecommendACTest {

	/** The jobs not applied for are recommended; opening one marks it read, also for the next visit. */
	@Test
	public void recommendedJobsAndReadMarks() throws Exception {
		MyServerUser user = new MyServerUser("13900000041");
		user.call("addApplyJob", new JSONObject().put("companyId", "101"));
		final MyRecommendAC rec = Robolectric.buildActivity(MyRecommendAC.class).setup().get();
		MyServerUser.waitFor(() -> rec.jobs.size() == 5);
		assertEquals("102", rec.jobs.get(0).getJobId());

		rec.recommendList.performItemClick(null, 2, 2);
		Intent toJob = shadowOf(rec).getNextStartedActivityForResult().intent;
		assertEquals(JobDetailsV28AC.class.getName(), toJob.getComponent().getClassName());
		assertEquals("103", toJob.getStringExtra("jobId"));
		assertTrue(Tools.getAlreadyReadJobs(rec.mApp.getDb(), rec.mPrefer).contains("103"));
	}
}
