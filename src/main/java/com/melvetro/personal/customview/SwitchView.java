package com.melvetro.personal.customview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * Two-state switch. State 1 is on, 0 is off. A tap flips the state and tells the listener:
 * switching to 1 is the first choice, switching to 0 the second. setState only redraws.
 */
public class SwitchView extends View implements View.OnClickListener {

	private int state = 0;
	private ChoiceListener listener;
	private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final RectF rect = new RectF();

	public SwitchView(Context context) {
		this(context, null);
	}

	public SwitchView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOnClickListener(this);
	}

	public void setState(int state) {
		this.state = state;
		invalidate();
	}

	public void setOnSwitchStateChangeListener(ChoiceListener listener) {
		this.listener = listener;
	}

	@Override
	public void onClick(View v) {
		setState(state == 1 ? 0 : 1);
		if (listener != null) {
			if (state == 1) {
				listener.onFirstChoice();
			} else {
				listener.onSecondChoice();
			}
		}
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		float density = getResources().getDisplayMetrics().density;
		setMeasuredDimension(resolveSize((int) (50 * density), widthMeasureSpec),
				resolveSize((int) (30 * density), heightMeasureSpec));
	}

	@Override
	protected void onDraw(Canvas canvas) {
		float w = getWidth(), h = getHeight(), r = h / 2;
		paint.setColor(state == 1 ? Color.parseColor("#4CD964") : Color.parseColor("#E5E5E5"));
		rect.set(0, 0, w, h);
		canvas.drawRoundRect(rect, r, r, paint);
		paint.setColor(Color.WHITE);
		canvas.drawCircle(state == 1 ? w - r : r, r, r - 2, paint);
	}
}
