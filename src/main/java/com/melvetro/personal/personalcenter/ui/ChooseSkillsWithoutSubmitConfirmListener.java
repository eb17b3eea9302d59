/*
 * Joins selectedItems into a comma-separated string and hands it straight to finishWithSelection,
 * with no submitSelection step as in ChooseSkillsConfirmListener.
 */
package com.melvetro.personal.personalcenter.ui;

import android.view.View;

/** 完成选择，结束activity回到上一级 */
class ChooseSkillsWithoutSubmitConfirmListener implements View.OnClickListener {
	final ChooseSkillsOrInterestWorksWithoutSubmitAC activity;

	ChooseSkillsWithoutSubmitConfirmListener(
			ChooseSkillsOrInterestWorksWithoutSubmitAC activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		//整理为新的String,然后执行操作 
		if(activity.selectedItems != null && activity.selectedItems.size()>0) {
			// Items are separated by commas with none trailing, so x, y gives x,y. A null or empty
			// list passes the empty string.
			StringBuilder sb = new StringBuilder();
			for(int i=0; i<activity.selectedItems.size(); i++) {
				sb.append(activity.selectedItems.get(i));
				if(i<activity.selectedItems.size()-1) {
					sb.append(",");
				}
			}
			String selectedTextStr = sb.toString();
			activity.finishWithSelection(selectedTextStr);
		} else {
			activity.finishWithSelection("");
		}
		
	}

}
