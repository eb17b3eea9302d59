/*
 * Applies one page of repayment history to MyRepaymentAC's paged pull-to-refresh list. resetList,
 * isRefreshing and isLoadingMore choose the merge: reset or refresh restarts paging at page 1,
 * load-more advances it, and each then appends to historyOrders. After that the same flags decide
 * which list controls to restore, and the loading flags and historyTask are cleared.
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

class RepaymentHistoryHandler extends DialogDismissHandler
{
    final MyRepaymentAC activity;

    RepaymentHistoryHandler(MyRepaymentAC myRepaymentAC)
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
            ArrayList history = (ArrayList)result.get("historyList");
            // count is parsed before the list is checked, so a missing or non-numeric count throws
            // even when history rows are present.
            activity.totalCount = Integer.parseInt((String)result.get("count"));
            if(history != null && history.size() > 0)
            {
                activity.tipsText.setVisibility(View.GONE);
                if(activity.resetList)
                {
                    activity.currentPage = 1;
                    activity.nextStart = 0;
                    // lastLoadedIndex tracks the last loaded row: 10 rows on a first page give 9,
                    // and a further load-more of 6 rows gives 15.
                    activity.lastLoadedIndex = -1 + history.size();
                    if(!activity.listView.isShown())
                        activity.listView.setVisibility(View.VISIBLE);
                } else
                if(activity.isRefreshing)
                {
                    activity.currentPage = 1;
                    activity.nextStart = 0;
                    activity.lastLoadedIndex = -1 + history.size();
                    // Only a refresh empties historyOrders before appending; a reset appends to
                    // its current contents.
                    activity.historyOrders.clear();
                } else
               if(activity.isLoadingMore)
                {
                    activity.currentPage++;
                    // nextStart advances by a fixed 10 per page, independent of how many rows came
                    // back.
                    activity.nextStart = 10 + activity.nextStart;
                    activity.lastLoadedIndex = activity.lastLoadedIndex + history.size();
                }
                activity.historyOrders.addAll(history);
                activity.historyAdapter.notifyDataSetChanged();
            } else
            if(activity.totalCount <= 0)
            {
                activity.tipsText.setText(R.string.no_match_repayment_history);
                activity.tipsText.setVisibility(View.VISIBLE);
                activity.listView.setVisibility(View.GONE);
            }
            break;

        case 1:
            String resultDec = (String)result.get("resultDec");
            Toast.makeText(activity, resultDec, Toast.LENGTH_SHORT).show();
            break;
        }
        // Runs whatever the what value was, restoring pull controls for the active mode in the
        // same flag order used above.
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
    activity.historyTask = null;
}
}
