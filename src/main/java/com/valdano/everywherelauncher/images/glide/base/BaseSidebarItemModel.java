/*
 * Wraps one sidebar item as a Glide model. Subclasses supply the cache key through getKey, and
 * getImageKeyProvider returns the wrapped item only when it implements IImageKeyProvider, and null
 * otherwise.
 */
package com.valdano.everywherelauncher.images.glide.base;

import com.valdano.everywherelauncher.core.interfaces.IImageKeyProvider;

public abstract class BaseSidebarItemModel<T> {

    protected final T item;

    public BaseSidebarItemModel(T item) {
        this.item = item;
    }

    public final IImageKeyProvider getImageKeyProvider() {
        if (item != null && item instanceof IImageKeyProvider) {
            return (IImageKeyProvider) item;
        } else {
            return null;
        }
    }

    public final T getItem() {
        return item;
    }

    public abstract String getKey();
}
