/*
 * Plain holder of a zoom scale, focus coordinates and an ImageView.ScaleType, plus the owning
 * TouchImageView; the constructor only stores its arguments and performs no checks.
 */
package com.melvetro.personal.customview;

import android.widget.ImageView;

/**
 * Holds a zoom scale, its focus point and a scale type.
 */
class ZoomVariables {
    public float           scale;
    public float           focusX;
    public float           focusY;
    public ImageView.ScaleType scaleType;
    final TouchImageView owner;

    public ZoomVariables(final TouchImageView owner, float scale, float focusX, float focusY, ImageView.ScaleType scaleType) {
        super();
        this.owner = owner;
        this.scale = scale;
        this.focusX = focusX;
        this.focusY = focusY;
        this.scaleType = scaleType;
    }
}
