/*
 * Fills its bounds with a rounded-rectangle path built by RoundRectSetup. The side constructor
 * works out the corner radius from the bounds each time it draws. The other constructor fixes the
 * radius and supplies its own setup. As with the other handle shapes, a null color leaves no
 * paint, so only drawInBounds with an outside paint can draw.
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
import com.michaelflisar.everywherelauncher.ui.classes.RoundRectSetup

class RoundRectDrawable : Drawable, ExtendedDrawable {

    private var paint: Paint? = null
    /**
     * Only read when cornerRadius is null. It is true for the Left and Right sides.
     */
    private var isHorizontal = false
    private var cornerRadius: Float? = null
    private var setup = RoundRectSetup(true, true, true, true)

    constructor(@ColorInt color: Int?, side: Side) : super() {
        initPaint(color)
        when (side) {
            Side.Top,Side.Bottom -> {
                isHorizontal = false
            }
            Side.Left, Side.Right -> {
                isHorizontal = true
            }
        }
    }
    constructor(@ColorInt color: Int?, cornerRadius: Float, setup: RoundRectSetup) : super() {
        initPaint(color)
        this.cornerRadius = cornerRadius
        this.setup = setup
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
        // Half of the edge picked by isHorizontal. For a Left handle of 20x200, r = 20/2 = 10, so
        // both short ends become full semicircles. A fixed cornerRadius from the second
        // constructor overrides this.
        val r =
            cornerRadius
                ?: ((if (isHorizontal) bounds.width() else bounds.height()) / 2f)
        val left = bounds.left.toFloat()
        val top = bounds.top.toFloat()
        val right = bounds.right.toFloat()
        val bottom = bounds.bottom.toFloat()
        // The same radius is passed as both of the last two arguments.
        val path = setup.buildPath(left, top, right, bottom, r, r)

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
