/*
 * doOnNext calls this for each Boolean pause value; it logs a fixed line without the value, and
 * only when the lookup is non-null, b() is true and Timber has a tree.
 */
package com.michaelflisar.everywherelauncher.service.mvi.handle

import com.michaelflisar.lumberjack.L
import io.reactivex.functions.Consumer
import timber.log.Timber

object PauseStateIntentLogger : Consumer<Boolean> {
    override fun accept(paused: Boolean?) {
        val logger = L.b.c(PauseStateIntentDebugCheck)
        if (logger != null && logger.b() && Timber.treeCount() > 0) {
            Timber.d("MviHandleView::pauseStateChanged")
        }
    }
}
