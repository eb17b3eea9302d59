package com.melvetro.personal.main.ui;

import static com.melvetro.personal.main.ui.JobsTestUser.confirmDialog;
import static com.melvetro.personal.main.ui.JobsTestUser.text;
import static com.melvetro.personal.main.ui.JobsTestUser.toast;
import static com.melvetro.personal.main.ui.JobsTestUser.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.melvetro.personal.R;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity.IntentForResult;

/** Training details (as the training tab opens them: mode 0, trainId) and applying from the training tab's list. */
@RunWith(RobolectricTestRunner.class)
public class TrainingTest {

	static TrainDetailsAC open(String trainId) {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), TrainDetailsAC.class);
		intent.putExtra("mode", 0);
		intent.putExtra("trainId", trainId);
		TrainDetailsAC a = Robolectric.buildActivity(TrainDetailsAC.class, intent).setup().get();
		waitFor(() -> a.trainDetails != null && a.commentContainer.getChildCount() > 0);
		return a;
	}

	@Test
	public void showsTheTrainingAndAppliesFromItsDetails() throws Exception {
		JobsTestUser u = JobsTestUser.login("13800002001");
		TrainDetailsAC a = open("t1");
		assertEquals("咖啡师入门", text(a, R.id.ac_td_train_title_tv));
		assertEquals("12", text(a, R.id.ac_td_apply_num_tv));
		assertEquals("蓝海餐饮", text(a, R.id.ac_td_company_name_tv));
		assertEquals(1, a.commentContainer.getChildCount());

		a.findViewById(R.id.ac_td_apply_tv).performClick();
		confirmDialog();
		waitFor(() -> a.isApplied);
		assertEquals("报名成功", toast());
		assertEquals(a.getString(R.string.already_apply), text(a, R.id.ac_td_apply_tv));
		assertEquals(187, shadowOf(a).getResultCode());
		assertEquals("13", u.call("getTrainingDetailV11", new JSONObject().put("trainingId", "t1").put("openId", u.openId))
				.getJSONObject("training").getString("applyNum"));
	}

	@Test
	public void chatsWithTheTrainingsCompany() throws Exception {
		JobsTestUser.login("13800002002");
		TrainDetailsAC a = open("t1");
		a.findViewById(R.id.ac_td_chat_tv).performClick();
		waitFor(() -> shadowOf(a).peekNextStartedActivityForResult() != null);
		IntentForResult chat = shadowOf(a).getNextStartedActivityForResult();
		assertEquals("com.easemob.chatuidemo.activity.ChatV27Activity", chat.intent.getComponent().getClassName());
		assertEquals(69, chat.requestCode);
		assertEquals("ent-c1", chat.intent.getStringExtra("userId"));
		assertEquals("t1", chat.intent.getStringExtra("train_id"));
	}

	@Test
	public void appliesFromTheTrainingListAndTheServerRefusesASecondApplication() throws Exception {
		JobsTestUser u = JobsTestUser.login("13800002003");
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), MainV2AC.class);
		intent.putExtra("from", "manual");
		MainV2AC main = Robolectric.buildActivity(MainV2AC.class, intent).setup().get();
		main.findViewById(R.id.ac_main_v2_tab_train_tv).performClick();
		TrainListFragment tab = (TrainListFragment) main.tabFragments[2];
		waitFor(() -> tab.adapter != null && tab.adapter.getCount() == 2);
		TrainDataAdapter list = tab.adapter;
		ViewGroup parent = new FrameLayout(main);

		list.getView(1, null, parent).findViewById(R.id.ap_td_apply_tv).performClick();
		confirmDialog();
		waitFor(() -> list.trainList.get(1).isApply());
		assertEquals("报名成功", toast());

		u.call("applyTrainingV11", new JSONObject().put("userOpenid", u.openId).put("trainingId", "t1"));
		View row = list.getView(0, null, parent);
		row.findViewById(R.id.ap_td_apply_tv).performClick();
		confirmDialog();
		waitFor(() -> "你已报名该培训".equals(toast()));
		assertTrue(!list.trainList.get(0).isApply());
	}
}
