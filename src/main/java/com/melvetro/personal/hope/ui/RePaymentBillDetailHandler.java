/*
 * Fills the repayment bill detail screen from a parsed server reply. On code 0 with a positive
 * "count" it stores the full, payable and overdue period lists in the activity, with the first
 * unpaid period. It then shows the list with a new RepaymentDetailAdapter and recalculates the
 * total. The header fields are always filled from the reply: title, date, order number, principal,
 * fee, interest, total, and the paid and unpaid amounts. On code 1 it shows the no-bill tip and
 * toasts the message. The loading dialog is dismissed afterwards for every code.
 */
package com.melvetro.personal.hope.ui;

import android.os.Message;
import android.view.View;
import android.widget.Toast;

import com.melvetro.personal.R;
import com.melvetro.personal.customview.LoadingDialogManager;
import com.melvetro.personal.request.DialogDismissHandler;
import com.melvetro.personal.tool.Tools;

import java.util.ArrayList;
import java.util.HashMap;

class RePaymentBillDetailHandler extends DialogDismissHandler {

	final RePaymentBillDetailAC activity;
	
	RePaymentBillDetailHandler(RePaymentBillDetailAC activity){
		this.activity = activity;
	}
	
	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		
		@SuppressWarnings("unchecked")
		HashMap<String, Object> rst = (HashMap<String, Object>)msg.obj;
		
		switch(msg.what){
		case 0:
			// "count" arrives as a string; a missing or non-numeric value throws before anything
			// is shown.
			int count = Integer.parseInt((String)rst.get("count"));
			if (count > 0) {
				// 还款详情
				ArrayList stageBillList = 
					(ArrayList)rst.get("stageBillList");
				ArrayList toBePaidStageBillList = 
					(ArrayList)rst.get("toBePaidStageBillList");
				ArrayList overdueStageBillList = 
					(ArrayList)rst.get("overdueStageBillList");
				
				// The reply's lists are assigned directly, so the activity and the adapter share
				// them.
				activity.allOrders = stageBillList;
				activity.selectableOrders = toBePaidStageBillList;
				activity.preselectedOrders = overdueStageBillList;
				
				activity.firstUnpaidPeriod = (Integer)rst.get("lastToBePaidPeriod");
				
				activity.tipsText.setVisibility(View.GONE);
				activity.orderListView.setVisibility(View.VISIBLE);
				
				// The adapter gets the activity's existing selectedOrders, which this handler does
				// not set, so the selection is kept across reloads. It must be created after the
				// lists above are assigned.
				activity.orderAdapter = new RepaymentDetailAdapter(activity, activity.allOrders, activity.selectedOrders);
				activity.orderListView.setAdapter(activity.orderAdapter);
				
				// Runs after the adapter is attached so the total reflects the freshly loaded
				// lists.
				activity.recalculateTotal();
			} 
			// String concatenation turns a missing field into the text "null" instead of throwing.
			activity.nameText.setText("" + rst.get("title"));
			
			String time = Tools.getTime((Long)rst.get("time"), "yyyy-MM-dd");
			activity.timeText.setText(time);
			
			//订单号
			activity.contractNo = (String)rst.get("ordernum");
			activity.numText.setText(activity.contractNo);
			
			activity.baseText.setText("" + rst.get("bj"));
			activity.serviceText.setText("" + rst.get("fwf"));
			activity.rateText.setText("" + rst.get("lx"));
			
			activity.totalText.setText("" + rst.get("hj"));
			activity.payMoneyText.setText("已还" + rst.get("yh") + "元,"
					+ "待还" +  rst.get("dh") + "元");
			break;
		// Failure path: hides the list, shows the tip text and toasts the server's message.
		case 1:
			activity.loadLayout.setVisibility(View.VISIBLE);
			activity.tipsText.setVisibility(View.VISIBLE);
			activity.orderListView.setVisibility(View.GONE);
			
			activity.tipsText.setText(R.string.no_match_repayment_bill);
			String msg1 = (String) rst.get("message");
			Toast.makeText(activity, msg1, Toast.LENGTH_SHORT).show();
			break;
		}

		LoadingDialogManager.getInstance().dismiss();
	}
}
