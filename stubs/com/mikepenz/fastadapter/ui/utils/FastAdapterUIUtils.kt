// Stand-in for FastAdapter 4.1's ui extension (not served at that version): selectable item backgrounds.
package com.mikepenz.fastadapter.ui.utils

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.StateListDrawable

object FastAdapterUIUtils {

    /** A background showing selectedColor when the view is selected (or activated), clear otherwise; animate fades between them. */
    @JvmStatic
    fun getSelectableBackground(ctx: Context, selectedColor: Int, animate: Boolean): StateListDrawable {
        val states = StateListDrawable()
        states.addState(intArrayOf(android.R.attr.state_selected), ColorDrawable(selectedColor))
        states.addState(intArrayOf(android.R.attr.state_activated), ColorDrawable(selectedColor))
        states.addState(intArrayOf(), ColorDrawable(Color.TRANSPARENT))
        if (animate) {
            val duration = ctx.resources.getInteger(android.R.integer.config_shortAnimTime)
            states.setEnterFadeDuration(duration)
            states.setExitFadeDuration(duration)
        }
        return states
    }
}
