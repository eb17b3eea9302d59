/*
 * Handles a tap on a card in the selection list and always closes the activity. It returns the
 * tapped row as a result only when that row differs from the activity's current selectPosition.
 */
package com.melvetro.personal.wallet.ui;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

class SelectCardItemClickListener implements AdapterView.OnItemClickListener {

    final SelectCardAC activity;

    SelectCardItemClickListener(SelectCardAC activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View v, int position,
                            long id) {
        // Tapping the card already selected finishes without calling setResult. Another card sets
        // result code 149 with the new index under "selectPosition".
        if (position != activity.selectPosition) {
            // 返回新选择卡的位置给父界面
            Intent intent = new Intent();
            intent.putExtra("selectPosition", position);
            activity.setResult(149, intent);
        }
        activity.finish();
    }
}
