package com.easemob.chatuidemo.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;

import com.easemob.chatuidemo.domain.InviteMessage;
import com.easemob.chatuidemo.domain.InviteMessage.InviteMesageStatus;

import java.util.ArrayList;
import java.util.List;

/**
 * 本地保存的好友邀请/加群申请通知
 */
public class InviteMessgeDao {

	private final DbOpenHelper dbHelper;

	public InviteMessgeDao(Context context) {
		dbHelper = DbOpenHelper.getInstance(context);
	}

	public void saveMessage(InviteMessage message) {
		ContentValues values = new ContentValues();
		values.put("username", message.getFrom());
		values.put("time", message.getTime());
		values.put("reason", message.getReason());
		values.put("status", message.getStatus().name());
		values.put("groupid", message.getGroupId());
		values.put("groupname", message.getGroupName());
		dbHelper.getWritableDatabase().insert(DbOpenHelper.INVITE_TABLE, null, values);
	}

	/**
	 * 所有通知，按保存顺序
	 */
	public List<InviteMessage> getMessagesList() {
		List<InviteMessage> messages = new ArrayList<InviteMessage>();
		Cursor cursor = dbHelper.getReadableDatabase().query(DbOpenHelper.INVITE_TABLE,
				new String[] { "username", "time", "reason", "status", "groupid", "groupname" }, null, null, null, null,
				"id");
		try {
			while (cursor.moveToNext()) {
				InviteMessage message = new InviteMessage();
				message.setFrom(cursor.getString(0));
				message.setTime(cursor.getLong(1));
				message.setReason(cursor.getString(2));
				message.setStatus(InviteMesageStatus.valueOf(cursor.getString(3)));
				message.setGroupId(cursor.getString(4));
				message.setGroupName(cursor.getString(5));
				messages.add(message);
			}
		} finally {
			cursor.close();
		}
		return messages;
	}

	/**
	 * 删除某人的所有通知
	 */
	public void deleteMessage(String from) {
		dbHelper.getWritableDatabase().delete(DbOpenHelper.INVITE_TABLE, "username = ?", new String[] { from });
	}
}
