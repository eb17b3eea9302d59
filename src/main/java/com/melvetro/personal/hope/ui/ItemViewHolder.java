package com.melvetro.personal.hope.ui;

import android.widget.ImageView;
import android.widget.TextView;

/**
 * Holds one row's views for RepaymentDetailAdapter. owner is fixed at construction.
 */
class ItemViewHolder
{

    ImageView iv;
    TextView tvr;
    TextView tv;
    TextView tvst;
    final RepaymentDetailAdapter owner;

    ItemViewHolder(RepaymentDetailAdapter repaymentDetailAdapter)
    {
        owner = repaymentDetailAdapter;
    }
}
