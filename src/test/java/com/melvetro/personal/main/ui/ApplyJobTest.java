package com.melvetro.personal.main.ui;

import static com.melvetro.personal.main.ui.JobsTestUser.confirmDialog;
import static com.melvetro.personal.main.ui.JobsTestUser.text;
import static com.melvetro.personal.main.ui.JobsTestUser.toast;
import static com.melvetro.personal.main.ui.JobsTestUser.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.TextView;

import com.melvetro.personal.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

/** Applying for a job from its details, with the questions its company asks first. */
@RunWith(RobolectricTestRunner.class)
public class ApplyJobTest {

	private static <T extends Activity> ActivityController<T> child(Activity parent, Class<T> type, int requestCode) {
		org.robolectric.shadows.ShadowActivity.IntentForResult next = shadowOf(parent).getNextStartedActivityForResult();
		assertEquals(type.getName(), next.intent.getComponent().getClassName());
		assertEquals(requestCode, next.requestCode);
		return Robolectric.buildActivity(type, next.intent).setup();
	}

	private static void clickRow(ExpandableListView list, int flatPosition) {
		shadowOf(list).populateItems();
		int first = list.getFirstVisiblePosition();
		assertTrue(list.performItemClick(list.getChildAt(flatPosition - first), flatPosition, 0));
	}

	@Test
	public void answersTheQuestionsThenApplies() throws Exception {
		JobsTestUser u = JobsTestUser.login("13800001002").completeProfile();
		JobDetailsV28AC job = JobDetailsTest.open("102");
		job.findViewById(R.id.ac_jd_apply_tv).performClick();
		confirmDialog();
		ActivityController<AskQuestionAC> ask = child(job, AskQuestionAC.class, 60);
		AskQuestionAC a = ask.get();
		waitFor(() -> a.questions != null);
		assertEquals(2, a.questions.size());

		a.submitButton.performClick();
		assertEquals(a.getString(R.string.please_answer_all_question_before_sumbit), toast());

		clickRow(a.questionList, 1); // 1-2天
		clickRow(a.questionList, 6); // 其他: typed in EditAnswerAC
		ActivityController<EditAnswerAC> edit = child(a, EditAnswerAC.class, 61);
		((EditText) edit.get().findViewById(R.id.ac_edit_answer_edit_et)).setText("展会引导");
		edit.get().findViewById(R.id.ac_edit_answer_head).findViewById(R.id.common_head_right_tv).performClick();
		assertTrue(edit.get().isFinishing());
		shadowOf(a).receiveResult(edit.get().getIntent(), shadowOf(edit.get()).getResultCode(), shadowOf(edit.get()).getResultIntent());
		assertEquals("展会引导", ((TextView) a.currentAnswer.getTagView().findViewById(R.id.ap_aqc_right_text_tv)).getText().toString());

		a.submitButton.performClick();
		waitFor(a::isFinishing);
		assertEquals(176, shadowOf(a).getResultCode());
		shadowOf(job).receiveResult(a.getIntent(), 176, null);
		waitFor(() -> job.applied);
		// Applied: the button now calls the recruiter (the job gives a phone number).
		assertEquals(job.getString(R.string.call_by_phone), text(job, R.id.ac_jd_apply_tv));
		job.findViewById(R.id.ac_jd_apply_tv).performClick();
		Intent call = shadowOf(job).getNextStartedActivity();
		assertEquals(Intent.ACTION_CALL, call.getAction());
		assertEquals("02188880002", call.getData().toString());
		assertEquals("1", u.call("getDynamicDetails", new org.json.JSONObject().put("companyId", "102")
				.put("openId", u.openId)).getJSONObject("details").getString("isapply"));
	}

	@Test
	public void visitorIsAskedToRegisterAndIncompleteProfileIsSentToEditIt() throws Exception {
		JobsTestUser u = JobsTestUser.login("13800001003");
		JobDetailsV28AC job = JobDetailsTest.open("101");
		job.findViewById(R.id.ac_jd_apply_tv).performClick();
		confirmDialog();
		assertFalse(job.applied);
		assertEquals(job.getString(R.string.before_apply_must_complete_user_info),
				((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.dialog_content)).getText().toString());

		u.app.getPrefs().edit().putBoolean("is_visitor_login", true).commit();
		job.findViewById(R.id.ac_jd_apply_tv).performClick();
		assertEquals(job.getString(R.string.need_to_login_for_apply),
				((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.dialog_content)).getText().toString());
	}
}
