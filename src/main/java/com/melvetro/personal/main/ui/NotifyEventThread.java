/*
 * Calls HXSDKHelper.notifyForRecevingEvents on its own thread, which keeps that call off the
 * thread that starts it.
 */
package com.melvetro.personal.main.ui;

import com.easemob.applib.controller.HXSDKHelper;

class NotifyEventThread extends Thread{
  final ConnectionListener parent;
  
  NotifyEventThread(ConnectionListener parent){
    super();
    this.parent = parent;
  }

  @Override
  public void run() {
    HXSDKHelper.getInstance().notifyForRecevingEvents();
  }
}
