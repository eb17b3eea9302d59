package com.melvetro.personal.wechat.ui;

import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * The views of one chat row: sender, content, send spinner, percent text and the error icon of a
 * failed send.
 */
class MessageViewHolder {
    TextView userName;
    TextView content;
    ProgressBar progressBar;
    TextView progressText;
    ImageView errorView;
}
