/*
 * doOnNext calls this for each handle and trigger-list pair; neither part is logged, only a fixed
 * line, and only when the lookup is non-null, its b() is true and at least one Timber tree is
 * planted.
 */
package com.michaelflisar.everywherelauncher.service.mvi.handle

import com.michaelflisar.everywherelauncher.db.interfaces.models.IDBHandle
import com.michaelflisar.lumberjack.L
import io.reactivex.functions.Consumer
import timber.log.Timber

object NewDataIntentLogger : Consumer<Pair<IDBHandle, List<HandleState.Trigger>>> {
    override fun accept(data: Pair<IDBHandle, List<HandleState.Trigger>>?) {
        val logger = L.b.c(NewDataIntentDebugCheck)
        if (logger != null && logger.b() && Timber.treeCount() > 0) {
            Timber.d("MviHandleView::newDataAvailableIntent")
        }
    }
}
