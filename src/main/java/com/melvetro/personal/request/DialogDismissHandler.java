/*
 * Dismisses the shared loading dialog when any message arrives, ignoring what the message holds;
 * the no-argument constructor turns auto-dismiss on, and passing false makes the handler do
 * nothing.
 */
package com.melvetro.personal.request;

import android.os.Handler;
import android.os.Message;

import com.melvetro.personal.customview.LoadingDialogManager;

public class DialogDismissHandler extends Handler {

    private boolean mAutoDismissDialog;

    public DialogDismissHandler() {
        this(true);
    }

    public DialogDismissHandler(boolean autoDismissDialog) {
        mAutoDismissDialog = autoDismissDialog;
    }

    @Override
    public void handleMessage(Message msg) {
        if (mAutoDismissDialog) {
            LoadingDialogManager.getInstance().dismiss();
        }
    }
}
