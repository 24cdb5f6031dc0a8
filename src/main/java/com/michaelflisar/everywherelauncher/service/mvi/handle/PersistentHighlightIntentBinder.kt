/*
 * Supplies the view's highlightObservable of ids unchanged as the input to
 * interactor.persistentHighlight.
 */
package com.michaelflisar.everywherelauncher.service.mvi.handle

import io.reactivex.Observable

object PersistentHighlightIntentBinder {
    fun bind(view: MviHandleView): Observable<Long> {
        return view.highlightObservable
    }
}
