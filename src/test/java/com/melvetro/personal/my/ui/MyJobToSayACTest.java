package com.melvetro.personal.my.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;

import com.melvetro.personal.R;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MyJobToSayACTest {

	/** Empty text is refused on the screen; typed text is sent, the screen closes with 168 and the job shows it. */
	@Test
	public void saySomethingAboutAJob() throws Exception {
		MyServerUser user = new MyServerUser("13900000021");
		user.call("addApplyJob", new JSONObject().put("companyId", "101"));
		final MyJobToSayAC say = Robolectric.buildActivity(MyJobToSayAC.class,
				new Intent().putExtra("dataMap", "101")).setup().get();

		say.findViewById(R.id.ac_mjts_submit_bt).performClick();
		assertEquals(say.getString(R.string.toast_input_advice), ShadowToast.getTextOfLatestToast());
		assertFalse(say.isFinishing());

		((EditText) say.findViewById(R.id.ac_mjts_edit_et)).setText("希望周末都能去");
		say.findViewById(R.id.ac_mjts_submit_bt).performClick();
		MyServerUser.waitFor(() -> say.isFinishing());
		assertEquals(168, shadowOf(say).getResultCode());
		JSONObject records = user.call("getApplyRecordsV8", new JSONObject().put("isagree", "-1").put("startNum", "0").put("endNum", "9"));
		assertEquals("1", records.getString("speek"));
		assertEquals(1, records.getJSONArray("list").getJSONObject(0).getInt("isspeak"));
	}
}
