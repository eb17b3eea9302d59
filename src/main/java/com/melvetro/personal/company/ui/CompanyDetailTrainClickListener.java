/*
 * A click listener for one training row built by CompanyDetailV28AC.showReleasedItems. It opens
 * TrainDetailsAC for the training it was created with, passing that training's idFromNet as
 * trainId and a fixed mode of 0.
 */
package com.melvetro.personal.company.ui;

import android.content.Intent;
import android.view.View;

import com.melvetro.personal.main.model.TrainData;
import com.melvetro.personal.main.ui.TrainDetailsAC;

class CompanyDetailTrainClickListener implements View.OnClickListener {
    private final TrainData train;

    final CompanyDetailV28AC detailActivity;

    /**
     * The training is captured when the row is built, so later changes to the activity's
     * releasedItems list do not change what this row opens.
     */
    CompanyDetailTrainClickListener(CompanyDetailV28AC context, TrainData train) {
        detailActivity = context;
        this.train = train;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(detailActivity, TrainDetailsAC.class);
        intent.putExtra("mode", 0);
        intent.putExtra("trainId", train.getIdFromNet());
        detailActivity.startActivity(intent);
    }
}
