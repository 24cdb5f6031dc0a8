// Stand-in for the maker's dialogs library: DialogInfoEvent, the button the user pressed in an info dialog.
package com.michaelflisar.dialogs.events

import com.michaelflisar.dialogs.setups.DialogInfo

class DialogInfoEvent(setup: DialogInfo, val button: Int) : BaseDialogEvent(setup, setup.id) {

    companion object {
        const val BUTTON_POSITIVE = 0
        const val BUTTON_NEGATIVE = 1
        const val BUTTON_NEUTRAL = 2
    }

    val isPositive: Boolean
        get() = button == BUTTON_POSITIVE
    val posClicked: Boolean
        get() = button == BUTTON_POSITIVE
    val isNegative: Boolean
        get() = button == BUTTON_NEGATIVE
    val isNeutral: Boolean
        get() = button == BUTTON_NEUTRAL

    /** The pressed button: BUTTON_POSITIVE, BUTTON_NEGATIVE or BUTTON_NEUTRAL. */
    fun a(): Int = button

    /** The negative button was pressed. */
    fun g(): Boolean = isNegative

    /** The positive button was pressed. */
    fun h(): Boolean = isPositive

    /** The neutral button was pressed. */
    fun i(): Boolean = isNeutral

    override fun toString(): String = "DialogInfoEvent(id=$id, button=$button, extra=$extra)"
}
