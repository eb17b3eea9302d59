/*
 * Applies one page of repayment bills to MyRepaymentAC's paged pull-to-refresh list. The
 * activity's mode flags resetList, isRefreshing and isLoadingMore decide how the page is merged:
 * reset or refresh restarts paging at page 1, load-more advances it, and every mode then appends
 * to billingOrders. Afterwards the same flags pick which list controls to restore, and the loading
 * flags and billingTask are cleared.
 */
package com.melvetro.personal.hope.ui;

import android.os.Message;
import android.view.View;
import android.widget.Toast;

import com.melvetro.personal.R;
import com.melvetro.personal.request.DialogDismissHandler;
import com.melvetro.personal.tool.Tools;

import java.util.ArrayList;
import java.util.HashMap;

class RepaymentBillHandler extends DialogDismissHandler
{
    final MyRepaymentAC activity;

    RepaymentBillHandler(MyRepaymentAC myRepaymentAC)
    {
        activity = myRepaymentAC;
    }

    public void handleMessage(Message msg)
    {
        super.handleMessage(msg);
        // msg.obj must be a HashMap for every what value, failure included.
        HashMap result = (HashMap)msg.obj;
        switch(msg.what)
        {
        case 0:
            ArrayList bills = (ArrayList)result.get("repaymentBillList");
            // count is parsed before the list is checked, so a missing or non-numeric count throws
            // even when bills are present.
            activity.totalCount = Integer.parseInt((String)result.get("count"));
            if(bills != null && bills.size() > 0)
            {
                activity.tipsText.setVisibility(View.GONE);
                if(activity.resetList)
                {
                    activity.currentPage = 1;
                    activity.nextStart = 0;
                    // lastLoadedIndex is the index of the last loaded row: a first page of 10
                    // bills gives 9, and a following load-more of 10 raises it to 19.
                    activity.lastLoadedIndex = -1 + bills.size();
                    if(!activity.listView.isShown())
                        activity.listView.setVisibility(View.VISIBLE);
                } else
                if(activity.isRefreshing)
                {
                    activity.currentPage = 1;
                    activity.nextStart = 0;
                    activity.lastLoadedIndex = -1 + bills.size();
                    // Only the refresh branch clears billingOrders; the reset branch appends to
                    // whatever the list already holds.
                    activity.billingOrders.clear();
                } else
                if(activity.isLoadingMore)
                {
                    activity.currentPage++;
                    // nextStart moves by a fixed 10 per page, however many bills actually arrived.
                    activity.nextStart = 10 + activity.nextStart;
                    activity.lastLoadedIndex = activity.lastLoadedIndex + bills.size();
                }
                activity.billingOrders.addAll(bills);
                activity.billingAdapter.notifyDataSetChanged();
            } else
            if(activity.totalCount <= 0)
            {
                activity.tipsText.setText(R.string.no_match_repayment_bill);
                activity.tipsText.setVisibility(View.VISIBLE);
                activity.listView.setVisibility(View.GONE);
            }
            break;

        case 1:
            String resultDec = (String)result.get("resultDec");
            Toast.makeText(activity, resultDec, Toast.LENGTH_SHORT).show();
            break;
        }
        // Runs after success and failure alike, restoring the pull controls for whichever mode was
        // active; the flags are tested in the same priority order as above.
        if(activity.resetList)
        {
            activity.loadingView.setVisibility(View.GONE);
            if(!activity.tipsText.isShown())
                activity.loadingLayout.setVisibility(View.GONE);
            activity.resetList = false;
            activity.hasMore = true;
            activity.setFooterHint(true, activity.listView);
            activity.listView.setPullLoadEnable(true);
            activity.listView.setPullRefreshEnable(true);
        } else
        if(activity.isRefreshing)
        {
            activity.hasMore = true;
            activity.setFooterHint(true, activity.listView);
            activity.listView.stopRefresh();
            activity.listView.setPullLoadEnable(true);
            activity.listView.setRefreshTime(Tools.getTime(System.currentTimeMillis(), "MM-dd HH:mm"));
        } else
        if(activity.isLoadingMore)
        {
            activity.listView.stopLoadMore();
            activity.listView.setPullRefreshEnable(true);
        }
        activity.isRefreshing = false;
        activity.isLoadingMore = false;
        activity.billingTask = null;
    }
}
