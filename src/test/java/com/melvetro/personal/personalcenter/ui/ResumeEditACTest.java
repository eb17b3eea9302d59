package com.melvetro.personal.personalcenter.ui;

import static com.melvetro.personal.personalcenter.ui.ProfileTestSupport.child;
import static com.melvetro.personal.personalcenter.ui.ProfileTestSupport.pick;
import static com.melvetro.personal.personalcenter.ui.ProfileTestSupport.pickDate;
import static com.melvetro.personal.personalcenter.ui.ProfileTestSupport.pickGridItem;
import static com.melvetro.personal.personalcenter.ui.ProfileTestSupport.type;
import static com.melvetro.personal.personalcenter.ui.ProfileTestSupport.click;
import static com.melvetro.personal.personalcenter.ui.ProfileTestSupport.clickHeadRight;
import static com.melvetro.personal.personalcenter.ui.ProfileTestSupport.returnTo;
import static com.melvetro.personal.personalcenter.ui.ProfileTestSupport.rotate;
import static com.melvetro.personal.personalcenter.ui.ProfileTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import com.melvetro.personal.R;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import server.BackendServer;

/** Create and edit a resume with its editors (addResumeListV11, getResumeDetailV11, editResumeListV11). */
@RunWith(RobolectricTestRunner.class)
public class ResumeEditACTest {

	private ProfileTestSupport user;

	@Before
	public void setUp() throws Exception {
		BackendServer.reset();
		user = new ProfileTestSupport().login("13900000002");
		System.setProperty("location.lat", "31.22");
		System.setProperty("location.lng", "121.45");
		System.setProperty("location.address", "上海市静安区南京西路1号");
		System.setProperty("location.city", "上海市");
		System.setProperty("location.district", "静安区");
	}

	@After
	public void tearDown() {
		for (String k : new String[] { "lat", "lng", "address", "city", "district" }) {
			System.clearProperty("location." + k);
		}
	}

	/** The editor as ResumeManagerAC opens it. */
	private ResumeEditAC open(int mode, String resumeId, boolean isOpen) {
		Intent i = new Intent(user.app, ResumeEditAC.class).putExtra("mode", mode).putExtra("resumeId", resumeId)
				.putExtra("isOpen", isOpen);
		return Robolectric.buildActivity(ResumeEditAC.class, i).setup().get();
	}

