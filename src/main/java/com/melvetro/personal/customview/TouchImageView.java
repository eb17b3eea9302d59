package com.melvetro.personal.customview;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.PointF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.ScaleGestureDetector;
import android.widget.ImageView;

/**
 * ImageView that can be pinch-zoomed, double-tap-zoomed, dragged and flung. The image is first
 * fitted into the view (zoom 1); the zoom ranges from minScale to maxScale, and a pinch may
 * overshoot by a quarter before it springs back. The gesture work is done by TouchListener,
 * ScaleListener, GestureListener, FlingRunnable and ZoomAnimation.
 */
public class TouchImageView extends ImageView {

	Context context;
	float currentZoom = 1;
	float minScale = 1;
	float maxScale = 3;
	Matrix matrix = new Matrix();
	float[] matrixValues = new float[9];
	int viewWidth;
	int viewHeight;
	/** Size of the image when fitted into the view (zoom 1). */
	private float matchViewWidth;
	private float matchViewHeight;
	State state = State.NONE;
	FlingRunnable fling;
	GestureDetector gestureDetector;
	ScaleGestureDetector scaleDetector;
	GestureDetector.OnDoubleTapListener doubleTapListener;
	OnTouchListener userTouchListener;
	OnViewChangeListener viewChangeListener;

	public TouchImageView(Context context) {
		this(context, null);
	}

