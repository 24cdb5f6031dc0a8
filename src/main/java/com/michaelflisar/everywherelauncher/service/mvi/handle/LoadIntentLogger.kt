/*
 * doOnNext calls this for each loaded handle; it logs a fixed line, not the handle, and only when
 * the lookup is non-null, b() is true and a Timber tree is planted.
 */
package com.michaelflisar.everywherelauncher.service.mvi.handle

import com.michaelflisar.everywherelauncher.db.interfaces.models.IDBHandle
import com.michaelflisar.lumberjack.L
import io.reactivex.functions.Consumer
import timber.log.Timber

object LoadIntentLogger : Consumer<IDBHandle> {
    override fun accept(handle: IDBHandle?) {
        val logger = L.b.c(LoadIntentDebugCheck)
        if (logger != null && logger.b() && Timber.treeCount() > 0) {
            Timber.d("MviHandleView::loadIntent")
        }
    }
}
