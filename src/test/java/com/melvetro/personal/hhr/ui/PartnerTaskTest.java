package com.melvetro.personal.hhr.ui;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.graphics.Bitmap;
import android.view.InputDevice;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import com.melvetro.personal.R;
import com.melvetro.personal.login.ui.EditSchoolSearchForRegistAc;
import com.melvetro.personal.wechat.ChatServerTest;

import java.util.HashMap;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

/** The partner task list, a task's details and claiming a sub-task, applying to become a partner. */
@RunWith(RobolectricTestRunner.class)
public class PartnerTaskTest extends ChatServerTest {

	/** Picks a picture from the gallery for the ID-card side (ApplyToPartnerAC asks with request 1). */
	private static void pickPicture(ApplyToPartnerAC ac, int side, java.util.function.Supplier<String> path) {
		ac.findViewById(side).performClick();
		ac.picChooseDialog.getContentView().findViewById(R.id.cpw_btn_func_one).performClick();
		ShadowActivity.IntentForResult gallery = shadowOf(ac).getNextStartedActivityForResult();
		assertEquals(1, gallery.requestCode);
		Bitmap picture = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
		shadowOf(ac).receiveResult(gallery.intent, Activity.RESULT_OK, new Intent().putExtra("data", picture));
		waitFor(() -> path.get() != null && !path.get().isEmpty());
	}

	@Test
	public void applicationWithSchoolAndIdCardPhotosMakesAPartner() throws Exception {
		register("13810000051", "Amy", "");
		logIn("13810000051", "CHAT_PASSWORD_PLACEHOLDER");
		ApplyToPartnerAC ac = Robolectric.buildActivity(ApplyToPartnerAC.class).setup().get();
		((EditText) ac.findViewById(R.id.ac_atpn_name_et)).setText("Amy");
		((EditText) ac.findViewById(R.id.ac_atpn_phone_et)).setText("13810000051");
		ac.findViewById(R.id.ac_atpn_submit_ll).performClick();
		assertEquals(ac.getString(R.string.toast_input_your_school), ShadowToast.getTextOfLatestToast());

		ac.findViewById(R.id.ac_atpn_school_ll).performClick();
		ShadowActivity.IntentForResult school = shadowOf(ac).getNextStartedActivityForResult();
		assertEquals(EditSchoolSearchForRegistAc.class.getName(), school.intent.getComponent().getClassName());
		shadowOf(ac).receiveResult(school.intent, 125, new Intent().putExtra("schoolId", "s1").putExtra("schoolName", "复旦大学"));
		pickPicture(ac, R.id.ac_atpn_idcard_ll, () -> ac.idCardPicPath);
		pickPicture(ac, R.id.ac_atpn_idcard2_ll, () -> ac.idCard2PicPath);

		ac.findViewById(R.id.ac_atpn_submit_ll).performClick();
		waitFor(ac::isFinishing);
		assertEquals(173, shadowOf(ac).getResultCode());
		JSONObject partner = call("getMyPartnerV8", token, new JSONObject().put("openId", openId)).getJSONObject("partner");
		assertEquals("2", partner.getString("st"));
	}

	@Test
	public void partnerClaimsASubTaskFromTheList() throws Exception {
		register("13810000061", "Amy", "");
		logIn("13810000061", "CHAT_PASSWORD_PLACEHOLDER");
		becomePartner("Amy", "13810000061");
		PartnerListAC list = Robolectric.buildActivity(PartnerListAC.class,
				new Intent().putExtra("partnerSt", 2)).setup().get();
		waitFor(() -> list.items.size() == 2);
		assertEquals("周末餐厅服务员招募", list.items.get(0).getTitle());
		shadowOf((ListView) list.listView).performItemClick(1);
		ShadowActivity.IntentForResult open = shadowOf(list).getNextStartedActivityForResult();
		assertEquals(59, open.requestCode);
		@SuppressWarnings("unchecked")
		HashMap<String, String> dataMap = (HashMap<String, String>) open.intent.getSerializableExtra("dataMap");
		assertEquals("pa1", dataMap.get("idFromNet"));

		PartnerTaskDetailAC detail = Robolectric.buildActivity(PartnerTaskDetailAC.class, open.intent).setup().get();
		waitFor(() -> detail.candidates != null && detail.candidates.size() == 2);
		detail.applyTv.performClick();
		detail.jobPicker.findViewById(R.id.dialog_cp_confirm).performClick();
		assertEquals(detail.getString(R.string.please_choose_partner_job), ShadowToast.getTextOfLatestToast());
		detail.applyTv.performClick();
		shadowOf(detail.jobPicker.listView).performItemClick(0);
		detail.jobPicker.findViewById(R.id.dialog_cp_confirm).performClick();
		waitFor(() -> "认领成功".equals(ShadowToast.getTextOfLatestToast()));
		assertEquals("￥600", detail.rewardTv.getText().toString());
		detail.onBackPressed();
		assertEquals(174, shadowOf(detail).getResultCode());

		// the list reloads on 174; a tap on the screen meanwhile (leaving key navigation for touch)
		// lays out the emptied list
		shadowOf(list).receiveResult(open.intent, 174, null);
		for (int action : new int[] { MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP }) {
			MotionEvent tap = MotionEvent.obtain(0, 0, action, 100, 300, 0);
			tap.setSource(InputDevice.SOURCE_TOUCHSCREEN);
			list.getWindow().getDecorView().getViewRootImpl().dispatchInputEvent(tap);
		}
		waitFor(() -> list.items.size() == 2 && list.listView.getVisibility() == View.VISIBLE);

		JSONObject left = call("getPartnerAuctionTaskV8", token, new JSONObject().put("auctionId", "pa1"));
		assertEquals("1", left.getString("count"));
	}

	@Test
	public void listWithoutNetworkSaysSo() throws Exception {
		register("13810000081", "Amy", "");
		logIn("13810000081", "CHAT_PASSWORD_PLACEHOLDER");
		shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
		PartnerListAC list = Robolectric.buildActivity(PartnerListAC.class, new Intent().putExtra("partnerSt", 2)).setup().get();
		waitFor(() -> list.getString(R.string.toast_net_is_not_active).equals(ShadowToast.getTextOfLatestToast()));
		assertEquals(0, list.items.size());
	}
}
