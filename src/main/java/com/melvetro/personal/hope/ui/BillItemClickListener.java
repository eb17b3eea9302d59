package com.melvetro.personal.hope.ui;

import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.melvetro.personal.R;
import com.melvetro.personal.model.HopeOrder;
import com.melvetro.personal.tool.LogUtils;

class BillItemClickListener
    implements android.widget.AdapterView.OnItemClickListener
{

    final RePaymentBillDetailAC activity;

    BillItemClickListener(RePaymentBillDetailAC repaymentbilldetailac)
    {
        activity = repaymentbilldetailac;
    }

    public void onItemClick(AdapterView adapterview, View view, int i, long l)
    {
        // Converts the list position to a data index by removing header rows, e.g. position 3 with
        // one header gives 2.
        int j = i - activity.orderListView.getHeaderViewsCount();
        LogUtils.v("wll", (new StringBuilder("*")).append(activity.orderListView.getHeaderViewsCount()).append("#---checked---*").append(j).toString());
        HopeOrder hopeorder = (HopeOrder)adapterview.getItemAtPosition(j);
        // Only orders with status 0 react to a click. Others leave the selection untouched.
        if(hopeorder.getStatus() == 0)
        {
            int k = hopeorder.getStageNum();
            // A visible check icon means the row is already selected.
            int i1 = view.findViewById(R.id.ap_rpmd_choice_iv).getVisibility();
            // Selection is rebuilt from scratch each click, always as a run starting at
            // firstUnpaidPeriod.
            activity.selectedOrders.clear();
            // unchecked item: select up to and including it; checked item: select up to before it
            if(i1 != View.VISIBLE)
            {
                // Unchecked row: selects stages firstUnpaidPeriod through k. With
                // firstUnpaidPeriod 2 and k 4 that is stages 2, 3 and 4.
                for(int j1 = 0; j1 < activity.selectableOrders.size(); j1++)
                {
                    HopeOrder hopeorder1 = activity.selectableOrders.get(j1);
                    int l1 = hopeorder1.getStageNum();
                    // The loop stops at the first stage above k, so later entries are never
                    // examined.
                    if(l1 >= activity.firstUnpaidPeriod && l1 <= k)
                        activity.selectedOrders.add(hopeorder1);
                    else
                    if(l1 > k)
                        break;
                }
            } else
            {
                // Checked row: unselects it and everything after, keeping stages
                // firstUnpaidPeriod up to k-1. With firstUnpaidPeriod 2 and k 4 that is stages 2
                // and 3.
                for(int k1 = 0; k1 < activity.selectableOrders.size(); k1++)
                {
                    HopeOrder hopeorder2 = activity.selectableOrders.get(k1);
                    int i2 = hopeorder2.getStageNum();
                    if(i2 >= activity.firstUnpaidPeriod && i2 < k)
                        activity.selectedOrders.add(hopeorder2);
                    else
                    if(i2 >= k)
                        break;
                }

            }
            activity.orderAdapter.notifyDataSetChanged();
            TextView textview = activity.choiceText;
            boolean flag;
            // The select-all text is marked only when every selectable order is selected.
            if(activity.selectableOrders.size() == activity.selectedOrders.size())
                flag = true;
            else
                flag = false;
            textview.setSelected(flag);
            activity.recalculateTotal();
        }
    }
}
