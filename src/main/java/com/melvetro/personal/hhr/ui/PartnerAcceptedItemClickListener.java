/*
 * Opens PartnerAcceptDetailAC for a tapped row. The row's item is read from the adapter view as a
 * PartnerTask, turned into a string map by Tools.convertToHashMap, and sent as the "dataMap"
 * extra. The cast needs every item at a clickable position to be a PartnerTask.
 */
package com.melvetro.personal.hhr.ui;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.melvetro.personal.hhr.model.PartnerTask;
import com.melvetro.personal.tool.Tools;

import java.util.HashMap;

class PartnerAcceptedItemClickListener implements AdapterView.OnItemClickListener {

	final PartnerAcceptedAC activity;
	
	PartnerAcceptedItemClickListener(PartnerAcceptedAC activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long arg3) {
		PartnerTask data = (PartnerTask) parent.getItemAtPosition(position);
		
		HashMap<String, String> dataMap = Tools.convertToHashMap(data);
		
		Intent intent = new Intent(activity,PartnerAcceptDetailAC.class);
		intent.putExtra("dataMap", dataMap);
		
		activity.startActivity(intent);
	}

}
