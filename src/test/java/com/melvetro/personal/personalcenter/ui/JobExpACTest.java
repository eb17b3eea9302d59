package com.melvetro.personal.personalcenter.ui;

import static com.melvetro.personal.personalcenter.ui.ProfileTestSupport.child;
import static com.melvetro.personal.personalcenter.ui.ProfileTestSupport.click;
import static com.melvetro.personal.personalcenter.ui.ProfileTestSupport.clickHeadRight;
import static com.melvetro.personal.personalcenter.ui.ProfileTestSupport.pick;
import static com.melvetro.personal.personalcenter.ui.ProfileTestSupport.pickDate;
import static com.melvetro.personal.personalcenter.ui.ProfileTestSupport.returnTo;
import static com.melvetro.personal.personalcenter.ui.ProfileTestSupport.rotate;
import static com.melvetro.personal.personalcenter.ui.ProfileTestSupport.type;
import static com.melvetro.personal.personalcenter.ui.ProfileTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.view.View;
import android.widget.ListView;

import com.melvetro.personal.R;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import server.BackendServer;

/** The experience list and its editor that saves to the server (editParttimeExpV3). */
@RunWith(RobolectricTestRunner.class)
public class JobExpACTest {

	private ProfileTestSupport user;

	@Before
	public void setUp() throws Exception {
		BackendServer.reset();
		user = new ProfileTestSupport().login("13900000008");
	}

	private void add(JobExpAC ac, String title, String company) {
		clickHeadRight(ac, R.id.ac_je_head);
		CopyOfEditJobExpAC edit = child(ac, CopyOfEditJobExpAC.class);
		type(edit, R.id.ac_eje_job_exp_title_et, title);
		type(edit, R.id.ac_eje_job_exp_company_et, company);
		type(edit, R.id.ac_eje_job_exp_desc_et, "周末");
		click(edit, R.id.ac_eje_job_exp_work_type_tv);
		pick(edit, 0);
		pickDate(edit, R.id.ac_eje_job_exp_start_date_tv, 2015, 2, 1);
		pickDate(edit, R.id.ac_eje_job_exp_end_date_tv, 2015, 5, 30);
		clickHeadRight(edit, R.id.ac_eje_head);
		waitFor(edit::isFinishing);
		returnTo(ac, edit);
	}

	private JSONArray serverExps() throws Exception {
		return user.call("getUserInfoV3", new JSONObject().put("openId", user.openId)).getJSONObject("userInfo")
				.getJSONArray("wcResumeExps");
	}

	@Test
	public void addsEditsAndDeletesExperiences() throws Exception {
		JobExpAC ac = Robolectric.buildActivity(JobExpAC.class).setup().get();
		assertEquals(View.VISIBLE, ac.findViewById(R.id.ac_je_tip_tv).getVisibility());
		add(ac, "餐厅服务员", "蓝海餐饮");
		add(ac, "小学家教", "星辰教育");
		ListView list = (ListView) ac.findViewById(R.id.ac_je_ltv);
		assertEquals(2, list.getAdapter().getCount());
		assertEquals(2, serverExps().length());

		list.performItemClick(null, 0, 0);
		CopyOfEditJobExpAC edit = rotate(child(ac, CopyOfEditJobExpAC.class)); // still edits the first one
		type(edit, R.id.ac_eje_job_exp_title_et, "数学家教");
		clickHeadRight(edit, R.id.ac_eje_head);
		waitFor(edit::isFinishing);
		returnTo(ac, edit);

		list.performItemClick(null, 1, 1);
		CopyOfEditJobExpAC delete = child(ac, CopyOfEditJobExpAC.class);
		click(delete, R.id.ac_eje_job_exp_del_btn);
		waitFor(delete::isFinishing);
		returnTo(ac, delete);
		assertEquals(1, list.getAdapter().getCount());

		JSONArray exps = serverExps();
		assertEquals(1, exps.length());
		assertEquals("数学家教", exps.getJSONObject(0).getString("parttimename"));
		assertEquals("2015-03-01 08:00:00", exps.getJSONObject(0).getString("fromdate"));
		// the list reads the saved experiences back from the local database
		JobExpAC again = Robolectric.buildActivity(JobExpAC.class).setup().get();
		assertEquals(1, ((ListView) again.findViewById(R.id.ac_je_ltv)).getAdapter().getCount());
	}

	@Test
	public void experienceWithoutDescriptionIsNotSent() throws Exception {
		JobExpAC ac = Robolectric.buildActivity(JobExpAC.class).setup().get();
		clickHeadRight(ac, R.id.ac_je_head);
		CopyOfEditJobExpAC edit = child(ac, CopyOfEditJobExpAC.class);
		type(edit, R.id.ac_eje_job_exp_title_et, "餐厅服务员");
		type(edit, R.id.ac_eje_job_exp_company_et, "蓝海餐饮");
		click(edit, R.id.ac_eje_job_exp_work_type_tv);
		pick(edit, 0);
		pickDate(edit, R.id.ac_eje_job_exp_start_date_tv, 2015, 2, 1);
		pickDate(edit, R.id.ac_eje_job_exp_end_date_tv, 2015, 5, 30);
		clickHeadRight(edit, R.id.ac_eje_head);
		assertEquals(edit.getString(R.string.toast_please_input_job_exp_desc), ShadowToast.getTextOfLatestToast());
		assertFalse(edit.isFinishing());
		assertEquals(0, serverExps().length());
	}
}