	@Test
	public void createsResumeThroughItsEditors() throws Exception {
		ResumeEditAC ac = open(0, null, false);

		click(ac, R.id.ac_re_resume_name_rl);
		EditSingleLineInfoAC name = child(ac, EditSingleLineInfoAC.class);
		type(name, R.id.ac_esl_edit_et, "周末餐厅服务员");
		clickHeadRight(name, R.id.ac_esl_head);
		returnTo(ac, name);

		click(ac, R.id.ac_re_work_type_rl);
		pick(ac, 0);
		assertEquals("兼职", ((TextView) ac.findViewById(R.id.ac_re_work_type_tv)).getText().toString());

		waitFor(() -> ac.mApp.locationUtils.getLastKnownLocation() != null);
		click(ac, R.id.ac_re_my_location_iv);
		assertEquals("静安区", ((TextView) ac.findViewById(R.id.ac_re_my_location_tv)).getText().toString());

		click(ac, R.id.ac_re_free_time_rl);
		SelectFreeTimeV2AC free = child(ac, SelectFreeTimeV2AC.class);
		ListView days = (ListView) free.findViewById(R.id.ac_sfv2_select_freetime_ltv);
		days.getAdapter().getView(0, null, days).findViewById(R.id.ap_sfv2_morning_tv).performClick();
		click(free, R.id.ac_sfv2_ok_iv);
		returnTo(ac, free);

		click(ac, R.id.ac_re_settlement_rl);
		pick(ac, 0);

		click(ac, R.id.ac_re_expect_salary_rl);
		EditExpectSalaryAC salary = child(ac, EditExpectSalaryAC.class);
		click(salary, R.id.ac_ees_unit_hour_tv);
		type(salary, R.id.ac_ees_day_or_hour_input_et, "25");
		clickHeadRight(salary, R.id.ac_ees_head);
		returnTo(ac, salary);

		click(ac, R.id.ac_re_self_desc_rl);
		EditMottoAC motto = child(ac, EditMottoAC.class);
		type(motto, R.id.ac_em_edit_et, "认真负责，周末有空");
		clickHeadRight(motto, R.id.ac_em_head);
		returnTo(ac, motto);

		pickGridItem(ac, R.id.ac_re_evaluate_of_my_friends_nsgv, 0);
		ChoosePersonalSignsV28AC signs = child(ac, ChoosePersonalSignsV28AC.class);
		pickGridItem(signs, R.id.ac_cps_ability_nsgv, 0);
		pickGridItem(signs, R.id.ac_cps_face_value_nsgv, 0);
		clickHeadRight(signs, R.id.ac_cps_head);
		returnTo(ac, signs);

		pickGridItem(ac, R.id.ac_re_interest_work_nsgv, 0);
		ChooseSkillsOrInterestWorksWithoutSubmitAC works = child(ac, ChooseSkillsOrInterestWorksWithoutSubmitAC.class);
		pickGridItem(works, R.id.ac_csaiw_skills_gv, 2);
		clickHeadRight(works, R.id.ac_csaiw_head);
		returnTo(ac, works);

		click(ac, R.id.ac_re_job_exp_title_rl);
		EditJobExpAC exp = child(ac, EditJobExpAC.class);
		type(exp, R.id.ac_eje_job_exp_title_et, "餐厅服务员");
		type(exp, R.id.ac_eje_job_exp_company_et, "蓝海餐饮");
		type(exp, R.id.ac_eje_job_exp_desc_et, "周末点餐传菜");
		click(exp, R.id.ac_eje_job_exp_work_type_tv);
		pick(exp, 0);
		pickDate(exp, R.id.ac_eje_job_exp_start_date_tv, 2015, 6, 1);
		pickDate(exp, R.id.ac_eje_job_exp_end_date_tv, 2015, 7, 31);
		clickHeadRight(exp, R.id.ac_eje_head);
		returnTo(ac, exp);

		click(ac, R.id.ac_re_save_tv);
		waitFor(ac::isFinishing);
		assertEquals(189, shadowOf(ac).getResultCode());

		JSONObject list = user.call("getResumeListV11", new JSONObject().put("openId", user.openId)
				.put("startNum", "0").put("pageSize", "10"));
		assertEquals("1", list.getString("count"));
		String id = list.getJSONArray("root").getJSONObject(0).getString("id");
		JSONObject r = user.call("getResumeDetailV11", new JSONObject().put("resumeId", id)).getJSONObject("resume");
		assertEquals("周末餐厅服务员", r.getString("title"));
		assertEquals("兼职", r.getString("worktype"));
		assertEquals("静安区", r.getString("county"));
		assertEquals("121.45", r.getString("locationx"));
		assertEquals("a1", r.getString("worktime"));
		assertEquals("25", r.getString("expectsalary"));
		assertEquals("勤奋,阳光", r.getString("evalute"));
		assertEquals("服务员", r.getString("myinterest"));
		JSONObject saved = r.getJSONObject("resumelistexp").getJSONArray("root").getJSONObject(0);
		assertEquals("兼职", saved.getString("worktype"));
		assertEquals("2015-07-01 08:00:00", saved.getString("fromdate"));
	}

