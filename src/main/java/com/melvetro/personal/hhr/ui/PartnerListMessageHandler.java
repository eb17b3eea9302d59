/*
 * Applies a partner list page result to the list activity. Code 0 carries the task list and the
 * total count. The first load and a pull refresh restart paging, and a refresh also replaces the
 * rows, while load-more advances the page and appends. An empty reply with a total of zero shows
 * the no-data tip instead of the list, and code 1 toasts the error text. Afterwards the controls
 * for the current mode are reset, the mode flags are cleared and the running task reference is
 * released.
 */
package com.melvetro.personal.hhr.ui;

import android.os.Message;
import android.view.View;
import android.widget.Toast;

import com.melvetro.personal.R;
import com.melvetro.personal.hhr.model.PartnerTask;
import com.melvetro.personal.request.DialogDismissHandler;
import com.melvetro.personal.tool.Tools;

import java.util.ArrayList;
import java.util.HashMap;

class PartnerListMessageHandler extends DialogDismissHandler {
    final PartnerListAC activity;

    PartnerListMessageHandler(PartnerListAC a) {
        activity = a;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        @SuppressWarnings("unchecked")
        HashMap<String, Object> resultMap = (HashMap<String, Object>) msg.obj;
        switch (msg.what) {
            case 0:
                @SuppressWarnings("unchecked")
                ArrayList<PartnerTask> taskList = (ArrayList<PartnerTask>) resultMap.get("partnerList");
                // The count value arrives as a string and must parse as an integer, or parseInt
                // throws.
                activity.total = Integer.parseInt((String) resultMap.get("count"));
                if (taskList != null && taskList.size() > 0) {
                    activity.tipsTv.setVisibility(View.GONE);
                    if (activity.firstLoad) {
                        activity.page = 1;
                        activity.offset = 0;
                        // count tracks the index of the last loaded task, size minus one, so a
                        // first page of 10 tasks gives 9.
                        activity.count = taskList.size() - 1;
                        if (!activity.listView.isShown()) {
                            activity.listView.setVisibility(View.VISIBLE);
                        }
                    } else if (activity.refreshing) {
                        activity.page = 1;
                        activity.offset = 0;
                        activity.count = taskList.size() - 1;
                        // A refresh drops the old rows before the new page is appended below.
                        activity.items.clear();
                    } else if (activity.loadingMore) {
                        activity.page += 1;
                        // Each load-more moves offset by a fixed 10: page 1 at offset 0 becomes
                        // page 2 at offset 10, and count 9 grows to 19 after 10 more tasks.
                        activity.offset += 10;
                        activity.count += taskList.size();
                    }
                    activity.items.addAll(taskList);
                    activity.adapter.notifyDataSetChanged();
                } else {
                    if (activity.total <= 0) {
                        activity.tipsTv.setText(R.string.no_partner_data);
                        activity.tipsTv.setVisibility(View.VISIBLE);
                        activity.listView.setVisibility(View.GONE);
                    }
                }
                break;
            case 1:
                String resultDec = (String) resultMap.get("resultDec");
                Toast.makeText(activity, resultDec, Toast.LENGTH_SHORT).show();
                break;
            default:
                break;
        }
        // The loading overlay is hidden and both pull gestures are enabled once, after the first
        // reply of any code; loadingRl stays visible only when the no-data tip is showing.
        if (activity.firstLoad) {
            activity.loadingLayout.setVisibility(View.GONE);
            if (!activity.tipsTv.isShown()) {
                activity.loadingRl.setVisibility(View.GONE);
            }
            activity.firstLoad = false;
            activity.hasMore = true;
            activity.setFooterText(true, activity.listView);
            activity.listView.setPullLoadEnable(true);
            activity.listView.setPullRefreshEnable(true);
        } else if (activity.refreshing) {
            activity.hasMore = true;
            activity.setFooterText(true, activity.listView);
            activity.listView.stopRefresh();
            activity.listView.setPullLoadEnable(true);
            activity.listView.setRefreshTime(Tools.getTime(System.currentTimeMillis(), "MM-dd HH:mm"));
        } else if (activity.loadingMore) {
            activity.listView.stopLoadMore();
            activity.listView.setPullRefreshEnable(true);
        }
        // Both flags and the task are cleared for every reply, so no mode carries over to the next
        // message.
        activity.refreshing = false;
        activity.loadingMore = false;
        activity.task = null;
    }
}
