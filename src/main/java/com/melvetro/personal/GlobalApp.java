/*
 * Process-wide application object that, on start-up, records itself as a static singleton, starts
 * push messaging, opens the shared preferences file, creates the local FinalDb database at version
 * 6, configures the image loader and initialises the chat SDK helper. Shared state is exposed
 * through getInstance and through public fields and flags. The upgradeDbTo methods drop tables
 * that belonged to earlier schema versions, and some of them set a preference flag asking start-up
 * code to rebuild the common tables. Chat identity, contacts, password and logout are delegated to
 * the static hxHelper. Several accessors need onCreate to have run first, because prefs is only
 * assigned there.
 */
package com.melvetro.personal;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.database.sqlite.SQLiteDatabase;

import com.melvetro.personal.tool.BaiDuLocationUtils;
import com.melvetro.personal.tool.LogUtils;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.easemob.EMCallBack;
import com.easemob.chatuidemo.DemoHXSDKHelper;
import com.easemob.chatuidemo.domain.User;

import java.util.LinkedList;
import java.util.Map;

import net.tsz.afinal.FinalDb;

/**
 * 全局Application，集中管理需要在各Activity间共享的状态、数据库和偏好设置。
 */
public class GlobalApp extends Application {
	/**
	 * Static, so it can be read without the instance; it starts as an empty string rather than
	 * null.
	 */
	public static String account = "";
	/**
	 * Created when the class loads, before onCreate runs; onCreate calls its onInit, and every
	 * chat method below goes through this one static object.
	 */
	public static DemoHXSDKHelper hxHelper = new DemoHXSDKHelper();// 环信sdk对象
	public static Context context;
	/**
	 * Assigned in onCreate, so getInstance returns null until the application has been created.
	 */
	private static GlobalApp instance;// 单例
	/**
	 * Created lazily by getDb and reused on every later call.
	 */
	private FinalDb db;
	public String accountName;// 账户名字
	public String password;// 登录密码
	public String token;// 登录的返回token
	public String headImgPath;// 头像路径
	public LinkedList<Activity> activities = new LinkedList<Activity>();
	public LinkedList<Activity> tempActivities = new LinkedList<Activity>();
	/**
	 * These public flags start false, and nothing in this class sets or clears them.
	 */
	public boolean userInfoChanged = false;
	public boolean isExiting = false;
	public boolean walletChanged = false;
	public boolean haveNewWorkChance = false;
	public boolean jobListChanged = false;
	/**
	 * Assigned in onCreate. The upgrade methods check it for null, but isLastLoginSuccess,
	 * clearLoginState and getLastLoginOpenId use it directly, so they need onCreate to have run.
	 */
	private SharedPreferences prefs;
	public final String usernameKey = "username";
	public boolean haveNewSalaryToConfirm = false;
	public boolean haveNewActive = false;
	public boolean orderListChanged = false;// 心愿订单有变化（优惠券或抵扣已用）
	public boolean needRefresh = false;// 分期还款后需刷新

	public BaiDuLocationUtils locationUtils;// 百度地图定位服务

	public static GlobalApp getInstance() {
		return instance;
	}

	/**
	 * 更新Db版本到2
	 * 
	 * @param db
	 * @param oldVersion
	 * @param newVersion
	 */
	final void upgradeDbTo2(SQLiteDatabase db, int oldVersion, int newVersion) {
		// Only oldVersion 1 is handled here; any other old version leaves both the database and
		// the flag untouched.
		if (oldVersion == 1) {
			// All drops run in one transaction. If any execSQL throws, setTransactionSuccessful is
			// skipped and endTransaction in the finally block rolls back every drop.
			db.beginTransaction();
			LogUtils.v("YXD12", "oldV = 1 newV = 2 开始更新数据库");
			try {
				LogUtils.v("YXD12", "删除user_info表");
				// IF EXISTS keeps the statement from failing when the table was never created on
				// this device.
				db.execSQL("DROP TABLE IF EXISTS sxit_user_info");
				LogUtils.v("YXD12", "删除already_read_id表");
				db.execSQL("DROP TABLE IF EXISTS sxit_already_read_id");
				LogUtils.v("YXD12", "删除user_exp表");
				db.execSQL("DROP TABLE IF EXISTS sxit_user_exp");
				db.setTransactionSuccessful();
				LogUtils.v("YXD12", "oldV = 1 newV = 2 更新数据库成功");
			} catch (Exception e) {
				// The exception is only printed, so the method returns normally and the caller
				// cannot tell that the drops were rolled back.
				e.printStackTrace();
			} finally {
				db.endTransaction();
			}

			LogUtils.v("YXD12", "oldV = 1 newV = 2 更新数据库完毕");

			// Runs after endTransaction, even when the drops were rolled back. The null check
			// covers a call made before onCreate assigns prefs.
			if (prefs != null) {

				// commit writes synchronously, so the flag is on disk before this method returns.
				prefs.edit().putBoolean(
						"is_need_init_db_common_user_table", true)
						.commit();
				LogUtils.v("YXD12",
						"newV = 2 设置需要初始化常用表，在StartupAC中初始化常用表");
			}
		}
	}

