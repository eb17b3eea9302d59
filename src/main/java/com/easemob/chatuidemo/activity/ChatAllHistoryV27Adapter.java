package com.easemob.chatuidemo.activity;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.easemob.chat.EMConversation;
import com.melvetro.personal.R;
import com.melvetro.personal.wechat.util.ChatAccountHelper;

import java.util.List;

/**
 * 会话列表的行：对方昵称（本地没有保存时为其账号）和未读消息数
 */
class ChatAllHistoryV27Adapter extends BaseAdapter {

	private final Context context;
	private final List<String> names;
	private final List<EMConversation> conversations;

	ChatAllHistoryV27Adapter(Context context, List<String> names, List<EMConversation> conversations) {
		this.context = context;
		this.names = names;
		this.conversations = conversations;
	}

	@Override
	public int getCount() {
		return names.size();
	}

	@Override
	public Object getItem(int position) {
		return conversations.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.row_chat_history_v27, parent, false);
		}
		String name = names.get(position);
		((TextView) convertView.findViewById(R.id.row_ch_name_tv)).setText(ChatAccountHelper.getNick(name));
		int unread = conversations.get(position).getUnreadMsgCount();
		TextView unreadText = (TextView) convertView.findViewById(R.id.row_ch_unread_tv);
		unreadText.setText(String.valueOf(unread));
		unreadText.setVisibility(unread > 0 ? View.VISIBLE : View.INVISIBLE);
		return convertView;
	}
}
