/*
 * Receives the result of loading an order's detail. On what 0 it reads the price and pay money
 * from the OrderDetail, seeds the activity's amount fields and order number, then hands the detail
 * to showOrderDetail. On what 1 it hides the loading layout, shows a fixed tip and toasts the
 * server's resultDec.
 */
package com.melvetro.personal.hope.ui;

import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.melvetro.personal.hope.model.OrderDetail;
import com.melvetro.personal.request.DialogDismissHandler;

import java.util.HashMap;

class OrderDetailLoadHandler extends DialogDismissHandler
{

    final OrderDetailAC activity;

    OrderDetailLoadHandler(OrderDetailAC orderDetailAC)
    {
        activity = orderDetailAC;
    }

    public void handleMessage(Message msg)
    {
        super.handleMessage(msg);
        // msg.obj must be a HashMap for both outcomes; any other what value passes the cast and
        // then matches no case.
        HashMap result = (HashMap)msg.obj;
        switch(msg.what)
        {
        case 0:
            OrderDetail orderDetail = (OrderDetail)result.get("OrderDetail");
            String price = orderDetail.getPrice();
            // A null or empty price becomes 0 instead of reaching parseDouble; a non-numeric
            // string still throws NumberFormatException, and pay money below is treated the same
            // way.
            if(!TextUtils.isEmpty(price))
                activity.price = Double.parseDouble(price);
            else
                activity.price = 0D;
            String payMoney = orderDetail.getPayMoney();
            if(!TextUtils.isEmpty(payMoney))
                activity.downPayment = Double.parseDouble(payMoney);
            else
                activity.downPayment = 0D;
            // Total and payable both start at the pay money (the down payment), not at the
            // price.
            activity.totalFee = activity.downPayment;
            activity.payableAmount = activity.downPayment;
            activity.orderNumber = orderDetail.getOrderNumber();
            activity.showOrderDetail(orderDetail);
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