	public TouchImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		setClickable(true);
		scaleDetector = new ScaleGestureDetector(context, new ScaleListener(this));
		gestureDetector = new GestureDetector(context, new GestureListener(this));
		setScaleType(ScaleType.MATRIX);
		setImageMatrix(matrix);
		super.setOnTouchListener(new TouchListener(this));
	}

	@Override
	public void setOnTouchListener(OnTouchListener l) {
		userTouchListener = l;
	}

	void setState(State state) {
		this.state = state;
	}

	float getImageWidth() {
		return matchViewWidth * currentZoom;
	}

	float getImageHeight() {
		return matchViewHeight * currentZoom;
	}

	@Override
	public void setImageBitmap(Bitmap bm) {
		super.setImageBitmap(bm);
		fitImageToView();
	}

	@Override
	public void setImageDrawable(Drawable drawable) {
		super.setImageDrawable(drawable);
		fitImageToView();
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		Drawable d = getDrawable();
		int drawableWidth = d == null ? 0 : d.getIntrinsicWidth();
		int drawableHeight = d == null ? 0 : d.getIntrinsicHeight();
		int w = resolveSize(drawableWidth, widthMeasureSpec);
		int h = resolveSize(drawableHeight, heightMeasureSpec);
		boolean changed = w != viewWidth || h != viewHeight;
		viewWidth = w;
		viewHeight = h;
		setMeasuredDimension(w, h);
		if (changed) {
			fitImageToView();
		}
	}

	/**
	 * Centres the image in the view at the largest size that fits, and resets the zoom to 1.
	 */
	private void fitImageToView() {
		Drawable d = getDrawable();
		if (matrix == null || d == null || d.getIntrinsicWidth() <= 0 || d.getIntrinsicHeight() <= 0
				|| viewWidth == 0 || viewHeight == 0) {
			return;
		}
		int dw = d.getIntrinsicWidth();
		int dh = d.getIntrinsicHeight();
		float scale = Math.min((float) viewWidth / dw, (float) viewHeight / dh);
		matchViewWidth = scale * dw;
		matchViewHeight = scale * dh;
		currentZoom = 1;
		matrix.setScale(scale, scale);
		matrix.postTranslate((viewWidth - matchViewWidth) / 2, (viewHeight - matchViewHeight) / 2);
		setImageMatrix(matrix);
	}

	/**
	 * Multiplies the zoom by deltaScale around the focus, kept within [minScale, maxScale], or
	 * within a quarter beyond them when stretchImageToSuper is set.
	 */
	void scaleImage(double deltaScale, float focusX, float focusY, boolean stretchImageToSuper) {
		float lower = stretchImageToSuper ? minScale * 0.75f : minScale;
		float upper = stretchImageToSuper ? maxScale * 1.25f : maxScale;
		float origZoom = currentZoom;
		currentZoom *= deltaScale;
		if (currentZoom > upper) {
			currentZoom = upper;
			deltaScale = upper / origZoom;
		} else if (currentZoom < lower) {
			currentZoom = lower;
			deltaScale = lower / origZoom;
		}
		matrix.postScale((float) deltaScale, (float) deltaScale, focusX, focusY);
		fixScaleTranslation();
	}

	/**
	 * Moves the image back so that no gap opens between its edge and the view's edge when it is
	 * larger than the view, and so that it does not leave the view when it is smaller.
	 */
	void fixTranslation() {
		matrix.getValues(matrixValues);
		float fixX = getFixTrans(matrixValues[Matrix.MTRANS_X], viewWidth, getImageWidth());
		float fixY = getFixTrans(matrixValues[Matrix.MTRANS_Y], viewHeight, getImageHeight());
		if (fixX != 0 || fixY != 0) {
			matrix.postTranslate(fixX, fixY);
		}
	}

	/**
	 * fixTranslation, then centres each side of the image that is smaller than the view.
	 */
	void fixScaleTranslation() {
		fixTranslation();
		matrix.getValues(matrixValues);
		if (getImageWidth() < viewWidth) {
			matrixValues[Matrix.MTRANS_X] = (viewWidth - getImageWidth()) / 2;
		}
		if (getImageHeight() < viewHeight) {
			matrixValues[Matrix.MTRANS_Y] = (viewHeight - getImageHeight()) / 2;
		}
		matrix.setValues(matrixValues);
	}

	private float getFixTrans(float trans, float viewSize, float contentSize) {
		float min, max;
		if (contentSize <= viewSize) {
			min = 0;
			max = viewSize - contentSize;
		} else {
			min = viewSize - contentSize;
			max = 0;
		}
		if (trans < min) {
			return min - trans;
		}
		if (trans > max) {
			return max - trans;
		}
		return 0;
	}

	/**
	 * A side that fits inside the view is not dragged.
	 */
	float fixDragTranslation(float delta, float viewSize, float contentSize) {
		return contentSize <= viewSize ? 0 : delta;
	}

	/**
	 * View coordinates to drawable pixel coordinates; with clipToBitmap the result is kept inside
	 * the drawable.
	 */
	PointF transformCoordTouchToBitmap(float x, float y, boolean clipToBitmap) {
		matrix.getValues(matrixValues);
		Drawable d = getDrawable();
		float origW = d == null ? 0 : d.getIntrinsicWidth();
		float origH = d == null ? 0 : d.getIntrinsicHeight();
		float finalX = getImageWidth() == 0 ? 0 : (x - matrixValues[Matrix.MTRANS_X]) * origW / getImageWidth();
		float finalY = getImageHeight() == 0 ? 0 : (y - matrixValues[Matrix.MTRANS_Y]) * origH / getImageHeight();
		if (clipToBitmap) {
			finalX = Math.min(Math.max(finalX, 0), origW);
			finalY = Math.min(Math.max(finalY, 0), origH);
		}
		return new PointF(finalX, finalY);
	}

	/**
	 * Drawable pixel coordinates to view coordinates.
	 */
	PointF transformCoordBitmapToTouch(float bx, float by) {
		matrix.getValues(matrixValues);
		Drawable d = getDrawable();
		float origW = d == null ? 0 : d.getIntrinsicWidth();
		float origH = d == null ? 0 : d.getIntrinsicHeight();
		float px = origW == 0 ? 0 : bx / origW;
		float py = origH == 0 ? 0 : by / origH;
		return new PointF(matrixValues[Matrix.MTRANS_X] + getImageWidth() * px,
				matrixValues[Matrix.MTRANS_Y] + getImageHeight() * py);
	}

	/**
	 * Runs the runnable on the next animation frame.
	 */
	void sendCompatPost(Runnable runnable) {
		postOnAnimation(runnable);
	}
}
