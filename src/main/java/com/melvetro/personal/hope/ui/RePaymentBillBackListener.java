/*
 * Click listener that finishes the RePaymentBillDetailAC passed to it, so tapping the attached
 * view closes the bill detail screen.
 */
package com.melvetro.personal.hope.ui;

import android.view.View;

class RePaymentBillBackListener
    implements android.view.View.OnClickListener
{

    final RePaymentBillDetailAC activity;

    RePaymentBillBackListener(RePaymentBillDetailAC rePaymentBillDetailAC)
    {
        activity = rePaymentBillDetailAC;
    }

    public void onClick(View view)
    {
        activity.finish();
    }
}
