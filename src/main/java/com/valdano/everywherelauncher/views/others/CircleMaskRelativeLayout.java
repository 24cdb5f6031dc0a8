/*
 * Draws a RelativeLayout's content clipped to a rounded shape, with a thin ring stroked over it.
 * Each draw renders the layout into an offscreen bitmap and erases what lies outside the shape
 * with a cached alpha mask. It then copies the result onto the real canvas and strokes a 1dp
 * circle in a color that can be changed at runtime.
 */
package com.valdano.everywherelauncher.views.others;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import com.michaelflisar.swissarmy.utils.Tools;

public class CircleMaskRelativeLayout extends RelativeLayout
{
    private Paint paint;
    private Paint maskPaint;
    private Bitmap maskBitmap;

    private int mCircleColor = Color.WHITE;
    private Paint circlePaint;

    public CircleMaskRelativeLayout(Context context) {
        super(context);
        init(context);
    }

    public CircleMaskRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public CircleMaskRelativeLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    @TargetApi(21)
    public CircleMaskRelativeLayout(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(context);
    }

    /**
     * Fills the whole mask opaque, then clears a rounded rect out of it, so only the area outside
     * the shape stays opaque.
     */
    private Bitmap createMask(int width, int height) {
        Bitmap mask = Bitmap.createBitmap(width, height, Bitmap.Config.ALPHA_8);
        Canvas canvas = new Canvas(mask);

        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(Color.WHITE);
        // Half the shorter side: a 100x100 view gives radius 50 and a full circle, while 100x60
        // gives radius 30 and a pill shape.
        float roundSize = Math.min(width, height) / 2.0f;

        canvas.drawRect(0, 0, width, height, paint);
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
        canvas.drawRoundRect(new RectF(0, 0, width, height), roundSize, roundSize, paint);

        return mask;
    }

    private void init(Context context)
    {
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);

        maskPaint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
        // Draws with CLEAR, so the offscreen pixels under the mask's opaque area are erased.
        maskPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));

        circlePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        circlePaint.setColor(mCircleColor);
        circlePaint.setStrokeWidth(Tools.convertDpToPixel(1, context));
        circlePaint.setStyle(Paint.Style.STROKE);

        // A ViewGroup is skipped when drawing by default; clearing that flag lets the draw
        // override run.
        setWillNotDraw(false);
    }

    @Override
    public void draw(Canvas canvas) {
        // Children and background go into this bitmap, so the mask erases only the offscreen copy
        // and never what is already on the real canvas.
        Bitmap offscreenBitmap = Bitmap.createBitmap(canvas.getWidth(), canvas.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas offscreenCanvas = new Canvas(offscreenBitmap);
        super.draw(offscreenCanvas);
        // The mask is built at the canvas size and rebuilt when that size changes.
        if (maskBitmap == null || maskBitmap.getWidth() != canvas.getWidth() || maskBitmap.getHeight() != canvas.getHeight()) {
            maskBitmap = createMask(canvas.getWidth(), canvas.getHeight());
        }
        offscreenCanvas.drawBitmap(maskBitmap, 0f, 0f, maskPaint);
        canvas.drawBitmap(offscreenBitmap, 0, 0, paint);
        // The ring is centered at (radius, radius) and inset by half the stroke width so it stays
        // inside the bounds; radius 50 with a 3px stroke gives 48.5.
        float radius = Math.min(canvas.getWidth(), canvas.getHeight()) / 2.0f;
        canvas.drawCircle(radius, radius, radius - circlePaint.getStrokeWidth() / 2.0f, circlePaint);
    }

    /**
     * Only repaints when the color actually changes.
     */
    public void setCirclePaintColor(int circleColor) {
        if (mCircleColor != circleColor) {
            mCircleColor = circleColor;
            circlePaint.setColor(mCircleColor);
            invalidate();
        }
    }
}
