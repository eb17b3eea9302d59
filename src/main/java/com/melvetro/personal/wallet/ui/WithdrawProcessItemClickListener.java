/*
 * Opens the details screen for a tapped withdrawal record, passing its rv1 value as "content". It
 * does this only for records whose status is 2.
 */
package com.melvetro.personal.wallet.ui;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.melvetro.personal.model.WithdrawProcess;

class WithdrawProcessItemClickListener implements AdapterView.OnItemClickListener {

    final WithdrawProcessAC activity;

    WithdrawProcessItemClickListener(WithdrawProcessAC activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
                            long id) {
        WithdrawProcess w = (WithdrawProcess) parent.getItemAtPosition(position);
        // Positions with no record behind them are ignored.
        if (w == null) {
            return;
        }
        // Records with any other status do nothing on tap.
        if (2 == w.getSt()) {
            Intent intent = new Intent(activity,
                    WithdrawProcessDetailsAC.class);
            intent.putExtra("content", w.getRv1());
            activity.startActivity(intent);
        }
    }
}
