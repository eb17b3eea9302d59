/*
 * Applies a page of released part-time jobs to CompanyReleasedAC and updates its paging state. The
 * activity has three mode flags: autoLoad for the first load, isRefreshing for pull-to-refresh and
 * isLoadingMore for paging. The handler reads them to decide whether to reset or advance the page
 * counters, whether to clear the job list and run the layout animation, and how to stop the list's
 * pull indicators. After every message it clears the refresh and load-more flags and drops
 * jobsTask, so the activity can start a new request.
 */
package com.melvetro.personal.company.ui;

import android.os.Message;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.view.animation.LayoutAnimationController;
import android.widget.Toast;

import com.melvetro.personal.R;
import com.melvetro.personal.model.PartTimeJob;
import com.melvetro.personal.request.DialogDismissHandler;
import com.melvetro.personal.tool.Tools;

import java.util.ArrayList;
import java.util.HashMap;

class CompanyReleasedHandler extends DialogDismissHandler {

    final CompanyReleasedAC activity;

    CompanyReleasedHandler(CompanyReleasedAC companyReleasedAC) {
        activity = companyReleasedAC;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        @SuppressWarnings("unchecked")
        HashMap<String, Object> result = (HashMap<String, Object>) msg.obj;
        switch (msg.what) {

            case 0:
                // Code 0 carries "releasedJobList" plus a "count" String, and parseInt throws if
                // count is missing or not numeric.
                ArrayList<PartTimeJob> jobList = (ArrayList<PartTimeJob>) result.get("releasedJobList");

                activity.totalCount = Integer.parseInt((String) result.get("count"));

                // An empty page with a total of 0 shows the no-match tip and hides the content. An
                // empty page with a positive total leaves the list as it is. In both cases the
                // mode cleanup below still runs.
                if (jobList == null || jobList.size() <= 0) {
                    if (activity.totalCount <= 0) {
                        activity.loadTipTv.setText(R.string.no_match_condition_part_time_jobs);
                        activity.loadTipTv.setVisibility(View.VISIBLE);
                        activity.contentRl.setVisibility(View.GONE);
                        break;
                    }

                    break;
                } else {
                    activity.loadTipTv.setVisibility(View.GONE);
                }

                // The first load and a refresh restart at page 1, offset 0. Each load-more adds
                // one page and 10 to the offset, so two loads give offsets 0, 10, 20, while
                // loadedCount grows by each page's size.
                if (activity.autoLoad) {
                    activity.currentPage = 1;
                    activity.offset = 0;
                    activity.loadedCount = jobList.size() -1 ;
                    if (!activity.contentRl.isShown()) {
                        activity.contentRl.setVisibility(View.VISIBLE);
                    }
                } else if (activity.isRefreshing) {
                    activity.currentPage = 1;
                    activity.offset = 0;
                    activity.loadedCount = jobList.size() -1;
                    activity.jobs.clear();
                } else if (activity.isLoadingMore) {
                    activity.currentPage++;
                    activity.offset += 10;
                    activity.loadedCount += jobList.size();
                }

                // For a refresh the list was cleared just above, so this replaces its content; for
                // load-more it appends.
                activity.jobs.addAll(jobList);

                // The layout animation is set only when the list is filled from the start, not
                // when a page is appended.
                if (activity.autoLoad || activity.isRefreshing) {
                    LayoutAnimationController controller = AnimationUtils.loadLayoutAnimation(activity, R.anim.list_anim_layout);
                    activity.listView.setLayoutAnimation(controller);
                }

                activity.adapter.notifyDataSetChanged();
                break;

            // Code 1 hides the list and toasts the task's "message".
            case 1:
                activity.totalCount = 0;
                activity.loadTipTv.setText(R.string.no_match_condition_part_time_jobs);
                activity.loadTipTv.setVisibility(View.VISIBLE);
                // Unlike the empty-page case, which hides contentRl, this hides the list view
                // itself.
                activity.listView.setVisibility(View.GONE);
                String resultDec = (String) result.get("message");
                Toast.makeText(activity, resultDec, Toast.LENGTH_SHORT).show();
                break;
            default:
                break;
        }

        // This cleanup runs for every message code. After the first load, the spinner is hidden,
        // and so is the loading container unless the tip is showing. Then pulls in both directions
        // are enabled and hasMore is assumed true.
        if (activity.autoLoad) {
            activity.loadingLayout.setVisibility(View.GONE);
            if(!activity.loadTipTv.isShown()) {
                activity.loadingRl.setVisibility(View.GONE);
            }
            activity.autoLoad = false;
            activity.hasMore = true;
            activity.setFooterHint(true, activity.listView);
            activity.listView.setPullLoadEnable(true);
            activity.listView.setPullRefreshEnable(true);
        } else if (activity.isRefreshing) {
            activity.hasMore = true;
            activity.setFooterHint(true, activity.listView);
            activity.listView.stopRefresh();
            activity.listView.setPullLoadEnable(true);
            activity.listView.setRefreshTime(Tools.getTime(System.currentTimeMillis(), "MM-dd HH:mm"));
        } else if (activity.isLoadingMore) {
            activity.listView.stopLoadMore();
            activity.listView.setPullRefreshEnable(true);
        }

        // Both flags and the task reference are reset on every message, success or failure.
        // autoLoad is cleared only in its own branch above.
        activity.isRefreshing = false;
        activity.isLoadingMore = false;
        activity.jobsTask = null;
    }

}
