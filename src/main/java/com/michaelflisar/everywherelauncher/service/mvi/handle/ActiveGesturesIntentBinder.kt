package com.michaelflisar.everywherelauncher.service.mvi.handle

import com.hannesdorfmann.mosby3.mvi.MviBasePresenter
import io.reactivex.Observable

object ActiveGesturesIntentBinder : MviBasePresenter.ViewIntentBinder<MviHandleView, Long> {
    /**
     * Each emitted Long goes straight to interactor.activeGesturesChanged.
     */
    override fun bind(view: MviHandleView): Observable<Long> {
        return view.activeGesturesChanged()
    }
}
