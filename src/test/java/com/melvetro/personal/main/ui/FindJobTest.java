package com.melvetro.personal.main.ui;

import static com.melvetro.personal.main.ui.JobsTestUser.toast;
import static com.melvetro.personal.main.ui.JobsTestUser.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.widget.EditText;
import android.widget.FrameLayout;

import com.melvetro.personal.R;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity.IntentForResult;

/** Posting a job request with a picked photo (FindJobMainAC, FindJobAC), my requests (MyFindParttimeAC) and a request's feedback. */
@RunWith(RobolectricTestRunner.class)
public class FindJobTest {

	@Test
	public void postsARequestWithAPhotoAndListsItWithTheEarlierOne() throws Exception {
		JobsTestUser u = JobsTestUser.login("13800002006");
		u.call("addFindParttimeV4", new JSONObject().put("openid", u.openId).put("contact", "qq 10001")
				.put("content", "周末想做家教").put("imgurl", ""));
		FindJobMainAC entry = Robolectric.buildActivity(FindJobMainAC.class,
				new Intent(RuntimeEnvironment.getApplication(), FindJobMainAC.class)).setup().get();
		entry.findViewById(R.id.ac_fjm_find_job_tv).performClick();
		FindJobAC a = JobsTestUser.next(entry, FindJobAC.class);

		a.findViewById(R.id.ac_fj_head).findViewById(R.id.common_head_right_tv).performClick();
		assertEquals(a.getString(R.string.toast_please_input_contact_way_in_find_job), toast());
		((EditText) a.findViewById(R.id.ac_fj_contact_way_et)).setText("13800002006");
		((EditText) a.findViewById(R.id.ac_fj_job_desc_et)).setText("会做咖啡，想找周末兼职");

		((android.widget.GridView) a.findViewById(R.id.ac_fj_job_pic_gv)).performItemClick(null, 0, 0); // the add tile
		assertTrue(a.picChooseDialog.isShowing());
		a.picChooseDialog.getContentView().findViewById(R.id.cpw_btn_func_one).performClick(); // from the gallery
		IntentForResult gallery = shadowOf(a).getNextStartedActivityForResult();
		assertEquals(Intent.ACTION_PICK, gallery.intent.getAction());
		// The gallery hands the picked picture back as "return-data" asks.
		Intent picked = new Intent().putExtra("data", Bitmap.createBitmap(800, 600, Bitmap.Config.ARGB_8888));
		shadowOf(a).receiveResult(gallery.intent, Activity.RESULT_OK, picked);
		waitFor(() -> a.picList.size() == 2);
		String uploaded = a.picList.get(0).getPicUploadUrl();
		assertTrue(uploaded, uploaded.startsWith("http://"));

		a.findViewById(R.id.ac_fj_head).findViewById(R.id.common_head_right_tv).performClick();
		waitFor(a::isFinishing);
		MyFindParttimeAC mine = JobsTestUser.next(a, MyFindParttimeAC.class);
		waitFor(() -> mine.jobs.size() == 2);
		assertEquals("会做咖啡，想找周末兼职", mine.jobs.get(0).getpNote());
		assertEquals(uploaded, mine.jobs.get(0).getImageUrl());
		assertEquals(0, mine.jobs.get(0).getSt());

		mine.jobAdapter.getView(0, null, new FrameLayout(mine)).findViewById(R.id.ap_mfj_detail_rl).performClick();
		FindJobFeedbackAC feedback = JobsTestUser.next(mine, FindJobFeedbackAC.class);
		assertEquals("", feedback.getIntent().getStringExtra("mFeedTips"));
	}
}
