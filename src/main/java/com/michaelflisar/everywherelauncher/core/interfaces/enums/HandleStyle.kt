/*
 * Handle shapes, each keyed by an int id and a name resource, from 0 for Rectangle to 5 for
 * Trapeze. toString returns the id, so Trapeze prints as "5", and the companion returns values()
 * through IEnumHelper.
 */
package com.michaelflisar.everywherelauncher.core.interfaces.enums

import androidx.annotation.StringRes
import com.michaelflisar.everywherelauncher.core.interfaces.R

enum class HandleStyle(override val id: Int, @StringRes override val nameResId: Int) : IEnumWithIdAndName {

    Rectangle(0, R.string.rectangle),
    HalfCircle(1, R.string.half_circle),
    Triangle(2, R.string.triangle),
    RoundRectangle(3, R.string.round_rectangle),
    DotBar(4, R.string.dot_bar),
    Trapeze(5, R.string.trapeze);

    companion object : IEnumHelper<HandleStyle> {
        override fun getValues(): Array<HandleStyle> = values()
    }

    override fun toString() = id.toString()
}
