/*
 * A GridView that reports its full content height, so it can sit inside a scrolling parent.
 * onMeasure replaces the height spec with AT_MOST and a very large size, so the grid lays out
 * every row instead of scrolling.
 */
package com.melvetro.personal.customview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;

public class NoSrollGridView extends GridView {
	public NoSrollGridView(Context context) {
		super(context);
	}

	public NoSrollGridView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public NoSrollGridView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	/**
	 * 重写该方法，达到使GridView适应ScrollView的效果
	 */
	@Override
	public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		
		// 设置GrdiView能嵌套到scrollView中
		int expandSpec = MeasureSpec.makeMeasureSpec(
				Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);
		// The size is shifted right by two because a MeasureSpec keeps its mode in the top two
		// bits, and a larger size would overwrite the mode.
		super.onMeasure(widthMeasureSpec, expandSpec);
	}
}
