/*
 * Supplies the view's newDataAvailableIntent stream; HandlePresenter splits each handle and
 * trigger-list pair into the two arguments of interactor.newDataAvailableIntent.
 */
package com.michaelflisar.everywherelauncher.service.mvi.handle

import com.michaelflisar.everywherelauncher.db.interfaces.models.IDBHandle
import io.reactivex.Observable

object NewDataIntentBinder {
    fun bind(view: MviHandleView): Observable<Pair<IDBHandle, List<HandleState.Trigger>>> {
        return view.newDataAvailableIntent()
    }
}
