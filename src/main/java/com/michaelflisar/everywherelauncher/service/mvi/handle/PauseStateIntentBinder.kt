/*
 * Supplies the view's pauseStateObservable unchanged as the input to interactor.pauseStateChanged.
 */
package com.michaelflisar.everywherelauncher.service.mvi.handle

import io.reactivex.Observable

object PauseStateIntentBinder {
    fun bind(view: MviHandleView): Observable<Boolean> {
        return view.pauseStateObservable
    }
}
