package com.melvetro.personal.main.ui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Acts only on "bee_action_notify_have_new_work_chance" with haveNewSalaryToConfirm true. It
 * refetches user info and sets app.haveNewWorkChance to false.
 */
class SalaryNotifyReceiver extends BroadcastReceiver{
  final BchatFragment parent;
  
  SalaryNotifyReceiver(BchatFragment parent){
    super();
    this.parent = parent;
  }

  @Override
  public void onReceive(Context context, Intent intent) {
    if("bee_action_notify_have_new_work_chance".equals(intent.getAction())){
      boolean haveNewSalaryToConfirm = intent.getBooleanExtra("haveNewSalaryToConfirm", false);
      if(haveNewSalaryToConfirm){
        parent.fetchUserInfo();
        parent.app.haveNewWorkChance = false;
      }
    }
  }
}
