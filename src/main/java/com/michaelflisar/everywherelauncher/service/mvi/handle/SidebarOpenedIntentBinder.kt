/*
 * Supplies the view's sidebarObservable of Boolean and nullable-sidebar pairs, which
 * HandlePresenter splits into interactor.sidebarOpened's two arguments.
 */
package com.michaelflisar.everywherelauncher.service.mvi.handle

import com.michaelflisar.everywherelauncher.db.interfaces.models.IDBSidebar
import io.reactivex.Observable

object SidebarOpenedIntentBinder {
    fun bind(view: MviHandleView): Observable<Pair<Boolean, IDBSidebar?>> {
        return view.sidebarObservable
    }
}
