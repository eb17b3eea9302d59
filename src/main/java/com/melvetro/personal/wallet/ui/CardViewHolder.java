/*
 * Caches one card row's child views so a recycled row is rebound without calling findViewById
 * again. The adapter fills these fields right after inflating the row.
 */
package com.melvetro.personal.wallet.ui;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

// 容器
class CardViewHolder {

    final CardListAdapter adapter;
    TextView cardTypeText;
    TextView cardNumText;
    LinearLayout deleteLayout;
    LinearLayout defaultLayout;
    ImageView defaultIcon;
    TextView defaultText;

    CardViewHolder(CardListAdapter adapter) {
        this.adapter = adapter;
    }
}
