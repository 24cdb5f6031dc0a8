/*
 * doOnNext calls this for each Boolean and sidebar pair, where the sidebar may be null; the pair
 * is not logged, only a fixed line, when the lookup is non-null, b() is true and Timber has a
 * tree.
 */
package com.michaelflisar.everywherelauncher.service.mvi.handle

import com.michaelflisar.everywherelauncher.db.interfaces.models.IDBSidebar
import com.michaelflisar.lumberjack.L
import io.reactivex.functions.Consumer
import timber.log.Timber

object SidebarOpenedIntentLogger : Consumer<Pair<Boolean, IDBSidebar?>> {
    override fun accept(type: Pair<Boolean, IDBSidebar?>?) {
        val logger = L.b.c(SidebarOpenedIntentDebugCheck)
        if (logger != null && logger.b() && Timber.treeCount() > 0) {
            Timber.d("MviHandleView::openCloseSidebarIntent")
        }
    }
}
