package com.michaelflisar.everywherelauncher.ui.classes

import android.graphics.Canvas
import android.graphics.Point
import android.view.View

/**
 * A drag shadow that draws nothing: the dragged view itself follows the finger instead.
 */
class EmptyDragShadowBuilder(view: View) : View.DragShadowBuilder(view) {

    override fun onProvideShadowMetrics(outShadowSize: Point, outShadowTouchPoint: Point) {
        // The platform rejects a zero sized shadow, so the shadow is a single invisible pixel.
        outShadowSize.set(1, 1)
        outShadowTouchPoint.set(0, 0)
    }

    override fun onDrawShadow(canvas: Canvas) {
    }
}
