/*
 * Turns a click on a card row's set-default area into a message on the adapter's handler. The
 * message carries the fixed what code and the row position in arg1. Nothing is sent when the
 * adapter has no handler.
 */
package com.melvetro.personal.wallet.ui;

import android.os.Message;
import android.view.View;

class CardSetDefaultClickListener implements View.OnClickListener {

    private int position;
    private int messageWhat;
    final CardListAdapter adapter;

    public CardSetDefaultClickListener(CardListAdapter adapter, int messageWhat, int position) {
        this.adapter = adapter;
        this.messageWhat = messageWhat;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        if (adapter.handler != null) {
            Message message = adapter.handler.obtainMessage();

            message.what = messageWhat;
            // The row index is taken at bind time, so the receiver can look up the card with the
            // adapter's getCard.
            message.arg1 = position;
            adapter.handler.sendMessage(message);
        }
    }
}
