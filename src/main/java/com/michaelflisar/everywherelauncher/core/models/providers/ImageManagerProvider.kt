/*
 * Holds the shared IImageManager, which must be assigned before first use.
 */
package com.michaelflisar.everywherelauncher.core.models.providers

object ImageManagerProvider {
    lateinit var instance: IImageManager

}
