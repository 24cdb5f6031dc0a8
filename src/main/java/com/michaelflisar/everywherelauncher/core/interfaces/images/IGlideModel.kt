/*
 * Wraps a model with a cache key; imageKeyProvider is the model itself when it implements
 * IImageKeyProvider, otherwise null.
 */
package com.michaelflisar.everywherelauncher.core.interfaces.images

abstract class IGlideModel<out T : Any>(val model: T) {

    abstract val cacheKey: String

    val imageKeyProvider: IImageKeyProvider?
        get() = model as? IImageKeyProvider
}
