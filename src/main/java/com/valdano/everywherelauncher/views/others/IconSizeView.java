/*
 * Draws a diagram of an icon box: an outer rectangle for icon plus padding, an inner rectangle for
 * the icon, and arrows for each padding side and for the icon's width and height. Any of these
 * arrows can be drawn red through the highlight field. All sizes are abstract units multiplied by
 * scale. A margin, placeLeft and placeTop, is kept at the left and top for the width and height
 * arrows. onMeasure computes that margin and the preferred size, onSizeChanged builds the
 * rectangles and arrow paths from it, and onDraw renders them, so onSizeChanged relies on
 * onMeasure having run first.
 */
package com.valdano.everywherelauncher.views.others;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

import com.michaelflisar.swissarmy.utils.Tools;

public class IconSizeView extends View {

    /**
     * Selects which arrow onDraw paints with the red highlight paint; PaddingAll matches all four
     * padding arrows at once.
     */
    public enum Highlight {
        PaddingTop,
        PaddingRight,
        PaddingBottom,
        PaddingLeft,
        PaddingAll,
        Width,
        Height
    }

    private int measuredWidth;
    private int measuredHeight;

    /**
     * 8 in the layout editor, otherwise the value Tools.a gives for 1f; every unit size is
     * multiplied by it.
     */
    private int scale;
    private int placeLeft;
    private int placeTop;

    private Rect outerRect;
    private Rect contentRect;

    private Path paddingTopPath;
    private Path paddingRightPath;
    private Path paddingBottomPath;
    private Path paddingLeftPath;
    private Path heightPath;
    private Path widthPath;

    /**
     * When null, no arrow is highlighted.
     */
    private Highlight highlight = null;

    private Paint borderPaint;
    private Paint paddingPaint;
    private Paint highlightPaint;
/*

  22                7
  16         |------o------|
   4    8     |  P  P  P    |
   4    8  h  |      C      |
   4    8  4  | W    C   18 |
   4    8     |      C      |
   4    8 16  |  PPPPPPPPPP |
   4    8     |             |
   4    8  h  |             |
   4    8  4  |             |
   4    8     |             |
       34    18

 */


    private int iconWidth = 32;    //relative to iconHeight
    private int iconHeight = 32;   //relative to iconWidth
    /**
     * Paddings are in the same units as the icon size.
     */
    private int paddingTop = 8;
    private int paddingRight = 8;
    private int paddingBottom = 8;
    private int paddingLeft = 8;




    // --------------
    // Constructors
    // --------------

    public IconSizeView(Context context) {
        super(context);
        initPaints();

    }

