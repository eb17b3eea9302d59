/*
 * Aligns single-line text right when it fits the view's width and left when it is wider, and
 * re-decides on each draw. setText keeps a plain-string copy, empty for null, which onDraw
 * measures with the view's paint. lastWidth keeps the last positive width, so a zero width does
 * not trigger a decision.
 */
package com.melvetro.personal.customview;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.TextView;

/**
 * 这个类只适用于单行文本
 */
public class GravityChangeTextView extends TextView {

    private Context context;
    private int lastWidth = 0;
    private  String text;

    public GravityChangeTextView(Context context) {
        super(context);
        this.context = context;
    }

    public GravityChangeTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
    }

    public GravityChangeTextView(Context context, AttributeSet attrs,
                                 int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int currentWidth = this.getWidth();
        if (currentWidth > 0 && currentWidth != lastWidth) {
            lastWidth = currentWidth;
        }

        if (lastWidth > 0) {
            float textLength = getPaint().measureText(text);
            if (textLength > lastWidth) {
                // For example, with a width of 200, text 250 px wide is aligned left so its start
                // stays visible, and text 150 px wide is aligned right.
                setGravity(Gravity.LEFT);
            } else {
                setGravity(Gravity.RIGHT);
            }
        }

        super.onDraw(canvas);
    }

    @Override
    public void setText(CharSequence text, BufferType type) {
        // The copy is made before super.setText, so the next draw measures the new text.
        this.text = text==null ? "":text.toString();
        super.setText(text, type);
    }

}
