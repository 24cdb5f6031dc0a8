package com.michaelflisar.everywherelauncher.data.classes

import com.michaelflisar.everywherelauncher.core.models.IIconPackName

/**
 * One entry of an icon pack's appfilter: the label of the app the icon is meant for (isDefault when
 * that app is installed) and the icon's own short name.
 */
class IconPackName(
    override val isDefault: Boolean?,
    override val packName: String?,
    override val displayName: String?
) : IIconPackName
