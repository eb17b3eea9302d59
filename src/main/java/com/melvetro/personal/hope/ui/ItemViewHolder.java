package com.melvetro.personal.hope.ui;

import android.widget.ImageView;
import android.widget.TextView;

/**
 * Holds one row's views for RepaymentDetailAdapter. owner is fixed at construction.
 */
class ItemViewHolder
{

    ImageView imageView;
    TextView subtitleView;
    TextView titleView;
    TextView detailView;
    final RepaymentDetailAdapter owner;

    ItemViewHolder(RepaymentDetailAdapter repaymentdetailadapter)
    {
        owner = repaymentdetailadapter;
    }
}
