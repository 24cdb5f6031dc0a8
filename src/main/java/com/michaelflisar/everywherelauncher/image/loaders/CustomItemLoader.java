/*
 * Turns a stored custom sidebar item into a Glide model and renders its icon. The static wrap
 * sends contact items with a usable contact URI to the phone-contact loader and app items to the
 * app loader. Every other item becomes a WrappedCustomItem, whose constructor resolves label,
 * colors, contact shape and icon visibility once, from preferences, theme and the owning sidebar.
 * Glide uses those resolved fields for the cache key. Through the fetcher, it also uses them to
 * draw an initials badge, an Iconics glyph or a special icon into a bitmap stream.
 */
package com.michaelflisar.everywherelauncher.image.loaders;

import com.michaelflisar.everywherelauncher.image.utils.CustomItemActions;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.net.Uri;

import com.amulyakhare.textdrawable.TextDrawable;
import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.load.model.MultiModelLoaderFactory;
import com.michaelflisar.everywherelauncher.core.interfaces.actions.IActionEnum;
import com.michaelflisar.everywherelauncher.core.interfaces.enums.Permission;
import com.michaelflisar.everywherelauncher.core.interfaces.images.IGlideModel;
import com.michaelflisar.everywherelauncher.core.interfaces.images.ISpecialIcon;
import com.michaelflisar.everywherelauncher.core.interfaces.providers.ActionManagerProvider;
import com.michaelflisar.everywherelauncher.core.interfaces.providers.AppProvider;
import com.michaelflisar.everywherelauncher.core.interfaces.providers.ThemeProvider;
import com.michaelflisar.everywherelauncher.core.models.IPhoneAppItem;
import com.michaelflisar.everywherelauncher.core.models.providers.CoreModelCreatorProvider;
import com.michaelflisar.everywherelauncher.coreutils.EnumUtil;
import com.michaelflisar.everywherelauncher.coreutils.utils.BaseImageUtil;
import com.michaelflisar.everywherelauncher.coreutils.utils.Util;
import com.michaelflisar.everywherelauncher.data.providers.PhoneContactUtilProvider;
import com.michaelflisar.everywherelauncher.db.enums.ContactIconMode;
import com.michaelflisar.everywherelauncher.db.interfaces.models.IDBCustomItem;
import com.michaelflisar.everywherelauncher.db.interfaces.models.IDBSidebar;
import com.michaelflisar.everywherelauncher.db.providers.RxDBDataManagerProvider;
import com.michaelflisar.everywherelauncher.image.R;
import com.michaelflisar.everywherelauncher.image.base.BaseSidebarItemDataFetcher;
import com.michaelflisar.everywherelauncher.image.base.IGlideModelLoader;
import com.michaelflisar.everywherelauncher.image.base.IGlideModelLoaderFactory;
import com.michaelflisar.everywherelauncher.image.classes.SpecialIcon;
import com.michaelflisar.everywherelauncher.image.utils.GlideIdCalculator;
import com.michaelflisar.everywherelauncher.image.utils.IconicsUtil;
import com.michaelflisar.everywherelauncher.prefs.PrefManager;
import com.mikepenz.iconics.IconicsColor;
import com.mikepenz.iconics.IconicsDrawable;
import com.mikepenz.iconics.IconicsSize;

import java.io.InputStream;

public class CustomItemLoader extends IGlideModelLoader<CustomItemLoader.WrappedCustomItem> {

    // Statics

    public static IGlideModel wrap(IDBCustomItem item, boolean forAction) {
        // The order of checks matters: a contact item with a usable URI wins, then app actions are
        // checked. Anything left falls through to the generic wrapper, including a contact whose
        // URI was rejected.
        Uri uri = getContactUri(item);
        if (uri != null) {
            // Besides the URI, the contact wrapper receives the last-contact-change value stored
            // in preferences.
            PhoneContactItemLoader.WrappedPhoneContactItem wrapped = new PhoneContactItemLoader.WrappedPhoneContactItem(uri, PrefManager.INSTANCE.getPreferenceManager().lastContactChange(), true);
            return wrapped;
        } else if (CustomItemActions.isApp(item.getActionEnum())) {
            // getData and getCustomText are passed as the names used to rebuild the item as a
            // phone app item, so the app icon loader draws it.
            IPhoneAppItem appItem = CoreModelCreatorProvider.INSTANCE.getInstance().createPhoneAppItemFromNames(item.getData(), item.getCustomText(), false);
            AppItemLoader.WrappedApp wrapped = new AppItemLoader.WrappedApp(appItem, null);
            return wrapped;
        } else {
            return new WrappedCustomItem(item, forAction);
        }
    }

