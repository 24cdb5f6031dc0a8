package com.michaelflisar.everywherelauncher.accessibility.core

import android.accessibilityservice.AccessibilityService
import com.michaelflisar.everywherelauncher.core.interfaces.actions.IAccessibilityAction
import com.michaelflisar.everywherelauncher.core.interfaces.providers.AccessibilityManagerProvider

/**
 * A global action the app's accessibility service performs. actionCode is the
 * AccessibilityService.GLOBAL_ACTION_* value; the service answers with it as actionCode in the
 * EventStarted and EventFinished events. The primary runnable runs before the action is sent, the
 * secondary one when the service reports it finished.
 */
class AccessibilityAction private constructor(
    override val name: String,
    val actionCode: Int,
    private val delayProvider: () -> Int = { 0 },
    private val primaryRunnable: Runnable? = null,
    private val secondaryRunnable: Runnable? = null
) : IAccessibilityAction {

    // delay in ms before the action is run
    val delay: Int
        get() = delayProvider()

    override fun accessibilityActionId() = actionCode

    fun runPrimaryRunnable() {
        primaryRunnable?.run()
    }

    fun runSecondaryRunnable() {
        secondaryRunnable?.run()
    }

    companion object {
        @JvmField
        val back = AccessibilityAction("back", AccessibilityService.GLOBAL_ACTION_BACK, { AccessibilityManagerProvider.accessibilityManager.backActionDelay })
        @JvmField
        val home = AccessibilityAction("home", AccessibilityService.GLOBAL_ACTION_HOME)
        @JvmField
        val recents = AccessibilityAction("recents", AccessibilityService.GLOBAL_ACTION_RECENTS)
        @JvmField
        val notification = AccessibilityAction("notification", AccessibilityService.GLOBAL_ACTION_NOTIFICATIONS)
        @JvmField
        val quickSettings = AccessibilityAction("quickSettings", AccessibilityService.GLOBAL_ACTION_QUICK_SETTINGS)
        @JvmField
        val powerDialog = AccessibilityAction("powerDialog", AccessibilityService.GLOBAL_ACTION_POWER_DIALOG)
        @JvmField
        val toggleSplitScreen = AccessibilityAction("toggleSplitScreen", AccessibilityService.GLOBAL_ACTION_TOGGLE_SPLIT_SCREEN)
        @JvmField
        val lockScreen = AccessibilityAction("lockScreen", AccessibilityService.GLOBAL_ACTION_LOCK_SCREEN)
        @JvmField
        val screenshot = AccessibilityAction("screenshot", AccessibilityService.GLOBAL_ACTION_TAKE_SCREENSHOT)

        private val ALL = listOf(back, home, recents, notification, quickSettings, powerDialog, toggleSplitScreen, lockScreen, screenshot)

        @JvmStatic
        fun getAll(): List<AccessibilityAction> = ALL

        @JvmStatic
        fun fromName(name: String): AccessibilityAction = ALL.first { it.name == name }
    }
}
