/*
 * Click listener that closes the given job screen by calling finish on it.
 */
package com.melvetro.personal.my.ui;

import android.view.View;

class MyJobCloseListener implements View.OnClickListener {

    final MyJobV28AC activity;

    MyJobCloseListener(MyJobV28AC activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
