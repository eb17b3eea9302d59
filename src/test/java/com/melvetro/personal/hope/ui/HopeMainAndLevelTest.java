package com.melvetro.personal.hope.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.view.View;
import android.widget.ListView;

import com.melvetro.personal.R;
import com.melvetro.personal.hope.HopeServerTest;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The hope home (hope value and its button) and the credit level with its application. */
@RunWith(RobolectricTestRunner.class)
public class HopeMainAndLevelTest extends HopeServerTest {

	@Test
	public void homeShowsHopeValueLeftAndOpensOrderSubmission() throws Exception {
		applyOrder("phone");
		HopeMainAC main = Robolectric.buildActivity(HopeMainAC.class).setup().get();
		waitFor(() -> main.levelCode != null);
		// level t1 has 3000; the order waiting for its down payment holds 800 of it
		assertEquals("\uffe52200.00", text(main, R.id.achm_hope_value_tv));
		main.findViewById(R.id.achm_hope_function_ll).performClick();
		assertEquals(SubmitHopeOrderAC.class.getName(), next(main).getComponent().getClassName());
	}

	@Test
	public void homeOfflineShowsRetryTip() throws Exception {
		shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
		HopeMainAC main = Robolectric.buildActivity(HopeMainAC.class).setup().get();
		waitFor(() -> main.findViewById(R.id.achm_hope_tip_tv).getVisibility() == View.VISIBLE);
		assertEquals(main.getString(R.string.sorry_please_try_again_later), text(main, R.id.achm_hope_tip_tv));
	}

	@Test
	public void applyingForAHigherLevelPutsItUnderReview() throws Exception {
		HopeLevelAC level = Robolectric.buildActivity(HopeLevelAC.class).setup().get();
		waitFor(() -> level.currentLevelCode != null);
		ListView list = (ListView) level.findViewById(R.id.ac_hl_ltv);
		shadowOf(list).populateItems();
		// t1 is the user's level: a tap on it does nothing, t2 is chosen
		list.performItemClick(list.getChildAt(1), 1, 1);
		level.applyButton.performClick();
		assertEquals(level.getString(R.string.toast_choose_a_hope_level), toast());
		list.performItemClick(list.getChildAt(2), 2, 2);
		// a redraw of the rows (a scroll) keeps t2 marked as chosen
		level.levelAdapter.notifyDataSetChanged();
		shadowOf(list).populateItems();
		assertEquals(View.VISIBLE, list.getChildAt(2).findViewById(R.id.ap_hl_level_select_iv).getVisibility());
		level.applyButton.performClick();
		assertEquals("申请已提交，请等待审核", toast());
		assertFalse(level.applyButton.isClickable());
		JSONObject credit = call("getUserCreditNowV5", new JSONObject().put("openid", openId));
		assertEquals("t2", credit.getString("levelup"));
		assertEquals("0", credit.getString("levelst"));
	}
}
