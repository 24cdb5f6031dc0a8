package com.michaelflisar.everywherelauncher.service.mvi.handle

import com.hannesdorfmann.mosby3.mvi.MviBasePresenter
import io.reactivex.Observable

object PersistentHighlightIntentBinder : MviBasePresenter.ViewIntentBinder<MviHandleView, Long> {
    /**
     * Each emitted Long goes straight to interactor.persistentHighlight.
     */
    override fun bind(view: MviHandleView): Observable<Long> {
        return view.persistantHighlightHandleIntent()
    }
}
