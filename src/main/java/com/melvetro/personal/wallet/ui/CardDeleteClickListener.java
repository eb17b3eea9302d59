/*
 * Turns a click on a card row's delete area into a message on the adapter's handler. The message
 * carries the fixed what code and the row position in arg1. No message is sent when the adapter
 * was built without a handler.
 */
package com.melvetro.personal.wallet.ui;

import android.os.Message;
import android.view.View;

class CardDeleteClickListener implements View.OnClickListener {

    private int position;
    private int messageWhat;
    final CardListAdapter adapter;

    public CardDeleteClickListener(CardListAdapter adapter, int messageWhat, int position) {
        this.adapter = adapter;
        this.messageWhat = messageWhat;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        if (adapter.handler != null) {
            Message message = adapter.handler.obtainMessage();

            message.what = messageWhat;
            // The position is the one captured when the row was bound, so the receiver can tell
            // which card row was tapped.
            message.arg1 = position;
            adapter.handler.sendMessage(message);
        }
    }
}