	/**
	 * 更新Db版本到3
	 * 
	 * @param db
	 * @param oldVersion
	 * @param newVersion
	 */
	final void upgradeDbTo3(SQLiteDatabase db, int oldVersion, int newVersion) {
		// Each known old version drops the tables it owned. From 1, that is the three sxit_ tables
		// plus bank_info; from 2, it is beetimes_user_info plus bank_info. Any other old version
		// does nothing.
		if (oldVersion == 1) {
			db.beginTransaction();
			LogUtils.v("YXD12", "oldV = 1 newV = 3 开始更新数据库");
			try {
				LogUtils.v("YXD12", "删除user_info表");
				db.execSQL("DROP TABLE IF EXISTS sxit_user_info");
				LogUtils.v("YXD12", "删除already_read_id表");
				db.execSQL("DROP TABLE IF EXISTS sxit_already_read_id");
				LogUtils.v("YXD12", "删除user_exp表");
				db.execSQL("DROP TABLE IF EXISTS sxit_user_exp");
				LogUtils.v("YXD12", "删除bank_info表");
				db.execSQL("DROP TABLE IF EXISTS bank_info");
				db.setTransactionSuccessful();
				LogUtils.v("YXD12", "oldV = 1 newV = 3 更新数据库成功");
			} catch (Exception e) {
				e.printStackTrace();
			} finally {
				db.endTransaction();
			}

			LogUtils.v("YXD12", "oldV = 1 newV = 3 更新数据库完毕");

			if (prefs != null) {

				prefs.edit().putBoolean(
						"is_need_init_db_common_user_table", true)
						.commit();
				LogUtils.v("YXD12",
						"oldV = 1 newV = 3 设置需要初始化常用表，在StartupAC中初始化常用表");
			}
		} else if (oldVersion == 2) {
			// Same transaction pattern as the version 1 branch: a throw in either drop rolls both
			// back.
			db.beginTransaction();
			LogUtils.v("YXD12", "oldV = 2 newV = 3 开始更新数据库");
			try {
				LogUtils.v("YXD12", "删除user_info表");
				db.execSQL("DROP TABLE IF EXISTS beetimes_user_info");
				LogUtils.v("YXD12", "删除bank_info表");
				db.execSQL("DROP TABLE IF EXISTS bank_info");
				db.setTransactionSuccessful();
				LogUtils.v("YXD12", "oldV = 2 newV = 3 更新数据库成功");
			} catch (Exception e) {
				e.printStackTrace();
			} finally {
				db.endTransaction();
			}
			LogUtils.v("YXD12", "oldV = 2 newV = 3 更新数据库完毕");

			if (prefs != null) {

				prefs.edit().putBoolean(
						"is_need_init_db_common_user_table", true)
						.commit();
				LogUtils.v("YXD12",
						"oldV = 2 newV = 3 设置需要初始化常用表，在StartupAC中初始化常用表");
			}
		}
	}

