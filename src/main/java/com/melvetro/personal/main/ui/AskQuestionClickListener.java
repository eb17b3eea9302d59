/*
 * Closes the given TwoButtonDialog, then opens AskQuestionAC with jobData's idFromNet as jobId. It
 * uses request code 60, so the reply comes back through the activity's onActivityResult.
 */
package com.melvetro.personal.main.ui;

import android.content.Intent;
import android.view.View;

import com.melvetro.personal.customview.TwoButtonDialog;

class AskQuestionClickListener
        implements View.OnClickListener {

    final JobDetailsV28AC activity;
    private final TwoButtonDialog dialog;

    AskQuestionClickListener(JobDetailsV28AC activity, TwoButtonDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
        Intent ps = new Intent(activity,
                AskQuestionAC.class);
        ps.putExtra("jobId", activity.jobData.get("idFromNet"));
        activity.startActivityForResult(ps, 60);
    }
}
