/*
 * Supplies Glide with icon streams for widgets stored in the database. The factory builds the
 * loader, createFetcher creates a WidgetItemDataFetcher for the WrappedWidgetItem and size, and
 * loadInputStream resolves a drawable, converts it to a bitmap and streams it. The drawable comes
 * from one of two sources, depending on whether the widget has an app widget id. The cache key is
 * derived from the IDBWidget alone through GlideIdCalculator.createItemKey.
 */
package com.michaelflisar.everywherelauncher.image.loaders;

import android.graphics.drawable.Drawable;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.load.model.MultiModelLoaderFactory;
import com.michaelflisar.everywherelauncher.core.interfaces.images.IGlideModel;
import com.michaelflisar.everywherelauncher.core.interfaces.providers.AppProvider;
import com.michaelflisar.everywherelauncher.core.interfaces.providers.AppUtilProvider;
import com.michaelflisar.everywherelauncher.coreutils.utils.BaseImageUtil;
import com.michaelflisar.everywherelauncher.db.interfaces.models.IDBWidget;
import com.michaelflisar.everywherelauncher.image.base.BaseSidebarItemDataFetcher;
import com.michaelflisar.everywherelauncher.image.base.IGlideModelLoader;
import com.michaelflisar.everywherelauncher.image.base.IGlideModelLoaderFactory;
import com.michaelflisar.everywherelauncher.image.utils.GlideIdCalculator;
import com.michaelflisar.everywherelauncher.image.utils.WidgetDrawableUtil;

import java.io.InputStream;

public class WidgetItemLoader extends IGlideModelLoader<WidgetItemLoader.WrappedWidgetItem> {

  /**
   * multiFactory is ignored; each build call yields a new WidgetItemLoader.
   */
  public static class ModelLoaderFactory extends IGlideModelLoaderFactory<WrappedWidgetItem> {
    @NonNull
    @Override
    public ModelLoader<WrappedWidgetItem, InputStream> build(@NonNull MultiModelLoaderFactory multiFactory) {
      return new WidgetItemLoader();
    }
  }

  /**
   * Options are not passed on; only the model, width and height reach the fetcher.
   */
  @Override
  protected BaseSidebarItemDataFetcher<WrappedWidgetItem> createFetcher(@NonNull WrappedWidgetItem model, int width, int height, @NonNull Options options) {
    return new WidgetItemDataFetcher(model, width, height);
  }

  public static class WidgetItemDataFetcher extends BaseSidebarItemDataFetcher<WrappedWidgetItem> {

    public WidgetItemDataFetcher(@NonNull WrappedWidgetItem model, int width, int height) {
      super(model, width, height);
    }

    @Override
    public InputStream loadInputStream() {
      // Without an app widget id, the widget's package app icon is used. With one, the widget's
      // own icon for that id is loaded.
      Drawable drawable = getModel().getModel().getAppWidgetId() == null
          ? AppUtilProvider.INSTANCE.getAppUtil().getAppIcon(getModel().getModel().getPackageName(), null)
          : WidgetDrawableUtil.INSTANCE.loadWidgetIcon(AppProvider.INSTANCE.getApp().getContext(), getModel().getModel(), getModel().getModel().getAppWidgetId());
      // The width and height requested by Glide are not applied here; the bitmap size follows from
      // what drawableToBitmap produces for the chosen drawable.
      return bitmapToStream(BaseImageUtil.INSTANCE.drawableToBitmap(drawable));
    }
  }

  public static class WrappedWidgetItem extends IGlideModel<IDBWidget> {

    public WrappedWidgetItem(@NonNull IDBWidget model) {
      super(model);
    }

    @Override
    public String getCacheKey() {
      // The widget is the only input and the second argument is null, so width, height and the
      // icon source chosen in loadInputStream are not part of this key.
      return GlideIdCalculator.createItemKey(getModel(), null);
    }
  }
}
