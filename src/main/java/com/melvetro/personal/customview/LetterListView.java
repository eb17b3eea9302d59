/*
 * A vertical index strip with "#" followed by A to Z, which reports the letter under the finger
 * while it touches or drags. The height is split into 27 equal rows. dispatchTouchEvent maps the
 * touch y to a row, tells the listener when the row changes and stores the row in choiceIndex,
 * then clears the row on release. onDraw centres each letter in its row: while pressed, the strip
 * gets a dark overlay and white letters, and the chosen letter is blue. The constructors cast the
 * context to Activity to read the screen width, which sets the text size.
 */
package com.melvetro.personal.customview;

import android.app.Activity;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.melvetro.personal.R;

public class LetterListView extends View {

    OnTextChosenListener listener;

    /**
     * Rows run top to bottom in this order, and the touch mapping and drawing both index into this
     * array.
     */
    String[] letters = new String[] {
            "#", "A", "B", "C", "D", "E", "F",
            "G", "H", "I", "J", "K", "L", "M", "N", "O", "P",
            "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z"
    };

    /**
     * -1 means no row is highlighted.
     */
    int choiceIndex = -1;
    Paint paint = new Paint();

    boolean pressed = false;
    private int screenWidth;

    public LetterListView(Context context) {
        super(context);
        screenWidth = ((Activity)context).getWindowManager().getDefaultDisplay().getWidth();
    }

    public LetterListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        screenWidth = ((Activity)context).getWindowManager().getDefaultDisplay().getWidth();
    }

    public LetterListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        screenWidth = ((Activity)context).getWindowManager().getDefaultDisplay().getWidth();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {

        final int action = event.getAction();
        final float y = event.getY();
        final int oldChoice = choiceIndex;

        final OnTextChosenListener listener = this.listener;
        // The row is y / height * 27. For example, with height 540, y 100 gives 5, which is "E".
        // Indexes outside 0 to 26 are ignored by the range checks below.
        final int indexOfc = (int) (y / getHeight() * letters.length);
        switch (action) {

            case MotionEvent.ACTION_DOWN:
                pressed = true;
                // The listener fires only when the row differs from the previous one, so moving
                // within one row reports once. Without a listener, choiceIndex is not updated
                // either.
                if (oldChoice != indexOfc && listener != null) {
                    if ( indexOfc >= 0 && indexOfc < letters.length) {
                        listener.onTextChosen( letters[indexOfc] );
                        choiceIndex = indexOfc;
                        invalidate();
                    }
                }
                break;

            case MotionEvent.ACTION_MOVE:
                if( oldChoice != indexOfc && listener != null) {
                    if ( indexOfc >= 0 && indexOfc < letters.length) {
                        listener.onTextChosen( letters[indexOfc] );
                        choiceIndex = indexOfc;
                        invalidate();
                    }
                }
                break;

            // Releasing or a cancel clears the highlight and the pressed background.
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                pressed = false;
                choiceIndex = -1;
                invalidate();
                break;
        }
        // Every event is consumed without calling super, so this view's onTouchEvent and any touch
        // listener never see it.
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (pressed)
            canvas.drawColor(Color.parseColor("#40000000"));

        int height = getHeight();
        int width = getWidth();
        int singleHeight = height / letters.length;

        for(int i=0; i < letters.length; i++){

            if (pressed) {
                paint.setColor(Color.WHITE);
            } else {
                paint.setColor(this.getResources().getColor(R.color.main_theme_color));
            }
            paint.setTypeface(Typeface.DEFAULT_BOLD);
            paint.setAntiAlias(true);

            // Text size depends on the exact screen width in pixels: 240 gives 10, 320 gives 20,
            // and any other width gives 30.
            if (screenWidth == 240) {
                paint.setTextSize(10f);
            } else if (screenWidth == 320) {
                paint.setTextSize(20f);
            } else {
                paint.setTextSize(30f);
            }

            if(i == choiceIndex){
                paint.setColor(Color.parseColor("#3399ff"));
                paint.setFakeBoldText(true);
            }

            //Set text position.
            float xPosition = width/2 - paint.measureText(letters[i])/2;
            // The baseline is the bottom of row i. For example, a row height of 20 puts letter 2
            // at 60. Rows use integer division, so with height 545 the 5 leftover pixels at the
            // bottom stay empty.
            float yPosition = singleHeight * i + singleHeight;

            canvas.drawText(letters[i],
                    xPosition,
                    yPosition,
                    paint);

            // Resetting clears colour, size, typeface and fake bold, so the highlight does not
            // carry over to the next letter.
            paint.reset();
        }

    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return super.onTouchEvent(event);
    }

    public void setOnTouchingLetterChangedListener(OnTextChosenListener listener){
        this.listener = listener;
    }
}
