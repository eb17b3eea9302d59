/*
 * Two callbacks, onRefresh and onLoadMore, that a list owner implements to start fetching data.
 */
package com.melvetro.personal.customview.xlistview;

public interface XListViewListener {
	public void onRefresh();
	public void onLoadMore();
}
