/*
 * Enumerates when the sidebar fades while a folder is open, each choice carrying an id and a label
 * resource. The companion exposes all constants through IEnumHelper.
 */
package com.michaelflisar.everywherelauncher.db.enums

import androidx.annotation.StringRes
import com.michaelflisar.everywherelauncher.core.interfaces.enums.IEnumHelper
import com.michaelflisar.everywherelauncher.core.interfaces.enums.IEnumWithIdAndName
import com.michaelflisar.everywherelauncher.db.interfaces.R

enum class SidebarFadeWithOpenedFolderMode(override val id: Int, @StringRes override val nameResId: Int) : IEnumWithIdAndName
{
    Always(0, R.string.sidebar_fade_with_opened_folder_mode_always),
    Never(1, R.string.sidebar_fade_with_opened_folder_mode_never),
    OverlapOnly(2, R.string.sidebar_fade_with_opened_folder_mode_overlap_only);

    // Returns the id as text: OverlapOnly prints "2" instead of its constant name.
    override fun toString() = id.toString()

    companion object : IEnumHelper<SidebarFadeWithOpenedFolderMode>
    {
        override fun getValues() = SidebarFadeWithOpenedFolderMode.values()
    }
}
