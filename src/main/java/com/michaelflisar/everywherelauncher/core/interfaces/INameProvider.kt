/*
 * Supplies a display name as an Android string resource id.
 */
package com.michaelflisar.everywherelauncher.core.interfaces

import androidx.annotation.StringRes

interface INameProvider {
    @get:StringRes
    val nameResId: Int
}
