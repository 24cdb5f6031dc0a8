/*
 * Turns a sidebar item model into Glide load data, keyed by the model's getKey string and fetched
 * by the subclass's buildDataFetcher.
 */
package com.valdano.everywherelauncher.images.glide.base;

import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.signature.ObjectKey;

import java.io.InputStream;

public abstract class BaseSidebarItemModelLoader<Model extends BaseSidebarItemModel> implements ModelLoader<Model, InputStream> {

    @Override
    public final LoadData buildLoadData(Model model, int width, int height, Options options) {
        // Models with equal getKey strings share one cache entry, so the key must cover everything
        // that changes the image.
        return new LoadData<>(new ObjectKey(model.getKey()), buildDataFetcher(model, width, height));
    }

    @Override
    public final boolean handles(Model model) {
        return true;
    }

    protected abstract BaseSidebarItemDataFetcher<Model> buildDataFetcher(final Model model, int width, int height);
}
