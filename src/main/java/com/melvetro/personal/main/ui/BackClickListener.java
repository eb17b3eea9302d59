package com.melvetro.personal.main.ui;

import android.view.View;

/**
 *  返回按钮点击 监听器.
 */
class BackClickListener implements View.OnClickListener {

    BackClickListener(JobDetailsV28AC jobDetailsV28AC) {
        activity = jobDetailsV28AC;
    }

    final JobDetailsV28AC activity;

    @Override
    public void onClick(View view) {
        // Result 137 is set only when the screen was opened from source 21 and the job is not
        // collected; the redirect and finish happen in every case.
        if (activity.fromSource == 21 && !activity.collected) {
            activity.setResult(137);
        }
        activity.redirectToStartup();
        activity.finish();
    }
}
