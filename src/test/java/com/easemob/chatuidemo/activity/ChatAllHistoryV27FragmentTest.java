package com.easemob.chatuidemo.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.support.v4.app.FragmentActivity;
import android.widget.ListView;
import android.widget.TextView;

import com.easemob.chat.EMChatService;
import com.easemob.chat.EMMessage;
import com.easemob.chat.TextMessageBody;
import com.easemob.chatuidemo.db.UserDao;
import com.melvetro.personal.R;
import com.melvetro.personal.wechat.ChatServerTest;
import com.melvetro.personal.wechat.ui.GroupChatActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The chat tab's conversation list with unread counts, opening a conversation. */
@RunWith(RobolectricTestRunner.class)
public class ChatAllHistoryV27FragmentTest extends ChatServerTest {

	private static void receive(String from, String to, EMMessage.ChatType type, String text) throws Exception {
		EMMessage m = EMMessage.createSendMessage(EMMessage.Type.TXT);
		m.setChatType(type);
		m.setFrom(from);
		m.setTo(to);
		m.addBody(new TextMessageBody(text));
		EMChatService.deliver(m);
	}

	@Test
	public void conversationsShowUnreadCountsAndOpenTheirChat() throws Exception {
		register("13810000011", "Amy", "");
		register("13810000012", "Bob", "");
		logIn("13810000011", "CHAT_PASSWORD_PLACEHOLDER");
		EMChatService.createGroup("g-history", "Task group", "13810000011", "13810000012");
		receive("13810000012", "13810000011", EMMessage.ChatType.Chat, "one");
		receive("13810000012", "13810000011", EMMessage.ChatType.Chat, "two");
		receive("13810000012", "g-history", EMMessage.ChatType.GroupChat, "all");

		FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
		host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new ChatAllHistoryV27Fragment()).commit();
		waitFor(() -> host.findViewById(R.id.fm_cah_ltv) != null);
		ListView list = (ListView) host.findViewById(R.id.fm_cah_ltv);
		waitFor(() -> list.getAdapter().getCount() == 2);
		shadowOf(list).populateItems();
		assertEquals("2", ((TextView) list.getChildAt(0).findViewById(R.id.row_ch_unread_tv)).getText().toString());
		assertEquals("1", ((TextView) list.getChildAt(1).findViewById(R.id.row_ch_unread_tv)).getText().toString());

		shadowOf(list).performItemClick(0);
		Intent chat = shadowOf(host).getNextStartedActivity();
		assertEquals(ChatActivity.class.getName(), chat.getComponent().getClassName());
		assertEquals("13810000012", chat.getStringExtra("userId"));
		shadowOf(list).performItemClick(1);
		Intent group = shadowOf(host).getNextStartedActivity();
		assertEquals(GroupChatActivity.class.getName(), group.getComponent().getClassName());
		assertEquals("g-history", group.getStringExtra("groupId"));
		assertEquals(2, group.getIntExtra("chatType", 0));
	}

	private static ListView showHistory() {
		FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
		host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new ChatAllHistoryV27Fragment()).commit();
		waitFor(() -> host.findViewById(R.id.fm_cah_ltv) != null);
		ListView list = (ListView) host.findViewById(R.id.fm_cah_ltv);
		waitFor(() -> list.getAdapter().getCount() == 1);
		return list;
	}

	private static String rowName(ListView list) {
		return ((TextView) list.getAdapter().getView(0, null, list).findViewById(R.id.row_ch_name_tv)).getText().toString();
	}

	/** A peer the phone has not saved gets his name from the backend (getAccountInfoV9, into UserDao). */
	@Test
	public void unsavedPeerShowsHisNameFromTheBackend() throws Exception {
		register("13810000061", "Amy", "");
		register("13810000062", "Bob", "");
		logIn("13810000061", "CHAT_PASSWORD_PLACEHOLDER");
		receive("13810000062", "13810000061", EMMessage.ChatType.Chat, "hi");
		ListView list = showHistory();
		waitFor(() -> "Bob".equals(rowName(list)));
		assertEquals("Bob", new UserDao(app).getContact("13810000062").getNick());
	}

	/** Offline the peer keeps his chat name and nothing is saved. */
	@Test
	public void offlinePeerKeepsHisChatName() throws Exception {
		register("13810000063", "Amy", "");
		register("13810000064", "Bob", "");
		logIn("13810000063", "CHAT_PASSWORD_PLACEHOLDER");
		receive("13810000064", "13810000063", EMMessage.ChatType.Chat, "hi");
		shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
		ListView list = showHistory();
		for (int i = 0; i < 10; i++) {
			Thread.sleep(20);
			shadowOf(Looper.getMainLooper()).idle();
		}
		assertEquals("13810000064", rowName(list));
		assertNull(new UserDao(app).getContact("13810000064"));
	}
}
