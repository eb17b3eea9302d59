/*
 * Toggles one row of ChooseSkillsOrInterestWorksWithoutSubmitAC: its text goes into or out of the
 * activity's selectedItems, and the row's ap_csaiw_tv highlight follows.
 */
package com.melvetro.personal.personalcenter.ui;

import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;
import android.widget.Toast;

import com.melvetro.personal.R;

/** 专业技能项单击事件 */
class ChooseSkillsWithoutSubmitItemClickListener implements
		AdapterView.OnItemClickListener {
	final ChooseSkillsOrInterestWorksWithoutSubmitAC activity;

	ChooseSkillsWithoutSubmitItemClickListener(ChooseSkillsOrInterestWorksWithoutSubmitAC activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		
		String item = activity.items[position];
		// The highlight is set on the tapped row's view directly, so the change shows without
		// rebinding the list.
		TextView tv = (TextView) view.findViewById(R.id.ap_csaiw_tv);
		//点击已选中的， 取消选择，否则添加， 最多5个
		if(activity.selectedItems != null && activity.selectedItems.contains(item)) {
			activity.selectedItems.remove(item);
			tv.setSelected(false);
		} else if(activity.selectedItems.size()>=5) {
			// With five items already chosen, a sixth tap only shows this toast and adds nothing.
			Toast.makeText(activity, R.string.toast_select_up_to_5_skills, Toast.LENGTH_SHORT).show();
		} else {
			activity.selectedItems.add(item);
			tv.setSelected(true);
		}
	}
}
