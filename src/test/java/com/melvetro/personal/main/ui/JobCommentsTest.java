package com.melvetro.personal.main.ui;

import static com.melvetro.personal.main.ui.JobsTestUser.toast;
import static com.melvetro.personal.main.ui.JobsTestUser.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;

import com.melvetro.personal.R;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity.IntentForResult;

/** A job's comments (CommentAC, as Tools.goToCommentAC opens it) and writing one (WriteCommentAC). */
@RunWith(RobolectricTestRunner.class)
public class JobCommentsTest {

	private static void submit(WriteCommentAC w) {
		w.findViewById(R.id.ac_wc_head).findViewById(R.id.common_head_right_tv).performClick();
	}

	@Test
	public void listsTheCommentsAndAddsTheUsersOwn() throws Exception {
		JobsTestUser u = JobsTestUser.login("13800001007");
		u.call("addApplyJob", new JSONObject().put("openId", u.openId).put("companyId", "101").put("version", "V11"));
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), CommentAC.class);
		intent.putExtra("advertisetitle", "周末餐厅服务员");
		intent.putExtra("jobKind", "服务员");
		intent.putExtra("salary", "20");
		intent.putExtra("timeCount", "元/小时");
		intent.putExtra("idFromNet", "101");
		intent.putExtra("isApply", true);
		CommentAC list = Robolectric.buildActivity(CommentAC.class, intent).setup().get();
		waitFor(() -> list.comments.size() == 2);

		list.findViewById(R.id.ac_ct_bottom_info_right_tv).performClick();
		IntentForResult next = shadowOf(list).getNextStartedActivityForResult();
		assertEquals(18, next.requestCode);
		WriteCommentAC w = Robolectric.buildActivity(WriteCommentAC.class, next.intent).setup().get();
		submit(w);
		assertEquals(w.getString(R.string.toast_input_comment), toast());
		((EditText) w.findViewById(R.id.ac_wc_edit_et)).setText("店长很照顾新人");
		w.findViewById(R.id.ac_wc_star_level_4_iv).performClick();
		submit(w);
		waitFor(w::isFinishing);
		assertEquals(118, shadowOf(w).getResultCode());

		shadowOf(list).receiveResult(next.intent, 118, null);
		waitFor(() -> list.comments.size() == 3);
		assertEquals("店长很照顾新人", list.comments.get(0).getMessage());
		assertEquals(4, list.comments.get(0).getStarLevel());
		assertEquals(u.openId, list.comments.get(0).getCommentOpenId());
	}

	@Test
	public void theServerRefusesACommentOnAJobNotAppliedFor() throws Exception {
		JobsTestUser.login("13800001008");
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), WriteCommentAC.class);
		intent.putExtra("partTimeJobId", "101");
		WriteCommentAC w = Robolectric.buildActivity(WriteCommentAC.class, intent).setup().get();
		((EditText) w.findViewById(R.id.ac_wc_edit_et)).setText("还行");
		submit(w);
		waitFor(() -> "申请过该兼职才能评论".equals(toast()));
		assertFalse(w.isFinishing());
	}
}
