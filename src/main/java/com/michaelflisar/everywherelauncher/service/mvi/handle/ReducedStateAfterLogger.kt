/*
 * Logs the whole state via its string form after distinctUntilChanged, so only states that differ
 * from their predecessor appear; it uses the same three guard checks as the intent loggers.
 */
package com.michaelflisar.everywherelauncher.service.mvi.handle

import com.michaelflisar.lumberjack.L
import io.reactivex.functions.Consumer
import timber.log.Timber

object ReducedStateAfterLogger : Consumer<HandleState>{
    override fun accept(state: HandleState?) {
        val logger = L.b.c(ReducedStateAfterDebugCheck)
        if (logger != null && logger.b() && Timber.treeCount() > 0) {
            Timber.d("MviHandleView ReducedState AFTER: $state")
        }
    }
}