	/**
	 * 更新Db版本到4
	 * 
	 * @param db
	 * @param oldVersion
	 * @param newVersion
	 */
	final void upgradeDbTo4(SQLiteDatabase db, int oldVersion, int newVersion) {
		// The drops for old versions 1 and 2 match upgradeDbTo3. Version 4 brings no schema
		// change, so coming from 3 only the common-table flag is set.
		if (oldVersion == 1) {
			db.beginTransaction();
			LogUtils.v("YXD12", "oldV = 1 newV = 4 开始更新数据库");
			try {
				LogUtils.v("YXD12", "删除user_info表");
				db.execSQL("DROP TABLE IF EXISTS sxit_user_info");
				LogUtils.v("YXD12", "删除already_read_id表");
				db.execSQL("DROP TABLE IF EXISTS sxit_already_read_id");
				LogUtils.v("YXD12", "删除user_exp表");
				db.execSQL("DROP TABLE IF EXISTS sxit_user_exp");
				LogUtils.v("YXD12", "删除bank_info表");
				db.execSQL("DROP TABLE IF EXISTS bank_info");
				db.setTransactionSuccessful();
				LogUtils.v("YXD12", "oldV = 1 newV = 4 更新数据库成功");
			} catch (Exception e) {
				e.printStackTrace();
			} finally {
				db.endTransaction();
			}

			LogUtils.v("YXD12", "oldV = 1 newV = 4 更新数据库完毕");

			if (prefs != null) {

				prefs.edit().putBoolean(
						"is_need_init_db_common_user_table", true)
						.commit();
				LogUtils.v("YXD12",
						"oldV = 1 newV = 4 设置需要初始化常用表，在StartupAC中初始化常用表");
			}
		} else if (oldVersion == 2) {
			db.beginTransaction();
			LogUtils.v("YXD12", "oldV = 2 newV = 4 开始更新数据库");
			try {
				LogUtils.v("YXD12", "删除user_info表");
				db.execSQL("DROP TABLE IF EXISTS beetimes_user_info");
				LogUtils.v("YXD12", "删除bank_info表");
				db.execSQL("DROP TABLE IF EXISTS bank_info");
				db.setTransactionSuccessful();
				LogUtils.v("YXD12", "oldV = 2 newV = 4 更新数据库成功");
			} catch (Exception e) {
				e.printStackTrace();
			} finally {
				db.endTransaction();
			}
			LogUtils.v("YXD12", "oldV = 2 newV = 4 更新数据库完毕");

			if (prefs != null) {

				prefs.edit().putBoolean(
						"is_need_init_db_common_user_table", true)
						.commit();
				LogUtils.v("YXD12",
						"oldV = 2 newV = 4 设置需要初始化常用表，在StartupAC中初始化常用表");
			}
		} else if (oldVersion == 3) {
			// Example: oldVersion 3 skips the transaction entirely and only sets
			// is_need_init_db_common_user_table to true.
			LogUtils.v("YXD12", "oldV = 3 newV = 4 数据库无修改，只需初始化常用表");
			if (prefs != null) {

				prefs.edit().putBoolean(
						"is_need_init_db_common_user_table", true)
						.commit();
				LogUtils.v("YXD12",
						"oldV = 3 newV = 4 设置需要初始化常用表，在StartupAC中初始化常用表");
			}
		}
	}

	/**
	 * 更新Db版本到5
	 * 
	 * @param db
	 * @param oldVersion
	 * @param newVersion
	 */
	final void upgradeDbTo5(SQLiteDatabase db, int oldVersion, int newVersion) {
		// Every branch now also drops beetimes_address. Unlike the earlier steps, no branch here
		// sets the common-table flag; markNeedInitCommonTable sets that flag on its own.
		if (oldVersion == 1) {
			db.beginTransaction();
			LogUtils.v("YXD12", "oldV = 1 newV = 5 开始更新数据库");
			try {
				LogUtils.v("YXD12", "删除user_info表");
				db.execSQL("DROP TABLE IF EXISTS sxit_user_info");
				LogUtils.v("YXD12", "删除already_read_id表");
				db.execSQL("DROP TABLE IF EXISTS sxit_already_read_id");
				LogUtils.v("YXD12", "删除user_exp表");
				db.execSQL("DROP TABLE IF EXISTS sxit_user_exp");
				LogUtils.v("YXD12", "删除bank_info表");
				db.execSQL("DROP TABLE IF EXISTS bank_info");
				LogUtils.v("YXD12", "删除beetimes_address表");
				db.execSQL("DROP TABLE IF EXISTS beetimes_address");
				db.setTransactionSuccessful();
				LogUtils.v("YXD12", "oldV = 1 newV = 5 更新数据库成功");
			} catch (Exception e) {
				e.printStackTrace();
			} finally {
				db.endTransaction();
			}

			LogUtils.v("YXD12", "oldV = 1 newV = 5 更新数据库完毕");
		} else if (oldVersion == 2) {
			db.beginTransaction();
			LogUtils.v("YXD12", "oldV = 2 newV = 5 开始更新数据库");
			try {
				LogUtils.v("YXD12", "删除user_info表");
				db.execSQL("DROP TABLE IF EXISTS beetimes_user_info");
				LogUtils.v("YXD12", "删除bank_info表");
				db.execSQL("DROP TABLE IF EXISTS bank_info");
				LogUtils.v("YXD12", "删除beetimes_address表");
				db.execSQL("DROP TABLE IF EXISTS beetimes_address");
				db.setTransactionSuccessful();
				LogUtils.v("YXD12", "oldV = 2 newV = 5 更新数据库成功");
			} catch (Exception e) {
				e.printStackTrace();
			} finally {
				db.endTransaction();
			}
			LogUtils.v("YXD12", "oldV = 2 newV = 5 更新数据库完毕");

		} else if (oldVersion == 3) {
			// Coming from 3 or 4, beetimes_address is the only table dropped.
			db.beginTransaction();
			LogUtils.v("YXD12", "oldV = 3 newV = 5 开始更新数据库");
			try {
				LogUtils.v("YXD12", "删除beetimes_address表");
				db.execSQL("DROP TABLE IF EXISTS beetimes_address");
				db.setTransactionSuccessful();
				LogUtils.v("YXD12", "oldV = 3 newV = 5 更新数据库成功");
			} catch (Exception e) {
				e.printStackTrace();
			} finally {
				db.endTransaction();
			}

			LogUtils.v("YXD12", "oldV = 3 newV = 5 更新数据库完毕");
		} else if (oldVersion == 4) {
			db.beginTransaction();
			LogUtils.v("YXD12", "oldV = 4 newV = 5 开始更新数据库");
			try {
				LogUtils.v("YXD12", "删除beetimes_address表");
				db.execSQL("DROP TABLE IF EXISTS beetimes_address");
				db.setTransactionSuccessful();
				LogUtils.v("YXD12", "oldV = 4 newV = 5 更新数据库成功");
			} catch (Exception e) {
				e.printStackTrace();
			} finally {
				db.endTransaction();
			}
			LogUtils.v("YXD12", "oldV = 4 newV = 5 更新数据库完毕");
		}
	}

