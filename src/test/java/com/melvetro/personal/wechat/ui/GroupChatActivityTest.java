package com.melvetro.personal.wechat.ui;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;

import com.easemob.chat.EMChatService;
import com.easemob.chat.EMMessage;
import com.easemob.chatuidemo.activity.GroupsActivity;
import com.melvetro.personal.R;
import com.melvetro.personal.wechat.ChatServerTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The group list opens a group's chat, which sends to the group and opens its members. */
@RunWith(RobolectricTestRunner.class)
public class GroupChatActivityTest extends ChatServerTest {

	private static EMMessage.Status send(GroupChatActivity chat, String text) {
		ListView list = chat.getListView();
		int before = list.getAdapter().getCount();
		((EditText) chat.findViewById(R.id.ac_chat_input_et)).setText(text);
		chat.findViewById(R.id.ac_chat_send_btn).performClick();
		waitFor(() -> list.getAdapter().getCount() == before + 1
				&& ((EMMessage) list.getAdapter().getItem(before)).status != EMMessage.Status.INPROGRESS
				&& ((EMMessage) list.getAdapter().getItem(before)).status != EMMessage.Status.CREATE);
		return ((EMMessage) list.getAdapter().getItem(before)).status;
	}

	@Test
	public void groupFromTheListSendsToItsMembers() throws Exception {
		register("13810000021", "Amy", "");
		register("13810000022", "Bob", "");
		logIn("13810000021", "123456");
		EMChatService.createGroup("g-chat", "Weekend waiters", "13810000021", "13810000022");
		EMChatService.createGroup("g-other", "Not mine", "13810000022");

		GroupsActivity groups = Robolectric.buildActivity(GroupsActivity.class).setup().get();
		ListView list = (ListView) groups.findViewById(R.id.ac_groups_lv);
		assertEquals(1, list.getAdapter().getCount());
		assertEquals("Weekend waiters", list.getAdapter().getItem(0));
		shadowOf(list).performItemClick(0);
		Intent open = shadowOf(groups).getNextStartedActivity();
		assertEquals("g-chat", open.getStringExtra("groupId"));

		GroupChatActivity chat = Robolectric.buildActivity(GroupChatActivity.class, open).setup().get();
		assertEquals(EMMessage.Status.SUCCESS, send(chat, "hello all"));
		chat.findViewById(R.id.ac_chat_head).findViewById(R.id.common_head_right_iv).performClick();
		Intent members = shadowOf(chat).getNextStartedActivity();
		assertEquals(GroupMemberListAC.class.getName(), members.getComponent().getClassName());
		assertEquals("g-chat", members.getStringExtra("groupId"));

		GroupChatActivity outsider = Robolectric.buildActivity(GroupChatActivity.class,
				new Intent(open).putExtra("groupId", "g-other")).setup().get();
		assertEquals(EMMessage.Status.FAIL, send(outsider, "let me in"));
	}
}
