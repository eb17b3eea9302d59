/*
 * Shows the same looping progress animation as CustomLoadingLayout, without its padding or dark
 * background. setVisibility starts the animation on a change to visible and stops it on a change
 * to invisible or gone. A repeated value leaves the animation alone.
 */
package com.melvetro.personal.customview;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.melvetro.personal.R;

public class CustomProgressLoadingLayout extends LinearLayout {

	private Context context;
	private AnimationDrawable animation;

	public CustomProgressLoadingLayout(Context context) {
		super(context);
		this.context = context;
		init();
	}

	public CustomProgressLoadingLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		init();
	}

	public CustomProgressLoadingLayout(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		this.context = context;
		init();
	}

	private void init()
	{
		setOrientation(LinearLayout.VERTICAL);
		setGravity(Gravity.CENTER_HORIZONTAL);

		//显示进度条
		ImageView animview = new ImageView(context);
		animview.setBackgroundResource(R.drawable.anim_custom_progress);
		// The drawable set as background must be an AnimationDrawable, or the cast throws.
		animation = (AnimationDrawable) animview.getBackground();
		addView(animview, LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		animation.start();
	}

	@Override
	public void setVisibility(int visibility) {

		// Visibility is compared before super is called, so only real changes start or stop the
		// animation.
		if (animation != null && getVisibility() != visibility) {
			if (visibility == View.VISIBLE)
				animation.start();
			else if (visibility == View.GONE || visibility == View.INVISIBLE) {
				animation.stop();
			}
		}

		super.setVisibility(visibility);
	}
}
