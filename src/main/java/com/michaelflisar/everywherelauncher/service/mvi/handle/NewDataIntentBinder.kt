package com.michaelflisar.everywherelauncher.service.mvi.handle

import com.hannesdorfmann.mosby3.mvi.MviBasePresenter
import com.michaelflisar.everywherelauncher.db.interfaces.models.IDBHandle
import io.reactivex.Observable

object NewDataIntentBinder :
    MviBasePresenter.ViewIntentBinder<MviHandleView, Pair<IDBHandle, List<HandleState.Trigger>>> {
    /**
     * Emits a handle with its trigger list; both parts go unchanged to newDataAvailableIntent.
     */
    override fun bind(view: MviHandleView): Observable<Pair<IDBHandle, List<HandleState.Trigger>>> {
        return view.newDataAvailableIntent()
    }
}
