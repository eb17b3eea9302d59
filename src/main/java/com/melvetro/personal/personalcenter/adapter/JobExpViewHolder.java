/*
 * Caches the four child views of one work-experience row so JobExpAdapter.getView can refill a
 * recycled row without looking them up again.
 */
package com.melvetro.personal.personalcenter.adapter;

import android.view.View;
import android.widget.TextView;

class JobExpViewHolder {

    final JobExpAdapter adapter;

    TextView durationView;
    TextView titleView;
    TextView descView;
    View lineView;

    JobExpViewHolder(JobExpAdapter adapter) {
        this.adapter = adapter;
    }
}
