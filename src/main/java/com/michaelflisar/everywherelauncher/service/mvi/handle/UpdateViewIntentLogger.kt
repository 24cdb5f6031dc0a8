/*
 * doOnNext calls this for each UpdateViewData; it logs a fixed line without the data, and only
 * when the lookup is non-null, its b() is true and at least one Timber tree is planted.
 */
package com.michaelflisar.everywherelauncher.service.mvi.handle

import com.michaelflisar.everywherelauncher.service.mvi.base.UpdateViewData
import com.michaelflisar.lumberjack.L
import io.reactivex.functions.Consumer
import timber.log.Timber

object UpdateViewIntentLogger : Consumer<UpdateViewData> {
    override fun accept(data: UpdateViewData?) {
        val logger = L.b.c(UpdateViewIntentDebugCheck)
        if (logger != null && logger.b() && Timber.treeCount() > 0) {
            Timber.d("MviHandleView::updateViewIntent")
        }
    }
}