	/**
	 * 更新Db版本到6
	 * 
	 * @param db
	 * @param oldVersion
	 * @param newVersion
	 */
	final void upgradeDbTo6(SQLiteDatabase db, int oldVersion, int newVersion) {
		// The drops build up with age. From 1, all seven tables go; from 5, only
		// beetimes_user_info and mifeng_job_exp. Example: oldVersion 3 drops beetimes_address,
		// beetimes_user_info and mifeng_job_exp in one transaction.
		if (oldVersion == 1) {
			db.beginTransaction();
			LogUtils.v("YXD28", "oldV = 1 newV = 6 开始更新数据库");
			try {
				LogUtils.v("YXD28", "删除user_info表");
				db.execSQL("DROP TABLE IF EXISTS sxit_user_info");
				LogUtils.v("YXD28", "删除already_read_id表");
				db.execSQL("DROP TABLE IF EXISTS sxit_already_read_id");
				LogUtils.v("YXD28", "删除user_exp表");
				db.execSQL("DROP TABLE IF EXISTS sxit_user_exp");
				LogUtils.v("YXD28", "删除bank_info表");
				db.execSQL("DROP TABLE IF EXISTS bank_info");
				LogUtils.v("YXD28", "删除beetimes_address表");
				db.execSQL("DROP TABLE IF EXISTS beetimes_address");
				LogUtils.v("YXD28", "删除user_info新表");
				db.execSQL("DROP TABLE IF EXISTS beetimes_user_info");
				LogUtils.v("YXD28", "删除mifeng_job_exp新表");
				db.execSQL("DROP TABLE IF EXISTS mifeng_job_exp");
				db.setTransactionSuccessful();
				LogUtils.v("YXD28", "oldV = 1 newV = 6 更新数据库成功");
			} catch (Exception e) {
				e.printStackTrace();
			} finally {
				db.endTransaction();
			}

			LogUtils.v("YXD28", "oldV = 1 newV = 6 更新数据库完毕");
		} else if (oldVersion == 2) {
			db.beginTransaction();
			LogUtils.v("YXD28", "oldV = 2 newV = 6 开始更新数据库");
			try {
				LogUtils.v("YXD28", "删除user_info表");
				db.execSQL("DROP TABLE IF EXISTS beetimes_user_info");
				LogUtils.v("YXD28", "删除bank_info表");
				db.execSQL("DROP TABLE IF EXISTS bank_info");
				LogUtils.v("YXD28", "删除beetimes_address表");
				db.execSQL("DROP TABLE IF EXISTS beetimes_address");
				LogUtils.v("YXD28", "删除user_info新表");
				// beetimes_user_info was already dropped earlier in this transaction, so IF EXISTS
				// turns this statement into a no-op.
				db.execSQL("DROP TABLE IF EXISTS beetimes_user_info");
				LogUtils.v("YXD28", "删除mifeng_job_exp新表");
				db.execSQL("DROP TABLE IF EXISTS mifeng_job_exp");
				db.setTransactionSuccessful();
				LogUtils.v("YXD28", "oldV = 2 newV = 6 更新数据库成功");
			} catch (Exception e) {
				e.printStackTrace();
			} finally {
				db.endTransaction();
			}
			LogUtils.v("YXD28", "oldV = 2 newV = 6 更新数据库完毕");

		} else if (oldVersion == 3) {
			db.beginTransaction();
			LogUtils.v("YXD28", "oldV = 3 newV = 6 开始更新数据库");
			try {
				LogUtils.v("YXD28", "删除beetimes_address表");
				db.execSQL("DROP TABLE IF EXISTS beetimes_address");
				LogUtils.v("YXD28", "删除user_info新表");
				db.execSQL("DROP TABLE IF EXISTS beetimes_user_info");
				LogUtils.v("YXD28", "删除mifeng_job_exp新表");
				db.execSQL("DROP TABLE IF EXISTS mifeng_job_exp");
				db.setTransactionSuccessful();
				LogUtils.v("YXD28", "oldV = 3 newV = 6 更新数据库成功");
			} catch (Exception e) {
				e.printStackTrace();
			} finally {
				db.endTransaction();
			}

			LogUtils.v("YXD28", "oldV = 3 newV = 6 更新数据库完毕");
		} else if (oldVersion == 4) {
			db.beginTransaction();
			LogUtils.v("YXD28", "oldV = 4 newV = 6 开始更新数据库");
			try {
				LogUtils.v("YXD28", "删除beetimes_address表");
				db.execSQL("DROP TABLE IF EXISTS beetimes_address");
				LogUtils.v("YXD28", "删除user_info新表");
				db.execSQL("DROP TABLE IF EXISTS beetimes_user_info");
				LogUtils.v("YXD28", "删除mifeng_job_exp新表");
				db.execSQL("DROP TABLE IF EXISTS mifeng_job_exp");
				db.setTransactionSuccessful();
				LogUtils.v("YXD28", "oldV = 4 newV = 6 更新数据库成功");
			} catch (Exception e) {
				e.printStackTrace();
			} finally {
				db.endTransaction();
			}

			LogUtils.v("YXD12", "oldV = 4 newV = 6 更新数据库完毕");
		} else if (oldVersion == 5) {
			// Coming from 5, only beetimes_user_info and mifeng_job_exp are dropped.
			db.beginTransaction();
			LogUtils.v("YXD28", "oldV = 5 newV = 6 开始更新数据库");
			try {
				LogUtils.v("YXD28", "删除user_info新表");
				db.execSQL("DROP TABLE IF EXISTS beetimes_user_info");
				LogUtils.v("YXD28", "删除mifeng_job_exp新表");
				db.execSQL("DROP TABLE IF EXISTS mifeng_job_exp");
				db.setTransactionSuccessful();
				LogUtils.v("YXD28", "oldV = 5 newV = 6 更新数据库成功");
			} catch (Exception e) {
				e.printStackTrace();
			} finally {
				db.endTransaction();
			}
			LogUtils.v("YXD28", "oldV = 5 newV = 6 更新数据库完毕");
		}
	}

