/*
 * doOnNext calls this for each active-gestures emission; it ignores the value and logs a fixed
 * line only when all three guard conditions hold.
 */
package com.michaelflisar.everywherelauncher.service.mvi.handle

import com.michaelflisar.lumberjack.L
import io.reactivex.functions.Consumer
import timber.log.Timber

object ActiveGesturesIntentLogger : Consumer<Long> {
    override fun accept(gestures: Long?) {
        val logger = L.b.c(ActiveGesturesIntentDebugCheck)
        if (logger != null && logger.b() && Timber.treeCount() > 0) {
            Timber.d("MviHandleView::activeGesturesChanged")
        }
    }
}
