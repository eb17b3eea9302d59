package com.melvetro.personal.main.ui;

import static com.melvetro.personal.AppSession.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;

import com.melvetro.personal.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import server.BackendServer;

/**
 * The training tab; started offline it offers a retry, which loads the trainings.
 */
@RunWith(RobolectricTestRunner.class)
public class TrainListFragmentTest {

	@Before
	public void resetServer() {
		BackendServer.reset();
	}

	@Test
	public void trainingTabRetriesThenListsAndOpensTrainings() throws Exception {
		ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo online = cm.getActiveNetworkInfo();
		shadowOf(cm).setActiveNetworkInfo(null);
		final MainV2AC main = Robolectric.buildActivity(MainV2AC.class).setup().get();
		main.findViewById(R.id.ac_main_v2_tab_train_tv).performClick();
		final TrainListFragment train = (TrainListFragment) main.tabFragments[2];
		until(() -> train.loadTipView.isClickable());
		assertEquals(main.getString(R.string.sorry_please_try_again_later), train.loadTipView.getText().toString());
		assertEquals(main.getString(R.string.toast_net_is_not_active), ShadowToast.getTextOfLatestToast());

		shadowOf(cm).setActiveNetworkInfo(online);
		train.loadTipView.performClick();
		until(() -> train.loadTask == null && train.trains.size() == 2);
		assertEquals(View.VISIBLE, train.trainListView.getVisibility());
		assertEquals("咖啡师入门", train.trains.get(0).getTitle());

		// the footer finds nothing more to load: both trainings are shown
		View footer = train.trainListView.getAdapter().getView(train.trainListView.getAdapter().getCount() - 1, null, train.trainListView);
		footer.performClick();
		until(() -> !train.canLoadMore);
		assertEquals(2, train.trains.size());

		train.trainListView.performItemClick(null, train.trainListView.getHeaderViewsCount() + 1, 0);
		Intent details = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		assertEquals(TrainDetailsAC.class.getName(), details.getComponent().getClassName());
		assertEquals("t2", details.getStringExtra("trainId"));
		assertEquals(0, details.getIntExtra("mode", -1));
	}
}
