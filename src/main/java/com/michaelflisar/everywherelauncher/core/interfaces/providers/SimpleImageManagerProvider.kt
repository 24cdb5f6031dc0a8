/*
 * Holds the app-wide ISimpleImageManager; reading instance before assignment throws.
 */
package com.michaelflisar.everywherelauncher.core.interfaces.providers

object SimpleImageManagerProvider {
    lateinit var instance: ISimpleImageManager
}
