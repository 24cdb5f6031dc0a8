/*
 * Draws a white outline and a filled inner rectangle as a widget resize background. After
 * enableClipCircle, the top and left outline edges stop short of the top-left corner by radius,
 * and the fill is cut by a circle centred at the view's origin.
 */
package com.michaelflisar.everywherelauncher.ui.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Region;
import android.util.AttributeSet;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.michaelflisar.everywherelauncher.ui.R;
import com.michaelflisar.swissarmy.utils.Tools;

public class DragWidgetBackgroundView extends View {

    Paint strokePaint, fillPaint;
    int strokeWidth, radius;
    Path clipPath;
    boolean clipActive = false;

    public DragWidgetBackgroundView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initPaints(context);

    }

    /**
     * Sizes are pixels derived from 1 dp; e.g. at 3 px per dp the stroke is 6 px and the radius 30
     * px.
     */
    private void initPaints(Context context) {
        int px = Tools.convertDpToPixel(1.0f, context);
        strokeWidth = 2 * px;
        radius = 10 * px;

        strokePaint = new Paint();
        strokePaint.setStyle(Paint.Style.STROKE);
        strokePaint.setColor(Color.WHITE);
        strokePaint.setStrokeWidth(strokeWidth);

        fillPaint = new Paint();
        fillPaint.setStyle(Paint.Style.FILL);
        fillPaint.setColor(ContextCompat.getColor(getContext(), R.color.widget_resize_background));
    }

    public void enableClipCircle()
    {
        clipActive = true;
        clipPath = new Path();
        // The circle is centred at (0,0), so only its quarter inside the view has any effect.
        clipPath.addCircle(0, 0, radius, Path.Direction.CCW);

        invalidate();
    }

    @Override
    public void onDraw(Canvas canvas) {

        if (clipActive) {
            // Strokes are inset by half the stroke width so the whole stroke lies inside the view;
            // the top and left lines start radius further in to leave the corner open.
            canvas.drawLine(strokeWidth / 2 + radius, strokeWidth / 2, getWidth() - strokeWidth / 2, strokeWidth/ 2, strokePaint);
            canvas.drawLine(getWidth() - strokeWidth / 2, strokeWidth / 2, getWidth() - strokeWidth / 2, getHeight() - strokeWidth / 2, strokePaint);
            canvas.drawLine(strokeWidth / 2, getHeight() - strokeWidth / 2, getWidth() - strokeWidth / 2, getHeight() - strokeWidth / 2, strokePaint);
            canvas.drawLine(strokeWidth / 2, strokeWidth / 2 + radius, strokeWidth / 2, getHeight() - strokeWidth / 2, strokePaint);

            // The clip is set after the outline and before the fill, so only the fill loses the
            // circle area.
            canvas.clipPath(clipPath, Region.Op.DIFFERENCE);
        } else {
            canvas.drawRect(strokeWidth / 2, strokeWidth / 2, getWidth() - strokeWidth / 2, getHeight() - strokeWidth / 2, strokePaint);
        }
        // The fill is inset by the full stroke width so it meets the outline's inner edge without
        // covering it.
        canvas.drawRect(strokeWidth, strokeWidth, getWidth() - strokeWidth, getHeight() - strokeWidth, fillPaint);
    }
}
