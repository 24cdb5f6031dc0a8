/*
 * Supplies the view's updateViewIntent stream; each UpdateViewData goes to interactor.updateView,
 * with results observed on the main thread.
 */
package com.michaelflisar.everywherelauncher.service.mvi.handle

import com.michaelflisar.everywherelauncher.service.mvi.base.UpdateViewData
import io.reactivex.Observable

object UpdateViewIntentBinder {
    fun bind(view: MviHandleView): Observable<UpdateViewData> {
        return view.updateViewIntent()
    }
}
