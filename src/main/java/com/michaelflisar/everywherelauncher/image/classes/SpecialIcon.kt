/*
 * Holds a main icon, an optional secondary icon and a mode, exposed through ISpecialIcon.
 */
package com.michaelflisar.everywherelauncher.image.classes

import com.michaelflisar.everywherelauncher.core.interfaces.images.ISpecialIcon
import com.mikepenz.iconics.typeface.IIcon

class SpecialIcon(val iconMain: IIcon, val iconSecondary: IIcon?, val mode: ISpecialIcon.Mode ) : ISpecialIcon
