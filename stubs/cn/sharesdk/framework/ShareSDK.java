// Stand-in for ShareSDK's ShareSDK entry class: the social-share service needs no set-up here.
package cn.sharesdk.framework;

import android.content.Context;

public class ShareSDK {
	public static void initSDK(Context context) {
	}

	public static void stopSDK(Context context) {
	}
}
