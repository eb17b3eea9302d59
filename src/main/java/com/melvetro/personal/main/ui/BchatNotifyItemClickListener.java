/*
 * Opens the detail screen for a tapped notice. Type 1 opens a company detail with the notice's
 * operId and logo, type 2 opens a job detail with the operId, and other types do nothing.
 */
package com.melvetro.personal.main.ui;

import android.view.View;
import android.widget.AdapterView;

import com.melvetro.personal.main.model.BchatNotify;

class BchatNotifyItemClickListener implements AdapterView.OnItemClickListener{
  final BchatNotifyListAC activity;
  
  BchatNotifyItemClickListener(BchatNotifyListAC activity){
    super();
    this.activity = activity;
  }

  @Override
  public void onItemClick(AdapterView<?> parent, View view, int position,
          long id) {
    BchatNotify notify = (BchatNotify) parent.getItemAtPosition(position);
    // Null items are ignored.
    if(notify == null) return;
    int type = notify.getType();
    String param = notify.getOperId();
    switch(type){
      case 1:
        activity.openCompanyDetail(param, notify.getLogo());
        break;
      case 2:
        activity.openJobDetail(param);
        break;
    }
  }
}
