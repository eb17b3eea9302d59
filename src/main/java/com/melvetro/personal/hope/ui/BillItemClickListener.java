package com.melvetro.personal.hope.ui;

import android.view.View;
import android.widget.AdapterView;

import com.melvetro.personal.R;
import com.melvetro.personal.model.HopeOrder;
import com.melvetro.personal.tool.LogUtils;

class BillItemClickListener
    implements android.widget.AdapterView.OnItemClickListener
{

    final RePaymentBillDetailAC activity;

    BillItemClickListener(RePaymentBillDetailAC rePaymentBillDetailAC)
    {
        activity = rePaymentBillDetailAC;
    }

    public void onItemClick(AdapterView parent, View view, int position, long id)
    {
        // Converts the list position to a data index by removing header rows, e.g. position 3 with
        // one header gives 2.
        int dataIndex = position - activity.orderListView.getHeaderViewsCount();
        LogUtils.v("wll", (new StringBuilder("*")).append(activity.orderListView.getHeaderViewsCount()).append("#---checked---*").append(dataIndex).toString());
        HopeOrder order = (HopeOrder)parent.getItemAtPosition(dataIndex);
        // Only orders with status 0 react to a click. Others leave the selection untouched.
        if(order.getStatus() == 0)
        {
            int stageNum = order.getStageNum();
            // A visible check icon means the row is already selected.
            int checkVisibility = view.findViewById(R.id.ap_rpmd_choice_iv).getVisibility();
            // Selection is rebuilt from scratch each click, always as a run starting at
            // firstUnpaidPeriod.
            activity.selectedOrders.clear();
            // unchecked item: select up to and including it; checked item: select up to before it
            if(checkVisibility != View.VISIBLE)
            {
                // Unchecked row: selects stages firstUnpaidPeriod through stageNum. With
                // firstUnpaidPeriod 2 and stageNum 4 that is stages 2, 3 and 4.
                for(int n = 0; n < activity.selectableOrders.size(); n++)
                {
                    HopeOrder candidate = activity.selectableOrders.get(n);
                    int candidateStage = candidate.getStageNum();
                    // The loop stops at the first stage above stageNum, so later entries are
                    // never examined.
                    if(candidateStage >= activity.firstUnpaidPeriod && candidateStage <= stageNum)
                        activity.selectedOrders.add(candidate);
                    else
                    if(candidateStage > stageNum)
                        break;
                }
            } else
            {
                // Checked row: unselects it and everything after, keeping stages
                // firstUnpaidPeriod up to stageNum-1. With firstUnpaidPeriod 2 and stageNum 4
                // that is stages 2 and 3.
                for(int n = 0; n < activity.selectableOrders.size(); n++)
                {
                    HopeOrder candidate = activity.selectableOrders.get(n);
                    int candidateStage = candidate.getStageNum();
                    if(candidateStage >= activity.firstUnpaidPeriod && candidateStage < stageNum)
                        activity.selectedOrders.add(candidate);
                    else
                    if(candidateStage >= stageNum)
                        break;
                }

            }
            activity.orderAdapter.notifyDataSetChanged();
            // The select-all text is marked only when every selectable order is selected.
            activity.choiceText.setSelected(
                    activity.selectableOrders.size() == activity.selectedOrders.size());
            activity.recalculateTotal();
        }
    }
}
