/*
 * Opens BigPicAC for the tapped picture, with the URL under path and from set to 1. The position
 * is checked against imageUrls first. When the array is null or the position is out of range, an
 * empty path is sent instead of throwing.
 */
package com.melvetro.personal.main.ui;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

class PicItemClickListener implements AdapterView.OnItemClickListener {
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent picIntent = new Intent(activity, BigPicAC.class);
        String url = "";

        if (activity.imageUrls != null
                && position > -1 && position < activity.imageUrls.length)
            url = activity.imageUrls[position];
        picIntent.putExtra("path", url);
        picIntent.putExtra("from", 1);
        activity.startActivity(picIntent);
    }

    final JobDetailsV28AC activity;

    PicItemClickListener(JobDetailsV28AC jobDetailsV28AC) {
        activity = jobDetailsV28AC;
    }
}
