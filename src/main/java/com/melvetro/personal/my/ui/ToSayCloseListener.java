/*
 * Click listener that closes the comment screen by calling finish on it.
 */
package com.melvetro.personal.my.ui;

import android.view.View;

class ToSayCloseListener implements View.OnClickListener {

    final MyJobToSayAC activity;

    ToSayCloseListener(MyJobToSayAC activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.finish();
    }
}
