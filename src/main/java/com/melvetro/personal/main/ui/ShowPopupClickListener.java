/*
 * Opens the activity's more-options popup under the header, setting the focus and outside-touch
 * flags first because PopupWindow applies them when it is shown.
 */
package com.melvetro.personal.main.ui;

import android.view.View;

class ShowPopupClickListener implements View.OnClickListener {
    final TrainDetailsAC activity;

    ShowPopupClickListener(TrainDetailsAC activity) {
        this.activity = activity;
    }

    public void onClick(View v) {
        this.activity.morePopup.setFocusable(true);
        this.activity.morePopup.setOutsideTouchable(true);
        this.activity.morePopup.showAsDropDown(this.activity.headView);
    }
}
