package com.easemob.applib.controller;

import android.app.NotificationManager;
import android.content.Context;
import android.media.AudioManager;
import android.media.Ringtone;
import android.media.RingtoneManager;
import android.os.Vibrator;

import com.easemob.chat.EMMessage;

/**
 * 聊天新消息提醒：振动与提示音，以及清除聊天通知
 */
public class HXNotifier {

	private static final int NOTIFY_ID = 341;

	private final Context appContext;

	HXNotifier(Context context) {
		appContext = context;
	}

	/**
	 * 清除通知栏中的聊天通知
	 */
	public void reset() {
		NotificationManager manager = (NotificationManager) appContext.getSystemService(Context.NOTIFICATION_SERVICE);
		manager.cancel(NOTIFY_ID);
	}

	/**
	 * 新消息（或申请，message为null）的振动和提示音；静音模式下不提醒
	 */
	public void viberateAndPlayTone(EMMessage message) {
		AudioManager audioManager = (AudioManager) appContext.getSystemService(Context.AUDIO_SERVICE);
		if (audioManager.getRingerMode() == AudioManager.RINGER_MODE_SILENT) {
			return;
		}
		Vibrator vibrator = (Vibrator) appContext.getSystemService(Context.VIBRATOR_SERVICE);
		vibrator.vibrate(new long[] { 0, 180, 80, 120 }, -1);
		Ringtone ringtone = RingtoneManager.getRingtone(appContext,
				RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION));
		if (ringtone != null) {
			ringtone.play();
		}
	}
}
