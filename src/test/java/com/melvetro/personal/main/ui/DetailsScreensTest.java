package com.melvetro.personal.main.ui;

import static org.junit.Assert.assertEquals;

import android.app.Activity;

import com.melvetro.personal.ScreenCheck;

import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/** The job and training details, with their data, at phone size: every control can be seen and tapped. */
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

	private static void check(Activity screen, String name) throws Exception {
		assertEquals(Collections.emptyList(), ScreenCheck.check(screen, name));
	}
}
