/*
 * Lets a settings spinner pick a FolderStyle and supply its own layout for the shown item. The
 * stored value is the enum's id field and the spinner position is the index in values(), so
 * valueToId searches for that id and idToValue reads the id back at a position. The titles come
 * from getAllNames rather than getTitles, which the other helpers use.
 */
package com.michaelflisar.everywherelauncher.settings.enumhelpers

import android.view.View
import com.michaelflisar.everywherelauncher.coreutils.EnumUtil
import com.michaelflisar.everywherelauncher.coreutils.extensions.getAllNames
import com.michaelflisar.everywherelauncher.db.enums.FolderStyle
import com.michaelflisar.everywherelauncher.settings.R
import com.michaelflisar.settings.old.interfaces.ISettingsSpinnerEnumHelper

object FolderStyleEnumHelper : ISettingsSpinnerEnumHelper.SpinnerLayoutProvider, ISettingsSpinnerEnumHelper {
    override val titles = FolderStyle.getAllNames().toList()
    override fun valueToId(value: Int) = EnumUtil.indexOfId(FolderStyle.values(), value)
    override fun idToValue(id: Int) = EnumUtil.getEnumAt(FolderStyle.values(), id).id

    /**
     * Dropdown rows look up their text in the platform text1 view, whatever the color and icon
     * flags are.
     */
    override fun getSpinnerDropdownTextViewId(withColor: Boolean, withIcons: Boolean) = android.R.id.text1
    /**
     * The shown item always uses the layout with an icon view, regardless of the flags.
     */
    override fun getSpinnerShownLayout(withColor: Boolean, withIcons: Boolean) = R.layout.spinner_main_view_with_icon_view
    override fun updateSpinnerView(withColor: Boolean, position: Int, view: View, withColor2: Boolean, withIcons: Boolean): View? = null
}
