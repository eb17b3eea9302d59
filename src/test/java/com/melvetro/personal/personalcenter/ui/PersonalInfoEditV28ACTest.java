package com.melvetro.personal.personalcenter.ui;

import static com.melvetro.personal.personalcenter.ui.ProfileTestSupport.child;
import static com.melvetro.personal.personalcenter.ui.ProfileTestSupport.click;
import static com.melvetro.personal.personalcenter.ui.ProfileTestSupport.clickHeadRight;
import static com.melvetro.personal.personalcenter.ui.ProfileTestSupport.pick;
import static com.melvetro.personal.personalcenter.ui.ProfileTestSupport.pickDate;
import static com.melvetro.personal.personalcenter.ui.ProfileTestSupport.returnTo;
import static com.melvetro.personal.personalcenter.ui.ProfileTestSupport.type;
import static com.melvetro.personal.personalcenter.ui.ProfileTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;

import com.melvetro.personal.R;
import com.melvetro.personal.model.UserInfo;

import java.io.File;
import java.io.FileOutputStream;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import server.BackendServer;

/** The base profile (editResumeV11) and the avatar (gallery, crop, upload through FileUploader). */
@RunWith(RobolectricTestRunner.class)
public class PersonalInfoEditV28ACTest {

	private ProfileTestSupport user;

	@Before
	public void setUp() throws Exception {
		BackendServer.reset();
		user = new ProfileTestSupport().login("13900000003");
		// the name comes from registration's own step (its editor here checks it with a blank hidden pattern)
		user.call("editorUserInfoV3", new JSONObject().put("id", user.resumeId).put("openId", user.openId).put("name", "李雷"));
		UserInfo local = user.localUser();
		local.setName("李雷");
		user.app.getDb().update(local, "openId = '" + user.openId + "'");
	}

	/** The gallery hands back a picture, the crop screen the cropped bitmap. */
	private void chooseAvatar(PersonalInfoEditV28AC ac) throws Exception {
		click(ac, R.id.ac_pie_head_portrait_rl);
		ac.avatarPopup.getContentView().findViewById(R.id.cpw_btn_func_one).performClick();
		Intent gallery = shadowOf(ac).getNextStartedActivityForResult().intent;
		assertEquals(Intent.ACTION_PICK, gallery.getAction());
		File picked = File.createTempFile("gallery", ".jpg");
		Bitmap photo = Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888);
		try (FileOutputStream out = new FileOutputStream(picked)) {
			photo.compress(Bitmap.CompressFormat.JPEG, 90, out);
		}
		shadowOf(ac).receiveResult(gallery, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picked)));
		Intent crop = shadowOf(ac).getNextStartedActivityForResult().intent;
		assertEquals("com.android.camera.action.CROP", crop.getAction());
		shadowOf(ac).receiveResult(crop, Activity.RESULT_OK, new Intent().putExtra("data", photo));
	}

	private void editLine(PersonalInfoEditV28AC ac, int row, String text) {
		click(ac, row);
		EditSingleLineInfoAC line = child(ac, EditSingleLineInfoAC.class);
		type(line, R.id.ac_esl_edit_et, text);
		clickHeadRight(line, R.id.ac_esl_head);
		returnTo(ac, line);
	}

	@Test
	public void uploadsAvatarAndSavesProfile() throws Exception {
		PersonalInfoEditV28AC ac = Robolectric.buildActivity(PersonalInfoEditV28AC.class).setup().get();
		chooseAvatar(ac);
		waitFor(() -> ac.avatarUrl.startsWith("http://images.example:8083/upload/"));
		assertEquals(ac.avatarUrl, user.localUser().getAvatarUrl());

		click(ac, R.id.ac_pie_sex_rl);
		pick(ac, 0);
		editLine(ac, R.id.ac_pie_body_height_rl, "172");
		pickDate(ac, R.id.ac_pie_birthday_rl, 1996, 4, 20);
		click(ac, R.id.ac_pie_education_background_rl);
		pick(ac, 1);
		editLine(ac, R.id.ac_pie_school_rl, "复旦大学");
		editLine(ac, R.id.ac_pie_profession_rl, "数学");
		click(ac, R.id.ac_pie_done_tv);
		waitFor(ac::isFinishing);

		JSONObject info = user.call("getUserInfoV3", new JSONObject().put("openId", user.openId)).getJSONObject("userInfo");
		assertEquals(ac.avatarUrl, info.getString("avatar"));
		assertEquals("李雷", info.getString("name"));
		assertEquals("172", info.getString("myheight"));
		assertEquals("1996-05-20 08:00:00", info.getString("birthday"));
		assertEquals("复旦大学", info.getString("schoolname"));
		assertEquals("数学", info.getString("profession"));
		assertEquals("172", user.localUser().getMyHeight());
	}

	@Test
	public void profileWithoutAvatarIsNotSent() throws Exception {
		PersonalInfoEditV28AC ac = Robolectric.buildActivity(PersonalInfoEditV28AC.class).setup().get();
		click(ac, R.id.ac_pie_done_tv);
		assertEquals(ac.getString(R.string.toast_no_head_pic_in_edit), ShadowToast.getTextOfLatestToast());
		assertFalse(ac.isFinishing());
		assertTrue(user.call("getUserInfoV3", new JSONObject().put("openId", user.openId))
				.getJSONObject("userInfo").getString("profession").isEmpty());
	}
}
