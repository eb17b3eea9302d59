/*
 * Handles taps on the train list: it records a click statistic, remembers the tapped train in the
 * fragment and opens its details screen by server id.
 */
package com.melvetro.personal.main.ui;

import android.view.View;
import android.widget.AdapterView;

import com.melvetro.personal.main.model.TrainData;
import com.melvetro.personal.tool.LogUtils;
import com.melvetro.personal.tool.Tools;

class TrainItemClickListener implements AdapterView.OnItemClickListener {
    final TrainListFragment fragment;

    TrainItemClickListener(TrainListFragment fragment) {
        this.fragment = fragment;
    }

    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        TrainData train = (TrainData) adapterView.getItemAtPosition(position);
        // A null item makes the tap do nothing at all, not even the statistic.
        if (train != null) {
            String trainId = train.getIdFromNet();
            LogUtils.v("DEV29", "trainFM click trainId = " + trainId);
            Tools.saveStatisticData(this.fragment.activity, this.fragment.app.getDb(), "培训", "培训列表点击", "", "", "", "");
            // selectedTrain is the train that onActivityResult marks applied when the details
            // screen returns 187 for request 68.
            this.fragment.selectedTrain = train;
            this.fragment.openTrainDetails(trainId);
        }
    }
}