    public IconSizeView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initPaints();
    }

    public IconSizeView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initPaints();
    }

    @TargetApi(21)
    public IconSizeView(Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initPaints();
    }

    // --------------
    // other stuff
    // --------------

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec)
    {
        // Integer division gives 32 / 5 = 6, so each margin is 11 units, which is 88 px at scale
        // 8.
        placeLeft = (5 + iconHeight / 5) * scale;
        placeTop = (5 + iconWidth / 5) * scale;

        // At scale 8 this is 48 * 8 + 1 + 88 = 473 px; the extra pixel keeps a line drawn on the
        // far edge of the outer box inside the view.
        measuredWidth = (iconWidth + paddingLeft + paddingRight) * scale + 1 + placeLeft;
        measuredHeight = (iconHeight + paddingTop + paddingBottom) * scale + 1 + placeTop;

        int widthSize;
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int heightSize;
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        widthSize = MeasureSpec.getSize(widthMeasureSpec);
        heightSize = MeasureSpec.getSize(heightMeasureSpec);

        // AT_MOST caps the preferred size, EXACTLY keeps the parent's size, and UNSPECIFIED takes
        // the preferred size.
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
        borderPaint = new Paint();
        borderPaint.setColor(Color.GRAY);
        borderPaint.setStyle(Paint.Style.STROKE);

        paddingPaint = new Paint();
        paddingPaint.setColor(Color.GRAY);
        paddingPaint.setStyle(Paint.Style.FILL_AND_STROKE);

        highlightPaint = new Paint();
        highlightPaint.setColor(Color.RED);
        highlightPaint.setStyle(Paint.Style.FILL_AND_STROKE);

        scale = isInEditMode() ? 8 : Tools.a(1f, getContext());
    }

    public int getPlaceLeft() {
        return placeLeft;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        measuredWidth = w;
        measuredHeight = h;

        // outer
        int l = placeLeft;
        int t = placeTop;
        // With the default values the outer box is 48 units square, for example 144 px at scale 3.
        int width = (iconWidth + paddingLeft + paddingRight) * scale;
        int height = (iconWidth + paddingLeft + paddingRight) * scale;
        outerRect = new Rect(l, t, l + width, t + height);

        // content
        l = l + paddingLeft * scale;
        t = t + paddingTop * scale;
        // Removing both paddings leaves the 32-unit icon area, 96 px at scale 3.
        width = width - (paddingLeft + paddingRight) * scale;
        height = height - (paddingTop + paddingBottom) * scale;
        contentRect = new Rect(l, t, l + width, t + height);

        // Each path starts at the origin and runs along +x for exactly the distance it marks, so
        // drawArrow only has to place and rotate it.
        paddingTopPath = createArrowPath(paddingTop * scale, false);
        paddingRightPath = createArrowPath(paddingRight * scale, false);
        paddingBottomPath = createArrowPath(paddingBottom * scale, false);
        paddingLeftPath = createArrowPath(paddingLeft * scale, false);
        heightPath = createArrowPath(iconHeight * scale, true);
        widthPath = createArrowPath(iconWidth * scale, true);
    }

    @Override
    protected void onDraw(Canvas c)
    {
        // Draw padding rects (ordered that padding is drawn "behind" icon box)
        c.drawRect(outerRect, borderPaint);
        c.drawRect(contentRect, borderPaint);

        // Draw padding arrows
        drawArrow(c, highlight == Highlight.PaddingTop || highlight == Highlight.PaddingAll, paddingTopPath, 90, outerRect.left + outerRect.width() / 2, outerRect.top);
        drawArrow(c, highlight == Highlight.PaddingRight || highlight == Highlight.PaddingAll, paddingRightPath, 180, outerRect.right, outerRect.top + outerRect.height() / 2);
        drawArrow(c, highlight == Highlight.PaddingBottom || highlight == Highlight.PaddingAll, paddingBottomPath, -90, outerRect.left + outerRect.width() / 2, outerRect.bottom);
        drawArrow(c, highlight == Highlight.PaddingLeft || highlight == Highlight.PaddingAll, paddingLeftPath, 0, outerRect.left, outerRect.top + outerRect.height() / 2);


        // Draw height and width
        drawArrow(c, highlight == Highlight.Height, heightPath, 90, outerRect.left - placeLeft / 2, outerRect.top + paddingTop * scale);
        drawArrow(c, highlight == Highlight.Width,  widthPath, 0, placeLeft + paddingLeft * scale, outerRect.top - placeTop / 2);
    }

    // --------------
    // Helper methods
    // --------------

    private Path createArrowPath(int length, boolean doubleEnded) {
        // Head size is a tenth of the length with integer division, so a length of 24 gives 2, and
        // lengths under 10 give 0, which flattens the heads into the shaft.
        int size = length / 10;
        Path path = new Path();
        path.moveTo(0, 0);

        // With doubleEnded, a bar 2 * size tall is drawn across each end; the arrowheads at both
        // ends are drawn in either case.
        if (doubleEnded) {
            path.lineTo(0,size);
            path.lineTo(0,-size);
            path.lineTo(0,0);
        }
        // Draw actual arrow
        path.lineTo(size, size);
        path.lineTo(size, -size);
        path.moveTo(0, 0);
        path.lineTo(length - size, 0);
        path.lineTo(length - size, size);
        path.lineTo(length, 0);

        if (doubleEnded) {
            path.lineTo(length, size);
            path.lineTo(length, -size);
            path.lineTo(length, 0);
        }

        path.lineTo(length - size, -size);
        path.lineTo(length - size, 0);
        path.close();
        return path;
    }

    private void drawArrow(Canvas c, boolean highlight, Path path, float angle, int x, int y) {
        // Rotating about (x, y) and then translating to it puts the path's origin on that point
        // with +x along the angle; for angle 90 a path point at (L, 0) lands on (x, y + L). The
        // two saves are undone by the two restores, so later calls start from the same canvas.
        c.save();
        c.rotate(angle, x, y);
        c.save();
        c.translate(x, y);
        c.drawPath(path, highlight ? highlightPaint : paddingPaint);
        c.restore();
        c.restore();
    }
}
