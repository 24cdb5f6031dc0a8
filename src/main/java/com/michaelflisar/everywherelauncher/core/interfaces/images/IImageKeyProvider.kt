/*
 * Exposes an optional glide key, which IGlideModel reads through its wrapped model.
 */
package com.michaelflisar.everywherelauncher.core.interfaces.images

interface IImageKeyProvider {

    val glideKey: IGlideKey?
}
