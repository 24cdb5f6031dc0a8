package com.michaelflisar.everywherelauncher.service.mvi.handle

import com.hannesdorfmann.mosby3.mvi.MviBasePresenter
import com.michaelflisar.everywherelauncher.db.interfaces.models.IDBHandle
import io.reactivex.Observable

object LoadIntentBinder : MviBasePresenter.ViewIntentBinder<MviHandleView, IDBHandle> {
    /**
     * Supplies the handle whose id HandlePresenter passes to interactor.load.
     */
    override fun bind(view: MviHandleView): Observable<IDBHandle> {
        return view.loadIntent()
    }
}
