/*
 * Draws a white stroked border with a themed fill inside it, as a background for a widget being
 * dragged. By default the border is a full rectangle. After enableCircle, the top and left edges
 * stop one radius short of the top-left corner, and a circle of that radius is cut out of the fill
 * there. Border width and radius are fixed multiples of a per-context scale computed once in
 * initPaints.
 */
package com.valdano.everywherelauncher.views.others;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Region;
import android.util.AttributeSet;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.valdano.everywherelauncher.R;
import com.michaelflisar.swissarmy.utils.Tools;

public class DragWidgetBackgroundView extends View {

    Paint borderPaint, fillPaint;

    int borderWidth;
    int radius;

    boolean circular = false;
    Path circlePath;

    public DragWidgetBackgroundView(Context context)
    {
        super(context);
        initPaints(context);
    }

    public DragWidgetBackgroundView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        initPaints(context);
    }

    public DragWidgetBackgroundView(Context context, AttributeSet attrs, int defStyleAttr)
    {
        super(context, attrs, defStyleAttr);
        initPaints(context);
    }

    /**
     * Uses radius from initPaints, which every constructor calls; the circle is centred on the
     * view's origin, so only a quarter of it falls inside the view.
     */
    public void enableCircle() {
        circular = true;
        circlePath = new Path();
        circlePath.addCircle(0, 0, radius, Path.Direction.CCW);
        invalidate();
    }

    private void initPaints(Context context) {
        int scale = Tools.a(1f, context);
        // The scale is the value Tools.a gives for 1f; for example 3 gives a border of 6 and a
        // radius of 30.
        borderWidth = scale * 2;
        radius = scale * 10;

        borderPaint = new Paint();
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setColor(Color.WHITE);
        borderPaint.setStrokeWidth(borderWidth);

        fillPaint = new Paint();
        fillPaint.setStyle(Paint.Style.FILL);
        fillPaint.setColor(ContextCompat.getColor(getContext(), R.color.widget_resize_background));
    }

    @Override
    public void onDraw(Canvas canvas) {
        if (circular) {
            // A stroke is centred on its line, so each line is inset by half the border width to
            // keep the stroke inside the view; the top and left lines start radius past the
            // corner, at 33 with the numbers above.
            canvas.drawLine(borderWidth / 2 + radius, borderWidth / 2, this.getWidth() - borderWidth / 2, borderWidth / 2, borderPaint);
            canvas.drawLine(this.getWidth() - borderWidth / 2, borderWidth / 2, this.getWidth() - borderWidth / 2, this.getHeight() - borderWidth / 2, borderPaint);
            canvas.drawLine(borderWidth / 2, this.getHeight() - borderWidth / 2, this.getWidth() - borderWidth / 2,  this.getHeight() - borderWidth / 2, borderPaint);
            canvas.drawLine(borderWidth / 2, borderWidth / 2 + radius, borderWidth / 2, this.getHeight() - borderWidth / 2, borderPaint);
            // The clip affects only later drawing, so the border lines above stay whole while the
            // fill below loses the quarter circle.
            canvas.clipPath(circlePath, Region.Op.DIFFERENCE);
        } else {
            canvas.drawRect(borderWidth / 2, borderWidth / 2, this.getWidth() - borderWidth / 2, this.getHeight() - borderWidth / 2, borderPaint);
        }
        // Inset by the full border width so the fill sits inside the stroke.
        canvas.drawRect(borderWidth, borderWidth, this.getWidth() - borderWidth, this.getHeight() - borderWidth, fillPaint);

    }
}
