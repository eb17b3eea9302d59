/*
 * Applies the result of a notice-list request to BchatNotifyListAC and updates its paging fields
 * and views directly. A message with what 0 carries the new items and the total count; what 1
 * carries an error text that is shown as a toast. The activity's firstLoad, refreshing and
 * loadingMore flags decide how the paging counters move and how the pull-to-refresh list is reset.
 * All three flags and loadTask are cleared at the end, so the next request can start.
 */
package com.melvetro.personal.main.ui;

import android.os.Message;
import android.view.View;
import android.widget.Toast;

import com.melvetro.personal.R;
import com.melvetro.personal.main.model.BchatNotify;
import com.melvetro.personal.request.DialogDismissHandler;
import com.melvetro.personal.tool.Tools;

import java.util.ArrayList;
import java.util.HashMap;

class BchatNotifyHandler extends DialogDismissHandler {
  final BchatNotifyListAC activity;

  @SuppressWarnings("unchecked")
  @Override
  public void handleMessage(Message msg) {
    super.handleMessage(msg);

    HashMap<String, Object> map = (HashMap<String, Object>) msg.obj;
    switch (msg.what) {
      case 0:
        ArrayList<BchatNotify> notifies = (ArrayList<BchatNotify>) map
                .get("bChatNotifyList");
        // The count arrives as a string, and a non-numeric value makes parseInt throw.
        activity.totalCount = Integer.parseInt((String) (map.get("count")));
        // An empty page changes the view only when the server total is also zero; otherwise the
        // current list stays as it is.
        if (notifies == null || notifies.size() <= 0) {
          if (activity.totalCount <= 0) {
            activity.tipView.setText(R.string.notify_no_datas);
            activity.tipView.setVisibility(View.VISIBLE);
            activity.listView.setVisibility(View.GONE);
          }
        } else {
          activity.tipView.setVisibility(View.GONE);

          if (activity.firstLoad) {
            activity.currentPage = 1;
            activity.loadedCount = 0;
            // Example: a first page of 10 items gives currentPage 1 and loadedIndex 9. A following
            // load-more of 10 gives page 2, loadedCount 10 and loadedIndex 19.
            activity.loadedIndex = notifies.size() - 1;
            if (!activity.listView.isShown()) {
              activity.listView.setVisibility(View.VISIBLE);
            }
          } else {
            if (activity.refreshing) {
              activity.currentPage = 1;
              activity.loadedCount = 0;
              activity.loadedIndex = notifies.size() - 1;
              // A refresh replaces the list, so the old rows are dropped before the addAll below;
              // this happens only when new items arrived.
              activity.notifyList.clear();
            } else if (activity.loadingMore) {
              activity.currentPage++;
              activity.loadedCount += 10;
              activity.loadedIndex += notifies.size();
            }
          }
          activity.notifyList.addAll(notifies);
          activity.adapter.notifyDataSetChanged();
        }
        break;
      case 1:
        String resultDec = (String) map.get("resultDec");
        Toast.makeText(activity, resultDec, Toast.LENGTH_SHORT).show();
        break;
    }

    // Pull gestures are enabled only after the first load finishes.
    if (activity.firstLoad) {
      activity.loadingLayout.setVisibility(View.GONE);
      if (activity.tipView.getVisibility() != View.VISIBLE) {
        activity.loadLayout.setVisibility(View.GONE);
      }
      activity.firstLoad = false;
      activity.hasMore = true;
      activity.setFooterText(true, activity.listView);
      activity.listView.setPullRefreshEnable(true);
      activity.listView.setPullLoadEnable(true);
    } else {
      if (activity.refreshing) {
        activity.hasMore = true;
        activity.setFooterText(true, activity.listView);
        activity.listView.stopRefresh();
        activity.listView.setPullLoadEnable(true);
        activity.listView.setRefreshTime(Tools.getTime(
                System.currentTimeMillis(), "MM-dd HH:mm"));
      } else {
        if (activity.loadingMore) {
          activity.listView.stopLoadMore();
          activity.listView.setPullRefreshEnable(true);
        }
      }
    }
    activity.refreshing = false;
    activity.loadingMore = false;
    activity.loadTask = null;
  }

  BchatNotifyHandler(BchatNotifyListAC activity) {
    super();
    this.activity = activity;
  }
}
