/*
 * Draws a dimension diagram for an icon: an outer box for the icon plus its paddings, an inner box
 * for the icon itself, arrows across each padding and arrows for the icon's width and height in
 * the margins to the left and top. onMeasure works out those margins (placeLeft, placeTop) and the
 * wanted size, onSizeChanged then builds the rectangles and arrow paths from them, and onDraw only
 * places and rotates those prebuilt paths. All sizes are in units multiplied by scale, so onDraw
 * depends on the rects and paths that onSizeChanged has built.
 */
package com.michaelflisar.everywherelauncher.settings.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

import com.michaelflisar.swissarmy.utils.Tools;

public class IconSizeView extends View
{
    public enum Highlight
    {
        PaddingTop,
        PaddingRight,
        PaddingBottom,
        PaddingLeft,
        PaddingAll,

        Width,
        Height
    }

    private Paint borderPaint, normalPaint, highlightPaint;
    private Path paddingTopPath, paddingRightPath, paddingBottomPath, paddingLeftPath, heightPath, widthPath;

    /**
     * With null no enum value matches, so every arrow is drawn with normalPaint.
     */
    private Highlight highlight = null;
    private int iconWidth = 32;
    private int iconHeight = 32;

    private int paddingTop = 8;
    private int paddingRight = 8;
    private int paddingBottom = 8;
    private int paddingLeft = 8;

    /**
     * Widths of the left and top margins that hold the height and width arrows; outerRect starts
     * at this corner.
     */
    private int placeLeft, placeTop;
    private Rect outerRect;
    private Rect innerRect;

    private int totalWidth;
    private int totalHeight;

    private int scale; // pixels per dp, fixed to 8 in edit mode

