/*
 * Draws a square preview of a rows by cols grid as cells filled with the theme's accent colour.
 * onMeasure fixes the side to the smaller offered dimension. onDraw splits that side into equal
 * cells separated by a fixed pixel gap. Each setter stores a new grid size and requests a redraw.
 */
package com.valdano.everywherelauncher.views.others;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

import androidx.annotation.Nullable;

import com.valdano.everywherelauncher.R;

public class GridPreviewView extends View {

    /**
     * Set in onMeasure and read in onDraw as the side of the square.
     */
    private int measuredSize = 0;
    /**
     * Gap between neighbouring cells, in raw pixels.
     */
    private int spacing = 5;
    private int rows = 2;
    private int cols = 2;
    private Paint paint;

    public GridPreviewView(Context context) {
        super(context);
        initPaint();
    }

    public GridPreviewView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initPaint();
}

    public GridPreviewView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initPaint();
}

    private void initPaint()
    {
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setStyle(Paint.Style.FILL);
        TypedValue typedvalueattr = new TypedValue();
        // Reads colorAccent from the theme; getColor falls back to 0 if it cannot be resolved, and
        // the array is recycled once the value is read.
        TypedArray arr = getContext().obtainStyledAttributes(typedvalueattr.data, new int[]{
                R.attr.colorAccent
        });
        int accentColor = arr.getColor(0,0);
        arr.recycle();
        paint.setColor(accentColor);
    }

    /**
     * The view's size does not depend on the grid, so only a redraw is requested, not a new
     * layout.
     */
    public void setGridSize(int rows, int cols)
    {
        this.rows = rows;
        this.cols = cols;
        invalidate();
    }

    public void setCols(int cols)
    {
        this.cols = cols;
        invalidate();
    }

    public void setRows(int rows)
    {
        this.rows = rows;
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec)
    {
        int w = MeasureSpec.getSize(widthMeasureSpec);
        int h = MeasureSpec.getSize(heightMeasureSpec);
        // The measure-spec modes are ignored; for example specs of 300 and 200 give a 200 by 200
        // view.
        measuredSize = Math.min(w, h);
        setMeasuredDimension(measuredSize, measuredSize);
    }

    @Override
    protected void onDraw(Canvas c)
    {
        float size = measuredSize;
        // Spacing is in raw pixels. For example, size 100, spacing 5 and 2 cols leave 95 px, so
        // each cell is 47.5 wide. Cell i starts at i*w + i*spacing, which puts cell 1 at 52.5.
        float totalSpacingWidth = spacing * (cols - 1);
        // Rows work the same way: size 100 with 3 rows leaves 90 px, giving cells 30 tall starting
        // at 0, 35 and 70.
        float totalSpacingHeight = spacing * (rows - 1);
        float viewWidth = size - totalSpacingWidth;
        float viewHeight = size - totalSpacingHeight;
        float w = viewWidth / cols;
        float h = viewHeight / rows;
        // With 0 rows or cols no cell is drawn.
        for (int i = 0; i < cols; i++)
        {
            for (int j = 0; j < rows; j++)
            {
                float left = i * w + i * spacing;
                float top = j * h + j * spacing;
                float right = left + w;
                float bottom = top + h;
                c.drawRect(left, top, right, bottom, paint);
            }
        }
    }
}