	@Test
	public void editsExistingResumeAndItsExperiences() throws Exception {
		JSONArray exps = new JSONArray()
				.put(new JSONObject().put("parttimename", "家教").put("fromdate", "2015-03-01 08:00:00")
						.put("enddate", "2015-06-30 08:00:00").put("note", "初中数学").put("worktype", "兼职")
						.put("entname", "星辰教育"))
				.put(new JSONObject().put("parttimename", "发传单").put("fromdate", "2015-01-10 08:00:00")
						.put("enddate", "2015-01-11 08:00:00").put("note", "商场门口").put("worktype", "兼职")
						.put("entname", "蓝海餐饮"));
		user.call("addResumeListV11", new JSONObject().put("openId", user.openId).put("title", "家教简历")
				.put("worktype", "兼职").put("city", "上海市徐汇区").put("county", "徐汇区").put("sumarisetime", "日结")
				.put("expectsalary", "80").put("expectprice", "元/小时").put("portrait", "耐心").put("evalute", "细心")
				.put("myinterest", "家教").put("worktime", "b2").put("worktimeStarttime", "1446336000000")
				.put("worktimeEndtime", "1446854400000").put("resumeExp", exps));
		String id = user.call("getResumeListV11", new JSONObject().put("openId", user.openId).put("startNum", "0")
				.put("pageSize", "10")).getJSONArray("root").getJSONObject(0).getString("id");

		ResumeEditAC ac = open(1, id, false);
		waitFor(() -> ac.evaluateList != null);
		assertEquals("家教简历", ((TextView) ac.findViewById(R.id.ac_re_resume_name_tv)).getText().toString());
		assertEquals(2, ((android.widget.LinearLayout) ac.findViewById(R.id.ac_re_job_exp_container_ll)).getChildCount());

		// change the first experience's title, delete the second
		((android.view.ViewGroup) ac.findViewById(R.id.ac_re_job_exp_container_ll)).getChildAt(0).performClick();
		EditJobExpAC first = rotate(child(ac, EditJobExpAC.class)); // still edits the first one
		type(first, R.id.ac_eje_job_exp_title_et, "初中数学家教");
		clickHeadRight(first, R.id.ac_eje_head);
		returnTo(ac, first);
		((android.view.ViewGroup) ac.findViewById(R.id.ac_re_job_exp_container_ll)).getChildAt(1).performClick();
		EditJobExpAC second = child(ac, EditJobExpAC.class);
		click(second, R.id.ac_eje_job_exp_del_btn);
		returnTo(ac, second);

		click(ac, R.id.ac_re_save_tv);
		waitFor(ac::isFinishing);
		JSONObject r = user.call("getResumeDetailV11", new JSONObject().put("resumeId", id)).getJSONObject("resume");
		JSONArray saved = r.getJSONObject("resumelistexp").getJSONArray("root");
		assertEquals(1, saved.length());
		assertEquals("初中数学家教", saved.getJSONObject(0).getString("parttimename"));
		assertEquals("细心", r.getString("evalute"));
		assertEquals("0", r.getString("isshow"));
	}

	@Test
	public void saveWithoutNameSendsNothing() throws Exception {
		ResumeEditAC ac = open(0, null, false);
		click(ac, R.id.ac_re_save_tv);
		assertEquals(ac.getString(R.string.toast_no_resume_name_in_edit), ShadowToast.getTextOfLatestToast());
		assertFalse(ac.isFinishing());
		assertEquals("0", user.call("getResumeListV11", new JSONObject().put("openId", user.openId)
				.put("startNum", "0").put("pageSize", "10")).getString("count"));
		assertTrue(shadowOf(ac).peekNextStartedActivity() == null);
	}

	@Test
	public void freeTimeScreenSavesWorktime() throws Exception {
		SelectFreeTimeV2AC free = Robolectric.buildActivity(SelectFreeTimeV2AC.class).setup().get();
		click(free, R.id.ac_sfv2_ok_iv);
		assertEquals(free.getString(R.string.toast_please_choose_one_free_time_at_least), ShadowToast.getTextOfLatestToast());

		ListView days = (ListView) free.findViewById(R.id.ac_sfv2_select_freetime_ltv);
		days.getAdapter().getView(2, null, days).findViewById(R.id.ap_sfv2_night_tv).performClick();
		click(free, R.id.ac_sfv2_ok_iv);
		waitFor(free::isFinishing);
		JSONObject info = user.call("getUserInfoV3", new JSONObject().put("openId", user.openId)).getJSONObject("userInfo");
		assertEquals("c3", info.getString("worktime"));
		assertEquals(free.startTimeStr, info.getString("workstarttime"));
		assertEquals("c3", user.localUser().getFreeTime());
	}
}
