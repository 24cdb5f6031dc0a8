/*
 * Draws a width marker: two vertical lines with a pair of arrows pointing at them, sized from
 * size, lineWidth and the arrow dimensions multiplied by density. When the gap between the lines
 * is too narrow for two arrows, needsOuterArrows makes the arrows sit outside the lines pointing
 * inward and widens the view; otherwise they sit inside, pointing outward, joined by a middle
 * line. onMeasure computes the wanted size, onSizeChanged stores the real size and builds the
 * arrow path, and onDraw places that path twice.
 */
package com.michaelflisar.everywherelauncher.settings.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

import com.michaelflisar.swissarmy.utils.Tools;

public class SizeView extends View
{
    private Paint arrowPaint, linePaint;
    private Path arrowPath;

    /**
     * Sizes in units that are multiplied by density before drawing.
     */
    private int arrowLength = 10;
    private int arrowHeight = 16;
    private int size = 32;
    private int lineWidth = 2;

    private int density;

    private int totalWidth;
    private int totalHeight;

    public SizeView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        initPaints();
    }

    private void initPaints()
    {
        density = isInEditMode() ? 8 : Tools.a(1f, getContext());

        arrowPaint = new Paint();
        arrowPaint.setColor(Color.GRAY);
        arrowPaint.setStyle(Paint.Style.FILL_AND_STROKE);

        linePaint = new Paint();
        linePaint.setColor(Color.GRAY);
        linePaint.setStyle(Paint.Style.FILL_AND_STROKE);
        linePaint.setStrokeWidth(lineWidth * density);
    }

    /**
     * Triangle with its tip at the origin and its base at x = aL, so unrotated it points toward
     * negative x; with density 8 it is 80 long and 128 tall.
     */
    private Path createArrowPath()
    {
        int aL = arrowLength * density;
        int aH = arrowHeight * density;
        Path p = new Path();
        p.moveTo(aL, 0);
        p.lineTo(aL, aH / 2);
        p.lineTo(0, 0);
        p.lineTo(aL, -aH / 2);
        p.lineTo(aL, 0);
        p.close();
        return p;
    }

    /**
     * Rotates around (x, y) and then moves the origin there, so the arrow tip lands on (x, y); the
     * paired restores undo both steps.
     */
    private void drawArrow(Canvas canvas, boolean highlight, Path path, float rotateDegrees, int x, int y)
    {
        canvas.save();
        canvas.rotate(rotateDegrees, x, y);
        canvas.save();
        canvas.translate(x, y);
        canvas.drawPath(path, arrowPaint);
        canvas.restore();
        canvas.restore();
    }

    /**
     * With the defaults 32 - 2 = 30 is not below 20, so the arrows fit inside; a size under 22
     * moves them outside.
     */
    private boolean needsOuterArrows()
    {
        return size - lineWidth < arrowLength * 2;
    }

    //region Draw, Measure, LayoutChanged

    @Override
    protected void onDraw(Canvas canvas)
    {
        boolean outer = needsOuterArrows();

        // margin for lines
        int lineMargin =  outer ? arrowLength * density : 0;

        // Arrow Left
        int arrowMarginLeft = outer ? arrowLength : lineWidth;
        // Outside, the arrow turns by 180 to point right, its tip on the left line's outer side;
        // inside, it points left with its tip just past the line.
        drawArrow(canvas, false, arrowPath, outer ? 180 : 0, arrowMarginLeft * density, totalHeight / 2);

        // Arrow Right
        int arrowMarginRight = outer ? arrowLength : lineWidth;
        // Mirror of the left arrow; the extra 1 inside keeps the tip off the last pixel column at
        // totalWidth - 1.
        drawArrow(canvas, false, arrowPath, outer ? 0 : 180, totalWidth - arrowMarginRight * density - (outer ? 0 : 1), totalHeight / 2);

        // Lines on left and right side
        canvas.drawLine(lineMargin + lineWidth * density / 2, 0, lineMargin + lineWidth * density / 2, totalHeight, linePaint);
        // Both lines are shifted by half the stroke width so the stroke's outer edge lies at
        // lineMargin from each side; the right one also subtracts 1 for the last pixel column.
        canvas.drawLine(totalWidth - lineMargin - lineWidth * density / 2 - 1, 0, totalWidth - lineMargin - lineWidth * density / 2 - 1, totalHeight, linePaint);

        // Line in the middle if insideLines
        if (!outer)
            canvas.drawLine(2 * lineWidth * density , totalHeight / 2, totalWidth - 2 * lineWidth * density, totalHeight / 2, linePaint);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec)
    {
        // Locals shadow the fields, which are only set in onSizeChanged; with the defaults and
        // density 8 this is 1 + 36 * 8 = 289, plus 160 when the arrows go outside.
        int totalWidth = 1 + (2 + size + lineWidth) * density;
        if (needsOuterArrows())
            totalWidth += 2 * arrowLength * density;
        // Height fits one arrow, 1 + 16 * 8 = 129 with density 8.
        int totalHeight = 1 + arrowHeight * density;

        int modeWidth = View.MeasureSpec.getMode(widthMeasureSpec);
        int sizeWidth = View.MeasureSpec.getSize(widthMeasureSpec);
        int modeHeight = View.MeasureSpec.getMode(heightMeasureSpec);
        int sizeHeight = View.MeasureSpec.getSize(heightMeasureSpec);

        int width = 0;
        int height = 0;

        // EXACTLY takes the given size, AT_MOST caps the wanted size at it, and UNSPECIFIED uses
        // the wanted size.
        if (modeWidth == View.MeasureSpec.EXACTLY)
            width = sizeWidth;
        else if (modeWidth == View.MeasureSpec.AT_MOST)
            width = Math.min(totalWidth, sizeWidth);
        else
            width = totalWidth;

        if (modeHeight == View.MeasureSpec.EXACTLY)
            height = sizeHeight;  //Must be this size
        else if (modeHeight == View.MeasureSpec.AT_MOST)
            height = Math.min(totalHeight, sizeHeight); //Can't be bigger than...
        else
            height = totalHeight; //Be whatever you want

        setMeasuredDimension(width, height);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh)
    {
        super.onSizeChanged(w, h, oldw, oldh);

        // onDraw positions everything from these real sizes rather than the wanted ones from
        // onMeasure.
        totalWidth = w;
        totalHeight = h;

        // Built here because onDraw needs the path and density is already set by the constructor.
        arrowPath = createArrowPath();
    }

    //endregion
}
