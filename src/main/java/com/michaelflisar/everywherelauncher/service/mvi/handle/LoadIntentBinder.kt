/*
 * Supplies the view's loadIntent stream of handles; HandlePresenter passes each handle's id to
 * interactor.load.
 */
package com.michaelflisar.everywherelauncher.service.mvi.handle

import com.michaelflisar.everywherelauncher.db.interfaces.models.IDBHandle
import io.reactivex.Observable

object LoadIntentBinder {
    fun bind(view: MviHandleView): Observable<IDBHandle> {
        return view.loadIntent()
    }
}
