/*
 * Caches the four child views of one notice row, so the adapter can rebind a recycled row without
 * looking them up again.
 */
package com.melvetro.personal.main.ui;

import android.widget.ImageView;
import android.widget.TextView;

class BchatNotifyViewHolder{
  ImageView logoView;
  TextView titleView;
  TextView tipsView;
  TextView timeView;
  final BchatNotifyAdapter adapter;
  
  BchatNotifyViewHolder(BchatNotifyAdapter adapter){
    this.adapter = adapter;
  }
}
