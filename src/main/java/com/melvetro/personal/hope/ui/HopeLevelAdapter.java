/*
 * Adapts a list of HopeLevel entries to rows of the level list. A level at or below userLevel is
 * drawn as reached with no check mark. A higher level shows as chosen when the user picked it, or
 * when it is appliedLevel while levelState is 0 or 1, and otherwise as not reached. Each row's
 * view is stored on its HopeLevel so click handling can change the icons directly.
 */
package com.melvetro.personal.hope.ui;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.melvetro.personal.R;
import com.melvetro.personal.model.HopeLevel;

import java.util.List;

/**
 * 等级列表的适配器
 * 
 *
 */
public	class HopeLevelAdapter extends BaseAdapter {

	private Activity activity;
	private List<HopeLevel> levels;
	private LayoutInflater inflater;
	
	private int userLevel;	// 当前等级
	private String appliedLevel;	// 正在申请的等级
	private int levelState;	// 等级申请状态
	
	public HopeLevelAdapter(Activity activity, List<HopeLevel> levels,int userLevel,String appliedLevel,int levelState) {
		this.activity = activity;
		this.levels = levels;
		inflater = LayoutInflater.from(this.activity);
		this.userLevel = userLevel;
		this.appliedLevel = appliedLevel;
		this.levelState = levelState;
	}

	public HopeLevel getLevel(int position) {
		// A null list gives null, but an index outside a non-null list throws.
		return (levels == null) ? null : levels.get(position);
	}
	
	@Override
	public int getCount() {
		return (levels == null) ? 0 : levels.size();
	}

	@Override
	public Object getItem(int position) {
		return getLevel(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		HopeLevelViewHolder holder;
		if (convertView == null) {
			// The view is inflated without a parent, and the holder is kept as its tag so recycled
			// rows skip the lookups.
			convertView = inflater.inflate(R.layout.ap_hope_level, null);
			holder = new HopeLevelViewHolder(this);
			holder.levelIcon = (ImageView) convertView.findViewById(R.id.ap_hl_level_iv);
			holder.descView = (TextView) convertView.findViewById(R.id.ap_hl_level_desc_tv);
			holder.conditionView = (TextView) convertView.findViewById(R.id.ap_hl_level_condition_tv);
			holder.selectIcon = (ImageView) convertView.findViewById(R.id.ap_hl_level_select_iv);
			holder.divider = convertView.findViewById(R.id.ap_hl_divider);
			convertView.setTag(holder);
		} else {
			holder = (HopeLevelViewHolder) convertView.getTag();
		}
		
		HopeLevel level = levels.get(position);
		// Links the row view to this level; after recycling, an earlier level may still point to
		// the same view.
		level.setSelectView(convertView);
		holder.descView.setText(level.getHopeLevelDesc());
		holder.conditionView.setText(level.getHopeLevelCondition());
		// Only the last row hides its divider, for example position 4 of 5.
		holder.divider.setVisibility(position == getCount() - 1 ? View.INVISIBLE : View.VISIBLE);
		// The numbers are compared, so userLevel 3 draws levels of value 2 and 3 as reached.
		if (userLevel >= level.getHopeLevelValueInt()) { //已达到的等级显示为已有等级
			holder.levelIcon.setImageResource(level.getHopeLevelYesResId() );
			holder.selectIcon.setVisibility(View.GONE);
		} else {
			//正在申请的等级处于升级中或者失败状态时，以及用户选中的等级，显示为选中
			if(level.isSelect() || (levelState == 0||levelState == 1) && level.getHopeLevelValue().equals(appliedLevel)){
				// This branch runs when isSelect() is true, or when levelState is 0 or 1 and the
				// value equals appliedLevel, since && binds tighter than ||.
				holder.levelIcon.setImageResource(level.getHopeLevelYesResId());
				holder.selectIcon.setVisibility(View.VISIBLE);
			}else{
				holder.levelIcon.setImageResource(level.getHopeLevelNoResId());
				holder.selectIcon.setVisibility(View.GONE);
			}
		}
		return convertView;
	}
}
