package com.easemob.chatuidemo.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.easemob.chat.EMGroup;
import com.easemob.chat.EMGroupManager;
import com.melvetro.personal.AfterLoginBaseAC;
import com.melvetro.personal.R;
import com.melvetro.personal.customview.TitleBar;
import com.melvetro.personal.wechat.ui.GroupChatActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * 群聊列表: the groups of the logged-in chat user; a row opens the group's chat. The main screen
 * calls onResume on the shown instance when the groups change.
 */
public class GroupsActivity extends AfterLoginBaseAC {

	public static GroupsActivity instance;

	private final List<EMGroup> groups = new ArrayList<EMGroup>();
	private final List<String> names = new ArrayList<String>();
	private ArrayAdapter<String> adapter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_groups);
		instance = this;
		TitleBar.create(findViewById(R.id.ac_groups_head), R.string.group_chat, true, R.drawable.ic_head_back, false, 0, false, 0)
				.setLeftIconListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						finish();
					}
				});
		ListView listView = (ListView) findViewById(R.id.ac_groups_lv);
		listView.setEmptyView(findViewById(R.id.ac_groups_empty_tv));
		adapter = new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, names);
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				startActivity(new Intent(GroupsActivity.this, GroupChatActivity.class)
						.putExtra("chatType", ChatActivity.CHATTYPE_GROUP)
						.putExtra("groupId", groups.get(position).getGroupId()));
			}
		});
	}

	@Override
	public void onResume() {
		super.onResume();
		EMGroupManager.getInstance().loadAllGroups();
		groups.clear();
		groups.addAll(EMGroupManager.getInstance().getAllGroups());
		names.clear();
		for (EMGroup group : groups) {
			names.add(group.getGroupName());
		}
		adapter.notifyDataSetChanged();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		if (instance == this) {
			instance = null;
		}
	}
}
