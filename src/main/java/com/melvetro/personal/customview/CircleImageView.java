/*
 * Draws its drawable clipped to an ellipse, with an optional circular border on top. onDraw draws
 * the drawable into an offscreen layer and paints an oval mask bitmap over it with DST_IN, so only
 * pixels under the oval remain. It then restores the layer and strokes the border. The mask paint
 * and mask bitmap are made on the first draw and reused afterwards. Border colour, round mode and
 * border width come from XML attributes, and setUseDefaultStyle switches to ImageView's plain
 * drawing.
 */
package com.melvetro.personal.customview;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.graphics.Xfermode;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.NinePatchDrawable;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.melvetro.personal.tool.LogUtils;

/**
 * 当类别模式为圆圈时，它会始终保持画一个正方形的图像。
 *
 */
public class CircleImageView extends ImageView {

    /**
     * DST_IN keeps the already drawn pixels only where the source, the mask, is opaque, scaled by
     * its alpha.
     */
    private static final Xfermode xfermode;
    // 默认边框颜色
    private int mBorderColor;
    // 边框宽度：宽度为0 表示不设置边框
    private int mBorderWidth = 10;
    /**
     * When true, the drawing width is set to the view height, so the image area becomes an h by h
     * square.
     */
    private boolean mRoundMode;
    // 使用默认方式显示
    private boolean mUseDefault = false;

    private Paint mMaskPaint;

    private Bitmap mMaskBitmap;

    static {
        xfermode = new PorterDuffXfermode(PorterDuff.Mode.DST_IN);
    }

    {
        // White default, assigned before any constructor body runs so the attribute read can fall
        // back to it.
        mBorderColor = Color.parseColor("#FFFFFF");
    }

    public CircleImageView(Context context) {
        super(context);
    }

    public CircleImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CircleImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        // 获取自定义属性
        TypedArray a = context.obtainStyledAttributes(attrs,
                com.melvetro.personal.R.styleable.CircularImage);
        // Attributes are read by index 0, 1 and 2 of R.styleable.CircularImage; from XML an unset
        // width defaults to 1 px, while the one-argument constructor keeps 10.
        mBorderColor = a.getColor(1, mBorderColor);
        mRoundMode = a.getBoolean(2, false);
        mBorderWidth = a
                .getDimensionPixelOffset(0, 1);
        LogUtils.v("DEV10","mBorderWidth = " + mBorderWidth);

        a.recycle();
    }

    private void drawBorder(Canvas canvas, int w, int h) {
        // A width of 0 means no border is drawn.
        if (mBorderWidth == 0)
            return;
        // 圆心点
        final int centerX = w >> 1, centerY = h >> 1;
        // 默认边框的颜色
        Paint paint = new Paint();
        paint.setStyle(Paint.Style.STROKE);
        paint.setAntiAlias(true);
        paint.setColor(mBorderColor);
        paint.setStrokeWidth(mBorderWidth);// 边框宽度
        // Shift binds looser than minus, so this is (w - border) / 2, because a stroke is centred
        // on its path. For example, w 100 with border 10 gives radius 45, so the stroke spans
        // radius 40 to 50 and ends at the edge.
        final int s = w - mBorderWidth >> 1;
        canvas.drawCircle(centerX, centerY, s, paint);
    }

    public Bitmap createMask(int width, int height) {
        Bitmap mask = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(mask);
        Paint paint = new Paint();
        int dx, dy, dRight, dBottom;
        // The inset is the border minus 3, but at least 1. For example, border 10 gives 7, so on a
        // 100 px view the oval reaches radius 43 and its edge lies under the border stroke (40 to
        // 50); border 3 or less gives 1.
        dx = dy = mBorderWidth - 3 > 0 ? mBorderWidth - 3 : 1;
        dRight = width - dx;
        dBottom = height - dy;
        // A default Paint fills opaque, and for DST_IN only the mask's alpha matters.
        canvas.drawOval(new RectF(dx, dy, dRight, dBottom), paint);
        return mask;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (mUseDefault) {
            super.onDraw(canvas);
        } else {
            Drawable d = getDrawable();
            // With no drawable, or a nine-patch, the custom path draws nothing at all.
            if (d != null && !(d instanceof NinePatchDrawable)) {
                Paint paint = mMaskPaint;
                if (paint == null) {
                    paint = new Paint();
                    // 提升速度，去除迹线
                    paint.setFilterBitmap(false);
                    paint.setAntiAlias(true);
                    paint.setXfermode(xfermode);
                    mMaskPaint = paint;
                }
                int w = getWidth();
                int h = getHeight();
                if (mRoundMode) {
                    w = h;
                }
                // The layer isolates the drawable, so the DST_IN mask affects only what is drawn
                // inside it and not content already on the canvas.
                int sc = canvas.saveLayer(0, 0, w, h, null,
                        Canvas.ALL_SAVE_FLAG);
                // 绘制图片
                d.setBounds(0, 0, w, h);
                d.draw(canvas);
                Bitmap mask = mMaskBitmap;
                // The mask is sized from the first draw and is rebuilt only if missing or
                // recycled.
                if (mask == null || mask.isRecycled()) {
                    mask = createMask(w, h);
                    mMaskBitmap = mask;
                }
                canvas.drawBitmap(mask, 0, 0, paint);
                canvas.restoreToCount(sc);
                // The border is drawn after the layer is restored, so the mask does not clip it.
                drawBorder(canvas, w, h);
            }
        }
    }

    public void setUseDefaultStyle(boolean flag) {
        mUseDefault = flag;
    }
}
