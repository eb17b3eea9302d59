/*
 * Click listener that finishes the OrderDetailAC it was given, so tapping the attached view closes
 * that screen.
 */
package com.melvetro.personal.hope.ui;

import android.view.View;

class OrderDetailBackListener
    implements android.view.View.OnClickListener
{

    final OrderDetailAC activity;

    OrderDetailBackListener(OrderDetailAC orderDetailAC)
    {
        activity = orderDetailAC;
    }

    public void onClick(View view)
    {
        activity.finish();
    }
}
