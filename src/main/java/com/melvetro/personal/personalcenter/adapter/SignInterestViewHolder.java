/*
 * Holds the single text view of one tag row so SignInterestAdapter.getView can reuse it.
 */
package com.melvetro.personal.personalcenter.adapter;

import android.widget.TextView;

class SignInterestViewHolder {

    final SignInterestAdapter adapter;

    TextView nameView;

    SignInterestViewHolder(SignInterestAdapter adapter) {
        this.adapter = adapter;
    }
}
