/*
 * Enumerates the handle visibility choices, each with a numeric id and a string resource for its
 * label. The companion exposes all constants through IEnumHelper.
 */
package com.michaelflisar.everywherelauncher.db.enums

import androidx.annotation.StringRes
import com.michaelflisar.everywherelauncher.core.interfaces.enums.IEnumHelper
import com.michaelflisar.everywherelauncher.core.interfaces.enums.IEnumWithIdAndName
import com.michaelflisar.everywherelauncher.db.interfaces.R

enum class HandleVisibility(override val id: Int, @StringRes override val nameResId: Int) : IEnumWithIdAndName
{
    Always(0, R.string.handle_visibility_always),
    LandscapeOnly(1, R.string.handle_visibility_landscape_only),
    PortraitOnly(2, R.string.handle_visibility_portrait_only);

    // Returns the id as text (LandscapeOnly gives "1") rather than the constant name.
    override fun toString() = id.toString()

    companion object : IEnumHelper<HandleVisibility>
    {
        override fun getValues() = HandleVisibility.values()
    }
}
