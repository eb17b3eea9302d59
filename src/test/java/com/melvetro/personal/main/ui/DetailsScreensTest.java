package com.melvetro.personal.main.ui;

import static org.junit.Assert.assertEquals;

import static com.melvetro.personal.main.ui.JobsTestUser.waitFor;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.MotionEvent;
import android.widget.GridView;

import com.melvetro.personal.R;
import com.melvetro.personal.ScreenCheck;

import java.util.Collections;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * The job and training details, their comments, writing a comment, the job request screens and
 * the photo viewer, with their data, at phone size: every control can be seen and tapped.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class DetailsScreensTest {

	@Test
	public void jobDetailsCanBeUsed() throws Exception {
		JobsTestUser.login("13800003001");
		check(JobDetailsTest.open("101"), "job-details");
	}

	@Test
	public void trainingDetailsCanBeUsed() throws Exception {
		JobsTestUser.login("13800003002");
		check(TrainingTest.open("t1"), "train-details");
	}

	@Test
	public void commentScreensCanBeUsed() throws Exception {
		JobsTestUser u = JobsTestUser.login("13800003003");
		u.call("addApplyJob", new JSONObject().put("openId", u.openId).put("companyId", "101").put("version", "V11"));
		u.call("applyTrainingV11", new JSONObject().put("userOpenid", u.openId).put("trainingId", "t1"));
		CommentAC comments = open(CommentAC.class, new Intent().putExtra("advertisetitle", "周末餐厅服务员").putExtra("jobKind", "服务员")
				.putExtra("salary", "20").putExtra("timeCount", "元/小时").putExtra("idFromNet", "101").putExtra("isApply", true));
		waitFor(() -> comments.comments.size() == 2);
		check(comments, "CommentAC");
		TrainCommentAC trainComments = open(TrainCommentAC.class, new Intent().putExtra("train_id", "t1")
				.putExtra("train_title", "咖啡师入门").putExtra("train_is_apply", true));
		waitFor(() -> trainComments.comments.size() == 1);
		check(trainComments, "TrainCommentAC");

		WriteCommentAC write = open(WriteCommentAC.class, new Intent().putExtra("partTimeJobId", "101"));
		write.findViewById(R.id.ac_wc_star_level_3_iv).performClick();
		assertTrue(write.findViewById(R.id.ac_wc_star_level_1_iv).isSelected());
		check(write, "WriteCommentAC");
		check(open(WriteTrainCommentAC.class, new Intent().putExtra("trainId", "t1")), "WriteTrainCommentAC");
	}

	@Test
	public void jobRequestScreensAndPhotoViewerCanBeUsed() throws Exception {
		JobsTestUser.login("13800003004");
		check(open(FindJobMainAC.class, new Intent()), "FindJobMainAC");
		FindJobAC request = open(FindJobAC.class, new Intent());
		check(request, "FindJobAC");
		((GridView) request.findViewById(R.id.ac_fj_job_pic_gv)).performItemClick(null, 0, 0); // the add tile
		request.picChooseDialog.getContentView().dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 10, 0, 0));
		assertTrue(request.picChooseDialog.isShowing());
		request.picChooseDialog.dismiss();

		check(open(BigPicAC.class, new Intent().putExtra("path", "/sdcard/find_job/1.jpg")), "BigPicAC-own-photo");
		check(open(BigPicAC.class, new Intent().putExtra("path", "http://images.example:8083/upload/job1.png").putExtra("from", 1)), "BigPicAC-job-photo");
	}

	private static <T extends Activity> T open(Class<T> type, Intent extras) {
		return Robolectric.buildActivity(type, extras.setClass(RuntimeEnvironment.getApplication(), type)).setup().get();
	}

	private static void check(Activity screen, String name) throws Exception {
		assertEquals(Collections.emptyList(), ScreenCheck.check(screen, name));
	}
}
