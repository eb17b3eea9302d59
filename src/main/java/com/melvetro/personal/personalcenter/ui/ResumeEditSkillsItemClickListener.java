/*
 * Handles taps in the interest-work list. Only the item equal to the literal below opens
 * ChooseSkillsOrInterestWorksWithoutSubmitAC. It passes the current selection and the layout id as
 * the from extra, with request code 27.
 */
package com.melvetro.personal.personalcenter.ui;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;

import com.melvetro.personal.R;

/** 技能标签项的单击事件监听器。*/
class ResumeEditSkillsItemClickListener implements AdapterView.OnItemClickListener {

	final ResumeEditAC activity;

	ResumeEditSkillsItemClickListener(ResumeEditAC activity){
		this.activity = activity;
	}
	
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		final String item = activity.interestWorkList.get(position);
		if("+\u6dfb\u52a0".equals(item)){
			Intent intent = new Intent(activity, ChooseSkillsOrInterestWorksWithoutSubmitAC.class);
			// A null interestWork becomes an empty string, so the selectItem extra is never null.
			if(TextUtils.isEmpty(activity.interestWork)){
				activity.interestWork = "";
			}
			intent.putExtra("from", R.id.ac_re_interest_work_ll);
			intent.putExtra("selectItem", activity.interestWork);
			activity.startActivityForResult(intent, 27);
		}
	}
}
