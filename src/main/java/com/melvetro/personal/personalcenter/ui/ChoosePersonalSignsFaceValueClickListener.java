/*
 * Toggles one face-value row in ChoosePersonalSignsAC: its text is added to or removed from the
 * activity's selectedFaceValues, and the row's ap_csaiw_tv highlight follows.
 */
package com.melvetro.personal.personalcenter.ui;

import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;
import android.widget.Toast;

import com.melvetro.personal.R;

/** item 单击事件 */
class ChoosePersonalSignsFaceValueClickListener implements
		AdapterView.OnItemClickListener {
	final ChoosePersonalSignsAC activity;

	ChoosePersonalSignsFaceValueClickListener(ChoosePersonalSignsAC activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		
		String item = activity.faceValueItems[position];
		// The highlight is set on the tapped row's view directly, so it shows at once without
		// rebinding the list.
		TextView tv = (TextView) view.findViewById(R.id.ap_csaiw_tv);
		//点击已选中的， 取消选择，否则添加， 最多2个
		if(activity.selectedFaceValues != null && activity.selectedFaceValues.contains(item)) {
			activity.selectedFaceValues.remove(item);
			tv.setSelected(false);
		} else if(activity.selectedFaceValues.size()>=2) {
			// With two face values already chosen, a third tap only shows this toast.
			Toast.makeText(activity, R.string.toast_select_up_to_2_face_value, Toast.LENGTH_SHORT).show();
		} else {
			activity.selectedFaceValues.add(item);
			tv.setSelected(true);
		}
	}
}
