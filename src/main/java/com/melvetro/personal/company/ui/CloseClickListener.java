/*
 * Click listener that finishes the held CompanyReleasedAC, so the view it is attached to closes
 * that screen.
 */
package com.melvetro.personal.company.ui;

import android.view.View;

class CloseClickListener implements View.OnClickListener {

    final CompanyReleasedAC activity;

    CloseClickListener(CompanyReleasedAC companyReleasedAC) {
        activity = companyReleasedAC;
    }


    @Override
    public void onClick(View v) {
        activity.finish();
    }

}
