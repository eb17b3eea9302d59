package com.melvetro.personal.customview.xlistview;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewTreeObserver;

import com.melvetro.personal.R;

/**
 * XListView whose owner hears a FooterCallback: showFooter when loading more starts, hideFooter
 * when load-more is switched off. A layout named by the header_layout attribute is added as the
 * first list header (the home page's banner head).
 */
public class BeetimesXListView extends XListView {

	private FooterCallback footerCallback;

	public BeetimesXListView(Context context) {
		super(context);
	}

	public BeetimesXListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.notice_head_list_view);
		int headerLayoutId = a.getResourceId(0, 0);
		a.recycle();
		if (headerLayoutId != 0) {
			addHeaderView(LayoutInflater.from(context).inflate(headerLayoutId, this, false));
		}
	}

	public void setXListViewListener(FooterCallback callback) {
		footerCallback = callback;
	}

	@Override
	ViewTreeObserver.OnGlobalLayoutListener createHeightListener() {
		return new ListHeightListener(this);
	}

	@Override
	View.OnClickListener createFooterClickListener() {
		return new FooterClickListener(this);
	}

	@Override
	void notifyLoadMore() {
		if (footerCallback != null) {
			footerCallback.showFooter();
		}
	}

	@Override
	void onFooterHidden() {
		if (footerCallback != null) {
			footerCallback.hideFooter();
		}
	}

	@Override
	void invokeOnScrolling() {
		if (scrollListener instanceof BeetimesOnScrollListener) {
			((BeetimesOnScrollListener) scrollListener).onXScrolling(this);
		}
	}
}
