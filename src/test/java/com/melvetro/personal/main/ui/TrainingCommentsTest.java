package com.melvetro.personal.main.ui;

import static com.melvetro.personal.main.ui.JobsTestUser.toast;
import static com.melvetro.personal.main.ui.JobsTestUser.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.widget.EditText;

import com.melvetro.personal.R;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity.IntentForResult;

/** A training's comments (TrainCommentAC as the training details open it) and writing one (WriteTrainCommentAC). */
@RunWith(RobolectricTestRunner.class)
public class TrainingCommentsTest {

	private static WriteTrainCommentAC write(Intent intent, String text) {
		WriteTrainCommentAC w = Robolectric.buildActivity(WriteTrainCommentAC.class, intent).setup().get();
		((EditText) w.findViewById(R.id.ac_wtc_edit_et)).setText(text);
		w.findViewById(R.id.ac_wtc_head).findViewById(R.id.common_head_right_tv).performClick();
		return w;
	}

	@Test
	public void listsTheCommentsAndAddsTheUsersOwn() throws Exception {
		JobsTestUser u = JobsTestUser.login("13800002004");
		u.call("applyTrainingV11", new JSONObject().put("userOpenid", u.openId).put("trainingId", "t1"));
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), TrainCommentAC.class);
		intent.putExtra("train_id", "t1");
		intent.putExtra("train_title", "咖啡师入门");
		intent.putExtra("train_is_apply", true);
		TrainCommentAC list = Robolectric.buildActivity(TrainCommentAC.class, intent).setup().get();
		waitFor(() -> list.comments.size() == 1);

		list.findViewById(R.id.ac_tc_bottom_info_right_tv).performClick();
		IntentForResult next = shadowOf(list).getNextStartedActivityForResult();
		assertEquals(18, next.requestCode);
		WriteTrainCommentAC w = write(next.intent, "拉花学会了");
		waitFor(w::isFinishing);
		assertEquals(118, shadowOf(w).getResultCode());

		shadowOf(list).receiveResult(next.intent, 118, null);
		waitFor(() -> list.comments.size() == 2);
		assertEquals("拉花学会了", list.comments.get(0).getContent());
		assertEquals("13800002004", list.comments.get(0).getUserName());
	}

	@Test
	public void offlineTheCommentStaysWithTheNoNetworkNotice() throws Exception {
		JobsTestUser.login("13800002005");
		ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
		shadowOf(cm).setActiveNetworkInfo(null);
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), WriteTrainCommentAC.class);
		intent.putExtra("trainId", "t1");
		WriteTrainCommentAC w = write(intent, "不错");
		waitFor(() -> w.getString(R.string.toast_net_is_not_active).equals(toast()));
		assertFalse(w.isFinishing());
	}
}
