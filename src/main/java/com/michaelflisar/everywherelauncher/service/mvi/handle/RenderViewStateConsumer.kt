package com.michaelflisar.everywherelauncher.service.mvi.handle

import com.hannesdorfmann.mosby3.mvi.MviBasePresenter

object RenderViewStateConsumer : MviBasePresenter.ViewStateConsumer<MviHandleView, HandleState> {
    /**
     * Receives only distinct states, already moved to the main thread, and forwards them to
     * render.
     */
    override fun accept(view: MviHandleView, state: HandleState) {
        view.render(state)
    }
}
