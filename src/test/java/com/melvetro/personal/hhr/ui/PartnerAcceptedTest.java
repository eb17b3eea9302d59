package com.melvetro.personal.hhr.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.easemob.chatuidemo.activity.ChatActivity;
import com.melvetro.personal.R;
import com.melvetro.personal.login.ui.LoginTestSupport;
import com.melvetro.personal.wechat.ChatServerTest;
import com.melvetro.personal.wechat.ui.GroupChatActivity;
import com.melvetro.personal.wechat.ui.GroupMemberListAC;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Jobs 4-5 and the group members: a claimed task, its group chat and members, the job's applicants. */
@RunWith(RobolectricTestRunner.class)
public class PartnerAcceptedTest extends ChatServerTest {

	private String clipboard() {
		return ((ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE)).getPrimaryClip().getItemAt(0).getText().toString();
	}

	private static View row(ListView list, int position) {
		shadowOf(list).populateItems();
		return list.getChildAt(position + list.getHeaderViewsCount());
	}

	@Test
	public void claimedTaskOpensItsGroupMembersAndApplicants() throws Exception {
		String bob = register("13810000072", "Bob", "");
		call("addApplyJob", bob, new JSONObject().put("companyId", "101").put("version", ""));
		register("13810000071", "Amy", "");
		logIn("13810000071", "CHAT_PASSWORD_PLACEHOLDER");
		becomePartner("Amy", "13810000071");
		call("addPartnerAuctionTaskV8", token, new JSONObject().put("openId", openId).put("auctionId", "pa1")
				.put("taskId", "pa1-1").put("parttimeId", "-1").put("money", "600"));

		PartnerAcceptedAC accepted = Robolectric.buildActivity(PartnerAcceptedAC.class).setup().get();
		waitFor(() -> accepted.items.size() == 1);
		shadowOf((ListView) accepted.listView).performItemClick(1);
		Intent detailIntent = shadowOf(accepted).getNextStartedActivity();
		PartnerAcceptDetailAC detail = Robolectric.buildActivity(PartnerAcceptDetailAC.class, detailIntent).setup().get();
		TextView apply = (TextView) detail.findViewById(R.id.ac_pnad_apply_tv);
		assertEquals("报名人员", apply.getText().toString());

		detail.findViewById(R.id.ac_pnad_head).findViewById(R.id.common_head_right_iv).performClick();
		Intent group = shadowOf(detail).getNextStartedActivity();
		assertEquals(GroupChatActivity.class.getName(), group.getComponent().getClassName());
		assertEquals(2, group.getIntExtra("chatType", 0));
		String groupId = group.getStringExtra("groupId");
		assertTrue(groupId.startsWith("pt"));

		GroupMemberListAC members = Robolectric.buildActivity(GroupMemberListAC.class,
				new Intent().putExtra("groupId", groupId)).setup().get();
		ListView memberList = (ListView) members.findViewById(R.id.ac_gml_ltv);
		waitFor(() -> memberList.getAdapter() != null && memberList.getAdapter().getCount() == 2);
		assertEquals(View.VISIBLE, members.findViewById(R.id.ac_gml_bottom_rl).getVisibility());
		members.findViewById(R.id.ac_gml_copy_tv).performClick();
		assertEquals("还没有确认参加的成员", ShadowToast.getTextOfLatestToast());
		row(memberList, 1).findViewById(R.id.ap_gm_join_tv).performClick();
		members.findViewById(R.id.ac_gml_copy_tv).performClick();
		assertEquals("Bob:13810000072", clipboard());

		apply.performClick();
		Intent applicantsIntent = shadowOf(detail).getNextStartedActivity();
		assertEquals("101", applicantsIntent.getStringExtra("partTimeId"));
		PartnerApplyPersonAC applicants = Robolectric.buildActivity(PartnerApplyPersonAC.class, applicantsIntent).setup().get();
		waitFor(() -> applicants.items.size() == 1);
		row(applicants.listView, 0).findViewById(R.id.ap_pap_chat_iv).performClick();
		waitFor(() -> shadowOf(applicants).peekNextStartedActivity() != null);
		Intent chat = shadowOf(applicants).getNextStartedActivity();
		assertEquals(ChatActivity.class.getName(), chat.getComponent().getClassName());
		assertEquals("13810000072", chat.getStringExtra("userId"));
		applicants.findViewById(R.id.ac_pnap_apply_ll).performClick();
		assertEquals("http://jobs.example/mecury3/addapplyjob.html?parttimeid=101", clipboard());
	}

	@Test
	public void membersOfAnUnknownGroupShowTheServersMessage() throws Exception {
		register("13810000073", "Amy", "");
		LoginTestSupport.loggedIn("13810000073", "pwd123");
		Robolectric.buildActivity(GroupMemberListAC.class, new Intent().putExtra("groupId", "group--pt9")).setup();
		LoginTestSupport.toastShows("该群不存在");
	}
}
