/*
 * Applies the result of one page request for the activity list to ActiveAC, reading and writing
 * its fields directly. A what of 0 carries a page in "activeList" and a String total in "count"; a
 * what of 1 is a failure that carries "resultDec". The mode flags firstLoad, refreshing and
 * loadingMore, checked in that order, decide how the paging counters and the shared list change
 * and then how the pull-to-refresh list is reset. The three mode flags all end false and loadTask
 * is cleared, so the activity can start its next request.
 */
package com.melvetro.personal.main.ui;

import android.os.Message;
import android.view.View;
import android.widget.Toast;

import com.melvetro.personal.R;
import com.melvetro.personal.request.DialogDismissHandler;
import com.melvetro.personal.tool.Tools;

import java.util.ArrayList;
import java.util.HashMap;

class ActiveListHandler extends DialogDismissHandler {
    final ActiveAC activity;

    ActiveListHandler(ActiveAC activity) {
        this.activity = activity;
    }

    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        // msg.obj is cast to a HashMap for both outcomes, and the failure path on first load reads
        // from it too.
        HashMap map = (HashMap) msg.obj;
        switch (msg.what) {
            case 0:
                // The tip view acts as a retry button only after a failure, so a successful reply
                // turns that off first.
                this.activity.tipView.setClickable(false);
                ArrayList actives = (ArrayList) map.get("activeList");
                // Integer.parseInt throws if "count" is missing or not numeric, which happens
                // before the list is touched.
                this.activity.totalCount = Integer.parseInt((String) map.get("count"));
                // An empty page shows the no-activity tip only when the server total is also zero
                // or less; an empty page with a positive total leaves the list and views as they
                // are.
                if (actives == null || actives.size() <= 0) {
                    if (this.activity.totalCount <= 0) {
                        this.activity.tipView.setText(R.string.no_active);
                        this.activity.tipView.setVisibility(View.VISIBLE);
                        this.activity.listView.setVisibility(View.GONE);
                    }
                    break;
                }
                this.activity.tipView.setVisibility(View.GONE);
                // First load and refresh both restart paging at page 1, with loaded indices 0 to
                // size-1 (a 10-item page gives loadedIndex 9); only refresh clears activeList
                // before the new page is appended.
                if (this.activity.firstLoad) {
                    this.activity.currentPage = 1;
                    this.activity.loadedPageStart = 0;
                    this.activity.loadedIndex = actives.size() - 1;
                    if (!this.activity.listView.isShown()) {
                        this.activity.listView.setVisibility(View.VISIBLE);
                    }
                } else if (this.activity.refreshing) {
                    this.activity.currentPage = 1;
                    this.activity.loadedPageStart = 0;
                    this.activity.loadedIndex = actives.size() - 1;
                    this.activity.activeList.clear();
                } else if (this.activity.loadingMore) {
                    ActiveAC activeAC = this.activity;
                    activeAC.currentPage++;
                    activeAC = this.activity;
                    // loadedPageStart grows by a fixed 10 per page, while loadedIndex grows by
                    // the real size. A 7-item page adds 10 and 7.
                    activeAC.loadedPageStart += 10;
                    activeAC = this.activity;
                    activeAC.loadedIndex += actives.size();
                }
                // In every mode the page is appended and the adapter redraws; after a refresh the
                // clear above means the list holds just this page.
                this.activity.activeList.addAll(actives);
                this.activity.adapter.notifyDataSetChanged();
                break;
            case 1:
                break;
        }
        // These branches read the mode flags as they were before this message, so they must run
        // before the flags are cleared below.
        if (this.activity.firstLoad) {
            this.activity.loadingLayout.setVisibility(View.GONE);
            if (!this.activity.tipView.isShown()) {
                this.activity.loadLayout.setVisibility(View.GONE);
            }
            this.activity.firstLoad = false;
            this.activity.hasMore = true;
            this.activity.setFooterText(true, this.activity.listView);
            this.activity.listView.setPullLoadEnable(true);
            this.activity.listView.setPullRefreshEnable(true);
            // On a failed first load the list is hidden, the tip becomes a clickable retry prompt,
            // and resultDec is shown as a toast.
            if (msg.what == 1) {
                this.activity.loadLayout.setVisibility(View.VISIBLE);
                this.activity.listView.setVisibility(View.GONE);
                this.activity.tipView.setText(R.string.sorry_please_try_again_later);
                this.activity.tipView.setClickable(true);
                this.activity.tipView.setVisibility(View.VISIBLE);
                String message = (String) map.get("resultDec");
                Toast.makeText(this.activity, message, Toast.LENGTH_SHORT).show();
            }
        } else if (this.activity.refreshing) {
            this.activity.hasMore = true;
            this.activity.setFooterText(true, this.activity.listView);
            this.activity.listView.stopRefresh();
            this.activity.listView.setPullLoadEnable(true);
            this.activity.listView.setRefreshTime(Tools.getTime(System.currentTimeMillis(), "MM-dd HH:mm"));
        } else if (this.activity.loadingMore) {
            this.activity.listView.stopLoadMore();
            this.activity.listView.setPullRefreshEnable(true);
        }
        // Cleared for both outcomes so that a later pull is not treated as the same mode.
        this.activity.refreshing = false;
        this.activity.loadingMore = false;
        this.activity.loadTask = null;
    }
}
