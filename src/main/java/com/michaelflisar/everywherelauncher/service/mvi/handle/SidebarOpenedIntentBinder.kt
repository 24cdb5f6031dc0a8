package com.michaelflisar.everywherelauncher.service.mvi.handle

import com.hannesdorfmann.mosby3.mvi.MviBasePresenter
import com.michaelflisar.everywherelauncher.db.interfaces.models.IDBSidebar
import io.reactivex.Observable

object SidebarOpenedIntentBinder :
    MviBasePresenter.ViewIntentBinder<MviHandleView, Pair<Boolean, IDBSidebar>> {
    /**
     * A flag and a sidebar, passed as two separate arguments to interactor.sidebarOpened.
     */
    override fun bind(view: MviHandleView): Observable<Pair<Boolean, IDBSidebar>> {
        return view.openCloseSidebarIntent()
    }
}
