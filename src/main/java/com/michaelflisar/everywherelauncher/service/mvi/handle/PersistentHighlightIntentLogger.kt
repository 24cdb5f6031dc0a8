/*
 * doOnNext calls this for each highlight id; it logs a fixed line without the id, and only when
 * the lookup is non-null, b() is true and Timber has a tree.
 */
package com.michaelflisar.everywherelauncher.service.mvi.handle

import com.michaelflisar.lumberjack.L
import io.reactivex.functions.Consumer
import timber.log.Timber

object PersistentHighlightIntentLogger : Consumer<Long> {
    override fun accept(id: Long?) {
        val logger = L.b.c(PersistentHighlightIntentDebugCheck)
        if (logger != null && logger.b() && Timber.treeCount() > 0) {
            Timber.d("MviHandleView::persistantHighlightHandleIntent")
        }
    }
}
