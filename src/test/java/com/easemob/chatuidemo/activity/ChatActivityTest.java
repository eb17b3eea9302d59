package com.easemob.chatuidemo.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMChatService;
import com.easemob.chat.EMMessage;
import com.easemob.chat.TextMessageBody;
import com.melvetro.personal.R;
import com.melvetro.personal.wechat.ChatServerTest;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** The one-to-one chat as an applicant row opens it (userId, userNick). */
@RunWith(RobolectricTestRunner.class)
public class ChatActivityTest extends ChatServerTest {

	private static void receive(String from, String to, String text) throws Exception {
		EMMessage m = EMMessage.createSendMessage(EMMessage.Type.TXT);
		m.setFrom(from);
		m.setTo(to);
		m.addBody(new TextMessageBody(text));
		EMChatService.deliver(m);
	}

	private static ActivityController<ChatActivity> open(String userId, String nick) {
		Intent intent = new Intent(org.robolectric.RuntimeEnvironment.getApplication(), ChatActivity.class).putExtra("userId", userId)
				.putExtra("userNick", nick);
		return Robolectric.buildActivity(ChatActivity.class, intent).setup();
	}

	private static String send(ChatActivity chat, String text) {
		((EditText) chat.findViewById(R.id.ac_chat_input_et)).setText(text);
		chat.findViewById(R.id.ac_chat_send_btn).performClick();
		return text;
	}

	private static View row(ChatActivity chat, int position) {
		ListView list = (ListView) chat.findViewById(R.id.ac_chat_lv);
		shadowOf(list).populateItems();
		return list.getChildAt(position);
	}

	@Test
	public void historySentAndReceivedMessagesAreListed() throws Exception {
		register("13810000001", "Amy", "");
		register("13810000002", "Bob", "");
		logIn("13810000001", "CHAT_PASSWORD_PLACEHOLDER");
		receive("13810000002", "13810000001", "hi from bob");
		assertEquals(1, EMChatManager.getInstance().getUnreadMsgsCount());

		ChatActivity chat = open("13810000002", "Bob").get();
		ListView list = (ListView) chat.findViewById(R.id.ac_chat_lv);
		waitFor(() -> list.getAdapter().getCount() == 1);
		assertEquals("hi from bob", ((TextView) row(chat, 0).findViewById(R.id.row_chat_content_tv)).getText().toString());
		assertEquals(0, EMChatManager.getInstance().getUnreadMsgsCount());

		send(chat, "hello bob");
		waitFor(() -> list.getAdapter().getCount() == 2
				&& ((EMMessage) list.getAdapter().getItem(1)).status == EMMessage.Status.SUCCESS);
		assertEquals("hello bob", ((TextView) row(chat, 1).findViewById(R.id.row_chat_content_tv)).getText().toString());

		receive("13810000002", "13810000001", "see you");
		waitFor(() -> list.getAdapter().getCount() == 3);
		send(chat, "");
		waitFor(() -> list.getAdapter().getCount() == 3);
	}

	@Test
	public void failedMessageIsResentFromItsErrorIcon() throws Exception {
		register("13810000003", "Amy", "");
		logIn("13810000003", "<chat-password>");
		ActivityController<ChatActivity> controller = open("13810000004", "Carl");
		ChatActivity chat = controller.get();
		ListView list = (ListView) chat.findViewById(R.id.ac_chat_lv);
		send(chat, "are you there");
		waitFor(() -> list.getAdapter().getCount() == 1
				&& ((EMMessage) list.getAdapter().getItem(0)).status == EMMessage.Status.FAIL);
		controller.pause().resume();
		waitFor(() -> row(chat, 0).findViewById(R.id.row_chat_status_iv).getVisibility() == View.VISIBLE);

		register("13810000004", "Carl", "");
		row(chat, 0).findViewById(R.id.row_chat_status_iv).performClick();
		waitFor(() -> ((EMMessage) list.getAdapter().getItem(0)).status == EMMessage.Status.SUCCESS
				&& row(chat, 0).findViewById(R.id.row_chat_status_iv).getVisibility() == View.GONE);
		assertEquals(1, list.getAdapter().getCount());
	}

	/** A job's company (its companyphone, the company's chat account) receives what the user sends. */
	@Test
	public void aMessageToAJobsCompanyReachesIt() throws Exception {
		register("13810000005", "Dan", "");
		logIn("13810000005", "CHAT_PASSWORD_PLACEHOLDER");
		ChatActivity chat = open("ent-c1", "蓝海餐饮").get();
		ListView list = (ListView) chat.findViewById(R.id.ac_chat_lv);
		send(chat, "还招人吗");
		waitFor(() -> list.getAdapter().getCount() == 1
				&& ((EMMessage) list.getAdapter().getItem(0)).status == EMMessage.Status.SUCCESS);

		assertEquals("还招人吗", lastTextHeldBy("ent-c1", "13810000005"));
	}
}
