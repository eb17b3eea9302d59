/*
 * Plays the video whose URI string arrives in the "myVideo" intent extra in a CustomVideoView with
 * a custom media controller, and keeps the screen on while this window is shown.
 */
package com.melvetro.personal.personalcenter.ui;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.WindowManager;
import android.widget.MediaController;

import com.melvetro.personal.AfterLoginBaseAC;
import com.melvetro.personal.R;
import com.melvetro.personal.customview.CustomMediaController;
import com.melvetro.personal.customview.CustomVideoView;

public class PlayVideoAC extends AfterLoginBaseAC{
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		setContentView(R.layout.ac_play_video);
		final Intent intent = getIntent();
		final String uri = intent.getStringExtra("myVideo");
		final Uri fileUri = Uri.parse(uri);
		final CustomVideoView vv = (CustomVideoView) findViewById(R.id.ac_pv_vv);
		
		// The controller is attached before the URI is set, and start is called at once, so
		// playback begins without waiting for a tap.
		MediaController controller = new CustomMediaController(this);
		vv.setMediaController(controller);
		vv.setVideoURI(fileUri);
		vv.start();
		vv.requestFocus();
	}
}
