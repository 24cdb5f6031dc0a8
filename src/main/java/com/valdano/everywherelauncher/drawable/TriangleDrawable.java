/*
 * Fills a triangle inside the drawable's bounds, its shape chosen by one of eight Side values. The
 * HandleSide constructor maps onto the four edge sides only, while the Side constructor also
 * accepts the four corner values. draw may translate the canvas, builds a path from the bounds'
 * width and height, fills it and restores the canvas.
 */
package com.valdano.everywherelauncher.drawable;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

import com.valdano.everywherelauncher.core.enums.HandleSide;

public class TriangleDrawable extends Drawable {
	public enum Side {LEFT, RIGHT, TOP, BOTTOM, TOP_LEFT, BOTTOM_LEFT, TOP_RIGHT, BOTTOM_RIGHT}

	public Side side;
	private int color;
	private Paint paint;

	/**
	 * Constructor for triangle shapes
	 *
	 * @param triangleColor Color of the triangle
	 * @param handleSide    Side Enum
	 */

	public TriangleDrawable(int triangleColor, HandleSide handleSide) {
		initPaint(triangleColor);

		switch (handleSide) {
			case Left:
				side = Side.LEFT;
				break;
			case Right:
				side = Side.RIGHT;
				break;
			case Top:
				side = Side.TOP;
				break;
			case Bottom:
				side = Side.BOTTOM;
		}
	}

	/**
	 * Constructor for triangle shapes
	 *
	 * @param triangleColor Color of the triangle
	 * @param triangleSide  Side of the triangle
	 */

	public TriangleDrawable(int triangleColor, Side triangleSide) {
		initPaint(triangleColor);
		side = triangleSide;
	}

	/**
	 * Sets the triangle color of the paint
	 *
	 * @param triangleColor Color of the triangle
	 */

	private void initPaint(int triangleColor) {
		color = triangleColor;

		paint = new Paint();
		paint.setColor(triangleColor);
		paint.setAntiAlias(true);
		paint.setStyle(Paint.Style.FILL);
	}

	@Override
	public void draw(Canvas canvas) {
		canvas.save();
		Rect rect = getBounds();
		int width = rect.width();
		int height = rect.height();
		// padding is 0, so every width - padding and height - padding below equals width or
		// height.
		int padding = 0;

		// BOTTOM and BOTTOM_LEFT shift by the bounds' top, RIGHT and TOP_RIGHT by the bounds'
		// left, BOTTOM_RIGHT by both; the other sides draw without a shift.
		switch (side) {
			case BOTTOM:
				canvas.translate(0, rect.top);
				break;
			case RIGHT:
				canvas.translate(rect.left, 0);
				break;
			case BOTTOM_LEFT:
				canvas.translate(0, rect.top);
				break;
			case TOP_RIGHT:
				canvas.translate(rect.left, 0);
				break;
			case BOTTOM_RIGHT:
				canvas.translate(0, rect.top);
				canvas.translate(rect.left, 0);
				break;
		}

		Path path = new Path();
		switch (side) {
			// For a 40 by 20 box BOTTOM gives (0,20), (20,0), (40,20): base along the bottom edge,
			// apex at the top centre; width / 2 is integer division, so a width of 41 still puts
			// the apex at 20.
			case BOTTOM:
				path.moveTo(padding, + height);
				path.lineTo(width / 2, padding);
				path.lineTo(width - padding, height);
				path.lineTo(padding, height);
				break;
			// Mirror of BOTTOM: base along the top edge, apex at the bottom centre.
			case TOP:
				path.moveTo(padding, padding);
				path.lineTo(width / 2, height - padding);
				path.lineTo(width - padding, padding);
				path.lineTo(padding, padding);
				break;
			// Base along the right edge, apex at the middle of the left edge; LEFT below is its
			// mirror.
			case RIGHT:
				path.moveTo(padding + width, padding);
				path.lineTo(padding, height / 2);
				path.lineTo(width - padding, height - padding);
				path.lineTo(width - padding, padding);
				break;
			case LEFT:
				path.moveTo(padding, padding);
				path.lineTo(width - padding, height / 2);
				path.lineTo(padding, height - padding);
				path.lineTo(padding, padding);
				break;
			// The corner values name where the right angle sits: BOTTOM_LEFT uses (0,0), (w,h),
			// (0,h), so its right angle is at the bottom-left corner.
			case BOTTOM_LEFT:
				path.moveTo(padding, padding);
				path.lineTo(width - padding, height - padding);
				path.lineTo(padding, height - padding);
				path.lineTo(padding, padding);
				break;
			case TOP_RIGHT:
				path.moveTo(padding, padding);
				path.lineTo(width - padding, padding);
				path.lineTo(width - padding, height - padding);
				path.lineTo(padding, padding);
				break;
			case BOTTOM_RIGHT:
				path.moveTo(width - padding, padding);
				path.lineTo(width - padding, height - padding);
				path.lineTo(padding, height - padding);
				path.lineTo(width - padding, padding);
				break;
			// Right angle at the top-left, with the legs along the top and left edges.
			case TOP_LEFT:
				path.moveTo(padding, padding);
				path.lineTo(width - padding, padding);
				path.lineTo(padding, height - padding);
				path.lineTo(padding, padding);
				break;
		}

		canvas.drawPath(path, paint);
		// Pairs with the save at the start of draw, discarding the translation.
		canvas.restore();
	}

	@Override
	public void setAlpha(int alpha) {
	}

	@Override
	public void setColorFilter(ColorFilter cf) {
	}

	@Override
	public int getOpacity() {
		return PixelFormat.UNKNOWN;
	}
}
