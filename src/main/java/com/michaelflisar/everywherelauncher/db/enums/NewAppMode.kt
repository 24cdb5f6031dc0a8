/*
 * Enumerates how newly installed apps are handled, each mode carrying an id and a label resource.
 * The companion exposes all constants through IEnumHelper.
 */
package com.michaelflisar.everywherelauncher.db.enums

import androidx.annotation.StringRes
import com.michaelflisar.everywherelauncher.core.interfaces.enums.IEnumHelper
import com.michaelflisar.everywherelauncher.core.interfaces.enums.IEnumWithIdAndName
import com.michaelflisar.everywherelauncher.db.interfaces.R

enum class NewAppMode(override val id: Int, @StringRes override val nameResId: Int) : IEnumWithIdAndName
{
    Disabled(0, R.string.new_app_mode_disabled),
    Dialog(1, R.string.new_app_mode_dialog),
    Notification(2, R.string.new_app_mode_notification),
    AutoAdd(3, R.string.new_app_mode_auto_add);

    // Returns the id as text: AutoAdd prints "3" rather than its name.
    override fun toString() = id.toString()

    companion object : IEnumHelper<NewAppMode>
    {
        override fun getValues() = NewAppMode.values()
    }
}
