// Stand-in for the JPush SDK's set-up calls under the shortened name d: a(boolean) sets debug
// logging and a(Context) starts the push service. No push service runs here, so both do nothing.
package cn.jpush.android.api;

import android.content.Context;

public class d {
	public static void a(boolean debug) {
	}

	public static void a(Context context) {
	}
}
