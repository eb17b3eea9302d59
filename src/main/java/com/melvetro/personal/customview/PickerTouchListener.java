/*
 * Dismisses the given ActionDialog when a touch is released at a y above the top of the dialog's
 * list top-divider view. Every touch event is consumed, whether or not the dialog is dismissed, so
 * the rest of the gesture keeps arriving here.
 */
package com.melvetro.personal.customview;

import android.view.MotionEvent;
import android.view.View;

import com.melvetro.personal.R;

class PickerTouchListener implements View.OnTouchListener {

    final ActionDialog dialog;

    PickerTouchListener(final ActionDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        View body = dialog.contentView.findViewById(R.id.cplw_list_top_divider);

        int top = body.getTop();

        int y = (int) event.getY();

        if (event.getAction() == MotionEvent.ACTION_UP) {

            if (y < top) {
                dialog.dismiss();
            }

        }
        return true;
    }

}
