/*
 * Gives one fling interface over either a Scroller or an OverScroller. The constructor picks
 * Scroller below API level 9 and OverScroller otherwise, and records the choice in useScroller.
 * Each method forwards to whichever instance was created; the other field stays null.
 * FlingRunnable starts a fling with fling, then polls isFinished, computeScrollOffset, getCurrX
 * and getCurrY on every step.
 */
package com.melvetro.personal.customview;

import android.content.Context;
import android.os.Build;
import android.widget.OverScroller;
import android.widget.Scroller;

/**
 * Generic fling scroller.
 */

class FlingScroller {
    boolean           useScroller;
    Scroller          scroller;
    OverScroller      overScroller;
    final TouchImageView owner;

    @SuppressWarnings("deprecation")
    public FlingScroller(final TouchImageView owner, Context context) {
        super();
        this.owner = owner;
        // OverScroller exists only from API level 9, so older platforms use Scroller.
        if (Build.VERSION.SDK_INT < 9) {
            useScroller = true;
            scroller = new Scroller(context);
        } else {
            useScroller = false;
            overScroller = new OverScroller(context);
        }
    }

    public void fling(int startX, int startY, int velocityX, int velocityY, int minX, int maxX, int minY, int maxY) {
        if (useScroller) {
            scroller.fling(startX, startY, velocityX, velocityY, minX, maxX, minY, maxY);
        } else {
            overScroller.fling(startX, startY, velocityX, velocityY, minX, maxX, minY, maxY);
        }
    }

    public void forceFinished(boolean finished) {
        if (useScroller) {
            scroller.forceFinished(finished);
        } else {
            overScroller.forceFinished(finished);
        }
    }

    public boolean isFinished() {
        return useScroller ? scroller.isFinished() : overScroller.isFinished();
    }

    public boolean computeScrollOffset() {
        if (useScroller) {
            return scroller.computeScrollOffset();
        } else {
            overScroller.computeScrollOffset();
            return overScroller.computeScrollOffset();
        }
    }

    public int getCurrX() {
        return useScroller ? scroller.getCurrX() : overScroller.getCurrX();
    }

    public int getCurrY() {
        return useScroller ? scroller.getCurrY() : overScroller.getCurrY();
    }

}
