/*
 * Lets the user pick at most one level above their own to apply for, and only while no application
 * is pending. Tapping the chosen level clears it; tapping another clears the previous choice
 * first. The choice lives on each HopeLevel, and its icons change through the row view the adapter
 * stored on it. HopeLevelAC.selectedLevel and the apply button text follow the choice.
 */
package com.melvetro.personal.hope.ui;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;

import com.melvetro.personal.R;
import com.melvetro.personal.model.HopeLevel;
import com.melvetro.personal.tool.LogUtils;

/**
 * 每个可选等级的点击监听器
 * 
 *
 */
class HopeLevelItemClickListener implements AdapterView.OnItemClickListener {

	final HopeLevelAC activity;
	
	HopeLevelItemClickListener(HopeLevelAC activity) {
		this.activity = activity;
	}
	
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// States 0 and 1 lock the choice, the same states in which the adapter shows the applied
		// level as chosen.
		if (activity.levelStatus != 0 && activity.levelStatus != 1) {
			// position indexes levels directly, with no offset.
			HopeLevel selectableLevel = activity.levels.get(position);
			// Reached levels ignore taps: with currentValue 2, only values 3 and up can be chosen.
			if (activity.currentValue < selectableLevel.getHopeLevelValueInt()) {
				LogUtils.v("YXD13", "点击有效");
				if (selectableLevel.isSelect()) { // 取消选择等级
					selectableLevel.setSelect(false);
					selectableLevel.getSelectView().findViewById(R.id.ap_hl_level_select_iv).setVisibility(View.GONE);
					((ImageView) selectableLevel.getSelectView().findViewById(R.id.ap_hl_level_iv)).setImageResource(selectableLevel.getHopeLevelNoResId());
					activity.selectedLevel = null;
					activity.applyButton.setText(R.string.please_select_apply_level);
				} else { // 选择等级
					if (activity.selectedLevel != null) { // 取消前一个选择的等级
						activity.selectedLevel.setSelect(false);
						activity.selectedLevel.getSelectView().findViewById(R.id.ap_hl_level_select_iv).setVisibility(View.GONE);
						((ImageView) activity.selectedLevel.getSelectView().findViewById(R.id.ap_hl_level_iv)).setImageResource(activity.selectedLevel.getHopeLevelNoResId());
					}
					selectableLevel.setSelect(true);
					selectableLevel.getSelectView().findViewById(R.id.ap_hl_level_select_iv).setVisibility(View.VISIBLE);
					((ImageView) selectableLevel.getSelectView().findViewById(R.id.ap_hl_level_iv)).setImageResource(selectableLevel.getHopeLevelYesResId());
					activity.selectedLevel = selectableLevel;
					// The label is the fixed prefix plus the level value in upper case.
					activity.applyButton.setText("申请" + activity.selectedLevel.getHopeLevelValue().toUpperCase());
				}
				// A row view may have been recycled for another level, so the rows are drawn again
				// from the levels' selection.
				activity.levelAdapter.notifyDataSetChanged();
			}
		}
	}

}
