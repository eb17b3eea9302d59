package com.melvetro.personal.personalcenter.ui;

import static com.melvetro.personal.personalcenter.ui.ProfileTestSupport.click;
import static com.melvetro.personal.personalcenter.ui.ProfileTestSupport.type;
import static com.melvetro.personal.personalcenter.ui.ProfileTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import com.melvetro.personal.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import server.BackendServer;

/** The school search (searchSchoolV3 with paging). */
@RunWith(RobolectricTestRunner.class)
public class EditSchoolSearchAcTest {

	private EditSchoolSearchAc ac;

	@Before
	public void setUp() throws Exception {
		BackendServer.reset();
		new ProfileTestSupport().login("13900000007");
		ac = Robolectric.buildActivity(EditSchoolSearchAc.class).setup().get();
	}

	@Test
	public void searchesPagesAndReturnsSchool() {
		type(ac, R.id.ac_ss_search_et, "大学");
		click(ac, R.id.ac_ss_tv);
		waitFor(() -> ac.schools.size() == 10);
		assertEquals(12, ac.total);

		ac.listView.startLoadMore();
		waitFor(() -> ac.schools.size() == 12);

		ac.listView.performItemClick(null, 3, 3);
		assertTrue(ac.isFinishing());
		assertEquals(115, shadowOf(ac).getResultCode());
		Intent result = shadowOf(ac).getResultIntent();
		assertEquals(ac.schools.get(2).getSchoolName(), result.getStringExtra("schoolName"));
		assertEquals(ac.schools.get(2).getSchoolId(), result.getStringExtra("schoolId"));
	}

	@Test
	public void noMatchShowsTip() {
		type(ac, R.id.ac_ss_search_et, "不存在的学校");
		click(ac, R.id.ac_ss_tv);
		String tip = ac.getString(R.string.no_match_condition_school);
		waitFor(() -> tip.equals(ac.loadTipTv.getText().toString()));
		assertEquals(View.VISIBLE, ac.loadTipTv.getVisibility());
	}
}
