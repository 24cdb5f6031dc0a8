package com.valdano.everywherelauncher.implementations.classes

import android.content.Context
import android.view.View
import com.michaelflisar.everywherelauncher.accessibility.AccessibilityManagerImpl
import com.michaelflisar.everywherelauncher.core.interfaces.actions.IAccessibilityAction
import com.michaelflisar.everywherelauncher.core.interfaces.actions.IActionParent
import com.michaelflisar.everywherelauncher.core.interfaces.enums.ClickEvent
import com.michaelflisar.everywherelauncher.core.interfaces.providers.IActionExecutorHandler
import com.michaelflisar.everywherelauncher.item.providers.ItemManagerProvider

/**
 * Adapter from the core provider interfaces onto the accessibility and item managers; it holds no
 * state of its own.
 */
object ActionExecutorHandlerImpl : IActionExecutorHandler {
    override fun execute(context: Context, action: IAccessibilityAction, force: Boolean, runThenSend: Runnable?): Boolean {
        return AccessibilityManagerImpl.runThenSendAction(context, action, force, runThenSend)
    }

    /**
     * Item moves from the first parameter to after the view, and null fills the first slot (the
     * contact action) of the item manager's call, so the contact's default action runs.
     */
    override fun handleClick(item: IActionParent?, context: Context, v: View, sidebarId: Long): ClickEvent {
        return ItemManagerProvider.getInstance().handleContactDefaultClick(null, context, v, item!!, sidebarId)
    }
}
