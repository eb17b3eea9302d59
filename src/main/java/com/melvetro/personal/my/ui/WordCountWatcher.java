/*
 * Updates the comment screen after each text edit. The edit icon shows only while the text is
 * empty, and the counter shows the current length over 100. The other two callbacks do nothing.
 */
package com.melvetro.personal.my.ui;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;

class WordCountWatcher implements TextWatcher {

    final MyJobToSayAC activity;

    WordCountWatcher(MyJobToSayAC activity) {
        this.activity = activity;
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count,
                                  int after) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        if (TextUtils.isEmpty(s.toString())) {
            activity.editIcon.setVisibility(View.VISIBLE);
        } else {
            activity.editIcon.setVisibility(View.GONE);
        }
        // For example, 12 characters give "12/100"; the length is displayed as is and not capped
        // here.
        activity.wordCountText.setText(new StringBuilder().append(s.length()).append("/")
                .append(100).toString());
    }
}
