/*
 * A RelativeLayout that reports taps to its touch listener even when a child handles the touch. On
 * ACTION_UP it calls the listener if the finger moved less than 5 px horizontally since
 * ACTION_DOWN. It never intercepts, so children still receive every event.
 */
package com.melvetro.personal.customview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;

public class MyRe extends RelativeLayout {

    private float downX;
    private View.OnTouchListener touchListener;

    public MyRe(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {

        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Raw screen coordinates keep the distance independent of which child is under the
                // finger.
                downX = ev.getRawX();
                break;
            case MotionEvent.ACTION_UP:
                if (touchListener != null) {
                    float distanceX = Math.abs(ev.getRawX() - downX);
                    if (distanceX < 5f) {
                        // Only horizontal movement is checked, so a vertical drag still counts as
                        // a tap.
                        touchListener.onTouch(this, ev);
                    }
                }
                break;
            default:
                break;
        }

        return false;
    }

    @Override
    public void setOnTouchListener(View.OnTouchListener l) {
        super.setOnTouchListener(l);
        // The listener is also registered normally, so direct touches on the layout itself reach
        // it as well.
        touchListener = l;
    }
}
