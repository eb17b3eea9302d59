/*
 * Opens CompanyDetailV28AC for a tapped collected company. The company id, job id and logo URL are
 * taken from the item after it is converted to a string map, and the result comes back under
 * request code 35.
 */
package com.melvetro.personal.my.ui;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.melvetro.personal.company.ui.CompanyDetailV28AC;
import com.melvetro.personal.model.PartTimeJob;
import com.melvetro.personal.tool.Tools;

import java.util.HashMap;

class MyCollectCompanyItemClickListener implements AdapterView.OnItemClickListener {
	
	final MyCollectCompanyAC activity;
	
	MyCollectCompanyItemClickListener(MyCollectCompanyAC activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> adapter, View view, int position, long id) {
		// The list view's position is one ahead of collectedJobs, so position 1 maps to index 0.
		activity.selectedIndex = position - 1;
		// 将PartTimeJob对象转换成HashMap<String, String>
		PartTimeJob pt = activity.collectedJobs.get(position - 1);
		if (pt != null) {
			HashMap<String, String> j2m = Tools.convertToHashMap(pt);
			Intent intent = new Intent(activity, CompanyDetailV28AC.class);
			intent.putExtra("companyId", j2m.get("companyid"));
			intent.putExtra("partTimeJobId", j2m.get("idFromNet"));
			intent.putExtra("logoIv", j2m.get("logoPicUrl"));
			activity.startActivityForResult(intent, 35);
		}
	}
}
