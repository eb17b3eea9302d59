/*
 * Drives the owner image view from raw touches. Every event goes to the scale and gesture
 * detectors first; one-finger drag handling then runs only while the state is NONE, DRAG or FLING.
 * A down stops any fling and enters DRAG, a move shifts the matrix by the finger's travel after
 * fixDragTranslation and fixTranslation, and an up returns the state to NONE. On every event the
 * matrix is then applied and the optional user touch and view-change listeners are called.
 */
package com.melvetro.personal.customview;

import android.graphics.PointF;
import android.view.MotionEvent;
import android.view.View;

/**
 * OnTouchListener used to receive updated coordinates for translate events, as well as scale gesture length.
 */

class TouchListener implements View.OnTouchListener {

    private PointF            lastTouch;
    final TouchImageView owner;

    TouchListener(final TouchImageView owner) {
        super();
        this.owner = owner;
        lastTouch = new PointF();
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // The detectors run first so that a pinch beginning on this event can set ZOOM before the
        // drag branch checks the state.
        owner.scaleDetector.onTouchEvent(event);
        owner.gestureDetector.onTouchEvent(event);
        PointF curr = new PointF(event.getX(), event.getY());
        if (owner.state == State.NONE || owner.state == State.DRAG || owner.state == State.FLING) {
            switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                lastTouch.set(curr);
                if (owner.fling != null) {
                    owner.fling.stop();
                }
                owner.setState(State.DRAG);
                break;

            case MotionEvent.ACTION_MOVE:
                // A move that arrives while the state is NONE or FLING is ignored; the image
                // follows the finger only after a down has set DRAG.
                if (owner.state == State.DRAG) {
                    float deltaX = curr.x - lastTouch.x;
                    float deltaY = curr.y - lastTouch.y;
                    float fixTransX = owner.fixDragTranslation(deltaX, owner.viewWidth, owner.getImageWidth());
                    float fixTransY = owner.fixDragTranslation(deltaY, owner.viewHeight, owner.getImageHeight());
                    owner.matrix.postTranslate(fixTransX, fixTransY);
                    owner.fixTranslation();
                    // lastTouch takes the raw finger position, not the clamped one, so the next
                    // delta is measured from where the finger actually was.
                    lastTouch.set(curr.x, curr.y);
                }
                break;

            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_POINTER_UP:
                owner.setState(State.NONE);
                break;
            }
        }

        owner.setImageMatrix(owner.matrix);
        if (owner.userTouchListener != null) {
            owner.userTouchListener.onTouch(v, event);
        }
        if (owner.viewChangeListener != null) {
            owner.viewChangeListener.onViewChanged();
        }
        // Returning true claims the whole gesture, so later move and up events keep arriving here.
        return true;
    }

}
