/*
 * Starts another activity from the given intent through startWithTransition; applyTransition
 * accepts an activity and a flag and changes nothing.
 */
package com.michaelflisar.everywherelauncher.ui.animation

import android.app.Activity
import android.content.Intent
import android.view.View
import androidx.core.util.Pair

object ActivityAnimations {

    fun startWithTransition(activity: Activity, intent: Intent, pairs: Array<Pair<View, String>>? = null) {
        activity.startActivity(intent)
    }

    fun applyTransition(activity: Activity, animate: Boolean = false) {
    }
}
