package com.melvetro.personal.download;

import static com.melvetro.personal.login.ui.LoginTestSupport.nextStarted;
import static com.melvetro.personal.login.ui.LoginTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Environment;
import android.widget.TextView;

import com.melvetro.personal.R;
import com.melvetro.personal.login.ui.LoginTestSupport;
import com.melvetro.personal.set.ui.SetAC;
import com.melvetro.personal.tool.InstallApkActivity;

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
}
