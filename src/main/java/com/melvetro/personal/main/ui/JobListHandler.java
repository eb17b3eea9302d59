/*
 * Merges job-list task results into MainPageFragment as either a first page or a further page. It
 * also updates the paging counters that loadNextPage reads to size the next request.
 */
package com.melvetro.personal.main.ui;

import android.os.Message;
import android.view.View;
import android.widget.Toast;

import com.melvetro.personal.main.model.JobV28;
import com.melvetro.personal.request.DialogDismissHandler;

import java.util.ArrayList;
import java.util.HashMap;

class JobListHandler extends DialogDismissHandler {
	final MainPageFragment page;

	JobListHandler(MainPageFragment page) {
		this.page = page;
	}

	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		if (page.app.isExiting == false) {
			@SuppressWarnings("unchecked")
			HashMap<String, Object> map = (HashMap<String, Object>) msg.obj;
			String message;
			switch (msg.what) {
			case 0:
				ArrayList<JobV28> js = (ArrayList<JobV28>) map.get("jobV28List");
				// The "count" value must be a numeric string, since parseInt throws otherwise.
				page.totalCount = Integer.parseInt((String) map.get("count"));

				if (js != null && js.size() > 0) {
					page.loadingText.setVisibility(View.GONE);
					// A refresh fills a list already emptied by resetJobList or created by
					// loadFirstPage, for example 5 jobs give lastIndex 4. No notify is needed
					// because refreshJobsView builds a fresh adapter.
					if (page.refreshing) {
						page.pageIndex = 1;
						page.offset = 0;
						page.lastIndex = js.size() - 1;

						page.jobs.addAll(js);
					} else if (page.loadingMore) {
						page.pageIndex++;
						page.offset += 5;
						page.lastIndex += js.size();

						page.jobs.addAll(js);
						page.jobAdapter.notifyDataSetChanged();

					}
				}
				break;
			case 1:// Failed
				message = (String) map.get("message");
				Toast.makeText(page.activity, message, Toast.LENGTH_SHORT).show();

				break;

			default:
				break;
			}
			if (page.refreshing) {
				page.refreshing = false;
				page.jobsLoaded = true;
				page.refreshJobsView();
			} else if (page.loadingMore) {
				page.jobListView.stopLoadMore();
			}
			// Clearing jobListTask lets the filter header respond to taps again.
			page.loadingMore = false;
			page.jobListTask = null;
		}

	}

}
