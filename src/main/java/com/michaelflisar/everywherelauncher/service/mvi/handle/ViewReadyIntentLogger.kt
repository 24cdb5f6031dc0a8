/*
 * doOnNext calls this for each OverlayData emission; it does not log the data, only a fixed line,
 * and only when the lookup is non-null, its b() is true and at least one Timber tree is planted.
 */
package com.michaelflisar.everywherelauncher.service.mvi.handle

import com.michaelflisar.everywherelauncher.service.mvi.base.OverlayData
import com.michaelflisar.lumberjack.L
import io.reactivex.functions.Consumer
import timber.log.Timber

object ViewReadyIntentLogger : Consumer<OverlayData<HandleState>> {
    override fun accept(state: OverlayData<HandleState>?) {
        val logger = L.b.c(ViewReadyIntentDebugCheck)
        if (logger != null && logger.b() && Timber.treeCount() > 0) {
            Timber.d("MviHandleView::viewReadyIntent")
        }
    }
}
