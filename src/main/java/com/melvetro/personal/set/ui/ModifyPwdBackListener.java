/*
 * Closes the password change screen by finishing the held ModifyPwdAC on click.
 */
package com.melvetro.personal.set.ui;

import android.view.View;

class ModifyPwdBackListener implements View.OnClickListener {

    final ModifyPwdAC activity;

    ModifyPwdBackListener(ModifyPwdAC activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }

}
