/*
 * Caches a row's TextView for SimpleListAdapter; the holder is stored as that row's view tag.
 */
package com.melvetro.personal.customview;

import android.widget.TextView;

class SimpleViewHolder {
    TextView textView;
    
    final SimpleListAdapter adapter;
    
    SimpleViewHolder(final SimpleListAdapter adapter) {
        this.adapter = adapter;
    }
}
