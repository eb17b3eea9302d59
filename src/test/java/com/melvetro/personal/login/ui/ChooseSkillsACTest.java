package com.melvetro.personal.login.ui;

import static com.melvetro.personal.login.ui.LoginTestSupport.nextStarted;
import static com.melvetro.personal.login.ui.LoginTestSupport.toastShows;
import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.GridView;

import com.melvetro.personal.R;
import com.melvetro.personal.main.ui.MainV2AC;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Skills, then interest works; the profile is saved (modifyUserInfoV2) and the user logged in. */
@RunWith(RobolectricTestRunner.class)
public class ChooseSkillsACTest {

	private final LoginTestSupport s = new LoginTestSupport();

	private static void pick(Activity a, int... positions) {
		GridView grid = (GridView) a.findViewById(R.id.ac_csaiw_skills_gv);
		for (int p : positions) {
			grid.performItemClick(grid.getAdapter().getView(p, null, grid), p, p);
		}
	}

	private static void next(Activity a) {
		a.findViewById(R.id.ac_csaiw_head).findViewById(R.id.common_head_right_tv).performClick();
	}

	/** The bundle WriteBaseDatasAC.submitInfo hands on. */
	private static Bundle basicData(String phone) {
		Bundle b = new Bundle();
		b.putString("account", phone);
		b.putString("pwd", "secret1");
		b.putString("name", "李四");
		b.putString("sex", "1");
		b.putString("bodyHeight", "175");
		b.putString("birthday", "1996-05-07 08:00:00");
		b.putString("email", "");
		b.putString("career", "学生");
		b.putString("school", "复旦大学");
		b.putString("schoolId", "s1");
		b.putString("yearOfEnrollment", "2014");
		b.putString("educationBackground", "本科");
		b.putString("profession", "数学");
		return b;
	}

	@Test
	public void skillsAndWorksAreSavedThenHomeOpens() throws Exception {
		s.register("13800000501", "secret1");
		Intent intent = new Intent(s.app, ChooseSkillsAC.class).putExtra("userInfo", basicData("13800000501"));
		ChooseSkillsAC skills = Robolectric.buildActivity(ChooseSkillsAC.class, intent).setup().get();
		next(skills);
		toastShows(skills.getString(R.string.toast_select_at_least_1_skill));
		pick(skills, 0, 3);
		next(skills);
		ChooseInterestWorksAC works = Robolectric.buildActivity(ChooseInterestWorksAC.class,
				nextStarted(skills, ChooseInterestWorksAC.class)).setup().get();
		pick(works, 1, 2);
		next(works);

		assertEquals("manual", nextStarted(works, MainV2AC.class).getStringExtra("from"));
		String token = s.app.getPrefs().getString("last_login_suc_token", "");
		JSONObject info = LoginTestSupport.call("getUserInfoV3", token, new JSONObject()).getJSONObject("userInfo");
		String[] skillNames = skills.skillsArray, workNames = works.worksArray;
		assertEquals(skillNames[0] + "," + skillNames[3], info.getString("myskill"));
		assertEquals(workNames[1] + "," + workNames[2], info.getString("myinterest"));
		assertEquals("复旦大学", info.getString("schoolname"));
		assertEquals("李四", info.getString("name"));
	}
}
