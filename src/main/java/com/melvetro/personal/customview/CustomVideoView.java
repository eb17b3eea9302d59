/*
 * A VideoView that sizes itself from its parent instead of the video. videoWidth and videoHeight
 * are never assigned here, so they stay 0. getDefaultSize then returns the offered size for
 * EXACTLY or AT_MOST specs and 0 for UNSPECIFIED.
 */
package com.melvetro.personal.customview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.VideoView;

public class CustomVideoView extends VideoView {

	private int videoWidth;
	private int videoHeight;

	public CustomVideoView(Context context) {
		super(context);
	}


	public CustomVideoView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public CustomVideoView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}


	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		//视频铺满父容器
		int width = getDefaultSize(videoWidth, widthMeasureSpec);
		int height = getDefaultSize(videoHeight, heightMeasureSpec);
		setMeasuredDimension(width, height);
	}

}
