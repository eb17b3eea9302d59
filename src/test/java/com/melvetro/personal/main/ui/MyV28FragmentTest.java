package com.melvetro.personal.main.ui;

import static com.melvetro.personal.AppSession.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import com.melvetro.personal.AppSession;
import com.melvetro.personal.R;
import com.melvetro.personal.my.ui.CollectMainAC;
import com.melvetro.personal.my.ui.MyJobV28AC;
import com.melvetro.personal.my.ui.MyRecommendAC;
import com.melvetro.personal.my.ui.MyRecommendationAC;
import com.melvetro.personal.my.ui.MySalaryAC;
import com.melvetro.personal.my.ui.MySincerityMoneyAC;
import com.melvetro.personal.personalcenter.ui.PersonalInfoEditV28AC;
import com.melvetro.personal.personalcenter.ui.ResumeManagerAC;
import com.melvetro.personal.set.ui.SetAC;
import com.melvetro.personal.wallet.ui.ModifyPayPwdAC;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import server.BackendServer;

/**
 * The "Me" tab of a logged-in user: balance, and each entry row opening its screen; a
 * visitor is asked to log in instead.
 */
@RunWith(RobolectricTestRunner.class)
public class MyV28FragmentTest {

	@Before
	public void resetServer() {
		BackendServer.reset();
	}

	private Intent next() throws Exception {
		final Intent[] started = new Intent[1];
		until(() -> (started[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);
		return started[0];
	}

	@Test
	public void meTabShowsBalanceAndOpensEachEntry() throws Exception {
		final MainV2AC main = Robolectric.buildActivity(MainV2AC.class, AppSession.logIn("13800000031", "secret31")).setup().get();
		main.findViewById(R.id.ac_main_v2_tab_my_rl).performClick();
		final TextView money = (TextView) main.findViewById(R.id.fm_my_wallet_money_value_tv);
		until(() -> main.myFragment.isVisible() && money.getText().length() > 0);
		assertEquals(main.getString(R.string.symbol_rmb) + "0.0", money.getText().toString());

		Object[][] entries = { { R.id.fm_my_edit_iv, PersonalInfoEditV28AC.class },
				{ R.id.fm_my_functions_my_resume_rl, ResumeManagerAC.class }, { R.id.fm_my_functions_my_job_rl, MyJobV28AC.class },
				{ R.id.fm_my_functions_salary_sure_rl, MySalaryAC.class }, { R.id.fm_my_functions_recommend_jobs_rl, MyRecommendAC.class },
				{ R.id.fm_my_functions_my_collects_rl, CollectMainAC.class },
				{ R.id.fm_my_functions_my_recommendation_rl, MyRecommendationAC.class }, { R.id.fm_my_functions_set_rl, SetAC.class },
				// these two ask the backend first: no wallet yet (getMywalletFavV3), deposit state (getCredibilityPointV6)
				{ R.id.fm_my_wallet_rl, ModifyPayPwdAC.class }, { R.id.fm_my_functions_sincerity_money_rl, MySincerityMoneyAC.class } };
		Intent started = null;
		for (Object[] entry : entries) {
			main.findViewById((Integer) entry[0]).performClick();
			started = next();
			assertEquals(((Class<?>) entry[1]).getName(), started.getComponent().getClassName());
		}
		assertEquals(100, started.getIntExtra("jf", 0));
		assertEquals(50.0, started.getDoubleExtra("bond", 0), 0.001);
	}

	@Test
	public void visitorIsAskedToLogInInsteadOfMe() throws Exception {
		MainV2AC main = Robolectric.buildActivity(MainV2AC.class).setup().get();
		main.findViewById(R.id.ac_main_v2_tab_my_rl).performClick();
		assertNotNull(ShadowDialog.getLatestDialog());
		assertFalse(main.myFragment.isVisible());
	}
}
