/*
 * Fills its bounds with a trapezoid whose long edge lies on the given screen side, with the
 * opposite edge shortened by an inset at each end. The canvas is moved to the bounds' top-left
 * corner, so the path uses local coordinates from 0 to width and height. As with the other handle
 * shapes, a null color leaves no paint, so only drawInBounds with an outside paint can draw it.
 */
package com.michaelflisar.everywherelauncher.ui.drawables

import android.graphics.Canvas
import android.graphics.ColorFilter
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PixelFormat
import android.graphics.Rect
import android.graphics.drawable.Drawable
import androidx.annotation.ColorInt
import com.michaelflisar.everywherelauncher.core.interfaces.enums.Side
import kotlin.math.min

class TrapezeDrawable(@ColorInt color: Int?, side: Side) : Drawable(), ExtendedDrawable {

    private var paint: Paint? = null
    /**
     * A copy of the constructor's side. While it is null, drawInBounds draws an empty path.
     */
    private var side: Side? = null

    init {
        initPaint(color)
        when (side) {
            Side.Top -> this.side = Side.Top
            Side.Left -> this.side = Side.Left
            Side.Right -> this.side = Side.Right
            Side.Bottom -> this.side = Side.Bottom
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

        val w = bounds.width()
        val h = bounds.height()

        canvas.translate(bounds.left.toFloat(), bounds.top.toFloat())

        val path = Path()
        when (side) {
            // The inset is the height, capped at half the width, which gives 45-degree slopes. For
            // w=100, h=20 the points are (0,20), (20,0), (80,0), (100,20). If h is at least w/2,
            // the two inner points meet and the shape becomes a triangle.
            Side.Bottom -> {
                path.moveTo(0f, h.toFloat())
                path.lineTo(min(h, w / 2).toFloat(), 0f)
                path.lineTo(w.toFloat() - min(h, w / 2), 0f)
                path.lineTo(w.toFloat(), h.toFloat())
                // The last lineTo returns to the start and closes the outline before it is filled.
                path.lineTo(0f, h.toFloat())
            }
            // For vertical sides the inset is the width, capped at half the height. The long edge
            // runs along x = w here and along x = 0 for Left.
            Side.Right -> {
                path.moveTo(w.toFloat(), 0f)
                path.lineTo(0f, min(w, h / 2).toFloat())
                path.lineTo(0f, h.toFloat() - min(w, h / 2))
                path.lineTo(w.toFloat(), h.toFloat())
                path.lineTo(w.toFloat(), 0f)
            }
            Side.Left -> {
                path.moveTo(0f, 0f)
                path.lineTo(w.toFloat(), min(w, h / 2).toFloat())
                path.lineTo(w.toFloat(), h.toFloat() - min(w, h / 2))
                path.lineTo(0f, h.toFloat())
                path.lineTo(0f, 0f)
            }
            // Mirrors Bottom, with the long edge at y = 0 and the short edge at y = h.
            Side.Top -> {
                path.moveTo(0f, 0f)
                path.lineTo(min(h, w / 2).toFloat(), h.toFloat())
                path.lineTo(w.toFloat() - min(h, w / 2), h.toFloat())
                path.lineTo(w.toFloat(), 0f)
                path.lineTo(0f, 0f)
            }
            else -> {}
        }
        canvas.drawPath(path, paint)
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
