// Stand-in for RangeSeekBar (com.jaygoo.widget, not served here): a bar with two thumbs that pick a range between a minimum and a maximum, with tick texts below.
package com.jaygoo.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * Draws a track with two thumbs, drags whichever thumb lies nearer the touch, and reports each
 * change to its listener. Unlike the library's RangeSeekBar, it always has two thumbs, reads no
 * XML attributes, and uses fixed colours and sizes.
 */
public class RangeSeekBar extends View {

    private float minProgress = 0f;
    private float maxProgress = 100f;
    private float leftValue = 0f;
    private float rightValue = 100f;
    private int tickMarkNumber = 0;
    private CharSequence[] tickMarkTexts = null;
    private OnRangeChangedListener listener;

    private final Paint trackPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint rangePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint thumbPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint thumbBorderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float density;

    /** the thumb being dragged: true left, false right, null none */
    private Boolean dragging = null;

    public RangeSeekBar(Context context) {
        this(context, null);
    }

    public RangeSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        density = context.getResources().getDisplayMetrics().density;
        trackPaint.setColor(Color.LTGRAY);
        trackPaint.setStrokeWidth(2 * density);
        trackPaint.setStrokeCap(Paint.Cap.ROUND);
        rangePaint.setColor(0xFF3F51B5);
        rangePaint.setStrokeWidth(2 * density);
        rangePaint.setStrokeCap(Paint.Cap.ROUND);
        thumbPaint.setColor(Color.WHITE);
        thumbBorderPaint.setColor(0xFF3F51B5);
        thumbBorderPaint.setStyle(Paint.Style.STROKE);
        thumbBorderPaint.setStrokeWidth(2 * density);
        textPaint.setColor(Color.GRAY);
        textPaint.setTextSize(12 * density);
        textPaint.setTextAlign(Paint.Align.CENTER);
    }

    // ---------------------
    // values
    // ---------------------

    public void setRange(float min, float max) {
        this.minProgress = min;
        this.maxProgress = max;
        leftValue = clamp(leftValue);
        rightValue = clamp(rightValue);
        if (leftValue == rightValue && leftValue == 0f && max > min)
            rightValue = max;
        invalidate();
    }

    public float getMinProgress() {
        return minProgress;
    }

    public float getMaxProgress() {
        return maxProgress;
    }

    /** sets both thumbs; the listener hears of it with isFromUser false */
    public void setProgress(float left, float right) {
        left = clamp(left);
        right = clamp(right);
        this.leftValue = Math.min(left, right);
        this.rightValue = Math.max(left, right);
        invalidate();
        if (listener != null)
            listener.onRangeChanged(this, leftValue, rightValue, false);
    }

    public void setTickMarkNumber(int tickMarkNumber) {
        this.tickMarkNumber = tickMarkNumber;
        invalidate();
    }

    public void setTickMarkTextArray(CharSequence[] texts) {
        this.tickMarkTexts = texts;
        requestLayout();
        invalidate();
    }

    public void setOnRangeChangedListener(OnRangeChangedListener listener) {
        this.listener = listener;
    }

    private float clamp(float value) {
        return Math.max(minProgress, Math.min(maxProgress, value));
    }

    // ---------------------
    // drawing
    // ---------------------

    private float thumbRadius() {
        return 10 * density;
    }

    private float trackLeft() {
        return getPaddingLeft() + thumbRadius() + 2 * density;
    }

    private float trackRight() {
        return getWidth() - getPaddingRight() - thumbRadius() - 2 * density;
    }

    private float trackY() {
        return getPaddingTop() + thumbRadius() + 2 * density;
    }

    private float xOf(float value) {
        float range = maxProgress - minProgress;
        float fraction = range <= 0 ? 0 : (value - minProgress) / range;
        return trackLeft() + fraction * (trackRight() - trackLeft());
    }

    private float valueOf(float x) {
        float width = trackRight() - trackLeft();
        float fraction = width <= 0 ? 0 : (x - trackLeft()) / width;
        return clamp(minProgress + fraction * (maxProgress - minProgress));
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int height = (int) (2 * thumbRadius() + 4 * density) + getPaddingTop() + getPaddingBottom();
        if (tickMarkTexts != null && tickMarkTexts.length > 0)
            height += (int) (textPaint.getTextSize() + 6 * density);
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float y = trackY();
        canvas.drawLine(trackLeft(), y, trackRight(), y, trackPaint);
        float xl = xOf(leftValue);
        float xr = xOf(rightValue);
        canvas.drawLine(xl, y, xr, y, rangePaint);

        if (tickMarkTexts != null && tickMarkTexts.length > 0) {
            float textY = y + thumbRadius() + 4 * density + textPaint.getTextSize();
            int count = tickMarkTexts.length;
            for (int i = 0; i < count; i++) {
                float x = count == 1 ? (trackLeft() + trackRight()) / 2 : trackLeft() + i * (trackRight() - trackLeft()) / (count - 1);
                canvas.drawText(tickMarkTexts[i].toString(), x, textY, textPaint);
            }
        }

        float r = thumbRadius();
        canvas.drawCircle(xl, y, r, thumbPaint);
        canvas.drawCircle(xl, y, r, thumbBorderPaint);
        canvas.drawCircle(xr, y, r, thumbPaint);
        canvas.drawCircle(xr, y, r, thumbBorderPaint);
    }

    // ---------------------
    // touch
    // ---------------------

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled())
            return false;
        float x = event.getX();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN: {
                float dl = Math.abs(x - xOf(leftValue));
                float dr = Math.abs(x - xOf(rightValue));
                // equal distance: the side the touch lies on
                boolean left = dl < dr || (dl == dr && x < xOf(leftValue));
                dragging = left;
                if (getParent() != null)
                    getParent().requestDisallowInterceptTouchEvent(true);
                if (listener != null)
                    listener.onStartTrackingTouch(this, left);
                moveTo(x);
                return true;
            }
            case MotionEvent.ACTION_MOVE:
                if (dragging != null)
                    moveTo(x);
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (dragging != null) {
                    boolean left = dragging;
                    dragging = null;
                    if (getParent() != null)
                        getParent().requestDisallowInterceptTouchEvent(false);
                    if (listener != null)
                        listener.onStopTrackingTouch(this, left);
                }
                return true;
        }
        return super.onTouchEvent(event);
    }

    private void moveTo(float x) {
        float value = valueOf(x);
        if (dragging)
            leftValue = Math.min(value, rightValue);
        else
            rightValue = Math.max(value, leftValue);
        invalidate();
        if (listener != null)
            listener.onRangeChanged(this, leftValue, rightValue, true);
    }
}
