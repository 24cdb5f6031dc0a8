/*
 * Draws a square preview of a grid of filled rectangles in the theme's accent color, rows by cols,
 * separated by a fixed gap. onMeasure stores the square's side in measuredSize, and onDraw splits
 * that side into equal cells; setGridSize, setRows and setCols store new counts and call
 * invalidate so the next draw picks them up.
 */
package com.michaelflisar.everywherelauncher.settings.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

import com.michaelflisar.everywherelauncher.settings.R;

public class GridPreviewView extends View
{
    /**
     * Side of the square in pixels, written by onMeasure and read by onDraw, so cell sizes follow
     * the last measure pass.
     */
    private int measuredSize = 0;

    private int rows = 2;
    private int cols = 2;

    private Paint paint;

    public GridPreviewView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        initPaint();
    }

    private void initPaint()
    {
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setStyle(Paint.Style.FILL);
        final TypedValue typedValue = new TypedValue();
        // Reads colorAccent from the theme; getColor falls back to 0 if the attribute is not
        // found, and the array is recycled before the color is used.
        TypedArray array = getContext().obtainStyledAttributes(typedValue.data, new int[] { R.attr.colorAccent });
        int color = array.getColor(0, 0);
        array.recycle();
        paint.setColor(color);
    }

    public void setGridSize(int rows, int cols)
    {
        this.rows = rows;
        this.cols = cols;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas)
    {
        // Gap in pixels between cells; each cell gets the side minus all gaps, divided by the
        // count, e.g. side 100 and 3 columns give (100 - 2 * 5) / 3 = 30.
        float spacer = 5;
        float ew = (measuredSize - (cols - 1) * spacer) / cols;
        float eh = (measuredSize - (rows - 1) * spacer) / rows;
        // With zero rows or columns the matching loop runs no times and nothing is drawn.
        for (int c = 0; c < cols; c++)
        {
            for (int r = 0; r < rows; r++)
            {
                // Each cell starts after c full cells and c gaps, so with the example above column
                // 2 spans 70 to 100 and ends exactly at the square's edge.
                float x1 = c * ew + c * spacer;
                float y1 = r * eh + r * spacer;
                float x2 = x1 + ew;
                float y2 = y1 + eh;
                canvas.drawRect(x1, y1, x2, y2, paint);
            }
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec)
    {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);
        // Takes the smaller given size so the view stays square; the measure spec mode is not
        // checked.
        measuredSize = Math.min(width, height);
        setMeasuredDimension(measuredSize, measuredSize);
    }

    public void setCols(int nCols)
    {
        cols = nCols;
        invalidate();
    }

    public void setRows(int nRows)
    {
        rows = nRows;
        invalidate();
    }
}
