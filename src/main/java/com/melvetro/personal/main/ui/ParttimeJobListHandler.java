/*
 * Applies one page of the part-time result response to MyFindParttimeAC. The activity's mode flags
 * isInitLoading, isRefreshing and isLoadingMore decide whether the page replaces or extends the
 * jobs list and how the paging counters move. After the switch, the same flags choose which list
 * controls to reset. The refresh and load-more flags and the request task are then cleared so the
 * next pull can start. Failure shows a retry tip wired to the activity and toasts the server's
 * description.
 */
package com.melvetro.personal.main.ui;

import android.os.Message;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.view.animation.LayoutAnimationController;
import android.widget.Toast;

import com.melvetro.personal.R;
import com.melvetro.personal.main.model.MyFindJob;
import com.melvetro.personal.request.DialogDismissHandler;
import com.melvetro.personal.tool.Tools;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * @说明:兼职列表数据回调
 * @类名:ParttimeJobListHandler
 */
class ParttimeJobListHandler extends DialogDismissHandler {
    // 宿主Activity
    final MyFindParttimeAC activity;

    /**
     * @param activity
     * @构造函数:ParttimeJobListHandler
     */
    ParttimeJobListHandler(MyFindParttimeAC activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        HashMap<String, Object> objects = (HashMap<String, Object>) msg.obj;
        switch (msg.what) {
            case 0://请求职位数据成功
                ArrayList<MyFindJob> jobList = (ArrayList<MyFindJob>) objects.get("findJobList");
                // The count string is parsed before the list is checked, so totalCount is updated
                // even for an empty page.
                activity.totalCount = Integer.parseInt((String) objects.get("count"));
                if (jobList != null && jobList.size() > 0) {
                    activity.loadTipText.setVisibility(View.GONE);
                    // The flags are checked in this order, so if more than one is set the first
                    // one wins.
                    if (activity.isInitLoading) {
                        activity.currentPage = 1;
                        activity.pageStart = 0;
                        // pageOffset holds the index of the last loaded item; a first page of 10
                        // gives 9.
                        activity.pageOffset = jobList.size() - 1;
                        if (!activity.jobListView.isShown()) {
                            activity.jobListView.setVisibility(View.VISIBLE);
                        }
                    } else if (activity.isRefreshing) {
                        activity.currentPage = 1;
                        activity.pageStart = 0;
                        activity.pageOffset = jobList.size() - 1;
                        // A refresh drops the old rows before the new page is appended.
                        activity.jobs.clear();
                    } else if (activity.isLoadingMore) {
                        activity.currentPage++;
                        // Load more advances pageStart by a fixed 10 (for example 0 to 10), while
                        // pageOffset grows by the actual page size (for example 9 + 10 = 19).
                        activity.pageStart = activity.pageStart + 10;
                        activity.pageOffset = activity.pageOffset + jobList.size();
                    }
                    activity.jobs.addAll(jobList);
                    if (activity.isInitLoading || activity.isRefreshing) {
                        // The entry animation plays only when the list was rebuilt from its first
                        // page, not when a page is appended.
                        LayoutAnimationController controller = AnimationUtils.loadLayoutAnimation(activity, R.anim.list_anim_layout);
                        activity.jobListView.setLayoutAnimation(controller);
                    }
                    activity.jobAdapter.notifyDataSetChanged();
                } else {
                    // An empty page with a positive total leaves the list as it is; only a total
                    // of 0 or less shows the no-results tip.
                    if (activity.totalCount <= 0) {
                        activity.loadTipText.setText(R.string.no_match_condition_findjob);
                        activity.loadTipText.setVisibility(View.VISIBLE);
                        activity.jobListView.setVisibility(View.GONE);
                    }
                }
                break;
            case 1://请求职位数据失败
                activity.totalCount = 0;
                activity.loadTipText.setText(R.string.sorry_please_try_again_later);
                activity.loadTipText.setVisibility(View.VISIBLE);
                activity.jobListView.setVisibility(View.GONE);
                // Clicks on the tip go to the activity itself, which serves as the click listener.
                activity.loadTipText.setOnClickListener(activity);
                String resultDesc = (String) objects.get("resultDec");
                Toast t = Toast.makeText(activity, resultDesc, Toast.LENGTH_SHORT);
                t.show();
                break;

            default:
                break;
        }
        // This post-processing reads the flags as they were before the switch. isInitLoading is
        // cleared here and the other two flags below.
        if (activity.isInitLoading) {
            activity.loadingView.setVisibility(View.GONE);
            activity.isInitLoading = false;
            // hasMore is reset to true after a first load or refresh, so the next pull-up asks the
            // server again.
            activity.hasMore = true;
            activity.setFootHint(true, activity.jobListView);
            activity.jobListView.setPullLoadEnable(true);
            activity.jobListView.setPullRefreshEnable(true);
        } else if (activity.isRefreshing) {
            activity.hasMore = true;
            activity.setFootHint(true, activity.jobListView);
            activity.jobListView.stopRefresh();
            activity.jobListView.setPullLoadEnable(true);
            // The refresh header shows the current time formatted as MM-dd HH:mm.
            activity.jobListView.setRefreshTime(Tools.getTime(System.currentTimeMillis(), "MM-dd HH:mm"));
        } else if (activity.isLoadingMore) {
            activity.jobListView.stopLoadMore();
            activity.jobListView.setPullRefreshEnable(true);
        }
        activity.isRefreshing = false;
        activity.isLoadingMore = false;
        activity.requestTask = null;
    }
}
