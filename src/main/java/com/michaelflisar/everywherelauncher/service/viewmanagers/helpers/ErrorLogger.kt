/*
 * Swallows stream errors and logs them to Timber at debug level, only when L.b.b() is true and a
 * tree is planted.
 */
package com.michaelflisar.everywherelauncher.service.viewmanagers.helpers

import com.michaelflisar.lumberjack.L
import io.reactivex.functions.Consumer
import timber.log.Timber

internal object ErrorLogger : Consumer<Throwable> {
    override fun accept(e: Throwable) {
        if (L.b.b() && Timber.treeCount() > 0) {
            Timber.d(e)
        }
    }
}
