package com.melvetro.personal.main.ui;

import static com.melvetro.personal.main.ui.JobsTestUser.confirmDialog;
import static com.melvetro.personal.main.ui.JobsTestUser.toast;
import static com.melvetro.personal.main.ui.JobsTestUser.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.FrameLayout;

import com.melvetro.personal.R;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Quick apply from the home list (JobListAdapter in the home tab of MainV2AC, as LoginAC opens it). */
@RunWith(RobolectricTestRunner.class)
public class QuickApplyTest {

	private static void clickApply(JobListAdapter adapter, int position) {
		View row = adapter.getView(position, null, new FrameLayout(adapter.activity));
		assertTrue(row.findViewById(R.id.ap_jv28_apply_job_tv).performClick());
	}

	@Test
	public void appliesFromTheListAndTheServerAsksForAnswersFirstWhereTheCompanyHasQuestions() throws Exception {
		JobsTestUser u = JobsTestUser.login("13800001011").completeProfile();
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), MainV2AC.class);
		intent.putExtra("from", "manual");
		MainV2AC main = Robolectric.buildActivity(MainV2AC.class, intent).setup().get();
		MainPageFragment home = (MainPageFragment) main.tabFragments[0];
		waitFor(() -> home.jobAdapter != null && home.jobAdapter.getCount() == 5);
		JobListAdapter list = home.jobAdapter;
		assertEquals("101", list.getJob(0).getJobId());
		assertEquals("102", list.getJob(1).getJobId());

		clickApply(list, 0);
		confirmDialog();
		waitFor(() -> list.getJob(0).isApply());
		assertEquals("1", u.call("getDynamicDetails", new JSONObject().put("companyId", "101").put("openId", u.openId))
				.getJSONObject("details").getString("isapply"));

		clickApply(list, 1);
		confirmDialog();
		waitFor(() -> "请先回答企业的问题".equals(toast()));
		assertFalse(list.getJob(1).isApply());
	}
}
