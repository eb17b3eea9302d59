/*
 * Closes the task detail screen, first setting result code 174 when resultDirty shows that an
 * apply succeeded, so the caller receives that code.
 */
package com.melvetro.personal.hhr.ui;

import android.view.View;

class PartnerTaskDetailCloseListener implements View.OnClickListener {
    final PartnerTaskDetailAC activity;

    PartnerTaskDetailCloseListener(PartnerTaskDetailAC a) {
        activity = a;
    }

    @Override
    public void onClick(View view) {
        if (activity.resultDirty){
            activity.setResult(174);
        }
        activity.finish();
    }
}
