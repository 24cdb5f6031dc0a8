package com.michaelflisar.everywherelauncher.service.mvi.handle

import com.hannesdorfmann.mosby3.mvi.MviBasePresenter
import com.michaelflisar.everywherelauncher.service.mvi.base.OverlayData
import io.reactivex.Observable

object ViewReadyIntentBinder : MviBasePresenter.ViewIntentBinder<MviHandleView, OverlayData<HandleState>> {
    /**
     * Emitted overlay data goes unchanged to interactor.loadedFinished, with results observed on
     * main.
     */
    override fun bind(view: MviHandleView): Observable<OverlayData<HandleState>> {
        return view.viewReadyIntent()
    }
}
