/*
 * A base Glide model loader for IGlideModel types. Each request gets an ObjectKey built from the
 * model's cacheKey and a fetcher from the subclass's createFetcher. handles accepts every model.
 */
package com.michaelflisar.everywherelauncher.image.base

import com.bumptech.glide.load.Options
import com.bumptech.glide.load.model.ModelLoader
import com.bumptech.glide.signature.ObjectKey
import com.michaelflisar.everywherelauncher.core.interfaces.images.IGlideModel
import java.io.InputStream

abstract class IGlideModelLoader<Model: IGlideModel<*>> : ModelLoader<Model, InputStream> {

    override fun buildLoadData(model: Model, width: Int, height: Int, options: Options): ModelLoader.LoadData<InputStream>? {
        // Models with equal cacheKey share Glide cache entries, so the key has to differ whenever
        // the image does.
        return ModelLoader.LoadData<InputStream>(ObjectKey(model.cacheKey), createFetcher(model, width, height, options))
    }

    protected abstract fun createFetcher(model: Model, width: Int, height: Int, options: Options): BaseSidebarItemDataFetcher<Model>

    override fun handles(model: Model): Boolean {
        return true
    }
}
