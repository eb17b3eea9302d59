package com.melvetro.personal.download;

import static com.melvetro.personal.login.ui.LoginTestSupport.nextStarted;
import static com.melvetro.personal.login.ui.LoginTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Environment;
import android.widget.TextView;

import com.melvetro.personal.R;
import com.melvetro.personal.login.ui.LoginTestSupport;
import com.melvetro.personal.set.ui.SetAC;
import com.melvetro.personal.tool.InstallApkActivity;
import com.melvetro.personal.tool.NotificationHandler;

import java.io.File;
import java.nio.file.Files;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;

/** The version check finds a newer release; confirming downloads it and opens the installer. */
@RunWith(RobolectricTestRunner.class)
public class UpdateDownloadTest {

	private final LoginTestSupport s = new LoginTestSupport();

	@Test
	public void newerReleaseIsDownloadedAndHandedToTheInstaller() throws Exception {
		s.login("13800001301", "secret1");
		// The installed app is older than the published release (version 1).
		shadowOf(s.app.getPackageManager()).getInternalMutablePackageInfo(s.app.getPackageName()).versionCode = 0;
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		SetAC set = Robolectric.buildActivity(SetAC.class, new Intent(s.app, SetAC.class).putExtra("freestatus", "1"))
				.setup().get();
		TextView version = (TextView) set.findViewById(R.id.ac_set_vu_cur_version_tv);
		waitFor(() -> set.getString(R.string.have_new_version_to_update).equals(version.getText().toString()));

		set.findViewById(R.id.ac_set_vu_rl).performClick();
		ShadowDialog.getLatestDialog().findViewById(R.id.dialog_confirm).performClick();
		Intent install = nextStarted(set, InstallApkActivity.class);
		assertEquals("release 1", new String(Files.readAllBytes(new File(install.getStringExtra("apkPath")).toPath()), "UTF-8"));
	}

	@Test
	public void progressAt34PercentStaysAProgressAndAFailedDownloadShowsTheError() throws Exception {
		s.login("13800001302", "secret1");
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		NotificationManager manager = (NotificationManager) s.app.getSystemService(Context.NOTIFICATION_SERVICE);
		NotificationHandler handler = new NotificationHandler(s.app);
		handler.handleMessage(handler.obtainMessage(35, 1, 0));
		handler.handleMessage(handler.obtainMessage(36, 34, 0));
		Notification progress = shadowOf(manager).getNotification(121);
		assertEquals(s.app.getString(R.string.downloading), progress.tickerText);
		assertTrue((progress.flags & Notification.FLAG_ONGOING_EVENT) != 0);

		new ApkDownloadTask(s.app, handler).execute("http://cdn.example:8083/upload/missing.apk");
		waitFor(() -> s.app.getString(R.string.download_error).equals(
				String.valueOf(shadowOf(manager).getNotification(121).tickerText)));
	}
}
