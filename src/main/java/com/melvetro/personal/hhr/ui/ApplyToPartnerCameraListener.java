/*
 * Starts a camera capture for the apply screen: stores a fresh picture file on the activity so the
 * camera can write into it, or toasts when no file can be made.
 */
package com.melvetro.personal.hhr.ui;

import android.view.View;
import android.widget.Toast;

import com.melvetro.personal.R;
import com.melvetro.personal.tool.FileUtil;
import com.melvetro.personal.tool.PicDispose;

class ApplyToPartnerCameraListener implements View.OnClickListener {
    final ApplyToPartnerAC activity;

    ApplyToPartnerCameraListener(ApplyToPartnerAC a) {
        activity = a;
    }

    @Override
    public void onClick(View view) {
        activity.photoFile = FileUtil.randomPicFile();
        if (activity.photoFile != null) {
            PicDispose.newOpenCamera(activity, activity.photoFile);
        } else {
            Toast.makeText(activity, R.string.sd_card_does_not_exist, Toast.LENGTH_SHORT).show();
        }
        // The choice dialog closes on both paths, whether or not the camera opened.
        activity.picChooseDialog.dismiss();
    }
}
