package com.easemob.chatuidemo.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * 聊天本地库：聊天用户表和邀请通知表
 */
class DbOpenHelper extends SQLiteOpenHelper {

	static final String USER_TABLE = "chat_users";

	static final String INVITE_TABLE = "new_friends_msgs";

	private static DbOpenHelper instance;

	private DbOpenHelper(Context context) {
		super(context, "chat_demo.db", null, 1);
	}

	static synchronized DbOpenHelper getInstance(Context context) {
		if (instance == null) {
			instance = new DbOpenHelper(context.getApplicationContext());
		}
		return instance;
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		db.execSQL("CREATE TABLE " + USER_TABLE
				+ " (username TEXT PRIMARY KEY, nick TEXT, avatar TEXT, type TEXT)");
		db.execSQL("CREATE TABLE " + INVITE_TABLE
				+ " (id INTEGER PRIMARY KEY AUTOINCREMENT, username TEXT, time INTEGER, reason TEXT,"
				+ " status TEXT, groupid TEXT, groupname TEXT)");
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
	}
}
