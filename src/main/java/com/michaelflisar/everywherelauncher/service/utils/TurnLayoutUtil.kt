/*
 * Maps a screen Side to a LinearLayout orientation and a start or end gravity, so that content
 * runs along the edge it sits on.
 */
package com.michaelflisar.everywherelauncher.service.utils

import android.view.Gravity
import android.widget.LinearLayout
import com.michaelflisar.everywherelauncher.core.interfaces.enums.Side

object TurnLayoutUtil {

    fun getOrientation(side: Side): Int {
        return when(side) {
            Side.Left,
            Side.Right -> LinearLayout.VERTICAL
            Side.Top,
            Side.Bottom -> LinearLayout.HORIZONTAL
            else -> -1
        }
    }

    fun getGravity(side: Side): Int {
        return when(side) {
            Side.Left,
            Side.Top -> Gravity.START
            Side.Right,
            Side.Bottom -> Gravity.END
            else -> -1
        }
    }
}