    /**
     * Returns a URI only when all of these hold: the action is a contact action, the data string
     * is non-empty, ReadContacts is granted and the parsed URI is recognised as a phone contact
     * URI. Every other case yields null, and callers fall back to the other wrappers.
     */
    private static Uri getContactUri(IDBCustomItem item) {
        Uri uri = null;
        IActionEnum action = item.getActionEnum();
        if (CustomItemActions.isContact(action)) {
            if (CustomItemActions.isContact(item.getActionEnum()) && item.getData() != null && item.getData().length() > 0) {
                // Uri.parse does not validate its input, so the check below decides whether the
                // parsed value is kept.
                uri = Uri.parse(item.getData());
                if (!Permission.ReadContacts.isGranted() || !PhoneContactUtilProvider.INSTANCE.getInstance().isPhoneContactUri(uri)) {
                    uri = null;
                }
            }
            if (uri != null) {
                return uri;
            }
        }
        return null;
    }

    // Custom
    public static class ModelLoaderFactory extends IGlideModelLoaderFactory<WrappedCustomItem> {
        @Override
        public ModelLoader<WrappedCustomItem, InputStream> build(MultiModelLoaderFactory multiFactory) {
            // Each build returns a fresh CustomItemLoader; the multi-model factory is not used.
            return new CustomItemLoader();
        }
    }

    @Override
    protected BaseSidebarItemDataFetcher<WrappedCustomItem> createFetcher(WrappedCustomItem model, int width, int height, Options options) {
        // Options are not forwarded; the fetcher only sees the model and the requested size.
        return new CustomItemDataFetcher(model, width, height);
    }

    // classes

    public static class CustomItemDataFetcher extends BaseSidebarItemDataFetcher<WrappedCustomItem> {
        public CustomItemDataFetcher(WrappedCustomItem item, int width, int height) {
            super(item, width, height);
        }

        @Override
        public void cleanup() {
            super.cleanup();
        }

        @Override
        public void cancel() {
            super.cancel();
        }

        @Override
        public InputStream loadInputStream() {
            // Exactly one of three paths is taken, chosen by the action kind. Only the
            // special-icon case returns early; the others leave a drawable to be rasterised at the
            // end.
            Drawable drawable = null;
            if (CustomItemActions.isContact(getModel().action)) {

                // Contact badges use a fixed 48 dp converted to pixels, independent of the
                // requested width and height; at a density of 2.0 that is about 96 px.
                int finalSize = AppProvider.INSTANCE.getApp().convertDpToPixel(48.0F, AppProvider.INSTANCE.getApp().getContext());
                TextDrawable.IConfigBuilder builder = TextDrawable.a(AppProvider.INSTANCE.getApp().getContext())
                        .g();
                // The builder receives the model's text color and the 48 dp pixel size for both
                // size calls; the shape is then picked by icon mode below.
                builder.k(getModel().color);
                builder.e(finalSize);
                builder.j(finalSize);

                builder.h();
                builder.f();

                TextDrawable.IShapeBuilder shapeBuilder = builder.b();

                // Square and Circle each pass the initials label and fill color to their own shape
                // method; any other mode hits default and leaves drawable null.
                switch (getModel().iconMode) {
                    default:
                        break;
                    case Square:
                        drawable = shapeBuilder.a(getModel().label, getModel().fillColor);
                        break;
                    case Circle:
                        drawable = shapeBuilder.c(getModel().label, getModel().fillColor);
                        break;
                }
            } else if (CustomItemActions.hasOptionalIcon(getModel().action)) {
                // showIcon is false for an optional-icon item not wrapped for an action; then no
                // drawable is created and drawable stays null.
                if (getModel().showIcon) {
                    IconicsDrawable iconicsDrawable = new IconicsDrawable(AppProvider.INSTANCE.getApp().getContext(), IconicsUtil.INSTANCE.resolveIcon(getModel().action.getIcon()));

                    // The glyph is sized to the larger requested side, e.g. a 96x64 request gives
                    // a 96 px icon.
                    iconicsDrawable.size(IconicsSize.px(Math.max(getWidth(), getHeight())));
                    iconicsDrawable.color(IconicsColor.colorInt(getModel().color));

                    drawable = iconicsDrawable;
                }
            } else {
                // a special icon of the action takes precedence over its iconics icon
                ISpecialIcon icon = getModel().action.specialIcon();
                if (icon != null) {
                    // This bypasses the drawable conversion at the end. The icon is cast to
                    // SpecialIcon and rendered at the requested size in the model's color, with
                    // the extra argument 2 passed as given.
                    return bitmapToStream(SpecialIconItemLoader.renderIcon(
                            getWidth(),
                            getHeight(),
                            new SpecialIconItemLoader.WrappedIconItemItem((SpecialIcon) icon, getModel().color, 2)));
                }

                IconicsDrawable iconicsDrawable = new IconicsDrawable(AppProvider.INSTANCE.getApp().getContext(), IconicsUtil.INSTANCE.resolveIcon(getModel().action.getIcon()));

                iconicsDrawable.size(IconicsSize.px(Math.max(getWidth(), getHeight())));
                iconicsDrawable.color(IconicsColor.colorInt(getModel().color));

                drawable = iconicsDrawable;
            }
            // Both non-returning paths meet here with the chosen drawable, which is rasterised and
            // streamed.
            Bitmap bitmap = BaseImageUtil.INSTANCE.drawableToBitmap(drawable);
            return bitmapToStream(bitmap);
        }
    }

