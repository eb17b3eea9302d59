/*
 * Keeps the ImageView that PicGridAdapter found in a row, so reused rows skip findViewById, plus a
 * link back to that adapter.
 */
package com.melvetro.personal.main.ui;

import android.widget.ImageView;

/**
 * 图片节点视图持有者
 */
class PicGridHolder {

    ImageView image;
    final PicGridAdapter adapter;

    PicGridHolder(PicGridAdapter picGridAdapter) {
        adapter = picGridAdapter;
    }
}
