/*
 * Click listener that passes the stored context to Tools.exitApp on every click, whichever view
 * was clicked.
 */
package com.melvetro.personal.tool;

import android.content.Context;
import android.view.View;

/**
 *  退出应用
 */
class ExitAppClickListener implements View.OnClickListener {

    private final Context context;

    ExitAppClickListener(Context context) {
        this.context = context;
    }

    @Override
    public void onClick(View v) {
        Tools.exitApp(context);
    }
}
