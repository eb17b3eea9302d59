package com.melvetro.personal.customview;

/**
 * Enum 'State' keeps track of current state.
 */
enum State {
    /**
     * Only one state holds at a time. NONE means no gesture or animation is running.
     */
    NONE, DRAG, ZOOM, FLING, ANIMATE_ZOOM
}
