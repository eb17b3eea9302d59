/*
 * Caches the child views of one job row. JobListAdapter.getView fills these fields once when the
 * row is inflated, stores the holder as the row's tag, and reuses it for every later bind.
 */
package com.melvetro.personal.main.ui;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.melvetro.personal.customview.roundedimageview.RoundedImageView;

class JobViewHolder {
    TextView jobTitleView;
    TextView jobTypeTimeView;
    TextView salaryView;
    TextView locationView;
    TextView dateSettlementView;
    TextView companyNameView;
    TextView jobMatchView;
    TextView applyButton;
    TextView contactButton;
    RelativeLayout middleLayout;
    LinearLayout imageContainer;
    View divider;
    RoundedImageView companyPicView;
    final JobListAdapter host;

    JobViewHolder(JobListAdapter host) {
        this.host = host;
    }
}
