/*
 * Holds one provider instance; reading it before assignment throws
 * UninitializedPropertyAccessException.
 */
package com.michaelflisar.everywherelauncher.service._OLD

object OldViewAndViewsInAppProvider {

    lateinit var instance : IOldViewAndViewsInAppProvider
}
