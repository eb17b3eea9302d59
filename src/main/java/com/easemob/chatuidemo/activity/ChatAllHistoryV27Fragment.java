package com.easemob.chatuidemo.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMConversation;
import com.easemob.chatuidemo.db.UserDao;
import com.melvetro.personal.R;
import com.melvetro.personal.tool.Tools;
import com.melvetro.personal.wechat.friend.FetchChatUserInfoTask;
import com.melvetro.personal.wechat.ui.GroupChatActivity;
import com.melvetro.personal.wechat.util.ChatAccountHelper;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;

/**
 * 会话列表（聊天标签页）：每个会话一行，显示对方和未读数；连接出错时显示顶部的错误条。
 */
public class ChatAllHistoryV27Fragment extends Fragment {

	/** 错误条，ConnectionListener 的 ShowErrorRunnable / HideErrorRunnable 控制其显示 */
	public View errorItem;
	public TextView errorText;

	private ListView listView;
	private TextView emptyText;
	private final List<String> names = new ArrayList<String>();
	private final List<EMConversation> conversations = new ArrayList<EMConversation>();
	private ChatAllHistoryV27Adapter adapter;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View v = inflater.inflate(R.layout.fm_chat_all_history_v27, container, false);
		errorItem = v.findViewById(R.id.fm_cah_error_item_rl);
		errorText = (TextView) v.findViewById(R.id.fm_cah_error_tv);
		listView = (ListView) v.findViewById(R.id.fm_cah_ltv);
		emptyText = (TextView) v.findViewById(R.id.fm_cah_empty_tv);
		adapter = new ChatAllHistoryV27Adapter(getActivity(), names, conversations);
		listView.setAdapter(adapter);
		listView.setEmptyView(emptyText);
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// 打开会话：群聊进群聊页面，其余进单聊页面
				String name = names.get(position);
				Intent intent;
				if (conversations.get(position).getType() == EMConversation.EMConversationType.GroupChat) {
					intent = new Intent(getActivity(), GroupChatActivity.class)
							.putExtra("chatType", ChatActivity.CHATTYPE_GROUP).putExtra("groupId", name);
				} else {
					intent = new Intent(getActivity(), ChatActivity.class)
							.putExtra("userId", name).putExtra("userNick", ChatAccountHelper.getNick(name));
				}
				startActivity(intent);
			}
		});
		return v;
	}

	@Override
	public void onResume() {
		super.onResume();
		refresh();
	}

	/**
	 * 重新读取当前用户的全部会话（聊天室除外）；本地没有保存的单聊对方，向服务器取其昵称、头像存入UserDao，取到后刷新
	 */
	public void refresh() {
		if (adapter == null) {
			return;
		}
		names.clear();
		conversations.clear();
		JSONArray unknown = new JSONArray();
		UserDao userDao = new UserDao(getActivity());
		for (Map.Entry<String, EMConversation> entry : EMChatManager.getInstance().getAllConversations().entrySet()) {
			if (entry.getValue().getType() != EMConversation.EMConversationType.ChatRoom) {
				names.add(entry.getKey());
				conversations.add(entry.getValue());
			}
			if (entry.getValue().getType() == EMConversation.EMConversationType.Chat && userDao.getContact(entry.getKey()) == null) {
				unknown.put(entry.getKey());
			}
		}
		adapter.notifyDataSetChanged();
		if (unknown.length() > 0) {
			new FetchChatUserInfoTask(getActivity(), new Handler() {
				@Override
				public void handleMessage(Message msg) {
					if (msg.what == 0) {
						adapter.notifyDataSetChanged();
					}
				}
			}, 0).execute(Tools.getCurrentUserToken(getActivity()), unknown.toString());
		}
	}
}
