/*
 * Supplies the view's viewReadyIntent stream of OverlayData, which is passed whole to
 * interactor.loadedFinished.
 */
package com.michaelflisar.everywherelauncher.service.mvi.handle

import com.michaelflisar.everywherelauncher.service.mvi.base.OverlayData
import io.reactivex.Observable

object ViewReadyIntentBinder {
    fun bind(view: MviHandleView): Observable<OverlayData<HandleState>> {
        return view.viewReadyIntent()
    }
}
