/*
 * Closes the more-menu popup when a touch is released below the bottom of the lt_jdm_ll layout
 * inside moreMenuView. Both values are compared as y positions in pixels. Returning true consumes
 * every touch event, including those that leave the popup open.
 */
package com.melvetro.personal.main.ui;

import android.view.MotionEvent;
import android.view.View;

import com.melvetro.personal.R;

class PopupTouchListener implements View.OnTouchListener {
    final JobDetailsV28AC activity;

    PopupTouchListener(JobDetailsV28AC jobDetailsV28AC) {
        activity = jobDetailsV28AC;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        int menuLayoutBottom = activity.moreMenuView.findViewById(R.id.lt_jdm_ll).getBottom();
        int height = (int) event.getY();
        if (event.getAction() == MotionEvent.ACTION_UP) {
            if (height > menuLayoutBottom) {
                activity.moreMenuPopup.dismiss();
            }
        }
        return true;
    }
}
