/*
 * Logs every state scan emits, including the default state and repeats, before
 * distinctUntilChanged filters them; comparing it with the AFTER log shows which states were
 * dropped.
 */
package com.michaelflisar.everywherelauncher.service.mvi.handle

import com.michaelflisar.lumberjack.L
import io.reactivex.functions.Consumer
import timber.log.Timber

object ReducedStateBeforeLogger : Consumer<HandleState>{
    override fun accept(state: HandleState?) {
        val logger = L.b.c(ReducedStateBeforeDebugCheck)
        if (logger != null && logger.b() && Timber.treeCount() > 0) {
            Timber.d("MviHandleView ReducedState BEFORE: $state")
        }
    }
}
