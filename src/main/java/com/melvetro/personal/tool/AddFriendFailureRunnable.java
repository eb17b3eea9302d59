/*
 * Runs on the UI thread after a friend request throws, and shows a short Toast made of the failure
 * prefix string followed by the exception's message.
 */
package com.melvetro.personal.tool;

import android.app.Activity;
import android.widget.Toast;

import com.melvetro.personal.R;

class AddFriendFailureRunnable implements Runnable {

    final AddFriendRunnable owner;
    private final Activity activity;
    private final Exception e;

    AddFriendFailureRunnable(AddFriendRunnable runnable, Activity activity, Exception e) {
        this.owner = runnable;
        this.activity = activity;
        this.e = e;
    }

    @Override
    public void run() {
        // The resource text is joined straight onto e.getMessage() with no separator, so any
        // spacing has to be part of the string resource.
        String s1 = activity.getResources().getString(
                R.string.Request_add_buddy_failure);
        Toast.makeText(
                activity.getApplicationContext(),
                s1 + e.getMessage(), Toast.LENGTH_SHORT).show();
    }
}
