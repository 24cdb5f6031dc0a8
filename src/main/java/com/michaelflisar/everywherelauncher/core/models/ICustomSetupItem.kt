/*
 * A setup-list entry with a name and icon, wrapping an arbitrary underlying item.
 */
package com.michaelflisar.everywherelauncher.core.models

import com.michaelflisar.everywherelauncher.core.interfaces.INameIconProvider

interface ICustomSetupItem : INameIconProvider {
    fun getItem(): Any?
}
