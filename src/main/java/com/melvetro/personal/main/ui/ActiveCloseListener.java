/*
 * Click listener that finishes the ActiveAC activity it was built with, closing that screen on
 * tap.
 */
package com.melvetro.personal.main.ui;

import android.view.View;

class ActiveCloseListener implements View.OnClickListener{
  final ActiveAC activity;
  
  ActiveCloseListener(ActiveAC activity){
    this.activity = activity;
  }

  @Override
  public void onClick(View v) {
    activity.finish();
  }
}
