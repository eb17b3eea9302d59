/*
 * Holds the check icon and the money, stage and status text views of one list row, plus its owning
 * RepaymentDetailAdapter.
 */
package com.melvetro.personal.hope.ui;

import android.widget.ImageView;
import android.widget.TextView;

class ItemViewHolder
{

    ImageView choiceIv;
    TextView moneyTv;
    TextView stageTv;
    TextView statusTv;
    final RepaymentDetailAdapter owner;

    ItemViewHolder(RepaymentDetailAdapter repaymentDetailAdapter)
    {
        owner = repaymentDetailAdapter;
    }
}
