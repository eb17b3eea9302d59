/*
 * Click handler that closes the train details screen by calling finish on the activity it holds.
 */
package com.melvetro.personal.main.ui;

import android.view.View;

class FinishClickListener implements View.OnClickListener {
    final TrainDetailsAC activity;

    FinishClickListener(TrainDetailsAC activity) {
        this.activity = activity;
    }

    public void onClick(View v) {
        this.activity.finish();
    }
}
