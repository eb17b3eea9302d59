/*
 * Closes the advice screen by finishing the held AdviceAC when the attached view is clicked.
 */
package com.melvetro.personal.set.ui;

import android.view.View;

class AdviceBackListener implements View.OnClickListener {

    final AdviceAC activity;

    AdviceBackListener(AdviceAC activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }

}
