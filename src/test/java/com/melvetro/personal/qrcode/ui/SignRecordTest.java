package com.melvetro.personal.qrcode.ui;

import static com.melvetro.personal.login.ui.LoginTestSupport.nextStarted;
import static com.melvetro.personal.login.ui.LoginTestSupport.waitFor;
import static org.junit.Assert.assertEquals;

import com.melvetro.personal.login.ui.LoginTestSupport;
import com.melvetro.personal.main.ui.SimpleWebViewAC;
import com.melvetro.personal.R;

import android.content.Intent;
import android.widget.ListView;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The sign-in records (the jobs applied for); a row opens its sign-in page. */
@RunWith(RobolectricTestRunner.class)
public class SignRecordTest {

	private final LoginTestSupport s = new LoginTestSupport();

	@Test
	public void appliedJobsAreListedAndOpenTheirSignInPage() throws Exception {
		s.login("13800001201", "secret1");
		for (String job : new String[] { "101", "103" }) {
			LoginTestSupport.call("addApplyJob", s.token, new JSONObject().put("openId", s.openId).put("companyId", job));
		}
		SignRecordJobAC records = Robolectric.buildActivity(SignRecordJobAC.class).setup().get();
		waitFor(() -> records.jobList.size() == 2);
		ListView list = (ListView) records.findViewById(R.id.ac_sr_ltv);
		list.performItemClick(null, 2, 2);
		Intent page = nextStarted(records, SimpleWebViewAC.class);
		assertEquals(10, page.getIntExtra("type", 0));
		assertEquals("http://jobs.example/phone/mydaka.html?parttimeid=" + records.jobList.get(1).getIdFromNet()
				+ "&openid=" + s.openId, page.getStringExtra("url"));
	}
}
