package com.melvetro.personal.my.ui;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.melvetro.personal.R;
import com.melvetro.personal.main.model.CToPComment;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MyCommentACTest {

	private MyServerUser user;

	@Before
	public void applyAndComment() throws Exception {
		user = new MyServerUser("13900000031");
		user.call("addApplyJob", new JSONObject().put("companyId", "101"));
		user.call("addApplyJob", new JSONObject().put("companyId", "103"));
		user.call("addCommentV2", new JSONObject().put("commnetOpenid", user.openId).put("message", "环境不错")
				.put("nikeName", "小王").put("starts", "4").put("companyId", "101"));
	}

	private MyCommentAC open(String jobId, int type) {
		// As Tools.toViewAboutMyComment starts it.
		return Robolectric.buildActivity(MyCommentAC.class,
				new Intent().putExtra("partTimeJobId", jobId).putExtra("type", type)).setup().get();
	}

	/** Type 0: my comment on the job (not the others'); type 1: the company's comment on me. */
	@Test
	public void myCommentAndTheCompanysComment() throws Exception {
		final MyCommentAC mine = open("101", 0);
		MyServerUser.waitFor(() -> mine.comments != null && mine.comments.size() == 1);
		assertEquals("环境不错", mine.comments.get(0).getMessage());

		final MyCommentAC theirs = open("101", 1);
		MyServerUser.waitFor(() -> theirs.comments != null && theirs.comments.size() == 1);
		assertEquals("工作认真，准时到岗", theirs.comments.get(0).getMessage());
		assertEquals("蓝海餐饮", ((CToPComment) theirs.comments.get(0)).getCompanyName());
	}

	/** A failure answer (the company has not commented yet) shows the tip instead of a list. */
	@Test
	public void noCompanyCommentShowsTip() throws Exception {
		final MyCommentAC theirs = open("103", 1);
		MyServerUser.waitFor(() -> theirs.findViewById(R.id.ac_myc_loading_cll).getVisibility() == View.GONE);
		assertEquals(View.VISIBLE, theirs.findViewById(R.id.ac_myc_load_tip_tv).getVisibility());
		assertEquals("企业暂未评价", ((TextView) theirs.findViewById(R.id.ac_myc_load_tip_tv)).getText().toString());
	}
}