	/**
	 * 标记需要初始化常用表
	 */
	final void markNeedInitCommonTable() {
		// Does nothing while prefs is still null, that is, before onCreate. Otherwise it sets the
		// same flag as the version 2 to 4 upgrades and commits it synchronously.
		if (prefs != null) {
			prefs.edit().putBoolean(
					"is_need_init_db_common_user_table", true)
					.commit();
			LogUtils.v("YXD12", "设置需要初始化常用表，在StartupAC中初始化常用表");
		}
	}

	public void initImageLoader(Context context) {
		// Five threads load images in parallel. ImageLoader.getInstance is a process-wide
		// singleton, so this configuration applies to every later load made through it.
		ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(context).threadPoolSize(5).build();
		// 用配置初始化图片加载器
		com.nostra13.universalimageloader.core.ImageLoader.getInstance().init(config);
	}

	/**
	 * 保存当前登录的环信用户hxId
	 * 
	 * @param hxId
	 */
	public void setHxId(String hxId) {
		hxHelper.setHXId(hxId);
	}

	/**
	 * 设置好友user list到内存中
	 * 
	 * @param contactList
	 */
	public void setContactList(Map<String, User> contactList) {
		// No contact state is kept in this class. The list is forwarded to the static hxHelper,
		// and getContactList reads it back from there.
		hxHelper.setContactList(contactList);
	}

