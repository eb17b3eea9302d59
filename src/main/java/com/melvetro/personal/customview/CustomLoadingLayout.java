/*
 * A vertical, horizontally centred box with 20 dp padding and a half-transparent black background,
 * holding a progress animation that starts when the view is built. setVisibility starts the
 * animation when the view becomes visible and stops it when it becomes invisible or gone. This
 * happens only when the value actually changes, so repeated calls with the same visibility do not
 * restart it.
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
import com.melvetro.personal.tool.DeviceUtils;

public class CustomLoadingLayout extends LinearLayout {

    private Context context;
    private AnimationDrawable animation;

    public CustomLoadingLayout(Context context) {
        super(context);
        this.context = context;
        init();
    }

    public CustomLoadingLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        init();
    }

    public CustomLoadingLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
        init();
    }

    @SuppressWarnings("deprecation")
    private void init()
    {
        setOrientation(LinearLayout.VERTICAL);
        setGravity(Gravity.CENTER_HORIZONTAL);

        int padding = DeviceUtils.dip2px(context, 20);
        setPadding(padding, padding, padding, padding);
        setBackgroundColor(context.getResources().getColor(R.color.transparent_50_percent_black));

        //显示进度条
        ImageView animview = new ImageView(context);
        animview.setBackgroundResource(R.drawable.anim_custom_progress);
        // The anim_custom_progress background must be an AnimationDrawable, or this cast throws.
        animation = (AnimationDrawable) animview.getBackground();
        addView(animview, LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        animation.start();
    }

    @Override
    public void setVisibility(int visibility) {

        // The comparison with the current visibility runs before super updates it, which is why
        // super is called last.
        if (animation != null && getVisibility() != visibility) {
            if (visibility == View.VISIBLE)
                animation.start();
            else if (visibility == View.GONE || visibility == View.INVISIBLE) {
                animation.stop();
            }
        }

        // The parent is always updated, even when the visibility is unchanged and the animation
        // was left alone.
        super.setVisibility(visibility);
    }
}
