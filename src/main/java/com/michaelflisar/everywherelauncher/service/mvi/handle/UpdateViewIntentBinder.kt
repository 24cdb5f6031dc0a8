package com.michaelflisar.everywherelauncher.service.mvi.handle

import com.hannesdorfmann.mosby3.mvi.MviBasePresenter
import com.michaelflisar.everywherelauncher.service.mvi.base.UpdateViewData
import io.reactivex.Observable

object UpdateViewIntentBinder : MviBasePresenter.ViewIntentBinder<MviHandleView, UpdateViewData> {
    /**
     * Each UpdateViewData goes unchanged to interactor.updateView, with results observed on main.
     */
    override fun bind(view: MviHandleView): Observable<UpdateViewData> {
        return view.updateViewIntent()
    }
}
