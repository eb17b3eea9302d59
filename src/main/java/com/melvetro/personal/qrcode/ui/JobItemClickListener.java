/*
 * Opens the check-in detail page for a tapped job in SimpleWebViewAC. The job's server id and the
 * current user's open id go into the page URL as query parameters.
 */
package com.melvetro.personal.qrcode.ui;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.melvetro.personal.main.ui.SimpleWebViewAC;
import com.melvetro.personal.model.PartTimeJob;
import com.melvetro.personal.tool.Tools;

class JobItemClickListener implements AdapterView.OnItemClickListener {

	final SignRecordJobAC activity;

	JobItemClickListener(SignRecordJobAC activity){
		this.activity = activity;
	}
	
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		PartTimeJob j = (PartTimeJob) parent.getItemAtPosition(position);
		// A click that yields no job is ignored.
		if (j != null) {
			StringBuilder sb = new StringBuilder();
			sb.append("http://jobs.example/phone/mydaka.html");
			sb.append("?");
			sb.append("parttimeid=");
			sb.append("%1$s");
			sb.append("&");
			sb.append("openid=");
			sb.append("%2$s");
			// Placeholders fill in order, so server id 42 and open id abc give
			// parttimeid=42&openid=abc.
			String url = String.format(sb.toString(),
					j.getIdFromNet(),
					Tools.getCurrentUserOpenId(activity.mPrefer));
			Intent intent = new Intent(
					activity, SimpleWebViewAC.class);
			intent.putExtra("type", 10);
			intent.putExtra("url", url);
			activity.startActivity(intent);
		}
	}

}
