/*
 * Toggles one ability row in ChoosePersonalSignsAC: its text goes into or out of the activity's
 * selectedAbilities list, and the row's ap_csaiw_tv highlight follows.
 */
package com.melvetro.personal.personalcenter.ui;

import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;
import android.widget.Toast;

import com.melvetro.personal.R;

/** item 单击事件 */
class ChoosePersonalSignsAbilityClickListener implements
		AdapterView.OnItemClickListener {
	final ChoosePersonalSignsAC activity;

	ChoosePersonalSignsAbilityClickListener(ChoosePersonalSignsAC activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		
		// Rows are matched by text, so two rows with equal text would share one selection state.
		String item = activity.abilityItems[position];
		TextView tv = (TextView) view.findViewById(R.id.ap_csaiw_tv);
		//点击已选中的， 取消选择，否则添加， 最多2个
		if(activity.selectedAbilities != null && activity.selectedAbilities.contains(item)) {
			activity.selectedAbilities.remove(item);
			tv.setSelected(false);
		} else if(activity.selectedAbilities.size()>=2) {
			// With two abilities already chosen, tapping a third row only shows this toast and
			// changes nothing.
			Toast.makeText(activity, R.string.toast_select_up_to_2_ability, Toast.LENGTH_SHORT).show();
		} else {
			activity.selectedAbilities.add(item);
			tv.setSelected(true);
		}
	}
}
