/*
 * Handles taps in the personal sign list. Only the item equal to the literal below opens the sign
 * chooser, passing the current selection and waiting for a result under request code 31.
 */
package com.melvetro.personal.personalcenter.ui;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;

/** 个人标签项的单击事件监听器。*/
class ResumeEditSignsItemClickListener implements AdapterView.OnItemClickListener {

	final ResumeEditAC activity;

	ResumeEditSignsItemClickListener(ResumeEditAC activity){
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		final String item = activity.evaluateList.get(position);
		if("+\u6dfb\u52a0".equals(item)){
			Intent intent = new Intent(activity, ChoosePersonalSignsV28AC.class);
			// Because TextUtils.isEmpty is also true for an empty string, this only turns a null
			// evaluate into an empty one, so the selectItem extra is never null.
			if(TextUtils.isEmpty(activity.evaluate)){
				activity.evaluate = "";
			}
			intent.putExtra("selectItem", activity.evaluate);
			activity.startActivityForResult(intent, 31);
		}
	}
}
