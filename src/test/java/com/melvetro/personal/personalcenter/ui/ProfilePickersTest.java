package com.melvetro.personal.personalcenter.ui;

import static com.melvetro.personal.personalcenter.ui.ProfileTestSupport.click;
import static com.melvetro.personal.personalcenter.ui.ProfileTestSupport.clickHeadRight;
import static com.melvetro.personal.personalcenter.ui.ProfileTestSupport.pickGridItem;
import static com.melvetro.personal.personalcenter.ui.ProfileTestSupport.type;
import static com.melvetro.personal.personalcenter.ui.ProfileTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.ListView;

import com.melvetro.personal.R;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import server.BackendServer;

/** The pickers that save to the server (editorUserInfoV3) and the sex, grade and work-address pickers. */
@RunWith(RobolectricTestRunner.class)
public class ProfilePickersTest {

	private ProfileTestSupport user;

	@Before
	public void setUp() throws Exception {
		BackendServer.reset();
		user = new ProfileTestSupport().login("13900000009");
	}

	private <T extends Activity> T start(Class<T> type, Intent extras) {
		return Robolectric.buildActivity(type, new Intent(user.app, type).putExtras(extras)).setup().get();
	}

	private JSONObject serverInfo() throws Exception {
		return user.call("getUserInfoV3", new JSONObject().put("openId", user.openId)).getJSONObject("userInfo");
	}

	@Test
	public void signsAndSkillsAreSaved() throws Exception {
		ChoosePersonalSignsAC signs = start(ChoosePersonalSignsAC.class,
				new Intent().putExtra("resumeId", user.resumeId).putExtra("selectItem", ""));
		pickGridItem(signs, R.id.ac_cps_ability_nsgv, 1);
		pickGridItem(signs, R.id.ac_cps_speciality_nsgv, 0);
		clickHeadRight(signs, R.id.ac_cps_head);
		waitFor(signs::isFinishing);
		assertEquals("守时,运动", shadowOf(signs).getResultIntent().getStringExtra("selectItem"));
		assertEquals("守时,运动", serverInfo().getString("evaluate"));
		assertEquals("守时,运动", user.localUser().getPersonalSigns());

		ChooseSkillsOrInterestWorksAC skills = start(ChooseSkillsOrInterestWorksAC.class,
				new Intent().putExtra("from", R.id.ac_pcm_my_skills_rl).putExtra("resumeId", user.resumeId));
		pickGridItem(skills, R.id.ac_csaiw_skills_gv, 0);
		pickGridItem(skills, R.id.ac_csaiw_skills_gv, 3);
		clickHeadRight(skills, R.id.ac_csaiw_head);
		waitFor(skills::isFinishing);
		assertEquals(134, shadowOf(skills).getResultCode());
		assertEquals("办公软件,英语", serverInfo().getString("myskill"));
	}

	@Test
	public void singleChoiceAndEmailAreSaved() throws Exception {
		SimpleSelectInfoAfterLoginAC2 career = start(SimpleSelectInfoAfterLoginAC2.class,
				new Intent().putExtra("from", R.id.ac_pie_career_rl).putExtra("resumeId", user.resumeId));
		ListView options = (ListView) career.findViewById(R.id.ac_ssi_ltv);
		options.performItemClick(null, 1, 1);
		waitFor(career::isFinishing);
		String chosen = shadowOf(career).getResultIntent().getStringExtra("selectItem");
		assertEquals(chosen, serverInfo().getString("occupation"));
		assertEquals(chosen, user.localUser().getCareer());

		user.call("editorUserInfoV3", new JSONObject().put("id", user.resumeId).put("openId", user.openId)
				.put("email", "old@example.cn"));
		EditSingleLineInfoWithSubmitAC email = start(EditSingleLineInfoWithSubmitAC.class, new Intent()
				.putExtra("editWhat", user.app.getString(R.string.mifeng_email)).putExtra("data", "old@example.cn")
				.putExtra("resumeId", user.resumeId));
		// addresses are checked with a blank hidden pattern, which only an empty field passes
		type(email, R.id.ac_esl_edit_et, "new@example.cn");
		clickHeadRight(email, R.id.ac_esl_head);
		assertEquals(email.getString(R.string.toast_input_right_email), ShadowToast.getTextOfLatestToast());
		type(email, R.id.ac_esl_edit_et, "");
		clickHeadRight(email, R.id.ac_esl_head);
		waitFor(email::isFinishing);
		assertEquals("", serverInfo().getString("email"));
	}

	@Test
	public void refusedSaveKeepsPickerOpen() throws Exception {
		SimpleSelectInfoAfterLoginAC2 sex = start(SimpleSelectInfoAfterLoginAC2.class,
				new Intent().putExtra("from", R.id.ac_pie_sex_rl).putExtra("resumeId", "no-such-resume"));
		((ListView) sex.findViewById(R.id.ac_ssi_ltv)).performItemClick(null, 0, 0);
		waitFor(() -> "用户信息不符".equals(ShadowToast.getTextOfLatestToast()));
		assertFalse(sex.isFinishing());
	}

	@Test
	public void sexGradeAndAddressPickersReturnTheChoice() {
		EditSexInfoAC sex = start(EditSexInfoAC.class, new Intent());
		click(sex, R.id.ac_es_female_tv);
		assertEquals(114, shadowOf(sex).getResultCode());
		assertEquals("2", shadowOf(sex).getResultIntent().getStringExtra("sexCode"));

		EditGradeInfoAC grade = start(EditGradeInfoAC.class, new Intent());
		click(grade, R.id.ac_eg_junior_tv);
		assertEquals(116, shadowOf(grade).getResultCode());
		assertEquals(grade.getString(R.string.junior), shadowOf(grade).getResultIntent().getStringExtra("grade"));

		SimpleSelectAddressAC address = start(SimpleSelectAddressAC.class,
				new Intent().putExtra("from", R.id.ac_pie_work_address_rl).putExtra("selectValueStr", "校内"));
		ListView areas = (ListView) address.findViewById(R.id.ac_ssi_ltv);
		areas.performItemClick(areas.getAdapter().getView(2, null, areas), 2, 2);
		areas.performItemClick(areas.getAdapter().getView(3, null, areas), 3, 3);
		clickHeadRight(address, R.id.ac_ssi_head);
		assertEquals(158, shadowOf(address).getResultCode());
		assertEquals("校内,家附近,不限", shadowOf(address).getResultIntent().getStringExtra("selectValueStr"));
	}
}
