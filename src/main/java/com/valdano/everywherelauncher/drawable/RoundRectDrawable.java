/*
 * Fills the drawable's bounds with a single-colour rounded rectangle whose corner radius follows
 * the handle side. Left or Right use half the width as radius and Top or Bottom half the height,
 * so the short ends can become full semicircles. Only the orientation of the side is kept, so Left
 * and Right give the same shape.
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

public class RoundRectDrawable extends Drawable {
	private boolean horizontal;
	private Paint paint;
	@SuppressWarnings("unused") private int color;

	public RoundRectDrawable(int triangleColor, HandleSide side) {
		color = triangleColor;

		paint = new Paint();
		paint.setColor(triangleColor);
		paint.setAntiAlias(true);
		paint.setStyle(Paint.Style.FILL);

		switch (side) {
			case Left:
			case Right: {
				horizontal = true;
				break;
			}
			case Top:
			case Bottom: {
				horizontal = false;
				break;
			}
		}
	}

	@Override
	public void draw(Canvas canvas) {
		canvas.save();
		Rect rect = getBounds();
		// Example: horizontal with bounds 20 wide and 100 tall gives r = 10, left and top stay 10,
		// widthMinusCorners = 0 and heightMinusCorners = 80, a pill with round top and bottom
		// ends.
		float diameter = horizontal ? rect.width() / 2f : rect.height() / 2f;
		float r = diameter / 1;
		float rectLeft = rect.left;
		float rectTop = rect.top;
		float rectRight = rect.right;
		float rectBottom = rect.bottom;

		Path path = new Path();

		float left = r < 0 ? 0 : r;
		float top = r < 0 ? 0 : r;
		float rect_width = rectRight - rectLeft;
		float rect_height = rectBottom - rectTop;
		// Clamps each radius to half the side it curves along; for horizontal bounds 100 wide and
		// 20 tall, r = 50 but top drops to 10, so no straight segment gets a negative length.
		if (left > rect_width / 2) left = rect_width / 2;
		if (top > rect_height / 2) top = rect_height / 2;
		float widthMinusCorners = rect_width - 2 * left;
		float heightMinusCorners = rect_height - 2 * top;

		// Starts on the right edge just below the top, then traces the top-right curve, top edge,
		// top-left curve, left edge, bottom-left curve, bottom edge and bottom-right curve, ending
		// back up the right edge.
		path.moveTo(rectRight, rectTop + top);
		path.rQuadTo(0, - top, - left, - top);
		path.rLineTo( - widthMinusCorners, 0);
		path.rQuadTo( - left, 0, - left, + top);
		path.rLineTo(0, heightMinusCorners);
		path.rQuadTo(0, + top, + left, + top);
		path.rLineTo(widthMinusCorners, 0);
		path.rQuadTo(+ left, 0, + left, - top);

		path.rLineTo(0, - heightMinusCorners);
		path.close();

		canvas.drawPath(path, paint);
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
