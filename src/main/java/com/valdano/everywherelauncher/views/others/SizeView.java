/*
 * Draws a horizontal size marker of two vertical border lines and two triangular arrowheads, all
 * in grey. In the normal layout the arrows sit between the borders, point out at them and are
 * joined by a line. In the narrow layout the arrows sit outside the borders and point in at them.
 * All sizes are units times scale. onMeasure picks the preferred size, onSizeChanged builds the
 * shared arrow path, and onDraw places that path twice with rotations.
 */
package com.valdano.everywherelauncher.views.others;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

import com.michaelflisar.swissarmy.utils.Tools;

/*
 _ _ ___________________
/    C              C   \
\_ _ C______________C__ _/
              10
         |_________|
      16 _


NARROW:
       |--------------|
 -----/                \----- 2  ............................C.. 18
       C______________C       2  .............------o------. 16
        C            C        2  ............			   ... 4
        C            C        2  i,e = A				   ... 4 ...
        C            C        2  ............		     h ... 4 ... 2
        C            C        2							   ... 4
 -----\_ _ _ _ _ _ __/-----    2								...
            10									 18

 */


public class SizeView extends View {

    private int arrowLength = 10;   // see ASCII art
    private int arrowHeight = 16;   // see ASCII art
    private int iconSize = 32;
    /**
     * Border thickness in units; strokePaint's width is this times scale.
     */
    private int strokeWidth = 2;

    private int measuredWidth;
    private int measuredHeight;

    private int scale;

    private Path arrowPath;
    private Paint strokePaint;
    private Paint fillPaint;

    // --------------
    // Constructors
    // --------------

    public SizeView(Context context) {
        super(context);
        initPaints();
    }

    public SizeView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initPaints();
    }

    public SizeView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initPaints();
    }

    @TargetApi(21)
    public SizeView(Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initPaints();
    }

    // --------------
    // other stuff
    // --------------

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec)
    {
        // Non-narrow width is 36 units plus 1 px, which is 289 px at scale 8; narrow adds one
        // arrow length on each side for the outside arrows.
        measuredWidth = (iconSize + 2 + strokeWidth) * scale + 1;
        if (isNarrow()) {
            measuredWidth += arrowLength * scale * 2;
        }
        // One arrow height plus 1 px, which is 129 px at scale 8.
        measuredHeight = arrowHeight * scale + 1;


        int widthSize;
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int heightSize;
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        widthSize = MeasureSpec.getSize(widthMeasureSpec);
        heightSize = MeasureSpec.getSize(heightMeasureSpec);

        if (widthMode == MeasureSpec.AT_MOST) {
            //Can't be bigger than...
            widthSize = Math.min(measuredWidth, widthSize);
        } else if (widthMode != MeasureSpec.EXACTLY) {
            //Be whatever you want
            widthSize = measuredWidth;
        }

        if (heightMode == MeasureSpec.AT_MOST) {
            //Can't be bigger than...
            heightSize = Math.min(measuredHeight, heightSize);
        } else if (heightMode != MeasureSpec.EXACTLY) {
            //Be whatever you want
            heightSize = measuredHeight;
        }
        setMeasuredDimension(widthSize, heightSize);
    }

    private void initPaints() {

        // 8 in the layout editor, otherwise the value Tools.a gives for 1f.
        scale = isInEditMode() ? 8 : Tools.a(1f, getContext());

        fillPaint = new Paint();
        fillPaint.setColor(Color.GRAY);
        fillPaint.setStyle(Paint.Style.FILL_AND_STROKE);

        strokePaint = new Paint();
        strokePaint.setColor(Color.GRAY);
        strokePaint.setStyle(Paint.Style.FILL_AND_STROKE);
        strokePaint.setStrokeWidth(strokeWidth * scale);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        measuredWidth = w;
        measuredHeight = h;

        // The path depends only on scale and the unit constants, and it must exist before onDraw
        // uses it.
        arrowPath = createArrowPath();
    }

    @Override
    protected void onDraw(Canvas c)
    {
        boolean narrow = isNarrow();
        // In narrow mode the borders move inward by one arrow length to leave room for the outside
        // arrows.
        int offset = narrow ? (arrowLength * scale) : 0;

        // Draw Arrows
        // left arrow
        drawArrow(c, false, arrowPath, narrow ? 180 : 0, ( narrow ? arrowLength : strokeWidth) * scale, measuredHeight / 2);

        // right arrow
        drawArrow(c, false, arrowPath, narrow ? 0 : 180, narrow ? measuredWidth - arrowLength * scale : measuredWidth - strokeWidth * scale - 1, measuredHeight / 2);

        // left and right border
        c.drawLine(strokeWidth * scale / 2 + offset, 0, strokeWidth * scale / 2 + offset, measuredHeight, strokePaint);
        // The extra 1 px matches the pixel added to the width in onMeasure.
        c.drawLine(measuredWidth - offset - strokeWidth * scale / 2 - 1, 0, measuredWidth - offset - strokeWidth * scale / 2 - 1, measuredHeight, strokePaint);

        // connecting line
        if (!narrow) {
            // At scale 8 and width 289 this runs from 32 to 257, inside both borders and through
            // the arrowheads.
            c.drawLine(strokeWidth * 2 * scale, measuredHeight / 2 , measuredWidth - strokeWidth * 2 * scale, measuredHeight / 2 , strokePaint);
        }
    }

    /**
     * With the defaults 32 - 2 = 30 is not below 20, so the view is not narrow.
     */
    private boolean isNarrow() {
        return iconSize - strokeWidth < arrowLength * 2;
    }

    // --------------
    // Helper methods
    // --------------

    private Path createArrowPath() {
        int arrowLength = this.arrowLength * scale;
        int arrowHeight = this.arrowHeight * scale;
        Path path = new Path();
        // The tip is at the origin and the base stands arrowLength to its right, arrowHeight tall
        // and centred on the x axis.
        path.moveTo(arrowLength, 0);
        path.lineTo(arrowLength, arrowHeight / 2);
        path.lineTo(0, 0);
        path.lineTo(arrowLength, -arrowHeight / 2);
        path.lineTo(arrowLength, 0);
        path.close();
        return path;
    }

    private void drawArrow(Canvas c, boolean highlight, Path path, float angle, int x, int y) {
        // Rotating about (x, y) and then translating to it lands the tip on (x, y), with the body
        // on the side the angle gives; the paired restores return the canvas to its prior state.
        c.save();
        c.rotate(angle, x, y);
        c.save();
        c.translate(x, y);
        c.drawPath(path, fillPaint);
        c.restore();
        c.restore();
    }
}
