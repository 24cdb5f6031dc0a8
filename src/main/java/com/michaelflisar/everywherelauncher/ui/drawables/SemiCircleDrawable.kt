/*
 * Draws a filled half-ellipse that exactly fills its bounds, with its flat edge on the given
 * screen side and its curve bulging away from it. It stretches the canvas by two along the bulge
 * axis and shifts it. It then draws half of a pie-shaped arc over the bounds, so the half that
 * lands on screen matches the bounds. Direction holds the way the curve points and is set once in
 * init.
 */
package com.michaelflisar.everywherelauncher.ui.drawables

import android.graphics.Canvas
import android.graphics.ColorFilter
import android.graphics.Paint
import android.graphics.PixelFormat
import android.graphics.Rect
import android.graphics.RectF
import android.graphics.drawable.Drawable
import androidx.annotation.ColorInt
import com.michaelflisar.everywherelauncher.core.interfaces.enums.Side

class SemiCircleDrawable(@ColorInt color: Int?, side: Side) : Drawable(), ExtendedDrawable {

    enum class Direction { LEFT, RIGHT, TOP, BOTTOM }

    private val arcRect = RectF()
    private var paint: Paint? = null
    /**
     * This is the opposite of the side: a Top handle curves downward and a Left handle curves to
     * the right.
     */
    private var direction: Direction? = null

    init {
        initPaint(color)
        when (side) {
            Side.Top -> direction = Direction.BOTTOM
            Side.Left -> direction = Direction.RIGHT
            Side.Right -> direction = Direction.LEFT
            Side.Bottom -> direction = Direction.TOP
        }
    }

    private fun initPaint(@ColorInt color: Int?) {
        if (color == null)
            return
        paint = Paint().apply {
            this.color = color
            isAntiAlias = true
            style = Paint.Style.FILL
        }
    }

    override fun drawInBounds(canvas: Canvas, bounds: Rect, paint: Paint) {
        val count = canvas.save()
        when (direction) {
            Direction.LEFT, Direction.RIGHT -> {
                // 1) den Canvas anpassen: Wir ziehen uns den Kreis einfach breiter :)
                canvas.scale(2f, 1f)
                // After the scale, x maps to 2 * (x + tx). For LEFT, tx = -left/2 turns the oval
                // span [left, right] into [left, 2*right - left], which puts its centre on
                // bounds.right. For RIGHT, tx = -right/2 gives [2*left - right, right]; for
                // example, left 0 and right 40 give [-40, 40] with the centre at 0.
                if (direction == Direction.LEFT) {
                    canvas.translate((-bounds.left / 2).toFloat(), 0f)
                } else if (direction == Direction.RIGHT) {
                    canvas.translate((-bounds.right / 2).toFloat(), 0f)
                }
            }
            else -> {
                // 1) den Canvas anpassen: Wir ziehen uns den Kreis einfach höher ;)
                canvas.scale(1f, 2f)
                // The same shift on the y axis: TOP puts the oval's centre on bounds.bottom and
                // BOTTOM puts it on bounds.top.
                if (direction == Direction.TOP) {
                    canvas.translate(0f, (-bounds.top / 2).toFloat())
                } else if (direction == Direction.BOTTOM) {
                    canvas.translate(0f, (-bounds.bottom / 2).toFloat())
                }
            }
        }
        // The bounds are given in untransformed coordinates; the scale and translate above move
        // the oval into place. arcRect is reused across draws.
        arcRect.set(bounds)

        // 3) den jeweiligen Bogen malen
        if (direction == Direction.LEFT) {
            // Angles run clockwise from the positive x axis, so 90 to 270 passes through 180 and
            // covers the left half. useCenter true closes it into a filled half.
            canvas.drawArc(arcRect, 90f, 180f, true, paint)
        } else if (direction == Direction.TOP) {
            canvas.drawArc(arcRect, -180f, 180f, true, paint)
        } else if (direction == Direction.RIGHT) {
            canvas.drawArc(arcRect, 270f, 180f, true, paint)
        } else if (direction == Direction.BOTTOM) {
            canvas.drawArc(arcRect, 0f, 180f, true, paint)
        }

        //4) Undo everything to prevent messy results
        canvas.restoreToCount(count)
    }

    override fun draw(canvas: Canvas) {
        drawInBounds(canvas, bounds, paint!!)
    }

    override fun setAlpha(alpha: Int) {
    }

    override fun setColorFilter(colorFilter: ColorFilter?) {
    }

    override fun getOpacity(): Int {
        return PixelFormat.UNKNOWN
    }
}
