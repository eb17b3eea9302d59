/*
 * Handles pinch gestures for the owner image view. The start of a pinch sets ZOOM, each scale step
 * scales the image around the gesture's focus and reports a view change, and the end returns the
 * state to NONE. If the pinch ends outside the range from minScale to maxScale, a ZoomAnimation
 * centred on the view brings currentZoom back to the nearer bound.
 */
package com.melvetro.personal.customview;

import android.view.ScaleGestureDetector;

/**
 * ScaleListener detects user two finger scaling and scales image.
 */

class ScaleListener extends ScaleGestureDetector.SimpleOnScaleGestureListener {
    final TouchImageView owner;

    ScaleListener(final TouchImageView owner) {
        super();
        this.owner = owner;
    }

    @Override
    public boolean onScaleBegin(ScaleGestureDetector detector) {
        owner.setState(State.ZOOM);
        return true;
    }

    @Override
    public boolean onScale(ScaleGestureDetector detector) {
        owner.scaleImage(detector.getScaleFactor(), detector.getFocusX(), detector.getFocusY(), true);
        if (owner.viewChangeListener != null) {
            owner.viewChangeListener.onViewChanged();
        }
        return true;
    }

    @Override
    public void onScaleEnd(ScaleGestureDetector detector) {
        super.onScaleEnd(detector);
        owner.setState(State.NONE);
        boolean animateToZoomBoundary = false;
        float targetZoom = owner.currentZoom;
        // Example: with maxScale 3, a pinch ending at 3.4 animates back to 3, while a zoom within
        // the range needs no animation.
        if (owner.currentZoom > owner.maxScale) {
            targetZoom = owner.maxScale;
            animateToZoomBoundary = true;

        } else if (owner.currentZoom < owner.minScale) {
            targetZoom = owner.minScale;
            animateToZoomBoundary = true;
        }

        if (animateToZoomBoundary) {
            ZoomAnimation zoomAnimation = new ZoomAnimation(owner, targetZoom, owner.viewWidth / 2, owner.viewHeight / 2, true);
            owner.sendCompatPost(zoomAnimation);
        }
    }
}
