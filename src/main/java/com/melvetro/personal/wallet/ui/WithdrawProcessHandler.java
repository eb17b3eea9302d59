/*
 * Applies one page of withdrawal records to the activity's list and then settles the loading
 * state. Code 0 carries "processList" and "count" in obj's map. The activity's firstLoad,
 * isRefreshing and isLoadingMore flags choose how the page cursor is set: first load and refresh
 * restart at page 1 with offset 0, while load-more advances them. Code 1 shows an error toast.
 * Whatever the code, the tail stops the matching list animation, clears both flags and sets
 * loadTask to null.
 */
package com.melvetro.personal.wallet.ui;

import android.os.Message;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.view.animation.LayoutAnimationController;
import android.widget.Toast;

import com.melvetro.personal.R;
import com.melvetro.personal.model.WithdrawProcess;
import com.melvetro.personal.request.DialogDismissHandler;
import com.melvetro.personal.tool.Tools;

import java.util.ArrayList;
import java.util.HashMap;

class WithdrawProcessHandler extends DialogDismissHandler {

    final WithdrawProcessAC activity;

    WithdrawProcessHandler(WithdrawProcessAC activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        // obj is cast before the switch, so every message must carry a map or be null.
        HashMap<String, Object> map = (HashMap<String, Object>) msg.obj;
        switch (msg.what) {
            case 0: {
                ArrayList<WithdrawProcess> processList = (ArrayList<WithdrawProcess>) map
                        .get("processList");
                // "count" must be a numeric string, or Integer.parseInt throws.
                activity.totalCount = Integer.parseInt((String) map.get("count"));
                if (processList != null && processList.size() > 0) {
                    activity.tipsTv.setVisibility(View.GONE);
                    if (activity.firstLoad) {
                        activity.currentPage = 1;
                        activity.loadedOffset = 0;
                        // loadedCount holds the index of the last loaded item: 10 items give 9,
                        // and a later page of 10 raises it to 19.
                        activity.loadedCount = processList.size() - 1;
                        // 首次显示列表
                        if (!activity.listView.isShown()) {
                            activity.listView.setVisibility(View.VISIBLE);
                        }
                    } else if (activity.isRefreshing) {
                        activity.currentPage = 1;
                        activity.loadedOffset = 0;
                        activity.loadedCount = processList.size() - 1;
                        activity.processList.clear();
                    } else if (activity.isLoadingMore) {
                        activity.currentPage += 1;
                        // The offset moves by a fixed 10 for each page, whatever size the page
                        // had.
                        activity.loadedOffset += 10;
                        activity.loadedCount += processList.size();
                    }
                    activity.processList.addAll(processList);

                    // The entry animation is set only when the list is rebuilt from the top, not
                    // when a page is appended.
                    if (activity.firstLoad || activity.isRefreshing) {
                        LayoutAnimationController controller = AnimationUtils
                                .loadLayoutAnimation(activity,
                                        R.anim.list_anim_layout);
                        activity.listView.setLayoutAnimation(controller);
                    }
                    activity.adapter.notifyDataSetChanged();
                } else {
                    // An empty page shows the no-records tip only when the server total is zero or
                    // less; otherwise the current list stays as it is.
                    if (activity.totalCount <= 0) {
                        activity.tipsTv
                                .setText(R.string.no_match_withdraw_process);
                        activity.tipsTv.setVisibility(View.VISIBLE);
                        activity.listView.setVisibility(View.GONE);
                    }
                }
                break;
            }
            case 1: {
                String resultDec = (String) map.get("resultDec");
                Toast.makeText(activity, resultDec, Toast.LENGTH_SHORT)
                        .show();
                break;
            }
            default:
                break;

        }

        // Runs for every message code, so even a failed first load hides the loading area and
        // turns on pull-to-refresh and load-more.
        if (activity.firstLoad) {
            // 首次加载完毕后执行
            activity.loadingLayout.setVisibility(View.GONE);
            // 无数据提示未显示时隐藏加载区域
            if (!activity.tipsTv.isShown())
                activity.loadingRl.setVisibility(View.GONE);
            activity.firstLoad = false;
            activity.hasMore = true;
            activity.setFooterText(true, activity.listView);
            activity.listView.setPullLoadEnable(true);
            activity.listView.setPullRefreshEnable(true);
        } else if (activity.isRefreshing) {
            activity.hasMore = true;
            activity.setFooterText(true, activity.listView);
            activity.listView.stopRefresh();
            activity.listView.setPullLoadEnable(true);
            // The refresh time is shown as month-day hour:minute of the current clock.
            activity.listView.setRefreshTime(Tools.getTime(
                    System.currentTimeMillis(), "MM-dd HH:mm"));
        } else if (activity.isLoadingMore) {
            activity.listView.stopLoadMore();
            activity.listView.setPullRefreshEnable(true);
        }

        // Both flags are cleared after each result, success or failure, so the next pull starts
        // from a known state.
        activity.isRefreshing = false;
        activity.isLoadingMore = false;
        activity.loadTask = null; // 将加载任务置空
    }

}
