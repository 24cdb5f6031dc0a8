package com.michaelflisar.everywherelauncher.ui.drawables

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect

// kann mit Paint statt einer Color gezeichnet werden, dadurch Shader usw. enthalten
interface ExtendedDrawable {
    // special runs where the width / height of the view is not needed to completed fill the mroe complex shape
    fun drawInBounds(canvas: Canvas, bounds: Rect, paint: Paint)
}
