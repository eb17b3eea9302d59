package com.easemob.chatuidemo.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import com.easemob.EMEventListener;
import com.easemob.EMNotifierEvent;
import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMConversation;
import com.easemob.chat.EMMessage;
import com.easemob.chat.EMMessage.ChatType;
import com.easemob.chat.TextMessageBody;
import com.melvetro.personal.AfterLoginBaseAC;
import com.melvetro.personal.R;
import com.melvetro.personal.customview.TitleBar;
import com.melvetro.personal.wechat.ui.ChatAdapter;

/**
 * 聊天页面: with "userId" and "userNick" a one-to-one chat; with "chatType" 2 and "groupId" a group
 * chat. Shows the conversation, sends text messages and shows those that arrive meanwhile.
 */
public class ChatActivity extends AfterLoginBaseAC implements EMEventListener {

	public static final int CHATTYPE_SINGLE = 1;
	public static final int CHATTYPE_GROUP = 2;

	/** The chat screen now open (ContactRemovedRunnable closes it when its peer is removed). */
	public static ChatActivity activityInstance = null;

	protected int chatType;
	private String toChatUsername;
	protected TitleBar titleBar;
	protected ListView listView;
	private EditText editText;
	private EMConversation conversation;
	private ChatAdapter adapter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_chat);
		activityInstance = this;
		chatType = getIntent().getIntExtra("chatType", CHATTYPE_SINGLE);
		toChatUsername = getIntent().getStringExtra(chatType == CHATTYPE_SINGLE ? "userId" : "groupId");
		String title = chatType == CHATTYPE_SINGLE ? getIntent().getStringExtra("userNick") : toChatUsername;
		titleBar = TitleBar.create(findViewById(R.id.ac_chat_head), title, true, R.drawable.ic_head_back, false, 0, false, 0);
		titleBar.setLeftIconListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		listView = (ListView) findViewById(R.id.ac_chat_lv);
		editText = (EditText) findViewById(R.id.ac_chat_input_et);
		findViewById(R.id.ac_chat_send_btn).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				sendText(editText.getText().toString());
			}
		});

		conversation = EMChatManager.getInstance().getConversation(toChatUsername);
		adapter = new ChatAdapter(this, conversation);
		listView.setAdapter(adapter);
		adapter.refreshSelectLast();
	}

	@Override
	protected void onResume() {
		super.onResume();
		adapter.refresh();
		EMChatManager.getInstance().registerEventListener(this, new EMNotifierEvent.Event[] { EMNotifierEvent.Event.EventNewMessage });
	}

	@Override
	protected void onPause() {
		super.onPause();
		EMChatManager.getInstance().unregisterEventListener(this);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		if (activityInstance == this) {
			activityInstance = null;
		}
	}

	/** A new message of this conversation is shown (the SDK calls this on its own thread). */
	@Override
	public void onEvent(EMNotifierEvent event) {
		EMMessage message = (EMMessage) event.getData();
		String peer = message.getChatType() == ChatType.Chat ? message.getFrom() : message.getTo();
		if (toChatUsername.equals(peer)) {
			adapter.refreshSelectLast();
		}
	}

	/** 发送文本消息：加入会话，列表显示该行时发出 */
	private void sendText(String content) {
		if (content.length() == 0) {
			return;
		}
		EMMessage message = EMMessage.createSendMessage(EMMessage.Type.TXT);
		if (chatType == CHATTYPE_GROUP) {
			message.setChatType(ChatType.GroupChat);
		}
		message.addBody(new TextMessageBody(content));
		message.setTo(toChatUsername);
		conversation.addMessage(message);
		adapter.refreshSelectLast();
		editText.setText("");
	}

	/** ContextMenu (request 3) answers with the row to delete. */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (requestCode == 3 && resultCode == RESULT_OK) {
			conversation.removeMessage(adapter.getItem(data.getIntExtra("position", -1)).getMsgId());
			adapter.refresh();
		}
	}

	public String getToChatUsername() {
		return toChatUsername;
	}
}
