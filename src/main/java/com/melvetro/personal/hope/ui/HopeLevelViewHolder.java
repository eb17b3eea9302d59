/*
 * Holds the views of one level row so HopeLevelAdapter can reuse them from a recycled row's tag.
 */
package com.melvetro.personal.hope.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * 每个等级项目通用的holder类
 * 
 *
 */
class HopeLevelViewHolder{
	
	final HopeLevelAdapter adapter;
	
	HopeLevelViewHolder(HopeLevelAdapter adapter) {
		this.adapter = adapter;
	}
	
	ImageView levelIcon;		// 等级图标
	TextView descView;		// 等级描述
	TextView conditionView; 	// 等级条件
	ImageView selectIcon; 	// 等级选择的图标
	View divider; 			// 项目下方的分隔线
}
