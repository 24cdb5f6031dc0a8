/*
 * Implements IIconicsIconSetup with a fixed optional size and color; each getter returns its
 * constructor value, which is null when omitted.
 */
package com.michaelflisar.everywherelauncher.core.interfaces.implementations

import com.michaelflisar.everywherelauncher.core.interfaces.IIconicsIconSetup

class IconicsSetup(private val size: Int? = null, private val color: Int? = null) : IIconicsIconSetup {
    override val iconColor: Int?
        get() = color
    override val iconSize: Int?
        get() = size
}
