/*
 * Supplies Glide with icon streams for shortcuts stored in the database. The factory builds the
 * loader, createFetcher pairs the WrappedShortcutItem with the requested size, and the fetcher
 * loads the shortcut's drawable, turns it into a bitmap and streams it. The wrapper holds no state
 * beyond the IDBShortcut, so its cache key comes from the shortcut alone.
 */
package com.michaelflisar.everywherelauncher.image.loaders;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.load.model.MultiModelLoaderFactory;
import com.michaelflisar.everywherelauncher.core.interfaces.images.IGlideModel;
import com.michaelflisar.everywherelauncher.coreutils.utils.BaseImageUtil;
import com.michaelflisar.everywherelauncher.db.interfaces.models.IDBShortcut;
import com.michaelflisar.everywherelauncher.image.base.BaseSidebarItemDataFetcher;
import com.michaelflisar.everywherelauncher.image.base.IGlideModelLoader;
import com.michaelflisar.everywherelauncher.image.base.IGlideModelLoaderFactory;
import com.michaelflisar.everywherelauncher.image.utils.GlideIdCalculator;
import com.michaelflisar.everywherelauncher.image.utils.ShortuctDrawableUtil;

import java.io.InputStream;

public class ShortcutItemLoader extends IGlideModelLoader<ShortcutItemLoader.WrappedShortcutItem> {

  /**
   * multiFactory is ignored; each build call yields a new ShortcutItemLoader.
   */
  public static class ModelLoaderFactory extends IGlideModelLoaderFactory<WrappedShortcutItem> {
    @NonNull
    @Override
    public ModelLoader<WrappedShortcutItem, InputStream> build(@NonNull MultiModelLoaderFactory multiFactory) {
      return new ShortcutItemLoader();
    }
  }

  /**
   * Options are not passed on; only the model, width and height reach the fetcher.
   */
  @Override
  protected BaseSidebarItemDataFetcher<WrappedShortcutItem> createFetcher(@NonNull WrappedShortcutItem model, int width, int height, @NonNull Options options) {
    return new ShortcutItemDataFetcher(model, width, height);
  }

  public static class ShortcutItemDataFetcher extends BaseSidebarItemDataFetcher<WrappedShortcutItem> {

    public ShortcutItemDataFetcher(@NonNull WrappedShortcutItem model, int width, int height) {
      super(model, width, height);
    }

    @Override
    public InputStream loadInputStream() {
      // The requested width and height are not used here; the bitmap takes whatever size
      // drawableToBitmap produces from the loaded drawable.
      Drawable icon = ShortuctDrawableUtil.INSTANCE.loadShortcutDrawable(getModel().getModel());
      Bitmap bmp = BaseImageUtil.INSTANCE.drawableToBitmap(icon);
      return bitmapToStream(bmp);
    }
  }

  public static class WrappedShortcutItem extends IGlideModel<IDBShortcut> {

    public WrappedShortcutItem(@NonNull IDBShortcut model) {
      super(model);
    }

    @Override
    public String getCacheKey() {
      // Nothing besides the shortcut enters the key, and the second argument is null, so size or
      // rendering settings do not separate cache entries at this level.
      return GlideIdCalculator.createShortcutKey(getModel(), null);
    }
  }

}
