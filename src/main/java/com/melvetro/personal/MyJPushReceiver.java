/*
 * Receives JPush broadcasts, logs them, binds a new registration id to the server, and turns
 * custom JSON messages into system notifications. A custom message goes from onReceive to
 * handleCustomMessage to dispatchByType, which picks one show method by the message's integer
 * "type". Most show methods build the same auto-cancel, sound-only notification whose tap opens a
 * page, passing a per-type "from" code and an id. The job-process type posts no notification. That
 * type, recommend-active and new-work-chance send a broadcast when their static listening flag is
 * true, and otherwise may set marks on GlobalApp.
 */
package com.melvetro.personal;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import cn.jpush.android.api.JPushInterface;

import com.melvetro.personal.download.BindUserTask;
import com.melvetro.personal.main.ui.BchatNotifyListAC;
import com.melvetro.personal.main.ui.JobDetailsV28AC;
import com.melvetro.personal.main.ui.PushWebViewAC;
import com.melvetro.personal.my.ui.MyJobDetailsV28AC;
import com.melvetro.personal.my.ui.MySalaryDetailsAC;
import com.melvetro.personal.tool.LogUtils;
import com.melvetro.personal.tool.Tools;

import java.util.Random;

import org.json.JSONException;
import org.json.JSONObject;

public class MyJPushReceiver extends BroadcastReceiver {
	// 对应页面正在监听时直接发广播，否则只在GlobalApp中记下标记
	public static boolean jobProcessListening = false;
	/**
	 * Checked by the recommend-active handler: true sends its broadcast, and false sets
	 * GlobalApp.haveNewActive instead.
	 */
	public static boolean recommendActiveListening = false;
	/**
	 * Checked by the new-work-chance handler: false sets GlobalApp.haveNewWorkChance instead of
	 * broadcasting.
	 */
	public static boolean newWorkChanceListening = false;
	
	@Override
	public void onReceive(Context context, Intent intent) {
		Bundle bundle = intent.getExtras();
		// Every extra is logged for every action before the action is matched.
		LogUtils.v("JPush", "[MyReceiver] onReceive - " + intent.getAction() + ", extras: " + extrasToString(bundle));

		// Only the registration and custom-message actions do real work. The notification, opened,
		// rich-push and connection actions only log, and unknown actions fall to the last branch.
		if (JPushInterface.ACTION_REGISTRATION_ID.equals(intent.getAction())) {
			String regId = bundle.getString(JPushInterface.EXTRA_REGISTRATION_ID);
			LogUtils.v("JPush", "[MyReceiver] 接收Registration Id : " + regId);
			// Binds only when Tools reports that this id still needs sending and no BindUserTask
			// is running, so repeated registration broadcasts do not start overlapping binds.
			if (Tools.isNeedBindJPushToServer(regId, context) && !BindUserTask.running) {
				// Seven positional strings: user token, three "0" values, the registration id,
				// another "0", then the open id. Their order is the order the task receives them.
				String params[] = new String[] { Tools.getCurrentUserToken(context), "0", "0", "0", regId, "0", Tools.getCurrentUserOpenId(context) };
				// Uses the application context so the task does not hold the receiver's
				// short-lived context after onReceive returns.
				new BindUserTask(context.getApplicationContext()).execute(params);
			}
		} else if (JPushInterface.ACTION_MESSAGE_RECEIVED.equals(intent.getAction())) {
			String customMessage = bundle.getString(JPushInterface.EXTRA_MESSAGE);
			LogUtils.v("JPush", "[MyReceiver] 接收到推送下来的自定义消息: " + customMessage);
			
			// The message body is expected to be JSON text with an integer "type"; parsing and
			// routing happen in handleCustomMessage.
			handleCustomMessage(context, customMessage);
		} else if (JPushInterface.ACTION_NOTIFICATION_RECEIVED.equals(intent.getAction())) {
			LogUtils.v("JPush", "[MyReceiver] 接收到推送下来的通知");
			// The id is read only for the log below; nothing else is done for this action.
			int notifactionId = bundle.getInt(JPushInterface.EXTRA_NOTIFICATION_ID);
			LogUtils.v("JPush", "[MyReceiver] 接收到推送下来的通知的ID: " + notifactionId);
			
		} else if (JPushInterface.ACTION_NOTIFICATION_OPENED.equals(intent.getAction())) {
			LogUtils.v("JPush", "[MyReceiver] 用户点击打开了通知");
			
		} else if (JPushInterface.ACTION_RICHPUSH_CALLBACK.equals(intent.getAction())) {
			LogUtils.v("JPush", "[MyReceiver] 用户收到到RICH PUSH CALLBACK: " + bundle.getString(JPushInterface.EXTRA_EXTRA));
			
		} else if (JPushInterface.ACTION_CONNECTION_CHANGE.equals(intent.getAction())) {
				// Defaults to false when the extra is absent.
				boolean connected = intent.getBooleanExtra(cn.jpush.android.api.JPushInterface.EXTRA_CONNECTION_CHANGE, false);
				LogUtils.w("JPush", "[MyReceiver]" + intent.getAction() +" connected state change to "+connected);
		} else {
			LogUtils.v("JPush", "[MyReceiver] Unhandled intent - " + intent.getAction());
		}
	}
	
