package com.michaelflisar.everywherelauncher.core.interfaces.providers

import android.content.Context
import android.view.View

import com.michaelflisar.everywherelauncher.core.interfaces.actions.IAccessibilityAction
import com.michaelflisar.everywherelauncher.core.interfaces.actions.IActionParent
import com.michaelflisar.everywherelauncher.core.interfaces.enums.ClickEvent

/**
 * execute reports its result both as a Boolean return value and through the callback Runnable.
 */
interface IActionExecutorHandler {

    /**
     * Execute an action and use handler callback
     */
    fun execute(context: Context, action: IAccessibilityAction, useAccessibility: Boolean, callback: Runnable?): Boolean

    /**
     * Handle a click and return the type of event that occurred
     */
    fun handleClick(parent: IActionParent?, context: Context, v: View, sidebarId: Long): ClickEvent

}
