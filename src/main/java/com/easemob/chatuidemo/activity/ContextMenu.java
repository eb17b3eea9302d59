package com.easemob.chatuidemo.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.melvetro.personal.R;

/**
 * Menu of a long-pressed chat message ("position", "type"): delete answers RESULT_OK with the
 * position; a tap outside answers nothing.
 */
public class ContextMenu extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.context_menu);
		findViewById(R.id.context_menu_delete_tv).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				setResult(RESULT_OK, new Intent().putExtra("position", getIntent().getIntExtra("position", -1)));
				finish();
			}
		});
	}
}
