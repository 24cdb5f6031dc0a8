/*
 * A closed set of Parcelable action icons: one named Iconics icon, or a special icon made of two
 * names and a mode.
 */
package com.michaelflisar.everywherelauncher.core.interfaces.actions

import android.os.Parcelable
import com.michaelflisar.everywherelauncher.core.interfaces.IIconicsIcon
import com.michaelflisar.everywherelauncher.core.interfaces.images.ISpecialIcon
import kotlinx.android.parcel.Parcelize

sealed class ActionIcon : Parcelable {

    @Parcelize
    class IconicsActionIcon(override val name: String) : ActionIcon(), IIconicsIcon

    /**
     * Parcelize generates the parcel code from the three constructor properties.
     */
    @Parcelize
    class SpecialActionIcon(val mainName: String, val overlayName: String, val specialMode: ISpecialIcon.Mode) : ActionIcon()
}
