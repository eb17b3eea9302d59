package com.melvetro.personal.my.ui;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.melvetro.personal.R;
import com.melvetro.personal.company.ui.CompanyDetailV28AC;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CollectMainACTest {

	/** Collections hub, companies row: both followed companies; one unfollowed on its page leaves the list. */
	@Test
	public void collectedCompaniesListAndUnfollowRemovesRow() throws Exception {
		MyServerUser user = new MyServerUser("13900000011");
		user.call("editCompanyFavV3", new JSONObject().put("companyId", "c1").put("type", "add").put("favId", ""));
		String favId = user.call("editCompanyFavV3", new JSONObject().put("companyId", "c2").put("type", "add").put("favId", ""))
				.getString("favId");

		CollectMainAC hub = Robolectric.buildActivity(CollectMainAC.class).setup().get();
		hub.findViewById(R.id.ac_cm_collect_companys_rl).performClick();
		Intent toCompanies = shadowOf(hub).getNextStartedActivity();
		final MyCollectCompanyAC companies = Robolectric.buildActivity(MyCollectCompanyAC.class, toCompanies).setup().get();
		MyServerUser.waitFor(() -> companies.collectedJobs.size() == 2);
		assertEquals("星辰教育", companies.collectedJobs.get(1).getCompanyName());

		companies.listView.performItemClick(null, 2, 2);
		Intent toCompany = shadowOf(companies).getNextStartedActivityForResult().intent;
		assertEquals(CompanyDetailV28AC.class.getName(), toCompany.getComponent().getClassName());
		assertEquals("c2", toCompany.getStringExtra("companyId"));
		// What the company page does on "unfollow": the backend call, then result 144.
		user.call("editCompanyFavV3", new JSONObject().put("companyId", "c2").put("type", "remove").put("favId", favId));
		shadowOf(companies).receiveResult(toCompany, 144, null);
		assertEquals(1, companies.collectedJobs.size());
		assertEquals("1", user.call("getCompanyFavV3", new JSONObject().put("startNum", "0").put("endNum", "9")).getString("count"));
	}
}
