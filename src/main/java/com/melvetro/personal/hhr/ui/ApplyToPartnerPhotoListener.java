/*
 * Gallery option of the apply screen's picture-choice dialog: it asks the picker helper to open a
 * picture choice, then closes the dialog.
 */
package com.melvetro.personal.hhr.ui;

import android.view.View;

import com.melvetro.personal.tool.PicDispose;

class ApplyToPartnerPhotoListener implements View.OnClickListener {
    final ApplyToPartnerAC activity;

    ApplyToPartnerPhotoListener(ApplyToPartnerAC a) {
        activity = a;
    }

    @Override
    public void onClick(View view) {
        PicDispose.choicePic(activity);
        activity.picChooseDialog.dismiss();
    }
}
