/*
 * Animates the owner's zoom from its current value to a target over 500 ms on an
 * accelerate-decelerate curve, while sliding the chosen focus point toward the view's centre. The
 * constructor sets ANIMATE_ZOOM, records the start time and scale, converts the focus from touch
 * to bitmap coordinates, and notes where that bitmap point starts on screen. Each run scales by
 * the ratio of the wanted zoom to currentZoom and moves the focus along the straight line toward
 * the centre. It then corrects with fixScaleTranslation, applies the matrix, and resubmits itself
 * until progress reaches 1, when it sets NONE.
 */
package com.melvetro.personal.customview;

import android.graphics.PointF;
import android.view.animation.AccelerateDecelerateInterpolator;

/**
 * ZoomAnimation scales from the current zoom to a target zoom around a focus point.
 */
class ZoomAnimation implements Runnable {

    private final AccelerateDecelerateInterpolator interpolator        = new AccelerateDecelerateInterpolator();
    private final PointF                           startPoint;
    private PointF                                 endPoint;
    private long                                   startTime;
    private final float                            startScale;
    private float                                  targetScale;

    private final boolean                          stretchImageToSuper;
    private float                                  focusX, focusY;
    final TouchImageView owner;

    ZoomAnimation(final TouchImageView owner, final float targetZoom, final float focusX, final float focusY, boolean stretchImageToSuper) {
        super();
        this.owner = owner;
        owner.setState(State.ANIMATE_ZOOM);
        startTime = System.currentTimeMillis();
        this.startScale = owner.currentZoom;
        this.targetScale = targetZoom;
        this.stretchImageToSuper = stretchImageToSuper;
        PointF bitmapPoint = owner.transformCoordTouchToBitmap(focusX, focusY, false);
        this.focusX = bitmapPoint.x;
        this.focusY = bitmapPoint.y;
        startPoint = owner.transformCoordBitmapToTouch(this.focusX, this.focusY);
        // The end point is the view's centre, so the focused part of the image finishes in the
        // middle of the view.
        endPoint = new PointF(owner.viewWidth / 2, owner.viewHeight / 2);
    }

    /**
     * Gets an interpolated ratio based on current runtime in milliseconds.
     * 
     * @return float value between 0-1
     */
    private float getInterpolatedProgress() {
        float totalAnimTime = 500;
        long currTime = System.currentTimeMillis();
        // Example: 250 ms after the start elapsed is 0.5, which the interpolator maps to 0.5;
        // after 800 ms it is 1.6, clamped to 1 so the last step lands exactly on the target.
        float elapsed = (currTime - startTime) / totalAnimTime;
        elapsed = Math.min(1f, elapsed);
        float perc = interpolator.getInterpolation(elapsed);
        return perc;
    }

    private void translateToward(float perc) {
        float targetX = startPoint.x + (endPoint.x - startPoint.x) * perc;
        float targetY = startPoint.y + (endPoint.y - startPoint.y) * perc;
        PointF curr = owner.transformCoordBitmapToTouch(focusX, focusY);
        // The focus point's current screen position is measured again on every step, so any shift
        // made by scaleImage is absorbed and the point lands on the interpolated target.
        owner.matrix.postTranslate(targetX - curr.x, targetY - curr.y);
    }

    /**
     * Compute scale progress.
     */
    private double computeScale(float elapsedProgress) {
        double scale = startScale + (elapsedProgress * (targetScale - startScale));
        // Dividing by currentZoom turns the wanted absolute zoom into the kind of relative factor
        // ScaleListener passes from getScaleFactor. Example: start 1, target 3 and progress 0.5
        // want 2; with currentZoom at 1.5 the factor is 2 / 1.5 ≈ 1.33.
        scale /= owner.currentZoom;
        return scale;
    }

    @Override
    public void run() {
        float elapsed = getInterpolatedProgress();
        double scale = computeScale(elapsed);
        owner.scaleImage(scale, focusX, focusY, stretchImageToSuper);
        translateToward(elapsed);
        owner.fixScaleTranslation();
        owner.setImageMatrix(owner.matrix);
        if (owner.viewChangeListener != null) {
            owner.viewChangeListener.onViewChanged();
        }
        // The run repeats until the clamped progress reaches 1, and the state returns to NONE only
        // then, so double taps and drags stay blocked during the animation.
        if (elapsed < 1f) {
            owner.sendCompatPost(this);
        } else {
            owner.setState(State.NONE);
        }
    }
}
