/*
 * Click listener for the job details screen that first lets the activity run checkExitToStartup
 * and then finishes it.
 */
package com.melvetro.personal.my.ui;

import android.view.View;

class MyJobDetailsClickListener implements View.OnClickListener {

    final MyJobDetailsV28AC activity;

    MyJobDetailsClickListener(MyJobDetailsV28AC activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.checkExitToStartup();
        activity.finish();
    }
}
