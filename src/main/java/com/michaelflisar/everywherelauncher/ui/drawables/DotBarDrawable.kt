/*
 * Draws a row of filled circles spaced evenly along the longer axis of its bounds, each circle as
 * wide as the shorter side. The color decides how it can be used: with a null color no Paint is
 * created, so only drawInBounds with a caller-supplied paint can draw it.
 */
package com.michaelflisar.everywherelauncher.ui.drawables

import android.graphics.Canvas
import android.graphics.ColorFilter
import android.graphics.Paint
import android.graphics.PixelFormat
import android.graphics.Rect
import android.graphics.drawable.Drawable
import androidx.annotation.ColorInt
import com.michaelflisar.everywherelauncher.core.interfaces.enums.Side
import kotlin.math.ceil
import kotlin.math.floor
import kotlin.math.min

class DotBarDrawable(@ColorInt color: Int?, side: Side) : Drawable(), ExtendedDrawable {

    private var paint: Paint? = null

    init {
        initPaint(color)
        when (side) {
            Side.Top -> {}
            Side.Left -> {}
            Side.Right -> {}
            Side.Bottom -> {}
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

    /**
     * Draws with the paint argument, not the field. The dot count aims for gaps about one radius
     * wide: total = ceil((num + r) / 3r). The leftover length is then shared between the gaps so
     * the first and last dots touch the ends. For w=100, h=10: r=5, total=ceil(105/15)=7,
     * offset=(100-70)/6=5, step=15, centres at x=5, 20, …, 95.
     */
    override fun drawInBounds(canvas: Canvas, bounds: Rect, paint: Paint) {
        val count = canvas.save()

        val w = bounds.width()
        val h = bounds.height()
        val size = min(w, h)
        // num is the length of the longer side, along which the dots are placed
        val num: Int
        // A square counts as vertical.
        val vertical: Boolean
        if (w > h) {
            vertical = false
            num = w
        } else {
            vertical = true
            num = h
        }

        // Rounding down keeps the diameter at or below the shorter side.
        val r = floor(size.toDouble() / 2).toFloat()

        val xCenter = r + bounds.left
        val yCenter = r + bounds.top

        val total = ceil((num + r.toDouble()) / (2 * r + r).toDouble()).toInt()
        val offset = if (total > 1) (num - total * r * 2) / (total - 1) else 0f
        val xOffset = if (vertical) 0f else offset + 2 * r
        val yOffset = if (vertical) offset + 2 * r else 0f

        // A single dot is centred in the bounds rather than placed at the start.
        if (total == 1) {
            canvas.drawCircle(bounds.left + w / 2f, bounds.top + h / 2f, r, paint)
        } else {
            for (i in 0 until total) {
                val x = xCenter + i * xOffset
                val y = yCenter + i * yOffset
                canvas.drawCircle(x, y, r, paint)
            }
        }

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
