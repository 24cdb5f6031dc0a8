/*
 * Draws a filled half-disc whose flat edge lies on the handle side. Each HandleSide maps to the
 * opposite Direction, so Left gives a disc bulging right. draw stretches the canvas 2x along the
 * bulge axis and shifts it, so that the matching half of an oval laid over the bounds exactly
 * covers them. The shared canvas state is saved and restored around this.
 */
package com.valdano.everywherelauncher.drawable;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;

import com.valdano.everywherelauncher.core.enums.HandleSide;

public class SemiCircleDrawable extends Drawable {
	private int color;
	private Paint paint;
	private RectF arcRect;
	private Direction direction;

	public enum Direction {
		LEFT, RIGHT, TOP, BOTTOM
	}

	public SemiCircleDrawable(int triangleColor, HandleSide side) {
		color = triangleColor;

		paint = new Paint();
		paint.setColor(triangleColor);
		paint.setAntiAlias(true);
		paint.setStyle(Paint.Style.FILL);
		arcRect = new RectF();

		switch (side) {
			case Bottom: {
				direction = Direction.TOP;
				break;
			}
			case Top: {
				direction = Direction.BOTTOM;
				break;
			}
			case Left: {
				direction = Direction.RIGHT;
				break;
			}
			case Right: {
				direction = Direction.LEFT;
				break;
			}
		}
	}

	@Override
	public void draw(Canvas canvas) {
		canvas.save();
		Rect rect = getBounds();

		// Example for RIGHT with bounds left 0, right 30: after scale(2,1) and translate(-15,0) a
		// canvas x maps to device 2x - 30, so the oval over 0..30 spans device -30..30 and its
		// right half covers 0..30.
		boolean horizontal = (direction == Direction.LEFT || direction == Direction.RIGHT);
		if (horizontal) {
			canvas.scale(2, 1);
			if (direction == Direction.LEFT) {
				canvas.translate(-(rect.left / 2), 0);
			}
			if (direction == Direction.RIGHT) {
				canvas.translate(-(rect.right / 2), 0);
			}
		}

		else {
			canvas.scale(1, 2);
			if (direction == Direction.TOP) {
				canvas.translate(0, -(rect.top / 2));
			}
			if (direction == Direction.BOTTOM) {
				canvas.translate(0, -(rect.bottom / 2));
			}
		}

		// Angles run clockwise from the positive x axis on screen: 270 to 90 through 0 is the
		// right half, 90 to 270 the left half, -180 to 0 the top half, 0 to 180 the bottom half.
		arcRect.set(rect);
		if (direction == Direction.LEFT) {
			canvas.drawArc(arcRect, 90, 180, true, paint);
		}
		else if (direction == Direction.TOP) {
			canvas.drawArc(arcRect, -180, 180, true, paint);
		}
		else if (direction == Direction.RIGHT) {
			canvas.drawArc(arcRect, 270, 180, true, paint);
		}
		else if (direction == Direction.BOTTOM) {
			canvas.drawArc(arcRect, 0, 180, true, paint);
		}
		// Undoes the scale and translate so later drawing on the same canvas is unaffected.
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
