/*
 * Click listener that dismisses the ActionDialog it was built with, whatever view is clicked.
 */
package com.melvetro.personal.customview;

import android.view.View;

class PickerDismissListener implements View.OnClickListener {

    final ActionDialog dialog;

    PickerDismissListener(final ActionDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }

}
