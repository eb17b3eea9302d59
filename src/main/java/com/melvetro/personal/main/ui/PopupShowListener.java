/*
 * On each click, shows the activity's more-menu popup directly under headLayout, after making it
 * focusable and closable by a touch outside it.
 */
package com.melvetro.personal.main.ui;

import android.view.View;

class PopupShowListener implements View.OnClickListener {
    final JobDetailsV28AC activity;

    PopupShowListener(JobDetailsV28AC jobDetailsV28AC) {
        activity = jobDetailsV28AC;
    }

    @Override
    public void onClick(View v) {
        activity.moreMenuPopup.setFocusable(true);
        activity.moreMenuPopup.setOutsideTouchable(true);
        activity.moreMenuPopup.showAsDropDown(activity.headLayout);
    }
}
