/*
 * Fills in the payment summary once discount data arrives. On what 0 it stores TB as
 * availableDeduction and writes the coupon count, TB and current payableAmount into their text
 * views. It then sets the status text, reveals the discount and bottom sections and hides the
 * loading area. On what 1 it shows a fixed tip and toasts resultDec.
 */
package com.melvetro.personal.hope.ui;

import android.os.Message;
import android.view.View;
import android.widget.Toast;

import com.melvetro.personal.R;
import com.melvetro.personal.request.DialogDismissHandler;

import java.util.HashMap;

class OrderSummaryHandler extends DialogDismissHandler
{

    final OrderDetailAC activity;

    OrderSummaryHandler(OrderDetailAC orderDetailAC)
    {
        activity = orderDetailAC;
    }

    public void handleMessage(Message msg)
    {
        super.handleMessage(msg);
        HashMap result = (HashMap)msg.obj;
        switch(msg.what)
        {
        case 0:
            String totalStr = (String)result.get("totalStr");
            String tb = (String)result.get("TB");
            // tb is parsed here and also shown unchanged twice below; a null or non-numeric TB
            // throws before any view is updated.
            activity.availableDeduction = Double.parseDouble(tb);
            activity.couponCountTv.setText((new StringBuilder(String.valueOf(totalStr))).append("\u5F20\u53EF\u7528").toString());
            activity.tbTv.setText((new StringBuilder("\u5171")).append(tb).append("T,\u53EF\u62B5\u6263").append(tb).append("\u5143").toString());
            activity.priceTv.setText((new StringBuilder("\uFFE5")).append(activity.payableAmount).toString());
            activity.statusTv.setText(R.string.order_detail_status_3);
            activity.discountLl.setVisibility(View.VISIBLE);
            activity.bottomRl.setVisibility(View.VISIBLE);
            activity.loadRl.setVisibility(View.GONE);
            break;

        case 1:
            activity.loadingLayout.setVisibility(View.GONE);
            activity.loadTipTv.setText("\u672A\u83B7\u53D6\u5230\u8BA2\u5355\u8BE6\u60C5");
            String resultDec = (String)result.get("resultDec");
            Toast.makeText(activity, resultDec, Toast.LENGTH_SHORT).show();
            break;
        }
    }
}
