/*
 * Measures the rendered height of text at a given size using a centered StaticLayout.
 */
package com.valdano.everywherelauncher.utils

import android.text.Layout
import android.text.StaticLayout
import android.text.TextPaint

object ViewDrawUtil
{
    private fun createStaticLayout(sequence: CharSequence, paint: TextPaint, width: Int): StaticLayout
    {
        return StaticLayout(sequence, paint, width, Layout.Alignment.ALIGN_CENTER, 1.0f, 0f, false)
    }

    fun measureTextHeight(text: CharSequence, textSize: Int): Int
    {
        val textPaint = TextPaint()
        textPaint.textSize = textSize.toFloat()
        // Because the width is fixed at 10000 pixels, lines are added mostly by explicit line
        // breaks rather than wrapping.
        return createStaticLayout(text, textPaint, 10000).height
    }
}
