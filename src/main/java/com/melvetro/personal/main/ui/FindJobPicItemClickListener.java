/*
 * Handles taps on FindJobAC's work-photo cells. The add cell opens the picture chooser unless the
 * limit is reached, and a photo cell opens BigPicAC with its local path.
 */
package com.melvetro.personal.main.ui;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.Toast;

import com.melvetro.personal.R;
import com.melvetro.personal.main.model.FindJobPic;

class FindJobPicItemClickListener implements OnItemClickListener {

	final FindJobAC activity;
	
	FindJobPicItemClickListener(FindJobAC activity) {
		this.activity = activity;
	}
	
	@Override
	public void onItemClick(AdapterView<?> parent, View v, int position,
			long id) {
		FindJobPic pic = activity.picList.get(position);
		Intent intent;
		switch (pic.getType()) {
		case 0:
			// The add cell is itself an entry in picList. With one such entry, a size of 6 means
			// five photos, the most allowed.
			if (activity.picList.size() >= 6) {
				Toast.makeText(activity, R.string.atmost_add_5_find_job_pics,
						Toast.LENGTH_SHORT).show();
			} else {
				activity.showPicChooser();
			}
			break;
		case 1:
			// selectedPicIndex is set before launch. The result comes back to the activity under
			// request code 48.
			activity.selectedPicIndex = position;
			intent = new Intent(activity, BigPicAC.class);
			intent.putExtra("path", pic.getPicLocalPath());
			activity.startActivityForResult(intent, 48);
			break;
		default:
			break;
		}
	}
	
}
