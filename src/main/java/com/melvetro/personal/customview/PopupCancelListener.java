/*
 * Click listener for the popup's cancel button; any click dismisses the ActionPopupWindow passed
 * at construction.
 */
package com.melvetro.personal.customview;

import android.view.View;

class PopupCancelListener implements View.OnClickListener {

    final ActionPopupWindow popupWindow;

    PopupCancelListener(final ActionPopupWindow popupWindow) {
        this.popupWindow = popupWindow;
    }

    @Override
    public void onClick(View v) {
        popupWindow.dismiss();
    }

}
