package com.michaelflisar.everywherelauncher.service.mvi.handle

import com.hannesdorfmann.mosby3.mvi.MviBasePresenter
import io.reactivex.Observable

object PauseStateIntentBinder : MviBasePresenter.ViewIntentBinder<MviHandleView, Boolean> {
    /**
     * Each Boolean goes straight to interactor.pauseStateChanged.
     */
    override fun bind(view: MviHandleView): Observable<Boolean> {
        return view.pauseStateChanged()
    }
}
