package com.melvetro.personal.personalcenter.ui;

import static com.melvetro.personal.personalcenter.ui.ProfileTestSupport.child;
import static com.melvetro.personal.personalcenter.ui.ProfileTestSupport.click;
import static com.melvetro.personal.personalcenter.ui.ProfileTestSupport.clickHeadRight;
import static com.melvetro.personal.personalcenter.ui.ProfileTestSupport.pick;
import static com.melvetro.personal.personalcenter.ui.ProfileTestSupport.returnTo;
import static com.melvetro.personal.personalcenter.ui.ProfileTestSupport.type;
import static com.melvetro.personal.personalcenter.ui.ProfileTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;

import com.melvetro.personal.R;

import java.io.File;
import java.io.FileOutputStream;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import server.BackendServer;

/** Identity verification with a certificate photo (uploadCertPic, authenticationUserV5). */
@RunWith(RobolectricTestRunner.class)
public class PersonalAuthACTest {

	private ProfileTestSupport user;
	private ActivityController<PersonalAuthAC> controller;
	private PersonalAuthAC ac;

	@Before
	public void setUp() throws Exception {
		BackendServer.reset();
		user = new ProfileTestSupport().login("13900000004");
		Intent i = new Intent(user.app, PersonalAuthAC.class).putExtra("isAuth", 1).putExtra("phone", "13900000004")
				.putExtra("resumeId", user.resumeId);
		controller = Robolectric.buildActivity(PersonalAuthAC.class, i).setup();
		ac = controller.get();
	}

	private void editLine(int row, int requestCode, String text) {
		click(ac, row);
		EditSingleLineInfoAC line = child(ac, EditSingleLineInfoAC.class);
		type(line, R.id.ac_esl_edit_et, text);
		clickHeadRight(line, R.id.ac_esl_head);
		returnTo(ac, line);
	}

	/** The gallery hands back the picture itself, as choicePic asks it to (return-data). */
	private void chooseCertPhoto() throws Exception {
		click(ac, R.id.ac_pa_cert_pic_container_ll);
		ac.picPicker.getContentView().findViewById(R.id.cpw_btn_func_one).performClick();
		Intent gallery = shadowOf(ac).getNextStartedActivityForResult().intent;
		assertEquals(Intent.ACTION_PICK, gallery.getAction());
		Bitmap photo = Bitmap.createBitmap(80, 50, Bitmap.Config.ARGB_8888);
		shadowOf(ac).receiveResult(gallery, Activity.RESULT_OK, new Intent().putExtra("data", photo));
	}

	/** The name editor checks names with a blank hidden pattern, so it refuses every name; here it
	 *  then hands the name back as it would with its pattern. */
	private void enterName(String text) {
		click(ac, R.id.ac_pa_name_rl);
		EditSingleLineInfoAC name = child(ac, EditSingleLineInfoAC.class);
		type(name, R.id.ac_esl_edit_et, text);
		clickHeadRight(name, R.id.ac_esl_head);
		assertEquals(name.getString(R.string.toast_input_chinese_or_english_char), ShadowToast.getTextOfLatestToast());
		assertFalse(name.isFinishing());
		shadowOf(ac).receiveResult(name.getIntent(), 112, new Intent().putExtra("data", text));
	}

	@Test
	public void submitsVerificationWithUploadedPhoto() throws Exception {
		enterName("韩梅梅");

		editLine(R.id.ac_pa_qq_rl, 54, "123456789");
		click(ac, R.id.ac_pa_cert_type_rl);
		pick(ac, 0);
		editLine(R.id.ac_pa_cert_num_rl, 34, "310101199605200011");
		chooseCertPhoto();
		waitFor(() -> ac.certImgUrl != null && ac.certImgUrl.startsWith("http://images.example:8083/upload/"));

		click(ac, R.id.ac_pa_submit_auth_btn);
		waitFor(ac::isFinishing);
		assertEquals(2, user.localUser().getAuthenticationStatus());
		JSONObject info = user.call("getUserInfoV3", new JSONObject().put("openId", user.openId)).getJSONObject("userInfo");
		assertEquals("310101199605200011", info.getString("certificatesText"));
		assertEquals(ac.certImgUrl, info.getString("certificatesImg"));

		// a second submission while the first is being checked is refused by the server
		JSONObject again = user.call("authenticationUserV5", new JSONObject().put("resumeId", user.resumeId)
				.put("name", "韩梅梅").put("certificatesText", "1").put("certificatesImg", ac.certImgUrl));
		assertEquals("fail", again.getString("stats"));
	}

	/** The media store, which the camera intent asks to scan its output file (the app targets API 22);
	 *  it hands back the file's own URI, so the camera writes to the file. */
	static final class MediaStoreScan extends ContentProvider {
		@Override public boolean onCreate() { return true; }
		@Override public Bundle call(String method, String path, Bundle extras) {
			Bundle out = new Bundle();
			out.putParcelable(Intent.EXTRA_STREAM, Uri.fromFile(new File(path)));
			return out;
		}
		@Override public Cursor query(Uri u, String[] p, String s, String[] a, String o) { return null; }
		@Override public String getType(Uri u) { return null; }
		@Override public Uri insert(Uri u, ContentValues v) { return null; }
		@Override public int delete(Uri u, String s, String[] a) { return 0; }
		@Override public int update(Uri u, ContentValues v, String s, String[] a) { return 0; }
	}

	@Test
	public void photoTakenWhileTheScreenIsRecreatedIsUploaded() throws Exception {
		Robolectric.buildContentProvider(MediaStoreScan.class).create(MediaStore.AUTHORITY);
		click(ac, R.id.ac_pa_cert_pic_container_ll);
		ac.picPicker.getContentView().findViewById(R.id.cpw_btn_func_two).performClick();
		Intent camera = shadowOf(ac).getNextStartedActivityForResult().intent;
		assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
		// the system recreates the screen while the camera app writes the photo
		controller.recreate();
		ac = controller.get();
		Uri output = camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
		try (FileOutputStream out = new FileOutputStream(output.getPath())) {
			Bitmap.createBitmap(80, 50, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
		}
		shadowOf(ac).receiveResult(camera, Activity.RESULT_OK, null);
		waitFor(() -> ac.certImgUrl != null && ac.certImgUrl.startsWith("http://images.example:8083/upload/"));
	}

	@Test
	public void submitWithoutPhotoIsRefused() throws Exception {
		enterName("韩梅梅");
		editLine(R.id.ac_pa_qq_rl, 54, "123456789");
		editLine(R.id.ac_pa_cert_num_rl, 34, "310101199605200011");
		click(ac, R.id.ac_pa_submit_auth_btn);
		assertEquals(ac.getString(R.string.toast_input_your_cert_pic), ShadowToast.getTextOfLatestToast());
		assertFalse(ac.isFinishing());
	}
}
