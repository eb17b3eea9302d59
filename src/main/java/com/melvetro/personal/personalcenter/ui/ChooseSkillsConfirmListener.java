/*
 * Joins the activity's selectedItems into one comma-separated string and passes it to
 * submitSelection.
 */
package com.melvetro.personal.personalcenter.ui;

import android.view.View;

/** 完成选择，提交所选项 */
class ChooseSkillsConfirmListener implements View.OnClickListener {
	final ChooseSkillsOrInterestWorksAC activity;

	ChooseSkillsConfirmListener(
			ChooseSkillsOrInterestWorksAC activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		//整理为新的String,然后执行操作 
		if(activity.selectedItems != null && activity.selectedItems.size()>0) {
			// A comma follows every item except the last, so a, b, c gives a,b,c. A null or empty
			// list sends the empty string.
			StringBuilder sb = new StringBuilder();
			for(int i=0; i<activity.selectedItems.size(); i++) {
				sb.append(activity.selectedItems.get(i));
				if(i<activity.selectedItems.size()-1) {
					sb.append(",");
				}
			}
			String selectedTextStr = sb.toString();
			activity.submitSelection(selectedTextStr);
		} else {
			activity.submitSelection("");
		}
		
	}

}