	/**
	 * 获取内存中好友user list
	 * 
	 * @return
	 */
	public Map<String, User> getContactList() {

		return hxHelper.getContactList();
	}

	/**
	 * 获取当前环信用户ID
	 * @return
	 */
	public String getHXId() {
		return hxHelper.getHXId();
	}

	public FinalDb getDb() {
		// Lazy creation: the first call opens or creates beetimes_personal_db, and later calls
		// return the same instance. onCreate makes the first call, so later callers normally get
		// an existing object.
		if (db == null) {
			// 数据库版本
			int dbVersion = 6;
			LogUtils.v("YXD4", "create Db");
			// The version passed here is 6. The upgrade listener receives this application
			// instance, which holds prefs and the package-private upgradeDbTo methods.
			db = FinalDb.create(GlobalApp.this, "beetimes_personal_db", false,
					dbVersion, new DbUpgradeListener(this));

			LogUtils.v("YXD4", "create Db over");
		}
		return db;
	}

	

	public void setPassword(String password) {
		hxHelper.setPassword(password);
	}

	/**
	 * 获取当前的sharedPreference
	 * 
	 * @return
	 */
	public SharedPreferences getPrefs() {
		// Before onCreate, this looks up the same preferences file instead. That result is not
		// stored in prefs, so each early call repeats the lookup.
		return prefs == null ? getSharedPreferences(
				"sxit_seek_part_time_job_sharedPreferences", MODE_PRIVATE)
				: prefs;
	}

	/**
	 * 上次用账号登录是否成功
	 * 
	 * @return
	 */
	public boolean isLastLoginSuccess() {

		// Reads prefs with no null check, so it must not be called before onCreate. A missing key
		// reads as false.
		return prefs.getBoolean("last_login_suc_with_account", false);
	}

	/**
	 * 清除上次的登录状态
	 */
	public void clearLoginState() {
		// Switches the saved state to visitor mode. The success flag becomes false and
		// is_visitor_login becomes true. The saved account, password, token, open id and resume id
		// are replaced with empty strings, all in one synchronous commit.
		prefs.edit().putBoolean("last_login_suc_with_account", false)
				.putBoolean("is_visitor_login", true)
				.putString("last_login_suc_account", "")
				.putString("last_login_suc_pwd", "")
				.putString("last_login_suc_token", "")
				.putString("last_login_user_open_id", "")
				.putString("last_login_user_resume_id", "").commit();
	}

	/**
	 * 获取上次登录的OpenID
	 * 
	 * @return
	 */
	public String getLastLoginOpenId() {
		// Returns an empty string rather than null when no open id was saved, and also after
		// clearLoginState.
		return prefs.getString("last_login_user_open_id", "");
	}

	@Override
	public void onCreate() {
		super.onCreate();
		LogUtils.v("YXD10", "app onCreate start");
		// context and instance are set first, so code called later in this method can use the
		// static accessors.
		context = this;
		instance = this;
		cn.jpush.android.api.JPushInterface.setDebugMode(false);
		cn.jpush.android.api.JPushInterface.init(this);
		// prefs must be assigned before getDb, so that an upgrade step run while the database
		// opens finds it non-null and does not skip setting its flag.
		prefs = getSharedPreferences(
				"sxit_seek_part_time_job_sharedPreferences", MODE_PRIVATE);

		getDb(); // 初始化数据库db类
		// 为了使用ImageLoader
		initImageLoader(getApplicationContext());
		// Passes the application context stored above to the chat helper.
		hxHelper.onInit(context);// 环信客户初始化
		LogUtils.v("YXD10", "app onCreate over");

	}

	/**
	 * 退出聊天账号
	 * 
	 * @param emCallBack
	 */
	public void logout(EMCallBack emCallBack) {
		hxHelper.logout(emCallBack);
	}

	/**
	 * 初始化百度地图定位服务
	 */
	public void initLocation() {
		// Builds the helper only on the first call, with a listener bound to this application;
		// later calls keep the existing instance rather than creating a second one.
		if (locationUtils == null)
			locationUtils = new BaiDuLocationUtils(getApplicationContext(),
					new BaiduLocationListener(this), true);

	}

}
