/*
 * Shows download progress in one ongoing status-bar notification built from a custom RemoteViews
 * layout and driven by Handler messages. An initializing message builds the notification and then
 * renders its starting progress. Progress messages edit the text, bar, icon and tap intent of that
 * same Notification object and post it again under id 121, and another message cancels it. mNotify
 * is set only in initNotification, so a progress message must come after an initializing one.
 */
package com.melvetro.personal.tool;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.widget.RemoteViews;

import com.melvetro.personal.GlobalApp;
import com.melvetro.personal.R;

/**
 * 状态栏消息类
 * 
 */
public class NotificationHandler extends Handler {

	private Context mContext;
	private Notification mNotify;
	private NotificationManager mNotifyManager;

	/**
	 * handler初始化
	 * 
	 * @param context
	 */
	public NotificationHandler(Context context) {
		super();
		mContext = context;
		mNotifyManager = (NotificationManager) mContext.getSystemService(Context.NOTIFICATION_SERVICE);
	}

	/**
	 * 自定义NotificationView（自定义提示信息，进度条，图标等)
	 * 
	 * @param progress
	 */
	@SuppressWarnings("deprecation")
	private void initNotification(int progress) {
		// With a custom content view, refreshState later edits the shown views through
		// contentView; setOngoing keeps the notification from being swiped away.
		Notification.Builder builder = new Notification.Builder(mContext)//
				.setSmallIcon(R.drawable.ic_app_icon)//
				.setTicker(mContext.getString(R.string.download_begin))//
				.setWhen(System.currentTimeMillis())//
				.setContent(new RemoteViews(GlobalApp.getInstance().getPackageName(), R.layout.notifycation_download))//
				.setOngoing(true);
		// getNotification is the older name for build, hence the deprecation suppression.
		mNotify = builder.getNotification();
		changeUIAccordToProgress(progress);
	}

	/**
	 * 刷新状态栏状态通知
	 * 
	 * @param tickerText
	 * @param isUpdateTime
	 * @param smallIconResId
	 * @param progress
	 * @param downloadText
	 * @param intent
	 */
	private void refreshState(String tickerText, boolean isUpdateTime, int smallIconResId, int progress//
			, String downloadText, Intent intent) {
		// Mutates the shared mNotify in place; nothing changes on screen until
		// changeUIAccordToProgress posts it.
		LogUtils.v("YXD4", "刷新界面数据");
		mNotify.tickerText = tickerText;
		if (isUpdateTime) {
			mNotify.when = System.currentTimeMillis();
		}
		mNotify.contentView.setTextViewText(R.id.nc_download_text_tv, downloadText);
		// The bar maximum is fixed at 100, so progress is read as a percentage: 42 fills 42% of
		// the bar.
		mNotify.contentView.setProgressBar(R.id.nc_download_pb, 100, progress, false);
		mNotify.contentView.setImageViewResource(R.id.nc_download_iv, smallIconResId);
		// The request code is the app_name resource id; FLAG_UPDATE_CURRENT updates the extras
		// when a matching PendingIntent already exists.
		mNotify.contentIntent = PendingIntent.getActivity(GlobalApp.getInstance(), R.string.app_name, intent, PendingIntent.FLAG_UPDATE_CURRENT);
	}

	/**
	 * @param progress
	 */
	public void changeUIAccordToProgress(int progress) {
		LogUtils.v("YXD4", "传递过来的进度 = " + progress);
		Intent intent = new Intent(GlobalApp.getInstance(), InstallApkActivity.class);
		Intent nullIntent = new Intent();
		// 100 shows the done state and opens InstallApkActivity on tap. A negative value (the
		// failed download) shows the error state. Any other value shows "progress%".
		if (progress == 100) {
			refreshState(mContext.getString(R.string.download_done), true, android.R.drawable.stat_sys_download_done//
					, 100, mContext.getString(R.string.download_done), intent);
		} else if (progress < 0) {
			// Assigning replaces all flags, which drops the ongoing flag set by the builder, so
			// the error notification can be dismissed and clears when tapped.
			mNotify.flags = Notification.FLAG_AUTO_CANCEL;
			refreshState(mContext.getString(R.string.download_error), true, android.R.drawable.stat_notify_error//
					, 0, mContext.getString(R.string.download_error), nullIntent);
		} else {
			// Progress updates keep the timestamp from initNotification; only the done and error
			// states reset it.
			refreshState(mContext.getString(R.string.downloading), false, android.R.drawable.stat_sys_download//
					, progress, mContext.getString(R.string.download_progress) + progress + "%", nullIntent);
		}
		// Posting under the same id each time replaces the previous state instead of adding a new
		// notification, and the cancel branch removes it by that id.
		mNotifyManager.notify(121, mNotify);
	}

	@Override
	public void handleMessage(Message msg) {
		if (msg != null) {
			// 34 and 35 both rebuild the notification from scratch with arg1 as the starting
			// progress, 36 updates it with arg1, 37 cancels id 121, and any other value is
			// ignored.
			switch (msg.what) {
			case 34:
				initNotification(msg.arg1);
				break;
			case 35:
				initNotification(msg.arg1);
				break;
			case 36:
				changeUIAccordToProgress(msg.arg1);
				break;
			case 37:
				((NotificationManager) GlobalApp.getInstance().getSystemService(Context.NOTIFICATION_SERVICE)).cancel(121);
				break;
			}
		}
	}
}
