/*
 * Opens the task detail screen for a tapped partner list row. It passes the row's task as a string
 * map under dataMap, adds the activity's partnerSt value, and uses request code 59.
 */
package com.melvetro.personal.hhr.ui;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.melvetro.personal.hhr.model.PartnerTask;
import com.melvetro.personal.tool.Tools;

import java.util.HashMap;

class PartnerItemClickListener implements AdapterView.OnItemClickListener {
    final PartnerListAC activity;

    PartnerItemClickListener(PartnerListAC a) {
        activity = a;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The adapter's item at this position must be a PartnerTask for the cast to hold.
        HashMap<String, String> data = Tools.convertToHashMap((PartnerTask) parent.getItemAtPosition(position));

        Intent intent = new Intent(activity, PartnerTaskDetailAC.class);
        intent.putExtra("dataMap", data);

        intent.putExtra("partnerSt", activity.partnerSt);

        activity.startActivityForResult(intent, 59);
    }
}
