/*
 * Supplies the view's handleIdObservable unchanged as HandlePresenter's active-gestures intent
 * stream.
 */
package com.michaelflisar.everywherelauncher.service.mvi.handle

import io.reactivex.Observable

object ActiveGesturesIntentBinder {
    fun bind(view: MviHandleView): Observable<Long> {
        return view.handleIdObservable
    }
}
