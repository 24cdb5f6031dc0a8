package com.michaelflisar.everywherelauncher.image.utils

import com.michaelflisar.everywherelauncher.actions.Action
import com.michaelflisar.everywherelauncher.core.interfaces.actions.IActionEnum

/**
 * How the image loaders draw a custom item, decided by its action.
 */
object CustomItemActions {

    /**
     * A contact item: the contact photo, or the initials tile when there is none.
     */
    @JvmStatic
    fun isContact(action: IActionEnum?) = action == Action.Contact

    /**
     * An app activity item (package and activity in data / extra data): drawn with the app icon.
     */
    @JvmStatic
    fun isApp(action: IActionEnum?) = action == Action.Activity

    /**
     * The empty item: its icon is shown in the action lists only, in a sidebar it stays empty.
     */
    @JvmStatic
    fun hasOptionalIcon(action: IActionEnum?) = action == Action.Empty
}
