/*
 * Run on the UI thread by AddFriendRunnable once addContact returns without throwing, it shows a
 * short Toast with the send-successful text.
 */
package com.melvetro.personal.tool;

import android.app.Activity;
import android.widget.Toast;

import com.melvetro.personal.R;

class AddFriendSuccessRunnable implements Runnable {

    final AddFriendRunnable owner;
    private final Activity activity;

    AddFriendSuccessRunnable(AddFriendRunnable runnable, Activity activity) {
        this.owner = runnable;
        this.activity = activity;
    }

    @Override
    public void run() {
        String s = activity.getResources().getString(R.string.send_successful);
        Toast.makeText(activity.getApplicationContext(), s, Toast.LENGTH_SHORT).show();
    }
}
