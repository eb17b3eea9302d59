package com.melvetro.personal.personalcenter.ui;

import static com.melvetro.personal.personalcenter.ui.ProfileTestSupport.click;
import static com.melvetro.personal.personalcenter.ui.ProfileTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import com.melvetro.personal.R;
import com.melvetro.personal.customview.CustomVideoView;
import com.melvetro.personal.request.DesCrypto;
import com.melvetro.personal.request.FileUploader;
import com.melvetro.personal.request.NetworkClient;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.nio.file.Files;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowSurfaceView;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowVideoView;

import server.BackendServer;

/** Record and upload the intro video (uploadMyVideo), play it; the full-screen avatar. */
@RunWith(RobolectricTestRunner.class)
public class VideoAndAvatarTest {

	private ProfileTestSupport user;

	@Before
	public void setUp() throws Exception {
		BackendServer.reset();
		user = new ProfileTestSupport().login("13900000005");
	}

	/** Records with the camera; the device writes the clip to the file the recorder was given. */
	private RecordAC record(boolean writeClip) throws Exception {
		RecordAC ac = Robolectric.buildActivity(RecordAC.class, new Intent().putExtra("hasUploadVideo", false))
				.setup().get();
		// the window system hands the preview surface to the screen
		ShadowSurfaceView.FakeSurfaceHolder holder = shadowOf((SurfaceView) ac.findViewById(R.id.ac_rv_sfv))
				.getFakeSurfaceHolder();
		for (SurfaceHolder.Callback c : holder.getCallbacks()) {
			c.surfaceCreated(holder);
		}
		click(ac, R.id.ac_rv_record_video_iv);
		click(ac, R.id.ac_rv_record_video_iv);
		assertTrue(ac.findViewById(R.id.ac_rv_upload_video_btn).isClickable());
		if (writeClip) {
			Field path = RecordAC.class.getDeclaredField("videoPath");
			path.setAccessible(true);
			Files.write(new File((String) path.get(ac)).toPath(), new byte[] { 0, 0, 0, 24, 'f', 't', 'y', 'p' });
		}
		return ac;
	}

	@Test
	public void recordsUploadsAndPlaysVideo() throws Exception {
		RecordAC ac = record(true);
		click(ac, R.id.ac_rv_upload_video_btn);
		waitFor(ac::isFinishing);
		assertEquals(141, shadowOf(ac).getResultCode());
		String video = shadowOf(ac).getResultIntent().getStringExtra("myVideo");
		assertTrue(video.startsWith("http://images.example:8083/upload/"));

		PlayVideoAC play = Robolectric.buildActivity(PlayVideoAC.class, new Intent().putExtra("myVideo", video))
				.setup().get();
		ShadowVideoView vv = shadowOf((CustomVideoView) play.findViewById(R.id.ac_pv_vv));
		assertEquals(video, vv.getVideoURIString());
		assertEquals(ShadowVideoView.START, vv.getCurrentVideoState());
	}

	@Test
	public void uploadWithoutClipFails() throws Exception {
		RecordAC ac = record(false);
		click(ac, R.id.ac_rv_upload_video_btn);
		waitFor(() -> ac.getString(R.string.toast_upload_fail).equals(ShadowToast.getTextOfLatestToast()));
		assertFalse(ac.isFinishing());
	}

	@Test
	public void bigAvatarShowsUploadedPictureAndClosesOnTap() throws Exception {
		File pic = File.createTempFile("avatar", ".png");
		try (FileOutputStream out = new FileOutputStream(pic)) {
			Bitmap.createBitmap(30, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		final String[] reply = new String[1];
		FileUploader.uploadType1("http://server.example:8083/saturn/servlet/uploadServlet", pic,
				DesCrypto.encrypt(user.openId), new com.loopj.android.http.AsyncHttpResponseHandler() {
					@Override
					public void onSuccess(String content) {
						reply[0] = content;
					}
				});
		waitFor(() -> reply[0] != null);
		String url = new JSONObject(DesCrypto.decrypt(reply[0])).getString("path");

		BigAvatarAc ac = Robolectric.buildActivity(BigAvatarAc.class, new Intent().putExtra("url", url)).setup().get();
		waitFor(() -> ac.avatarView.getDrawable() != null);
		assertNotNull(ac.avatarView.getDrawable());
		ac.avatarView.performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(ac.isFinishing());
	}
}
