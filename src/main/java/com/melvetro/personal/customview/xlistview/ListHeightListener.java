/*
 * Copies the measured height of the list's headerViewContent into the list's headerViewHeight
 * field once a layout pass has happened.
 */
package com.melvetro.personal.customview.xlistview;

import android.view.ViewTreeObserver;

/**
 * 布局完成后记录视图高度，然后移除监听
 * 
 */
class ListHeightListener implements  ViewTreeObserver.OnGlobalLayoutListener {

	final BeetimesXListView listView;
    
	ListHeightListener(BeetimesXListView listView) {
		super();
		this.listView = listView;
	}

	@SuppressWarnings("deprecation")
	@Override
	public void onGlobalLayout() {
		// getHeight returns 0 until the view has been laid out, so reading it in this callback
		// rather than at construction gives the real value.
		listView.headerViewHeight=listView.headerViewContent.getHeight();
		listView.getViewTreeObserver().removeGlobalOnLayoutListener(this);
	}
}
