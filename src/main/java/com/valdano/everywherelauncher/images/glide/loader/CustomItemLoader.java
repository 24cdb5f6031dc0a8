/*
 * Renders images for custom sidebar items: contact entries from their initials and colours, other
 * types from their type's icon. WrappedCustomItem resolves everything the image depends on when it
 * is constructed, reading settings, the theme and the sidebar found for the item. It then builds
 * the cache key from those values. CustomItemDataFetcher draws from those fields and the requested
 * width and height only, then hands the bitmap to bitmapToStream. The factory creates this loader,
 * whose buildDataFetcher pairs each model with a fetcher.
 */
package com.valdano.everywherelauncher.images.glide.loader;

import android.graphics.Color;
import android.graphics.drawable.Drawable;

import com.amulyakhare.textdrawable.TextDrawable;
import com.valdano.everywherelauncher.R;
import com.valdano.everywherelauncher.app.MainApp;
import com.valdano.everywherelauncher.core.enums.ContactIconMode;
import com.valdano.everywherelauncher.core.enums.CustomItemType;
import com.valdano.everywherelauncher.core.utils.ThemeUtil;
import com.valdano.everywherelauncher.db.DBManager;
import com.valdano.everywherelauncher.db.tables.CustomItem;
import com.valdano.everywherelauncher.db.tables.CustomItemEntrySpec;
import com.valdano.everywherelauncher.db.tables.Sidebar;
import com.valdano.everywherelauncher.db.tables.SidebarEntrySpec;
import com.valdano.everywherelauncher.images.GlideIdCalculator;
import com.valdano.everywherelauncher.images.glide.base.BaseSidebarItemDataFetcher;
import com.valdano.everywherelauncher.images.glide.base.BaseSidebarItemModel;
import com.valdano.everywherelauncher.images.glide.base.BaseSidebarItemModelLoader;
import com.valdano.everywherelauncher.images.glide.base.BaseSidebarItemModelLoaderFactory;
import com.valdano.everywherelauncher.utils.ImageUtil;
import com.valdano.everywherelauncher.utils.Util;
import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.load.model.MultiModelLoaderFactory;
import com.michaelflisar.swissarmy.utils.Tools;
import com.mikepenz.iconics.IconicsDrawable;

import java.io.InputStream;

public class CustomItemLoader extends BaseSidebarItemModelLoader {

    // ----------------
    // CustomItemDataFetcher
    // ----------------

    public static class CustomItemDataFetcher extends BaseSidebarItemDataFetcher<WrappedCustomItem> {

        public CustomItemDataFetcher(WrappedCustomItem item, int width, int height) {
            super(item, width, height);
        }

        @Override
        public final InputStream createStream() {
            Drawable drawable = null;
            if (model.type == CustomItemType.Contact) {
                // The size comes from 48.0F and the app context and is used for both builder
                // arguments below, independent of the requested width and height.
                int size = Tools.a(48.0F, MainApp.getInstance());
                TextDrawable.IShapeBuilder builder =
                        TextDrawable.a().c()
                                .c(model.backgroundColor)
                                .a(size)
                                .b(size)
                                .a()
                                .b()
                                .d()
                ;
                // Any mode other than Square or Circle leaves drawable null.
                switch (model.iconMode) {
                    case Square: {
                        drawable = builder.a(model.label, model.textColor);
                    }
                    break;
                    case Circle: {
                        drawable = builder.b(model.label, model.textColor);
                    }
                    break;
                }
            } else {
                // Empty items show their type icon only when iconEnabled is set, which the wrapper
                // does for dockbar items. Otherwise drawable stays null.
                if (model.type == CustomItemType.Empty) {
                    if (model.iconEnabled)
                        drawable = new IconicsDrawable(MainApp.getInstance(), model.type.icon).g(Math.max(width, height)).a(model.backgroundColor);
                } else {
                    // The larger of width and height is passed to the icon, for example 96 for a
                    // 96 by 64 request.
                    drawable = new IconicsDrawable(MainApp.getInstance(), model.type.icon).g(Math.max(width, height)).a(model.backgroundColor);
                }
            }
            // bitmapToStream returns null when the conversion yields no bitmap.
            return bitmapToStream(ImageUtil.drawableToBitmap(drawable));
        }
    }

