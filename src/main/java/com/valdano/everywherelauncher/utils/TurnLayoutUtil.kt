package com.valdano.everywherelauncher.utils

import android.view.Gravity
import android.widget.LinearLayout

import com.michaelflisar.everywherelauncher.core.interfaces.enums.Side

object TurnLayoutUtil {
    // items along a left or right edge are stacked vertically, along top or bottom horizontally
    fun getOrientation(side: Side): Int {
        // Any Side not listed yields -1 instead of an orientation.
        return when (side) {
            Side.Left, Side.Right -> LinearLayout.VERTICAL
            Side.Top, Side.Bottom -> LinearLayout.HORIZONTAL
            else -> -1
        }
    }

    /**
     * Left and Top align to START, Right and Bottom to END; other sides yield -1.
     */
    fun getGravity(side: Side): Int {
        return when (side) {
            Side.Left, Side.Top -> Gravity.START
            Side.Right, Side.Bottom -> Gravity.END
            else -> -1
        }
    }
}
