/*
 * Retry handler for the list's load tip: it swaps the tip for the loading spinner, resets the mode
 * flags to those of a refresh and requests the first page again.
 */
package com.melvetro.personal.main.ui;

import android.view.View;

class RetryClickListener implements View.OnClickListener {
    final TrainListFragment fragment;

    RetryClickListener(TrainListFragment fragment) {
        this.fragment = fragment;
    }

    public void onClick(View v) {
        this.fragment.loadTipView.setVisibility(View.GONE);
        this.fragment.loadingLayout.setVisibility(View.VISIBLE);
        this.fragment.refreshing = true;
        this.fragment.loadingMore = false;
        this.fragment.hasLoaded = false;
        // Offset 0 with limit 10 is the same first-page request that setupAdapter sends.
        this.fragment.requestTrains(0, 10);
    }
}
