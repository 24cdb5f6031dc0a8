/*
 * Hands each distinct reduced state from HandlePresenter to the view's render method.
 */
package com.michaelflisar.everywherelauncher.service.mvi.handle


object RenderViewStateConsumer {
    fun accept(view: MviHandleView, state: HandleState) {
        view.render(state)
    }
}
