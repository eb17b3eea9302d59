/*
 * Caches the image, name, time and divider views of one row, so the owning adapter does not need
 * to look them up again.
 */
package com.melvetro.personal.main.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

class ImageItemHolder {
    ImageView imageView;
    TextView nameView;
    TextView timeView;
    View divider;
    final QuestionExpandableAdapter host;

    ImageItemHolder(QuestionExpandableAdapter host) {
        this.host = host;
    }
}
