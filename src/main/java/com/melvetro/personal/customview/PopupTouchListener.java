/*
 * Dismisses the ActionPopupWindow when a finger lifts at a y above the top of the divider over its
 * function buttons. Example: with the divider top at 300, a release at y 120 dismisses and a
 * release at 350 does not. Every event is consumed.
 */
package com.melvetro.personal.customview;

import android.view.MotionEvent;
import android.view.View;

import com.melvetro.personal.R;

class PopupTouchListener implements View.OnTouchListener {

    final ActionPopupWindow popupWindow;

    PopupTouchListener(final ActionPopupWindow popupWindow) {
        this.popupWindow = popupWindow;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        View body = popupWindow.contentView.findViewById(R.id.cpw_btn_func_top_divider);

        int top = body.getTop();

        int y = (int) event.getY();

        if (event.getAction() == MotionEvent.ACTION_UP) {

            if (y < top) {
                popupWindow.dismiss();
            }

        }
        return true;
    }

}
