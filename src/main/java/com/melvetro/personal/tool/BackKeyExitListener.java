/*
 * Dialog key listener that turns the back key into a full app exit: the dialog is dismissed and
 * Tools.exitApp is called with the stored context.
 */
package com.melvetro.personal.tool;

import android.content.Context;
import android.content.DialogInterface;
import android.view.KeyEvent;

/**
 *  常规的退出应用监听
 */
class BackKeyExitListener implements DialogInterface.OnKeyListener {

    private final Context context;

    BackKeyExitListener(Context context) {
        this.context = context;
    }

    @Override
    public boolean onKey(DialogInterface dialog, int keyCode,
                         KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Only the key-up acts, so one press exits once. The key-down is still consumed by
            // returning true, which keeps the dialog's own back handling from running.
            if (event.getAction() == KeyEvent.ACTION_UP) {
                dialog.dismiss();
                Tools.exitApp(context);
            }
            return true;
        } else {
            // Every other key returns false and gets the dialog's default handling.
            return false;
        }
    }
}
