package com.melvetro.personal.customview;

/**
 * Notified after every zoom or translation change, including each fling and zoom animation frame.
 */
public interface OnViewChangeListener {
    /**
     * Called upon zoom and scroll.
     */
    void onViewChanged();
}
