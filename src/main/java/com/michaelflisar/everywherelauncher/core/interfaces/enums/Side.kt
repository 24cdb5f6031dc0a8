/*
 * Names the four screen edges, each with a display string resource, and relates them as opposite
 * pairs and as horizontal versus vertical edges.
 */
package com.michaelflisar.everywherelauncher.core.interfaces.enums

import androidx.annotation.StringRes

import com.michaelflisar.everywherelauncher.core.interfaces.INameProvider
import com.michaelflisar.everywherelauncher.core.interfaces.R

enum class Side : INameProvider {

    Left(R.string.left),
    Right(R.string.right),
    Top(R.string.top),
    Bottom(R.string.bottom);

    @get:StringRes override val nameResId: Int

    constructor(@StringRes nameResId: Int) {
        this.nameResId = nameResId
    }

    fun opposite() = when (this) {
        Left -> Right
        Right -> Left
        Top -> Bottom
        Bottom -> Top
    }

    fun isHorizontal() = this == Left || this == Right

    fun isLeftOrRight() = isHorizontal()

    /**
     * True only for the paired edge: Left.isOpposite(Right) is true, while Left.isOpposite(Left)
     * is false.
     */
    fun isOpposite(side: Side): Boolean = side == opposite()
}
