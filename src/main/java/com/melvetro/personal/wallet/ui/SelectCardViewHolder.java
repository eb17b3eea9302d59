/*
 * Caches the type, number and check-icon views of one selection row so recycled rows skip the view
 * lookups.
 */
package com.melvetro.personal.wallet.ui;

import android.widget.ImageView;
import android.widget.TextView;

// 容器
class SelectCardViewHolder {

    final SelectCardAdapter adapter;
    TextView cardTypeText;
    TextView cardNumText;
    ImageView selectIcon;

    SelectCardViewHolder(SelectCardAdapter adapter) {
        this.adapter = adapter;
    }
}
