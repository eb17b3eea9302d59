package com.melvetro.personal.main.ui;

import android.view.MotionEvent;
import android.view.View;

import com.melvetro.personal.R;

class PopupTouchListener2 implements View.OnTouchListener {
    final TrainDetailsAC activity;

    PopupTouchListener2(TrainDetailsAC activity) {
        this.activity = activity;
    }

    /**
     * Always returns true, so every touch on the menu view is consumed.
     */
    public boolean onTouch(View v, MotionEvent event) {
        int bottom = this.activity.moreView.findViewById(R.id.lt_tdm_ll).getBottom();
        int y = (int) event.getY();
        // dismiss when the touch is released below the menu content
        if (event.getAction() == MotionEvent.ACTION_UP && y > bottom) {
            this.activity.morePopup.dismiss();
        }
        return true;
    }
}
