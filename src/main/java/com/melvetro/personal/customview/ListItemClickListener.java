package com.melvetro.personal.customview;

import android.os.Message;
import android.view.View;
import android.widget.AdapterView;

// It is the on item click listener of ListView
class ListItemClickListener implements AdapterView.OnItemClickListener {
    /**
     * mode and handler are read from the dialog at click time, not copied.
     */
    final ListDialog listDialog;

    ListItemClickListener(final ListDialog listDialog) {
        this.listDialog = listDialog;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // differentiate by mode
        switch (listDialog.mode) {
        case 0:
            // applied job clicked, set the arg1 the (view) position.
            Message msg = listDialog.handler.obtainMessage();
            // what is always 0, so the position in arg1 is the only payload.
            msg.what = 0;
            msg.arg1 = position;
            listDialog.handler.sendMessage(msg);
            listDialog.dismiss();
            break;

        case 1:
            // only the first item is reported to the handler.
            if (position == 0) {
                Message msg2 = listDialog.handler.obtainMessage();
                msg2.what = 0;
                msg2.arg1 = position;
                listDialog.handler.sendMessage(msg2);
            }
            // Every click closes the dialog, whether or not a message was sent.
            listDialog.dismiss();
            break;
        }

    }

}
