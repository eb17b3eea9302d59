/*
 * Holds one choice row's icon and two text views, so getView can reuse a recycled row without
 * looking them up again.
 */
package com.melvetro.personal.hhr.ui;

import android.widget.ImageView;
import android.widget.TextView;

class PartnerTaskChoiceViewHolder {
    final PartnerTaskChoiceAdapter adapter;
    ImageView checkIcon;
    TextView titleView;
    TextView rewardView;

    PartnerTaskChoiceViewHolder(PartnerTaskChoiceAdapter adapter) {
        this.adapter = adapter;
    }
}