    // ------------------
    // ModelLoaderFactory
    // ------------------

    public static class ModelLoaderFactory extends BaseSidebarItemModelLoaderFactory<WrappedCustomItem> {
        @Override
        public final ModelLoader<WrappedCustomItem, InputStream> build(MultiModelLoaderFactory multiFactory) {
            // Each call returns a new loader; multiFactory is not used.
            return new CustomItemLoader();
        }
    }


    // --------------
    // Wrapper
    // --------------

    public static class WrappedCustomItem extends BaseSidebarItemModel<CustomItem> {

        /**
         * All fields are final and set in the constructor, so the key and the rendering both see
         * the values captured when the item was wrapped.
         */
        private final CustomItemType type;
        // CONTACT

        private final String label;
        private final int backgroundColor;
        private final int textColor;
        private final ContactIconMode iconMode;

        // EMPTY

        private final boolean iconEnabled;

        /**
         * Every path must assign all six final fields. The Contact branch sets them itself, and
         * non-dockbar Empty items set them before returning early. All other cases share the
         * assignments at the end of the else branch.
         */
        public WrappedCustomItem(CustomItem item, boolean isDockbarItem) {
            super(item);
            type = CustomItemEntrySpec.getItemType(item);
            if (type == CustomItemType.Contact) {
                label = Util.getInitials(item.getInternalName());
                // The global contact icon mode is the default; an item with a parent takes its
                // sidebar's mode instead.
                int id = MainApp.getSettings().contactIconModeId();
                if (item.getParentId() != null) {
                    Sidebar sidebar = DBManager.getSidebarForCustomItem(item);
                    backgroundColor = SidebarEntrySpec.contactImageTextColor(sidebar);
                    textColor = SidebarEntrySpec.contactImageColor(sidebar);
                    id = SidebarEntrySpec.contactIconMode(sidebar).id;
                } else {
                    backgroundColor = Color.WHITE;
                    textColor = MainApp.getInstance().getResources().getColor(R.color.md_green_500);
                }
                iconMode = ContactIconMode.fromId(id);
                iconEnabled = true;
            } else {
                if (type == CustomItemType.Empty) {
                    // Dockbar Empty items get the theme text colour and fall through to the shared
                    // assignments, so they keep an enabled icon. Elsewhere, Empty items get no
                    // icon.
                    if (isDockbarItem) {
                        backgroundColor = ThemeUtil.getTextColor();
                    } else {
                        backgroundColor = Color.WHITE;
                        label = null;
                        textColor = Color.WHITE;
                        iconMode = null;
                        iconEnabled = false;
                        return;
                    }
                } else {
                    if (isDockbarItem) {
                        backgroundColor = ThemeUtil.getTextColor();
                    } else {
                        // Non-dockbar items of other types take their sidebar's contact text
                        // colour when they have a parent, and white otherwise.
                        if (item.getParentId() != null) {
                            backgroundColor = SidebarEntrySpec.contactImageTextColor(DBManager.getSidebarForCustomItem(item));
                        } else {
                            backgroundColor = Color.WHITE;
                        }
                    }
                }
                label = null;
                textColor = Color.WHITE;
                iconMode = null;
                iconEnabled = true;
            }
        }

        @Override
        public final String getKey() {
            // The key covers every wrapped field that createStream reads, so two items that would
            // draw alike share one cache entry.
            return GlideIdCalculator.buildKey(label,
                    backgroundColor,
                    iconMode,
                    textColor,
                    type,
                    iconEnabled
            );
        }
    }

    @Override
    protected final BaseSidebarItemDataFetcher buildDataFetcher(BaseSidebarItemModel model, int width, int height) {
        // ModelLoaderFactory builds this loader for WrappedCustomItem models; any other model type
        // here would throw ClassCastException.
        WrappedCustomItem wrappedApp = (WrappedCustomItem) model;
        return new CustomItemDataFetcher(wrappedApp, width, height);
    }
}