    public IconSizeView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        initPaints();
    }

    private void initPaints()
    {
        borderPaint = new Paint();
        borderPaint.setColor(Color.GRAY);
        borderPaint.setStyle(Paint.Style.STROKE);

        normalPaint = new Paint();
        normalPaint.setColor(Color.GRAY);
        normalPaint.setStyle(Paint.Style.FILL_AND_STROKE);

        highlightPaint = new Paint();
        highlightPaint.setColor(Color.RED);
        highlightPaint.setStyle(Paint.Style.FILL_AND_STROKE);

        scale = isInEditMode() ? 8 : Tools.a(1f, getContext());
    }

    /**
     * Builds a horizontal arrow along positive x from the origin to length, with heads at both
     * ends; bothSides adds short vertical end marks at each end, used for the icon width and
     * height.
     */
    private Path createDimensionPath(int length, boolean bothSides)
    {
        // Head size is a tenth of the length, in integer division, so a length of 80 gives heads 8
        // wide and 8 tall on each side.
        int arrowWidth = length / 10;

        Path p = new Path();
        p.moveTo(0, 0);
        if (bothSides)
        {
            p.lineTo(0, arrowWidth);
            p.lineTo(0, -arrowWidth);
            p.lineTo(0, 0);
        }
        p.lineTo(arrowWidth, arrowWidth);
        p.lineTo(arrowWidth, -arrowWidth);

        p.moveTo(0, 0);
        p.lineTo(length - arrowWidth, 0);
        p.lineTo(length - arrowWidth, arrowWidth);
        p.lineTo(length, 0);
        if (bothSides)
        {
            p.lineTo(length, arrowWidth);
            p.lineTo(length, -arrowWidth);
            p.lineTo(length, 0);
        }
        p.lineTo(length - arrowWidth, -arrowWidth);
        p.lineTo(length - arrowWidth, 0);

        p.close();
        return p;
    }

    //region Getter/Setter

    public int getPlaceLeft()
    {
        return placeLeft;
    }

    //endregion

    //region Draw, Measure, LayoutChanged

    @Override
    protected void onDraw(Canvas canvas)
    {
        // Outer Rect
        canvas.drawRect(outerRect, borderPaint);

        // inner Rect
        canvas.drawRect(innerRect, borderPaint);

        // Icon paddings
        boolean highlightTop = (highlight == Highlight.PaddingTop) || (highlight == Highlight.PaddingAll);
        // Rotating by 90 turns the arrow downward from the top middle of outerRect, so its length
        // paddingTop * scale spans the top padding; the right one turns left with 180, the bottom
        // one up with -90 and the left one stays pointing right with 0.
        drawRotatedPath(canvas, highlightTop, paddingTopPath, 90, outerRect.left + outerRect.width() / 2, outerRect.top);

        boolean highlightRight = (highlight == Highlight.PaddingRight) || (highlight == Highlight.PaddingAll);
        drawRotatedPath(canvas, highlightRight, paddingRightPath, 180, outerRect.right, outerRect.top + outerRect.height() / 2);

        boolean highlightBottom = (highlight == Highlight.PaddingBottom) || (highlight == Highlight.PaddingAll);
        drawRotatedPath(canvas, highlightBottom, paddingBottomPath, -90, outerRect.left + outerRect.width() / 2, outerRect.bottom);

        boolean highlightLeft = (highlight == Highlight.PaddingLeft) || (highlight == Highlight.PaddingAll);
        drawRotatedPath(canvas, highlightLeft, paddingLeftPath, 0, outerRect.left, outerRect.top + outerRect.height() / 2);

        // Height Arrow on left side
        boolean highlightHeight = (highlight == Highlight.Height);
        float rotateHeight = 90;
        int paddingHeight = scale * paddingTop; // everything start from top!
        // Rotated to point down, starting level with innerRect's top and centered in the left
        // margin, so the arrow of length iconHeight * scale runs alongside the icon.
        drawRotatedPath(canvas, highlightHeight, heightPath, rotateHeight, outerRect.left - placeLeft / 2, outerRect.top + paddingHeight);

        // Width Arrow on top
        boolean highlightWidth = (highlight == Highlight.Width);
        float rotateWidth = 0;
        int paddingWidth = scale * paddingLeft; // everything starts from left

        // placeLeft equals outerRect.left, so adding the left padding starts the width arrow at
        // innerRect's left edge, centered in the top margin.
        drawRotatedPath(canvas, highlightWidth, widthPath, rotateWidth, placeLeft + paddingWidth, outerRect.top - placeTop/2);

    }

    /**
     * Rotates around (x, y) and then moves the origin there, so the path's start lands at (x, y)
     * and its x axis points in rotateDegrees; both saves are undone so later draws see the canvas
     * unchanged.
     */
    private void drawRotatedPath(Canvas canvas, boolean highlight, Path path, float rotateDegrees, int x, int y)
    {
        canvas.save();
        canvas.rotate(rotateDegrees, x, y);
        canvas.save();
        canvas.translate(x, y);
        canvas.drawPath(path, highlight ? highlightPaint : normalPaint);
        canvas.restore();
        canvas.restore();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec)
    {
        // Margins grow with the icon size, e.g. iconHeight 32 and scale 8 give (32 / 5 + 5) * 8 =
        // (6 + 5) * 8 = 88.
        placeLeft = (iconHeight / 5 + 5) * scale;
        placeTop = (iconWidth / 5 + 5) * scale;

        // Wanted size is margin plus icon plus both paddings, plus 1, so the last row and column
        // of the border fit; with the defaults and scale 8, 1 + 88 + 48 * 8 = 473.
        totalWidth = 1 + placeLeft + (iconWidth + paddingLeft + paddingRight) * scale;
        totalHeight = 1 + placeTop + (iconHeight + paddingTop + paddingBottom) * scale;

        int modeWidth = View.MeasureSpec.getMode(widthMeasureSpec);
        int sizeWidth = View.MeasureSpec.getSize(widthMeasureSpec);
        int modeHeight = View.MeasureSpec.getMode(heightMeasureSpec);
        int sizeHeight = View.MeasureSpec.getSize(heightMeasureSpec);

        int width = 0;
        int height = 0;

        // EXACTLY takes the given size, AT_MOST caps the wanted size at it, and UNSPECIFIED uses
        // the wanted size as is.
        if (modeWidth == View.MeasureSpec.EXACTLY) {
            width = sizeWidth;
        } else if (modeWidth == View.MeasureSpec.AT_MOST) {
            width = Math.min(totalWidth, sizeWidth);
        } else {
            width = totalWidth;
        }

        if (modeHeight == View.MeasureSpec.EXACTLY) {
            //Must be this size
            height = sizeHeight;
        } else if (modeHeight == View.MeasureSpec.AT_MOST) {
            //Can't be bigger than...
            height = Math.min(totalHeight, sizeHeight);
        } else {
            //Be whatever you want
            height = totalHeight;
        }

        setMeasuredDimension(width, height);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh)
    {
        super.onSizeChanged(w, h, oldw, oldh);

        // Replaces the wanted size from onMeasure with the size the view actually got.
        totalWidth = w;
        totalHeight = h;

        int left = placeLeft;
        int top = placeTop;

        int width = (iconWidth + paddingLeft + paddingRight) * scale;
        int height = (iconWidth + paddingLeft + paddingRight) * scale;
        // Origin is the margin corner set in onMeasure, so onMeasure must run before this.
        outerRect = new Rect(left, top, left + width, top + height);

        // Inner box is the outer box shrunk by the four paddings, e.g. with scale 8 its left is
        // placeLeft + 64.
        left += paddingLeft * scale;
        top += paddingTop * scale;

        width -= (paddingLeft + paddingRight) * scale;
        height -= (paddingTop + paddingBottom) * scale;
        innerRect = new Rect(left, top, left + width, top + height);
        // Padding arrows are built without end marks and sized to their padding, matching the gap
        // between the two boxes.
        paddingTopPath = createDimensionPath(paddingTop * scale, false);
        paddingRightPath = createDimensionPath(paddingRight * scale, false);
        paddingBottomPath = createDimensionPath(paddingBottom * scale, false);
        paddingLeftPath = createDimensionPath(paddingLeft * scale, false);

        int dimH = iconHeight * scale;
        heightPath = createDimensionPath(dimH, true);

        int dimW = iconWidth * scale;
        widthPath = createDimensionPath(dimW, true);
    }

    //endregion
}
