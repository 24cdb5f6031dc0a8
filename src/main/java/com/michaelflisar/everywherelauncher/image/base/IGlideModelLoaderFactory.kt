/*
 * A base Glide loader factory for IGlideModel types. Building loaders is left to subclasses, and
 * teardown does nothing.
 */
package com.michaelflisar.everywherelauncher.image.base

import com.bumptech.glide.load.model.ModelLoaderFactory
import com.michaelflisar.everywherelauncher.core.interfaces.images.IGlideModel
import java.io.InputStream

abstract class IGlideModelLoaderFactory<T: IGlideModel<*>> : ModelLoaderFactory<T, InputStream> {

    // the loaders hold no resources
    override fun teardown() {
    }
}
