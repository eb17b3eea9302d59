/*
 * Records a tapped row in the job-choice dialog. It marks the list selected, stores the position
 * on the dialog, and stores the entry's money and id on the detail activity. It then redraws the
 * rows so the new choice is highlighted.
 */
package com.melvetro.personal.hhr.ui;

import android.view.View;
import android.widget.AdapterView;

import com.melvetro.personal.hhr.model.AuctionApply;

class PartnerTaskChoiceItemClickListener implements AdapterView.OnItemClickListener {
    final PartnerTaskChoiceDialog dialog;

    PartnerTaskChoiceItemClickListener(PartnerTaskChoiceDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        dialog.listView.setSelected(true);
        dialog.selectedPosition = position;

        AuctionApply auction = (AuctionApply) parent.getItemAtPosition(position);
        dialog.owner.selectedJobExtra = auction.getMoney();
        dialog.owner.selectedTaskId = auction.getId();

        dialog.adapter.notifyDataSetChanged();
    }
}
