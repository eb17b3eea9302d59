/*
 * Plain holder with no behaviour: it keeps the adapter passed in and references to one train row's
 * photo, text, status icon and tag views, all of which are filled in by other code.
 */
package com.melvetro.personal.main.ui;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.melvetro.personal.customview.roundedimageview.RoundedImageView;

class TrainViewHolder {
    final TrainDataAdapter adapter;
    RoundedImageView photo;
    TextView title;
    TextView salary;
    TextView company;
    TextView address;
    TextView date;
    TextView statusText;
    ImageView statusIcon;
    LinearLayout tagContainer;
    TextView rewardText;
    TextView tagText;
    TextView countText;

    TrainViewHolder(TrainDataAdapter adapter) {
        this.adapter = adapter;
    }
}
