/*
 * Opens MyAdviceListAC on click, using the held AdviceAC both as the Intent's context and to start
 * it.
 */
package com.melvetro.personal.set.ui;

import android.content.Intent;
import android.view.View;

class AdviceListListener implements View.OnClickListener {

    final AdviceAC activity;

    AdviceListListener(AdviceAC activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(activity, MyAdviceListAC.class);
        activity.startActivity(intent);
    }

}
