package com.melvetro.personal.main.ui;

import static com.melvetro.personal.main.ui.JobsTestUser.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.melvetro.personal.company.ui.CompanyDetailV28AC;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The companies' notices (BchatNotifyListAC as the chat tab opens it), rows opening a company or a job. */
@RunWith(RobolectricTestRunner.class)
public class NoticeListTest {

	@Test
	public void listsTheNoticesAndOpensTheirCompanyOrJob() throws Exception {
		JobsTestUser u = JobsTestUser.login("13800001009");
		assertEquals(2, u.call("getUserNotifyV10", new JSONObject().put("useropenid", u.openId)).getInt("workChance"));
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), BchatNotifyListAC.class);
		intent.putExtra("newestNotifyId", "12");
		BchatNotifyListAC a = Robolectric.buildActivity(BchatNotifyListAC.class, intent).setup().get();
		waitFor(() -> a.notifyList.size() == 2);
		assertEquals("星辰教育", a.notifyList.get(0).getTitle());
		assertEquals(0, u.call("getUserNotifyV10", new JSONObject().put("useropenid", u.openId)).getInt("workChance"));

		int header = a.listView.getHeaderViewsCount();
		a.listView.performItemClick(null, header, 0);
		Intent company = shadowOf(a).getNextStartedActivity();
		assertEquals(CompanyDetailV28AC.class.getName(), company.getComponent().getClassName());
		assertEquals("c2", company.getStringExtra("companyId"));

		a.listView.performItemClick(null, header + 1, 0);
		Intent job = shadowOf(a).getNextStartedActivity();
		assertEquals(JobDetailsV28AC.class.getName(), job.getComponent().getClassName());
		assertEquals("101", job.getStringExtra("jobId"));
	}
}
