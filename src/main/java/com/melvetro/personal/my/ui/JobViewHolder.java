/*
 * Holds the three child views of one company job row, looked up once in CompanyJobAdapter.getView
 * and reused through the row's tag.
 */
package com.melvetro.personal.my.ui;

import android.widget.TextView;

import com.melvetro.personal.customview.CircleImageView;

class JobViewHolder {

    final CompanyJobAdapter adapter;

    TextView nameView;
    TextView timeView;
    CircleImageView logoView;

    JobViewHolder(CompanyJobAdapter adapter) {
        this.adapter = adapter;
    }

}