    /**
     * All render settings are resolved eagerly in the constructor. The final fields then serve as
     * the cache key, and the fetcher needs no further database or preference lookups.
     */
    public static class WrappedCustomItem extends IGlideModel<IDBCustomItem> {

        // Glide fields
        private final int color;
        /**
         * Initials of the item name for contact actions, null for all other actions.
         */
        private final String label;
        /**
         * Set only for contact actions; null otherwise.
         */
        private final ContactIconMode iconMode;
        private final int fillColor;
        private final IActionEnum action;
        /**
         * False only for optional-icon actions wrapped with forAction false; true in every other
         * case.
         */
        private final boolean showIcon;


        public WrappedCustomItem(IDBCustomItem item, boolean forAction) {

            super(item);
            action = item.getActionEnum();
            if (CustomItemActions.isContact(action)) {
                label = Util.INSTANCE.initials(item.getName());
                // The global preference gives the default icon mode; a sidebar parent overrides it
                // below.
                int iconModeId = PrefManager.INSTANCE.getPreferenceManager().contactIconModeId();

                // get custom color if we have a parent
                // otherwise fall back to default
                if (item.getParentId() != null) {
                    // The sidebar is looked up from the item itself; its contact text color, fill
                    // color and icon mode replace the defaults.
                    IDBSidebar sidebar = RxDBDataManagerProvider.INSTANCE.get().findSidebar(item);
                    this.color = sidebar.calcContactDefaultImageTextColor();
                    this.fillColor = sidebar.calcContactDefaultImageColor();
                    iconModeId = sidebar.getContactIconMode().getId();
                } else {
                    this.color = Color.WHITE;
                    // Without a parent the badge is white text on a material green 500 fill.
                    this.fillColor = AppProvider.INSTANCE.getApp().getContext().getResources().getColor(R.color.material_color_green_500);
                }
                // The stored numeric id is mapped back to its ContactIconMode value.
                this.iconMode = EnumUtil.INSTANCE.findById(ContactIconMode.values(), iconModeId);

                showIcon = true;

            } else if (CustomItemActions.hasOptionalIcon(action)) {
                label = null;
                // Optional-icon actions use the theme icon color when wrapped for an action and
                // white otherwise; they show their icon only in the action case.
                color = forAction ? ThemeProvider.INSTANCE.getInstance().getIconColor() : Color.WHITE;
                fillColor = Color.WHITE;
                iconMode = null;
                showIcon = forAction;

            } else {
                label = null;
                // Generic actions use the theme icon color for action use. Otherwise they take the
                // owning sidebar's text color, or white when the item has no parent.
                if (forAction) {
                    color = ThemeProvider.INSTANCE.getInstance().getIconColor();
                } else {
                    if (item.getParentId() != null) {
                        color = RxDBDataManagerProvider.INSTANCE.get().findSidebar(item).calcTextColor();
                    } else {
                        color = Color.WHITE;
                    }
                }
                fillColor = Color.WHITE;
                iconMode = null;
                showIcon = true;
            }
        }

        @Override
        public String getCacheKey() {
            // Only the resolved render fields are passed, not the item itself. Two items that
            // resolve to the same label, colors, mode, action and visibility are given the same
            // inputs for their key.
            return GlideIdCalculator.createCustomItemId(
                    label,
                    color,
                    iconMode,
                    fillColor,
                    action,
                    showIcon);
        }
    }
}
