/*
 * Holds two display flags behind IDisplayOptions, with a factory that reads both from preferences.
 */
package com.michaelflisar.everywherelauncher.image.classes

import com.michaelflisar.everywherelauncher.core.interfaces.IDisplayOptions
import com.michaelflisar.everywherelauncher.prefs.PrefManager

class DisplayOptions(private val showName: Boolean, private val showIcon: Boolean) : IDisplayOptions {

    override fun isShowName() = showName
    override fun isShowIcon() = showIcon

    companion object {

        fun createFromPreferences(): DisplayOptions {
            // The name flag comes from normaliseIcons() and the icon flag from grayscaleIcons(),
            // in that order.
            return DisplayOptions(PrefManager.getPreferenceManager().normaliseIcons(), PrefManager.getPreferenceManager().grayscaleIcons())
        }
    }
}
