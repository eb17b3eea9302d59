/*
 * Animates a fling of the owner's image by stepping a FlingScroller and applying each step as a
 * translation of the owner's matrix. The constructor sets State.FLING and takes the current
 * translation as the start. When the image is larger than the view, it limits travel so the view
 * stays covered; otherwise it pins that axis. Each run reports a view change and advances the
 * scroller, translates by the movement since the last step, corrects with fixTranslation, applies
 * the matrix and resubmits itself until the scroller stops. stop forces the scroller to finish and
 * resets the state to NONE.
 */
package com.melvetro.personal.customview;

import android.graphics.Matrix;

/**
 * This is the Runnable which is used for a fling.
 */

class FlingRunnable implements Runnable {
    FlingScroller     scroller;
    int               lastX;
    int               lastY;
    final TouchImageView owner;

    @SuppressWarnings("deprecation")
    @Override
	public void run() {
        if (owner.viewChangeListener != null) {
            owner.viewChangeListener.onViewChanged();
        }
        if (scroller.isFinished()) {
            // Once the scroller is cleared, a later stop() does nothing, so it leaves whatever
            // state the owner holds by then.
            scroller = null;
            return;
        }
        boolean more = scroller.computeScrollOffset();
        if (more) {
            int newX = scroller.getCurrX();
            int newY = scroller.getCurrY();
            // postTranslate is relative, so only the scroller's movement since the previous step
            // is added; lastX and lastY track the scroller, not the matrix.
            int transX = newX - lastX;
            int transY = newY - lastY;
            lastX = newX;
            lastY = newY;
            owner.matrix.postTranslate(transX, transY);
            owner.fixTranslation();
            owner.setImageMatrix(owner.matrix);
            owner.sendCompatPost(this);
        }
    }

    FlingRunnable(final TouchImageView owner, int velocityX, int velocityY) {
        super();
        this.owner = owner;
        owner.setState(State.FLING);
        scroller = new FlingScroller(owner, owner.context);
        owner.matrix.getValues(owner.matrixValues);
        int startX = (int) owner.matrixValues[Matrix.MTRANS_X];
        int startY = (int) owner.matrixValues[Matrix.MTRANS_Y];
        int minX, maxX, minY, maxY;
        // Example: a view width of 400 and an image width of 1000 give minX = -600 and maxX = 0,
        // so the image's left edge stays between 600 px left of the view and the view's left edge.
        if (owner.getImageWidth() > owner.viewWidth) {
            minX = owner.viewWidth - (int) owner.getImageWidth();
            maxX = 0;
        } else {
            // If the image is no wider than the view, both bounds equal the start, so the fling
            // moves nothing horizontally.
            minX = maxX = startX;
        }
        if (owner.getImageHeight() > owner.viewHeight) {
            minY = owner.viewHeight - (int) owner.getImageHeight();
            maxY = 0;
        } else {
            minY = maxY = startY;
        }
        scroller.fling(startX, startY, velocityX, velocityY, minX, maxX, minY, maxY);
        lastX = startX;
        lastY = startY;
    }

    public void stop() {
        if (scroller != null) {
            owner.setState(State.NONE);
            scroller.forceFinished(true);
        }
    }
}
