package com.easemob.chatuidemo.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;

import com.easemob.chatuidemo.domain.User;

/**
 * 本地保存的聊天用户（昵称、头像）
 */
public class UserDao {

	private final DbOpenHelper dbHelper;

	public UserDao(Context context) {
		dbHelper = DbOpenHelper.getInstance(context);
	}

	/**
	 * 保存或更新一个聊天用户
	 */
	public void saveContact(User user) {
		ContentValues values = new ContentValues();
		values.put("username", user.getUsername());
		values.put("nick", user.getNick());
		values.put("avatar", user.getAvatar());
		values.put("type", user.getType());
		dbHelper.getWritableDatabase().replace(DbOpenHelper.USER_TABLE, null, values);
	}

	public void deleteContact(String username) {
		dbHelper.getWritableDatabase().delete(DbOpenHelper.USER_TABLE, "username = ?", new String[] { username });
	}

	/**
	 * 取保存的聊天用户，没有时为null
	 */
	public User getContact(String username) {
		Cursor cursor = dbHelper.getReadableDatabase().query(DbOpenHelper.USER_TABLE,
				new String[] { "nick", "avatar", "type" }, "username = ?", new String[] { username }, null, null, null);
		try {
			if (!cursor.moveToFirst()) {
				return null;
			}
			User user = new User();
			user.setUsername(username);
			user.setNick(cursor.getString(0));
			user.setAvatar(cursor.getString(1));
			user.setType(cursor.getString(2));
			return user;
		} finally {
			cursor.close();
		}
	}
}
