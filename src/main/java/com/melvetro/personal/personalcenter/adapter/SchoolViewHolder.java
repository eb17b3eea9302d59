/*
 * Keeps the name text view of one school row for reuse by SchoolAdapter.getView.
 */
package com.melvetro.personal.personalcenter.adapter;

import android.widget.TextView;

class SchoolViewHolder {

    final SchoolAdapter adapter;

    TextView nameView;

    SchoolViewHolder(SchoolAdapter adapter) {
        this.adapter = adapter;
    }

}
