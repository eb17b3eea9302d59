/*
 * Extends the standard list scroll callbacks with one more hook, onXScrolling, which receives the
 * scrolling view.
 */
package com.melvetro.personal.customview.xlistview;

import android.view.View;
import android.widget.AbsListView;

public interface BeetimesOnScrollListener extends AbsListView.OnScrollListener {

	public void onXScrolling(View view);
	
}
