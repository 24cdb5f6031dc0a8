/*
 * Base for factories that build sidebar item model loaders producing InputStream data.
 */
package com.valdano.everywherelauncher.images.glide.base;

import com.bumptech.glide.load.model.ModelLoaderFactory;

import java.io.InputStream;

public abstract class BaseSidebarItemModelLoaderFactory<T extends BaseSidebarItemModel> implements ModelLoaderFactory<T, InputStream> {
}
