/*
 * Back-button handler for BchatNotifyListAC. It calls exitIfLast before finishing the activity.
 */
package com.melvetro.personal.main.ui;

import android.view.View;

class ExitClickListener implements View.OnClickListener {
  final BchatNotifyListAC activity;

  ExitClickListener(BchatNotifyListAC activity) {
    super();
    this.activity = activity;
  }

  @Override
  public void onClick(View v) {
    activity.exitIfLast();
    activity.finish();
  }
}
