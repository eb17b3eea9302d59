package com.melvetro.personal.my.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.melvetro.personal.R;
import com.melvetro.personal.main.ui.WriteCommentAC;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MyJobV28ACTest {

	private MyServerUser user;

	@Before
	public void applyForTwoJobs() throws Exception {
		user = new MyServerUser("13900000001");
		user.call("addApplyJob", new JSONObject().put("companyId", "101").put("version", "V11"));
		user.call("addApplyJob", new JSONObject().put("companyId", "103").put("version", "V11"));
	}

	/** My jobs lists both applications; a row opens its details, where a comment is written. */
	@Test
	public void listOpensDetailsAndCommentMarksTheJob() throws Exception {
		final MyJobV28AC list = Robolectric.buildActivity(MyJobV28AC.class).setup().get();
		MyServerUser.waitFor(() -> list.jobs.size() == 2);
		assertEquals("周末餐厅服务员", list.jobs.get(0).getAdvertisetitle());

		list.listView.performItemClick(null, 1, 1);
		Intent toDetails = shadowOf(list).getNextStartedActivityForResult().intent;
		assertEquals(MyJobDetailsV28AC.class.getName(), toDetails.getComponent().getClassName());

		ActivityController<MyJobDetailsV28AC> dc = Robolectric.buildActivity(MyJobDetailsV28AC.class, toDetails).setup();
		MyJobDetailsV28AC details = dc.get();
		details.findViewById(R.id.ac_mjd_v28_write_comment_tv).performClick();
		Intent toWrite = shadowOf(details).getNextStartedActivityForResult().intent;
		assertEquals("101", toWrite.getStringExtra("partTimeJobId"));

		final WriteCommentAC write = Robolectric.buildActivity(WriteCommentAC.class, toWrite).setup().get();
		((EditText) write.findViewById(R.id.ac_wc_edit_et)).setText("老板很好");
		write.findViewById(R.id.ac_wc_head).findViewById(R.id.common_head_right_tv).performClick();
		MyServerUser.waitFor(() -> write.isFinishing());
		assertEquals(118, shadowOf(write).getResultCode());

		shadowOf(details).receiveResult(toWrite, 118, null);
		assertEquals(179, shadowOf(details).getResultCode());
		JSONObject comments = user.call("getUserCommentsV3", new JSONObject().put("parttimeId", "101").put("startNum", "0").put("endNum", "9"));
		assertEquals("老板很好", comments.getJSONArray("list").getJSONObject(0).getString("message"));
	}

	/** A job-progress push (from=19) loads the job itself with getApplyRecordsOneV10. */
	@Test
	public void pushOpensJobDetails() throws Exception {
		final MyJobDetailsV28AC details = Robolectric.buildActivity(MyJobDetailsV28AC.class,
				new Intent().putExtra("from", 19).putExtra("jobId", "103")).setup().get();
		MyServerUser.waitFor(() -> details.dataMap != null);
		assertEquals("门店管理实习生", ((TextView) details.findViewById(R.id.ac_mjd_v28_job_title_tv)).getText().toString());
	}

	/** Offline: the list shows the tip and the no-network toast. */
	@Test
	public void offlineShowsTip() throws Exception {
		ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
		shadowOf(cm).setActiveNetworkInfo(null);
		final MyJobV28AC list = Robolectric.buildActivity(MyJobV28AC.class).setup().get();
		MyServerUser.waitFor(() -> list.tipText.getVisibility() == View.VISIBLE);
		assertEquals(list.getString(R.string.toast_net_is_not_active), ShadowToast.getTextOfLatestToast());
	}
}
