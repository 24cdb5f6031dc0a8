/*
 * Draws a filled triangle that fills the drawable's bounds, in one of eight shapes: four with a
 * full edge of the box as base and the tip at the middle of the opposite edge, and four right
 * triangles that cover half the box, split along a diagonal. Each constructor sets up an
 * anti-aliased fill paint from the color and stores the shape. draw hands the current bounds and
 * that paint to drawInBounds, which builds the path in coordinates local to the bounds. setSide
 * changes the shape for later draws, and alpha and color filters are ignored.
 */
package com.michaelflisar.everywherelauncher.ui.drawables

import android.graphics.Canvas
import android.graphics.ColorFilter
import android.graphics.Paint
import android.graphics.Path
import android.graphics.Rect
import android.graphics.drawable.Drawable

import com.michaelflisar.everywherelauncher.core.interfaces.enums.Side

class TriangleDrawable : Drawable, ExtendedDrawable {

    /**
     * The first four values put the triangle's base on the named edge; each corner value covers
     * the half of the box whose right angle sits at that corner.
     */
    enum class TriangleSide {
        LEFT,
        RIGHT,
        TOP,
        BOTTOM,
        TOP_LEFT,
        BOTTOM_LEFT,
        TOP_RIGHT,
        BOTTOM_RIGHT
    }

    /**
     * Only the four plain edges of Side are mapped; any other Side leaves side null, so
     * drawInBounds builds an empty path and nothing shows.
     */
    constructor(color: Int?, side: Side) {
        initPaint(color)
        this.side = when (side) {
            Side.Left -> TriangleSide.LEFT
            Side.Right -> TriangleSide.RIGHT
            Side.Top -> TriangleSide.TOP
            Side.Bottom -> TriangleSide.BOTTOM
            else -> null
        }
    }

    constructor(color: Int?, side: TriangleSide) {
        initPaint(color)
        this.side = side
    }

    private var paint: Paint? = null
    private var side: TriangleSide? = null

    /**
     * With a null color no Paint is made and paint stays null, so draw, which unwraps it with !!,
     * throws; such an instance can still be drawn through drawInBounds with a caller's paint.
     */
    private fun initPaint(color: Int?) {
        if (color == null)
            return

        val _color: Int = color
        paint = Paint().apply {
            this.color = _color
            isAntiAlias = true
            style = Paint.Style.FILL
        }
    }

    /**
     * Translates the canvas to the bounds' top-left so every vertex is given in the range 0..width
     * and 0..height, then restores the saved state so the translation does not carry over to later
     * drawing on the same canvas.
     */
    override fun drawInBounds(canvas: Canvas, bounds: Rect, paint: Paint) {
        val save = canvas.save()
        val width = bounds.width()
        val height = bounds.height()
        canvas.translate(bounds.left.toFloat(), bounds.top.toFloat())

        val path = Path()
        side?.let {
            when (it) {
                TriangleSide.LEFT -> {
                    path.moveTo(0f, 0f) // Top
                    // Midpoints use integer division: bounds 10,20 to 40,41 give width 30 and
                    // height 21, so LEFT draws (0,0), (30,10), (0,21) before translation.
                    path.lineTo(width.toFloat(), (height / 2).toFloat()) // Right
                    path.lineTo(0f, height.toFloat()) // Bottom
                    path.lineTo(0f, 0f) // Back to Top
                }
                TriangleSide.RIGHT -> {
                    path.moveTo(width.toFloat(), 0f) // Top
                    path.lineTo(0f, (height / 2).toFloat()) // Left
                    path.lineTo(width.toFloat(), height.toFloat()) // Bottom
                    path.lineTo(width.toFloat(), 0f) // Back to Top
                }
                TriangleSide.TOP -> {
                    path.moveTo(0f, 0f) // Left
                    path.lineTo((width / 2).toFloat(), height.toFloat()) // Bottom
                    path.lineTo(width.toFloat(), 0f) // Right
                    path.lineTo(0f, 0f) // Back to Top-Left
                }
                TriangleSide.BOTTOM -> {
                    path.moveTo(0f, height.toFloat()) // Left
                    path.lineTo((width / 2).toFloat(), 0f) // Top
                    path.lineTo(width.toFloat(), height.toFloat()) // Right
                    path.lineTo(0f, height.toFloat()) // Back to Bottom-left
                }
                TriangleSide.TOP_LEFT -> {
                    path.moveTo(0f, 0f) // Top-Left
                    path.lineTo(width.toFloat(), 0f) // Top-Right
                    path.lineTo(0f, height.toFloat()) // Bottom-Left
                    path.lineTo(0f, 0f) // Back to Top-Left
                }
                TriangleSide.BOTTOM_LEFT -> {
                    path.moveTo(0f, 0f) // Top-Left
                    path.lineTo(width.toFloat(), height.toFloat()) // Bottom-Right
                    path.lineTo(0f, height.toFloat()) // Bottom-Left
                    path.lineTo(0f, 0f) // Back to Top-Left
                }
                TriangleSide.TOP_RIGHT -> {
                    path.moveTo(0f, 0f) // Top-Left
                    path.lineTo(width.toFloat(), 0f) // Top-Right
                    path.lineTo(width.toFloat(), height.toFloat()) // Bottom-Right
                    path.lineTo(0f, 0f) // Back to Top-Left
                }
                TriangleSide.BOTTOM_RIGHT -> {
                    path.moveTo(width.toFloat(), 0f) // Top-Right
                    path.lineTo(width.toFloat(), height.toFloat()) // Bottom-Right
                    path.lineTo(0f, height.toFloat()) // Bottom-Left
                    path.lineTo(width.toFloat(), 0f) // Back to Top-Right
                }
            }
        }
        // Uses the paint passed in, not the field, so callers can draw the same shape with their
        // own paint.
        canvas.drawPath(path, paint)
        canvas.restoreToCount(save)
    }

    /**
     * Takes effect on the next draw; the drawable is not invalidated here.
     */
    fun setSide(side: TriangleSide) {
        this.side = side
    }

    override fun draw(canvas: Canvas) {
        val bounds = getBounds()
        drawInBounds(canvas, bounds, paint!!)
    }

    override fun setAlpha(alpha: Int) {
        // Not supported
    }

    override fun setColorFilter(colorFilter: ColorFilter?) {
        // Not supported
    }

    override fun getOpacity(): Int {
        return 0
    }
}
