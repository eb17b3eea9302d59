/*
 * Toggles one speciality row in ChoosePersonalSignsAC: its text goes into or out of the activity's
 * selectedSpecialities, and the row's ap_csaiw_tv highlight follows.
 */
package com.melvetro.personal.personalcenter.ui;

import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;
import android.widget.Toast;

import com.melvetro.personal.R;

/** item 单击事件 */
class ChoosePersonalSignsSpecialityClickListener implements
		AdapterView.OnItemClickListener {
	final ChoosePersonalSignsAC activity;

	ChoosePersonalSignsSpecialityClickListener(ChoosePersonalSignsAC activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		
		// Selection is matched by text, so rows sharing the same text would toggle together in the
		// list.
		String item = activity.specialityItems[position];
		TextView tv = (TextView) view.findViewById(R.id.ap_csaiw_tv);
		//点击已选中的， 取消选择，否则添加， 最多2个
		if(activity.selectedSpecialities != null && activity.selectedSpecialities.contains(item)) {
			activity.selectedSpecialities.remove(item);
			tv.setSelected(false);
		} else if(activity.selectedSpecialities.size()>=2) {
			// With two specialities already chosen, tapping a third row only shows this toast.
			Toast.makeText(activity, R.string.toast_select_up_to_2_speciality, Toast.LENGTH_SHORT).show();
		} else {
			activity.selectedSpecialities.add(item);
			tv.setSelected(true);
		}
	}
}
