/*
 * Holds one row's ImageView for FindJobPicAdapter together with the adapter that created it; the
 * adapter fills image after construction.
 */
package com.melvetro.personal.main.ui;

import android.widget.ImageView;

/**
 * 图片集合适配器视图持有者.
 */
class ImageViewHolder {
    ImageView image;
    final FindJobPicAdapter adapter;

    ImageViewHolder(FindJobPicAdapter findJobPicAdapter) {
        adapter = findJobPicAdapter;
    }
}
