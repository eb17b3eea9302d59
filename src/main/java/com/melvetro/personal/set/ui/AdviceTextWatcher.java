/*
 * Keeps the advice screen's hint icon and character counter in step with the text: the icon shows
 * only while the field is empty, and the counter reads the current length over 400.
 */
package com.melvetro.personal.set.ui;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;

class AdviceTextWatcher implements TextWatcher {

    final AdviceAC activity;

    AdviceTextWatcher(AdviceAC activity) {
        this.activity = activity;
    }

    @Override
    public void afterTextChanged(Editable s) {

        if (TextUtils.isEmpty(s.toString())) {

            activity.editIcon.setVisibility(View.VISIBLE);

        } else {

            activity.editIcon.setVisibility(View.GONE);
        }

        // For 25 typed characters the counter reads "25 / 400"; the 400 is fixed here.
        activity.wordCountText.setText(new StringBuilder(String.valueOf(s
                .length())).append(" / ").append(400).toString());
    
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

}