	/**
	 * Reads each extra with the getter matching its expected type: the notification id as int, the
	 * connection flag as boolean, and anything else as String. A non-string value under another
	 * key therefore logs as null.
	 */
	private static String extrasToString(Bundle bundle) {
		StringBuilder sb = new StringBuilder();
		for (String key : bundle.keySet()) {
			if (key.equals(JPushInterface.EXTRA_NOTIFICATION_ID)) {
				sb.append("\nkey:" + key + ", value:" + bundle.getInt(key));
			} else if(key.equals(JPushInterface.EXTRA_CONNECTION_CHANGE)) {
				sb.append("\nkey:" + key + ", value:" + bundle.getBoolean(key));
			} else {
				sb.append("\nkey:" + key + ", value:" + bundle.getString(key));
			}
		}
		return sb.toString();
	}
	/**
	 * Text that is not JSON, or lacks an integer "type", throws JSONException. The exception is
	 * printed and the message is dropped without any notification or broadcast.
	 */
	private void handleCustomMessage(Context context, String customMessage) {
		try {
			JSONObject messageObject = new JSONObject(customMessage);
			int type = messageObject.getInt("type");
			dispatchByType(type, messageObject, context);
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
	/**
	 * Types 1 and 8 share one handler that tells them apart by type; any type other than 1 to 8 is
	 * ignored. Example: {"type":5,"parttimeid":"30","content":"..."} goes to
	 * showNewWorkChanceNotification.
	 */
	private void dispatchByType(int type, JSONObject messageObject, Context context) {
		switch (type) {
		case 1:
		case 8:
			showJobNotification(context, messageObject, type);
			break;
		case 2:
			showJobProcessNotification(context, messageObject);
			break;
		case 3:
			showRecommendActiveNotification(context, messageObject);
			break;
		case 4:
			showWithdrawNotification(context, messageObject);
			break;
		case 5:
			showNewWorkChanceNotification(context, messageObject);
			break;
		case 6:
			showEntReplyNotification(context, messageObject);
			break;
		case 7:
			showSalaryNotification(context, messageObject);
			break;
		default:
			break;
		}
	}
	/**
	 * Posts a notification that opens MySalaryDetailsAC with from 20 and the parttimeid as jobId.
	 * The id is parttimeid plus 7, so parttimeid "100" gives id 107.
	 */
	private void showSalaryNotification(Context context, JSONObject messageObject) {
		String notifyContent;
		String jobId = "";
		// The default text survives only when parttimeid or content is missing. If only the parse
		// below fails, the pushed content is kept.
		notifyContent = context.getString(R.string.default_notify_salary_transfer_into_my_account);
		int notifyId;
		try {
			jobId = messageObject.getString("parttimeid");
			notifyContent = messageObject.getString("content");
			// A parttimeid that is not a decimal integer string also falls back to a random id.
			notifyId = Integer.parseInt(jobId) + 7;
		} catch (Exception e) {
			e.printStackTrace();
			// nextInt(9999) returns 0 to 9998, so fallback ids fall in 128 to 10126.
			notifyId = new Random().nextInt(9999) + 128;
		}
		Intent intent = new Intent(context, MySalaryDetailsAC.class);
		intent.putExtra("from", 20);
		intent.putExtra("jobId", jobId);
		// The notify id doubles as the request code. With FLAG_UPDATE_CURRENT, a repeat push for
		// the same id updates the existing PendingIntent's extras instead of adding another.
		PendingIntent contentIntent = PendingIntent.getActivity(context, notifyId, intent, PendingIntent.FLAG_UPDATE_CURRENT);
		NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
		Notification.Builder builder = new Notification.Builder(context);
		builder.setSmallIcon(R.drawable.ic_app_icon).setTicker(context.getString(R.string.notification_title)).setContentTitle(context.getString(R.string.notification_content_title)).setContentText(notifyContent).setContentIntent(contentIntent);
		Notification notification = builder.getNotification();
		// Plain assignment leaves only FLAG_AUTO_CANCEL, so the notification is removed when the
		// user taps it.
		notification.flags = Notification.FLAG_AUTO_CANCEL;
		// Only the default sound is used; no default vibration or lights.
		notification.defaults = Notification.DEFAULT_SOUND;
		// Posting with an id already shown replaces that notification, so repeat pushes for the
		// same parttimeid and type leave a single entry.
		manager.notify(notifyId, notification);
	}

	/**
	 * Handles type 1 and type 8 job pushes, which differ only in default text and id offset. Both
	 * open JobDetailsV28AC with from 11.
	 */
	private void showJobNotification(Context context, JSONObject messageObject, int type) {
		String notifyContent;
		String jobId = "";
		notifyContent = context.getString(R.string.default_notify_content_of_recommend_job);
		if (type == 8) {
			notifyContent = context.getString(R.string.default_notify_content_of_match_job);
		}
		int notifyId;
		try {
			jobId = messageObject.getString("parttimeid");
			notifyContent = messageObject.getString("content");
			// Example: parttimeid "40" gives id 48 for type 8 and 41 for type 1.
			notifyId = (type == 8 ? 8 : 1) + Integer.parseInt(jobId);
		} catch (Exception e) {
			e.printStackTrace();
			// Fallback ranges are 129 to 10127 for type 8 and 122 to 10120 for type 1.
			notifyId = (type == 8 ? 129 : 122) + new Random().nextInt(9999);
		}
		Intent intent = new Intent(context, JobDetailsV28AC.class);
		intent.putExtra("from", 11);
		intent.putExtra("jobId", jobId);
		PendingIntent contentIntent = PendingIntent.getActivity(context, notifyId, intent, PendingIntent.FLAG_UPDATE_CURRENT);
		NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
		Notification.Builder builder = new Notification.Builder(context);
		builder.setSmallIcon(R.drawable.ic_app_icon).setTicker(context.getString(R.string.notification_title)).setContentTitle(context.getString(R.string.notification_content_title)).setContentText(notifyContent).setContentIntent(contentIntent);
		Notification notification = builder.getNotification();
		notification.flags = Notification.FLAG_AUTO_CANCEL;
		notification.defaults = Notification.DEFAULT_SOUND;
		manager.notify(notifyId, notification);
	}
	/**
	 * Offset 6 on parttimeid. Tapping opens MyJobDetailsV28AC with from 19 and the jobId, which
	 * stays "" if parttimeid is missing.
	 */
	private void showEntReplyNotification(Context context, JSONObject messageObject) {
		String notifyContent;
		String jobId = "";
		notifyContent = context.getString(R.string.default_notify_ent_already_reply);
		int notifyId;
		try {
			jobId = messageObject.getString("parttimeid");
			notifyContent = messageObject.getString("content");
			notifyId = Integer.parseInt(jobId) + 6;
		} catch (Exception e) {
			e.printStackTrace();
			// Fallback ids fall in 127 to 10125.
			notifyId = new Random().nextInt(9999) + 127;
		}
		Intent intent = new Intent(context, MyJobDetailsV28AC.class);
		intent.putExtra("from", 19);
		intent.putExtra("jobId", jobId);
		PendingIntent contentIntent = PendingIntent.getActivity(context, notifyId, intent, PendingIntent.FLAG_UPDATE_CURRENT);
		NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
		Notification.Builder builder = new Notification.Builder(context);
		builder.setSmallIcon(R.drawable.ic_app_icon).setTicker(context.getString(R.string.notification_title)).setContentTitle(context.getString(R.string.notification_content_title)).setContentText(notifyContent).setContentIntent(contentIntent);
		Notification notification = builder.getNotification();
		notification.flags = Notification.FLAG_AUTO_CANCEL;
		notification.defaults = Notification.DEFAULT_SOUND;
		manager.notify(notifyId, notification);
	}
	/**
	 * Offset 5 on parttimeid, which is also passed to BchatNotifyListAC as newestNotifyId with
	 * from 18. Fallback ids fall in 126 to 10124.
	 */
	private void showNewWorkChanceNotification(Context context, JSONObject messageObject) {
		String notifyContent;
		String newestNotifyId = "";
		notifyContent = context.getString(R.string.default_notify_new_work_chance);
		int notifyId;
		try {
			newestNotifyId = messageObject.getString("parttimeid");
			
			notifyContent = messageObject.getString("content");
			notifyId = Integer.parseInt(newestNotifyId) + 5;
		} catch (Exception e) {
			e.printStackTrace();
			notifyId = new Random().nextInt(9999) + 126;
		}
		// When the page is listening a broadcast is sent. Otherwise haveNewWorkChance is set on
		// GlobalApp as the pending mark, and nothing is set if no instance exists.
		if (newWorkChanceListening) {
			context.sendBroadcast(new Intent("bee_action_notify_have_new_work_chance").putExtra("haveNewSalaryToConfirm", true));
		} else if (GlobalApp.getInstance() != null) {
			GlobalApp.getInstance().haveNewWorkChance=true;
		}
		Intent intent = new Intent(context, BchatNotifyListAC.class);
		intent.putExtra("from", 18);
		intent.putExtra("newestNotifyId", newestNotifyId);
		PendingIntent contentIntent = PendingIntent.getActivity(context, notifyId, intent, PendingIntent.FLAG_UPDATE_CURRENT);
		NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
		Notification.Builder builder = new Notification.Builder(context);
		builder.setSmallIcon(R.drawable.ic_app_icon).setTicker(context.getString(R.string.notification_title)).setContentTitle(context.getString(R.string.notification_content_title)).setContentText(notifyContent).setContentIntent(contentIntent);
		Notification notification = builder.getNotification();
		notification.flags = Notification.FLAG_AUTO_CANCEL;
		notification.defaults = Notification.DEFAULT_SOUND;
		manager.notify(notifyId, notification);
	}
	/**
	 * The id is always random, in 125 to 10123, so each withdraw push adds a new notification
	 * instead of replacing an earlier one.
	 */
	private void showWithdrawNotification(Context context, JSONObject messageObject) {
		int notifyId = new Random().nextInt(9999) + 125;
		String notifyContent = "";
		try {
			notifyContent = messageObject.getString("content");
		} catch (JSONException e) {
			e.printStackTrace();
		}
		// Covers both a missing "content" key and an empty content string.
		if (TextUtils.isEmpty(notifyContent)) {
			notifyContent = context.getString(R.string.withdraw_failed_click_to_view_details);
		}
		Intent intent = new Intent();
		intent.putExtra("from", 17);
		// The activity is named by package and class strings rather than a class literal, so
		// renaming that class or package means editing these strings.
		intent.setComponent(new ComponentName("com.melvetro.personal", "com.melvetro.personal.wallet.ui.WithdrawProcessAC"));
		PendingIntent contentIntent = PendingIntent.getActivity(context, notifyId, intent, PendingIntent.FLAG_UPDATE_CURRENT);
		NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
		Notification.Builder builder = new Notification.Builder(context);
		builder.setSmallIcon(R.drawable.ic_app_icon).setTicker(context.getString(R.string.notification_title)).setContentTitle(context.getString(R.string.notification_content_title)).setContentText(notifyContent).setContentIntent(contentIntent);
		Notification notification = builder.getNotification();
		notification.flags = Notification.FLAG_AUTO_CANCEL;
		notification.defaults = Notification.DEFAULT_SOUND;
		manager.notify(notifyId, notification);
	}
	/**
	 * 推荐活动推送，消息中包含 activityid 和 content
	 */
	private void showRecommendActiveNotification(Context context, JSONObject messageObject) {
		// Offset 3 on activityid, so activityid "9" gives id 12, and fallback ids fall in 124 to
		// 10122. The activity id goes to PushWebViewAC with from 13.
		String activeId = "";
		String notifyContent = "";
		int notifyId;
		try {
			activeId = messageObject.getString("activityid");
			notifyContent = messageObject.getString("content");
			notifyId = Integer.parseInt(activeId) + 3;
		} catch (Exception e) {
			e.printStackTrace();
			notifyId = new Random().nextInt(9999) + 124;
		}
		// Checked after the try so that a missing key and empty content both get the default text.
		// If activityid is missing, content is never read and stays "".
		if (TextUtils.isEmpty(notifyContent)) {
			notifyContent = context.getString(R.string.default_notify_content_of_recommend_active);
		}
		// Sends a broadcast when the page is listening, otherwise sets haveNewActive on GlobalApp.
		if (recommendActiveListening) {
			context.sendBroadcast(new Intent("bee_action_notify_have_new_recommend_active"));
		} else if (GlobalApp.getInstance() != null) {
			GlobalApp.getInstance().haveNewActive=true;
		}
		Intent intent = new Intent(context, PushWebViewAC.class);
		intent.putExtra("from", 13);
		intent.putExtra("activeId", activeId);
		PendingIntent contentIntent = PendingIntent.getActivity(context, notifyId, intent, PendingIntent.FLAG_UPDATE_CURRENT);
		NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
		Notification.Builder builder = new Notification.Builder(context);
		builder.setSmallIcon(R.drawable.ic_app_icon).setTicker(context.getString(R.string.notification_title)).setContentTitle(context.getString(R.string.notification_content_title)).setContentText(notifyContent).setContentIntent(contentIntent);
		Notification notification = builder.getNotification();
		notification.flags = Notification.FLAG_AUTO_CANCEL;
		notification.defaults = Notification.DEFAULT_SOUND;
		manager.notify(notifyId, notification);
	}
	/**
	 * 我的职位进度变化推送，消息中包含 parttimeid 和 content；
	 * 此类型不弹出通知，只发广播或在GlobalApp中记下标记
	 */
	private void showJobProcessNotification(Context context, JSONObject messageObject) {
		String notifyContent = context.getString(R.string.default_notify_content_of_my_job_process_changed);
		int notifyId;
		try {
			String jobId = messageObject.getString("parttimeid");
			notifyContent = messageObject.getString("content");
			notifyId = Integer.parseInt(jobId) + 2;
		} catch (Exception e) {
			e.printStackTrace();
			notifyId = new Random().nextInt(9999) + 123;
		}
		// While listening, the broadcast is always sent. The salary extra is added only when the
		// content equals the fixed text exactly, so any change to the pushed wording drops it.
		if (jobProcessListening) {
			Intent intent = new Intent("bee_action_notify_my_job_process_changed");
			if ("工资确认，收到工资单，快来确认吧！".equals(notifyContent)) {
				intent.putExtra("haveNewSalaryToConfirm", true);
			}
			context.sendBroadcast(intent);
		} else {
			// With no listener, only the exact salary text sets haveNewSalaryToConfirm and
			// walletChanged, and any other text leaves GlobalApp untouched.
			if ("工资确认，收到工资单，快来确认吧！".equals(notifyContent) && GlobalApp.getInstance() != null) {
				GlobalApp.getInstance().haveNewSalaryToConfirm = true;
				GlobalApp.getInstance().walletChanged = true;
			}
		}
	}
}
