/*
 * Turns gestures from the owner's GestureDetector into image actions. A single tap goes to the
 * optional doubleTapListener, or else to performClick, and a long press goes to performLongClick.
 * A fling stops any running FlingRunnable and starts a new one. A double tap, when the state is
 * NONE, animates between minScale and maxScale around the tap point. The doubleTapListener sees
 * double-tap callbacks before the zoom logic.
 */
package com.melvetro.personal.customview;

import android.view.GestureDetector;
import android.view.MotionEvent;

/**
 * Handles taps, long press, fling and double-tap zoom of the image.
 */

class GestureListener extends GestureDetector.SimpleOnGestureListener {
    final TouchImageView owner;

    GestureListener(final TouchImageView owner) {
        super();
        this.owner = owner;
    }

    @Override
    public boolean onSingleTapConfirmed(MotionEvent e) {
        if (owner.doubleTapListener != null) {
            return owner.doubleTapListener.onSingleTapConfirmed(e);
        }
        return owner.performClick();
    }

    @Override
    public void onLongPress(MotionEvent e) {
        owner.performLongClick();
    }

    @Override
    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        if (owner.fling != null) {
            // Stopping the previous fling first keeps two runnables from moving the matrix at
            // once.
            owner.fling.stop();
        }
        owner.fling = new FlingRunnable(owner, (int) velocityX, (int) velocityY);
        owner.sendCompatPost(owner.fling);
        return super.onFling(e1, e2, velocityX, velocityY);
    }

    @Override
    public boolean onDoubleTap(MotionEvent e) {
        boolean consumed = false;
        if (owner.doubleTapListener != null) {
            consumed = owner.doubleTapListener.onDoubleTap(e);
        }
        // Zooms only from NONE, so a double tap during a drag, a pinch, a fling or a running zoom
        // animation only reaches the listener. Example: with minScale 1 and currentZoom exactly 1
        // the target is maxScale; any other zoom, including values between the bounds, goes back
        // to minScale.
        if (owner.state == State.NONE) {
            float targetZoom = (owner.currentZoom == owner.minScale) ? owner.maxScale : owner.minScale;
            ZoomAnimation zoomAnimation = new ZoomAnimation(owner, targetZoom, e.getX(), e.getY(), false);
            owner.sendCompatPost(zoomAnimation);
            consumed = true;
        }
        return consumed;
    }

    @Override
    public boolean onDoubleTapEvent(MotionEvent e) {
        if (owner.doubleTapListener != null) {
            return owner.doubleTapListener.onDoubleTapEvent(e);
        }
        return false;
    }
}
