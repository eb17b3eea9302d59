/*
 * Holds the single label view of a text row, together with its owning adapter.
 */
package com.melvetro.personal.main.ui;

import android.widget.TextView;

class TextItemHolder {
    TextView label;
    final QuestionExpandableAdapter host;

    TextItemHolder(QuestionExpandableAdapter host) {
        this.host = host;
    }
}
