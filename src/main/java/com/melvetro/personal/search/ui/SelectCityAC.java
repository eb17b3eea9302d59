/*
 * Shows the city-selection layout on top of the logged-in base activity, with no further logic or
 * state of its own.
 */
package com.melvetro.personal.search.ui;

import android.os.Bundle;

import com.melvetro.personal.AfterLoginBaseAC;
import com.melvetro.personal.R;

/** 选择城市
 */
public class SelectCityAC extends AfterLoginBaseAC{

	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.ac_select_city);
	}
	
	
}
