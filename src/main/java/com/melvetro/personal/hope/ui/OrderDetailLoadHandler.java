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

    OrderDetailLoadHandler(OrderDetailAC orderdetailac)
    {
        activity = orderdetailac;
    }

    public void handleMessage(Message message)
    {
        super.handleMessage(message);
        HashMap hashmap = (HashMap)message.obj;
        switch(message.what)
        {
        case 0:
            OrderDetail orderdetail = (OrderDetail)hashmap.get("OrderDetail");
            String s = orderdetail.getPrice();
            // An empty or null price counts as 0, but a non-numeric string still throws.
            if(!TextUtils.isEmpty(s))
                activity.price = Double.parseDouble(s);
            else
                activity.price = 0D;
            String s1 = orderdetail.getPayMoney();
            if(!TextUtils.isEmpty(s1))
                activity.downPayment = Double.parseDouble(s1);
            else
                activity.downPayment = 0D;
            // Total and payable both start at the pay money (the down payment), not at the
            // price.
            activity.totalFee = activity.downPayment;
            activity.payableAmount = activity.downPayment;
            // Set before showOrderDetail, which runs last with the full detail object.
            activity.orderNumber = orderdetail.getOrderNumber();
            activity.showOrderDetail(orderdetail);
            break;

        case 1:
            activity.loadingLayout.setVisibility(View.GONE);
            activity.loadTipTv.setText("\u672A\u83B7\u53D6\u5230\u8BA2\u5355\u8BE6\u60C5");
            String s2 = (String)hashmap.get("resultDec");
            Toast.makeText(activity, s2, Toast.LENGTH_SHORT).show();
            break;
        }
    }
}
