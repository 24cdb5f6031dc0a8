/*
 * Loads icons for launcher items into ImageViews or Glide targets through one lazily created
 * instance that owns a single Glide RequestManager. Each load method wraps its item (app,
 * shortcut, widget, folder, contact, custom item, icon pack icon or raw resource) in a model. It
 * builds a transformation list from the DisplayOptions and the app preferences with
 * getTransformations, and turns model, useCache flag, target and transformations into
 * RequestOptions with buildRequestOptions. It then finishes with into for views or intoTarget for
 * targets. loadFolderItemWithSetup routes a generic sidebar or folder item to the matching loader
 * and honours a per-item custom icon key. intoTarget blocks the calling thread for an
 * InstantTarget and hands back the drawable through the target itself.
 */
package com.valdano.everywherelauncher.images;

import android.Manifest;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.support.v4.app.FragmentActivity;
import android.widget.ImageView;

import com.valdano.everywherelauncher.R;
import com.valdano.everywherelauncher.app.MainApp;
import com.valdano.everywherelauncher.classes.AbstractIconItemData;
import com.valdano.everywherelauncher.classes.EmptyPageItem;
import com.valdano.everywherelauncher.classes.IconItemData;
import com.valdano.everywherelauncher.classes.PhoneAppItem;
import com.valdano.everywherelauncher.classes.PhoneContact;
import com.valdano.everywherelauncher.core.classes.IconViewSetup;
import com.valdano.everywherelauncher.core.enums.ContactIconMode;
import com.valdano.everywherelauncher.core.enums.CustomItemType;
import com.valdano.everywherelauncher.core.images.DisplayOptions;
import com.valdano.everywherelauncher.core.interfaces.IApp;
import com.valdano.everywherelauncher.core.interfaces.IDummyItem;
import com.valdano.everywherelauncher.core.interfaces.IFolder;
import com.valdano.everywherelauncher.core.interfaces.IFolderOrSidebarItem;
import com.valdano.everywherelauncher.core.interfaces.IImageManager;
import com.valdano.everywherelauncher.core.interfaces.IPhoneContact;
import com.valdano.everywherelauncher.db.DBManager;
import com.valdano.everywherelauncher.db.tables.App;
import com.valdano.everywherelauncher.db.tables.CustomItem;
import com.valdano.everywherelauncher.db.tables.CustomItemEntrySpec;
import com.valdano.everywherelauncher.db.tables.Shortcut;
import com.valdano.everywherelauncher.db.tables.Sidebar;
import com.valdano.everywherelauncher.db.tables.SidebarEntrySpec;
import com.valdano.everywherelauncher.db.tables.Widget;
import com.valdano.everywherelauncher.images.glide.base.BaseSidebarItemModel;
import com.valdano.everywherelauncher.images.glide.loader.AppItemLoader;
import com.valdano.everywherelauncher.images.glide.loader.CustomItemLoader;
import com.valdano.everywherelauncher.images.glide.loader.FolderItemLoader;
import com.valdano.everywherelauncher.images.glide.loader.IconItemItemLoader;
import com.valdano.everywherelauncher.images.glide.loader.IconicsItemLoader;
import com.valdano.everywherelauncher.images.glide.loader.PhoneContactItemLoader;
import com.valdano.everywherelauncher.images.glide.loader.ShortcutItemLoader;
import com.valdano.everywherelauncher.images.glide.loader.WidgetItemLoader;
import com.valdano.everywherelauncher.images.glide.targets.InstantTarget;
import com.valdano.everywherelauncher.images.glide.transformations.CircleTransformation;
import com.valdano.everywherelauncher.images.glide.transformations.GrayScaleTransformation;
import com.valdano.everywherelauncher.images.glide.transformations.TrimTransformation;
import com.valdano.everywherelauncher.managers.PermissionManager;
import com.valdano.everywherelauncher.rx.RxDataManager;
import com.valdano.everywherelauncher.utils.PhoneUtil;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestFutureTarget;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.util.Util;
import com.michaelflisar.lumberjack.L;
import com.michaelflisar.swissarmy.utils.ListUtils;
import com.mikepenz.iconics.typeface.IIcon;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.ExecutionException;

/**
 * All requests from this class share the requestManager field, so every load and clear here goes
 * through the same Glide request manager.
 */
public class ImageManager implements IImageManager {

    /**
     * Created on the first getInstance call and kept afterwards; nothing in this class resets it.
     */
    private static ImageManager instance = null;

    // ---------------------
    // Instanz
    // ---------------------
    public static ImageManager getInstance() {
        // The constructor, and with it the requestManager field initialiser, runs only when the
        // first caller asks for the instance.
        if (instance == null) {
            instance = new ImageManager();
        }
        return instance;
    }

    private ImageManager() {
    }

    // -----------------------------
    // RequestBuilder-Helper-Methoden
    // -----------------------------

    public static RequestOptions buildRequestOptions(BaseSidebarItemModel model, boolean useCache, Target target, List<Transformation> additionalTransformations) {

        // The options are built in a fixed order: the useCache flag, then the transformations,
        // then the item's key, then the InstantTarget flags. Each step reassigns options with the
        // returned object.
        RequestOptions options = new RequestOptions();
        if (useCache) {
            options = options.d();
        }
        // Transformations are applied only when the list is non-empty and its first entry is
        // non-null. An empty list, which getTransformations returns when no option is on, leaves
        // the options without transformations. So does a list holding a single null, which
        // loadPlaceholder passes.
        if (additionalTransformations != null && additionalTransformations.size() > 0 && additionalTransformations.get(0) != null) {
            List<Transformation> transformations = ListUtils.a(additionalTransformations);
            // One entry is passed on its own and more go as an array. For example, a list of
            // CircleTransformation, TrimTransformation and GrayScaleTransformation takes the array
            // path with the circle first.
            if (transformations.size() == 1)
                options = options.a(transformations.get(0));
            else {
                options = options.a(transformations.toArray(new Transformation[transformations.size()]));
            }
        }

        // The key comes from the wrapped item, so loads without a model (URIs and resource ids)
        // never get one from here.
        if (model != null && model.getItem() != null) {
            Key key = model.getItem().getKey();
            if (key != null) {
                options = options.a(key);
            }
        }

        // Only an InstantTarget carries the loaded and started flags. Other targets, and the null
        // target of every ImageView load, skip this block.
        if (target != null && target instanceof InstantTarget) {
            if (((InstantTarget) target).loaded) {
                options = options.c(true);
            }
            if (((InstantTarget) target).started) {
                options = options.g();

            }
        }


        return options;
    }

    /**
     * Returns a new mutable list on every call. This lets loadPhoneContact and the contact branch
     * of loadFolderItemWithSetup insert a CircleTransformation at index 0 without touching other
     * requests.
     */
    public static List<Transformation> getTransformations(DisplayOptions displayOptions) {
        List<Transformation> additionalTransformations = new ArrayList<>();

        // A transformation is added only when both the DisplayOptions flag and the matching
        // preference are on; a null DisplayOptions yields an empty list. Trim is always added
        // before grayscale. For example, with normalising on in both places and grayscale off in
        // the preferences, the result is a single TrimTransformation built with the preferred
        // padding.
        if (displayOptions != null && displayOptions.normaliseIcons && MainApp.getPrefs().normaliseIcons()) {
            TrimTransformation trimTransformation = new TrimTransformation(MainApp.getPrefs().normalisedIconPadding());
            additionalTransformations.add(trimTransformation);
        }
        if (displayOptions != null && displayOptions.grayscaleIcons && MainApp.getPrefs().grayscaleIcons()) {
            GrayScaleTransformation grayscaleTransformation = new GrayScaleTransformation();
            additionalTransformations.add(grayscaleTransformation);
        }

        return additionalTransformations;
    }

    // ---------------------
    // Lifecycle-Methoden
    // ---------------------
    public static void initRxData(FragmentActivity activity, boolean forceReset) {
        // Forwards the activity and the forceReset flag unchanged to
        // RxDataManager.clearImageCache.
        RxDataManager.instance.clearImageCache(activity, forceReset);
    }

    // ---------------------
    // Konkrete Laden-Methoden
    // ---------------------

    private void loadShortcut(Shortcut shortcut, DisplayOptions options, ImageView imageView) {
        // Uses the useCache flag and the shortcut's key but no target, like the other ImageView
        // loaders.
        List<Transformation> additionalTransformations = getTransformations(options);
        ShortcutItemLoader.WrappedShortcutItem model = new ShortcutItemLoader.WrappedShortcutItem(shortcut);
        RequestOptions requestOptions = buildRequestOptions(model, true, null, additionalTransformations);
        RequestBuilder<Drawable> builder = requestManager.b().a(requestOptions).a(model);
        into(builder, imageView);
    }

    /**
     * Read from MainApp.getContext() when the singleton is built, so that context must be
     * available before the first getInstance call.
     */
    public final RequestManager requestManager = Glide.b(MainApp.getContext());

    // ---------------------
    // Glide Clear Methoden
    // ---------------------
    private void clearTarget(Target<Drawable> target) {
        // Used by intoTarget to release the future target it created.
        requestManager.a(target);
    }

    public static void clearDiskCache() {
        // The disk and memory clears are static and work on the Glide object for the application
        // context rather than on requestManager.
        Glide glide = Glide.a(MainApp.getContext());
        Util.b();
        glide.a.d.a().a();
    }

    public static void clearMemory() {
        Glide.a(MainApp.getContext()).a();
    }


    // ---------------------
    // Glide Load Methoden
    // ---------------------

    @Override
    public final void loadResourceIcon(int resourceId, ImageView imageView) {
        // Resource icons go through the same path as placeholders, so they get no useCache flag,
        // no key and no transformations.
        loadPlaceholder(resourceId, imageView);
    }

    /**
     * Target counterpart of loadPlaceholder. The target is passed to buildRequestOptions so the
     * InstantTarget flags apply, and the result is delivered through intoTarget, which blocks for
     * an InstantTarget.
     */
    @Override
    public final void loadResourceTarget(int resourceId, Target target) {
        // a list starting with null skips all transformations
        List<Transformation> additionalTransformations = Arrays.asList(new Transformation[]{null});
        RequestOptions requestOptions = buildRequestOptions(null, false, target, additionalTransformations);
        requestOptions = requestOptions.a(R.drawable.loading);
        RequestBuilder<Drawable> builder = requestManager.a(resourceId).a(requestOptions);
        intoTarget(builder, target);
    }

    @Override
    public final void clearImage(ImageView imageView) {
        // The view is wrapped in Glide's RequestManager.ClearTarget so it can be handed to
        // requestManager as a target.
        requestManager.a(new RequestManager.ClearTarget(imageView));
    }

    @Override
    public final void loadIconPack(IIcon icon, int size, ImageView imageView) {
        // A null DisplayOptions always yields an empty list here, so icon pack icons are never
        // trimmed or grayscaled, whatever the preferences say.
        List<Transformation> additionalTransformations = getTransformations((DisplayOptions) null);
        IconicsItemLoader.WrappedIconicsItem model = new IconicsItemLoader.WrappedIconicsItem(icon, size, null, null);
        RequestOptions requestOptions = buildRequestOptions(model, true, null, additionalTransformations);
        RequestBuilder<Drawable> builder = requestManager.b().a(requestOptions).a(model);
        into(builder, imageView);
    }

    public final void loadIconItem(AbstractIconItemData iconItem, DisplayOptions displayOptions, ImageView imageView) {

        List<Transformation> additionalTransformations = getTransformations(displayOptions);

        // An item with a URI is loaded straight from that URI with no model, so no item key
        // reaches the options. Only items without a URI go through IconItemItemLoader.
        if (iconItem.uri != null) {
            RequestOptions requestOptions = buildRequestOptions(null, true, null, additionalTransformations);
            RequestBuilder<Drawable> builder = requestManager.b().a(requestOptions).a(iconItem.uri);
            into(builder, imageView);
        } else {
            IconItemItemLoader.WrappedIconItemItem model = new IconItemItemLoader.WrappedIconItemItem(iconItem);
            RequestOptions requestOptions = buildRequestOptions(model, true, null, additionalTransformations);
            RequestBuilder<Drawable> builder = requestManager.b().a(requestOptions).a(model);
            into(builder, imageView);
        }
    }

    public final void loadPhoneContact(PhoneContact phoneContact, DisplayOptions displayOptions, ImageView imageView) {
        List<Transformation> additionalTransformations = getTransformations(displayOptions);
        // The contact icon mode is consulted only for selected contacts; unselected ones get just
        // the display transformations.
        if (phoneContact.selected) {
            Sidebar sb = DBManager.getSidebarForContact(phoneContact);
            // The global preference is the default, and the mode of the sidebar the contact
            // belongs to wins when DBManager finds one.
            ContactIconMode mode = ContactIconMode.fromId(MainApp.getPrefs().contactIconModeId());
            if (sb != null) {
                mode = SidebarEntrySpec.contactIconMode(sb);
            }
            switch (mode) {
                case Circle: {
                    CircleTransformation circleTransformation = new CircleTransformation();
                    // Inserted at index 0 so the circle comes before trim and grayscale in the
                    // list handed to buildRequestOptions. Square adds nothing.
                    additionalTransformations.add(0, circleTransformation);
                    break;
                }
                case Square:
                    break;
            }
        }
        PhoneContactItemLoader.WrappedPhoneContactItem model = new PhoneContactItemLoader.WrappedPhoneContactItem(phoneContact);
        RequestOptions requestOptions = buildRequestOptions(model, true, null, additionalTransformations);
        RequestBuilder<Drawable> builder = requestManager.b().a(model).a(requestOptions);
        into(builder, imageView);
    }

    @Override
    public final void loadApp(IApp app, String iconPackPackageName, DisplayOptions displayOptions, ImageView imageView) {
        // an empty icon pack package name means no icon pack
        if (iconPackPackageName == null || iconPackPackageName.length() <= 0)
            iconPackPackageName = null;

        List<Transformation> additionalTransformations = getTransformations(displayOptions);
        AppItemLoader.WrappedApp model = new AppItemLoader.WrappedApp(app, iconPackPackageName);
        // No target is passed, so the InstantTarget flags never apply here; loadAppTarget is the
        // variant that honours them.
        RequestOptions requestOptions = buildRequestOptions(model, true, null, additionalTransformations);
        RequestBuilder<Drawable> builder = requestManager.b().a(requestOptions).a(model);
        into(builder, imageView);
    }

    public final void loadAppTarget(IApp app, String iconPackPackageName, DisplayOptions displayOptions, Target<Drawable> target) {
        // an empty icon pack package name means no icon pack
        if (iconPackPackageName == null || iconPackPackageName.length() <= 0)
            iconPackPackageName = null;

        List<Transformation> additionalTransformations = getTransformations(displayOptions);
        AppItemLoader.WrappedApp model = new AppItemLoader.WrappedApp(app, iconPackPackageName);
        // Unlike loadApp, the target reaches buildRequestOptions, so an InstantTarget's loaded and
        // started flags shape the options before intoTarget runs the request.
        RequestOptions requestOptions = buildRequestOptions(model, true, target, additionalTransformations);
        RequestBuilder<Drawable> builder = requestManager.a(model).a(requestOptions);
        intoTarget(builder, target);
    }

    @Override
    public final void loadFolderItem(
            IFolderOrSidebarItem item,
            String iconPackPackageName,
            DisplayOptions displayOptions,
            ImageView imageView,
            boolean ignoreItemCustomIcon) {

        // Passes no IconViewSetup and no weighted image sources, which only folder items use.
        loadFolderItemWithSetup(item, iconPackPackageName, displayOptions, imageView, ignoreItemCustomIcon, null, null);
    }

    @Override
    public final void loadFolderItemWithSetup(
            IFolderOrSidebarItem item,
            String iconPackPackageName,
            DisplayOptions displayOptions,
            ImageView imageView,
            boolean ignoreItemCustomIcon,
            IconViewSetup iconViewSetup,
            List weightedImageSources) {

        // A null item loads nothing and leaves the view as it was. The type checks run in order,
        // so phone apps, phone contacts, empty pages, folders and dummy items are handled before
        // any custom icon key is looked at.
        if (item != null) {
            if (item instanceof PhoneAppItem) {
                loadApp((PhoneAppItem) item, iconPackPackageName, displayOptions, imageView);
            } else if (item instanceof PhoneContact) {
                loadPhoneContact((PhoneContact) item, displayOptions, imageView);
            } else if (item instanceof EmptyPageItem) {
                ((EmptyPageItem) item).showIcon(imageView);
            } else if (item instanceof IFolder) {
                IFolder folder = (IFolder) item;

                List<Transformation> additionalTransformations = getTransformations(displayOptions);
                // Only folders use iconViewSetup and weightedImageSources, and both are passed
                // into the wrapped model as given, null included.
                FolderItemLoader.WrappedFolderItem model = new FolderItemLoader.WrappedFolderItem(folder, weightedImageSources, iconViewSetup);
                RequestOptions requestOptions = buildRequestOptions(model, true, null, additionalTransformations);
                RequestBuilder<Drawable> builder = requestManager.b().a(requestOptions).a(model);
                into(builder, imageView);
            } else if (item instanceof IDummyItem) {
                ((IDummyItem) item).loadIntoView(imageView);
            } else {
                // The item's own icon key is skipped when the caller asks for it or when the key
                // is null or empty. Otherwise the key is tried first in the else branch.
                if (ignoreItemCustomIcon || item.getIconKey() == null || item.getIconKey().length() == 0) {
                    if (item instanceof App) {
                        loadApp((App) item, iconPackPackageName, displayOptions, imageView);
                    } else if (item instanceof Shortcut) {
                        loadShortcut((Shortcut) item, displayOptions, imageView);
                    } else if (item instanceof Widget) {
                        loadWidget((Widget) item, displayOptions, imageView);
                    } else if (item instanceof CustomItem) {
                        // contact items show the contact's photo if it can be read
                        CustomItem customItem = (CustomItem) item;
                        // Stays null unless the item is a contact with non-empty data; a null
                        // value at the end sends the item to CustomItemLoader.
                        Uri extendedAppIconUri = null;
                        List<Transformation> additionalTransformations = getTransformations(displayOptions);
                        if (CustomItemEntrySpec.getItemType(customItem) == CustomItemType.Contact && customItem.getData() != null && customItem.getData().length() > 0) {
                            final String uri = customItem.getData();
                            extendedAppIconUri = Uri.parse(uri);
                            // The contact photo URI is kept only when READ_CONTACTS is granted and
                            // PhoneUtil reports a photo. Otherwise it is reset to null and the
                            // custom item loader draws the icon.
                            if (PermissionManager.hasPermission(Manifest.permission.READ_CONTACTS) && PhoneUtil.hasPhoto(extendedAppIconUri)) {
                                Sidebar sb = DBManager.getSidebarForCustomItem(customItem);
                                // Same mode rule as loadPhoneContact: the sidebar of the custom
                                // item overrides the global contact icon mode.
                                ContactIconMode mode = ContactIconMode.fromId(MainApp.getPrefs().contactIconModeId());
                                if (sb != null) {
                                    mode = SidebarEntrySpec.contactIconMode(sb);
                                }
                                switch (mode) {
                                    case Circle: {
                                        CircleTransformation circleTransformation = new CircleTransformation();
                                        additionalTransformations.add(0, circleTransformation);
                                        break;
                                    }
                                    case Square:
                                        break;
                                }

                            } else {
                                extendedAppIconUri = null;
                            }
                        }

                        if (extendedAppIconUri != null) {
                            // Like the URI branch of loadIconItem, a direct URI load carries no
                            // item key, only the useCache flag and the transformations.
                            RequestOptions requestOptions = buildRequestOptions(null, true, null, additionalTransformations);
                            RequestBuilder<Drawable> builder = requestManager.b().a(requestOptions).a(extendedAppIconUri);
                            into(builder, imageView);
                        } else {
                            // ignoreItemCustomIcon is handed on to the wrapped item. Here it may
                            // be false when the branch was entered only because the icon key is
                            // empty.
                            CustomItemLoader.WrappedCustomItem model = new CustomItemLoader.WrappedCustomItem(customItem, ignoreItemCustomIcon);
                            RequestOptions requestOptions = buildRequestOptions(model, true, null, additionalTransformations);
                            RequestBuilder<Drawable> builder = requestManager.b().a(requestOptions).a(model);
                            into(builder, imageView);
                        }
                    }
                } else {
                    // The custom icon key is parsed into IconItemData. If it holds no data, apps,
                    // shortcuts and widgets fall back to their type loader as if they had no key.
                    AbstractIconItemData iconItem = new IconItemData(item.getIconKey());
                    if (iconItem.hasData()) {
                        loadIconItem(iconItem, displayOptions, imageView);
                    } else if (item instanceof App) {
                        loadApp((App) item, iconPackPackageName, displayOptions, imageView);
                    } else if (item instanceof Shortcut) {
                        loadShortcut((Shortcut) item, displayOptions, imageView);
                    } else if (item instanceof Widget) {
                        loadWidget((Widget) item, displayOptions, imageView);
                    }
                }
            }
        }
    }

    @Override
    public final void loadContact(IPhoneContact item, ImageView imageView) {
        // The item must be a PhoneContact; any other IPhoneContact implementation fails at the
        // cast. With null DisplayOptions, only the circle for selected contacts can be applied.
        loadPhoneContact((PhoneContact) item, null, imageView);
    }

    public final void loadShortcutTarget(Shortcut shortcut, DisplayOptions displayOptions, Target<Drawable> target) {
        List<Transformation> additionalTransformations = getTransformations(displayOptions);
        ShortcutItemLoader.WrappedShortcutItem model = new ShortcutItemLoader.WrappedShortcutItem(shortcut);
        // The target variants pass the target into buildRequestOptions so the InstantTarget flags
        // are honoured, where the view variants pass null.
        RequestOptions requestOptions = buildRequestOptions(model, true, target, additionalTransformations);
        RequestBuilder<Drawable> builder = requestManager.a(model).a(requestOptions);
        intoTarget(builder, target);
    }

    public final void loadWidget(Widget widget, DisplayOptions displayOptions, ImageView imageView) {
        List<Transformation> additionalTransformations = getTransformations(displayOptions);
        // Mirrors loadShortcut; loadWidgetTarget below is the target counterpart.
        WidgetItemLoader.WrappedWidgetItem model = new WidgetItemLoader.WrappedWidgetItem(widget);
        RequestOptions requestOptions = buildRequestOptions(model, true, null, additionalTransformations);
        RequestBuilder<Drawable> builder = requestManager.b().a(requestOptions).a(model);
        into(builder, imageView);
    }

    public final void loadWidgetTarget(Widget widget, DisplayOptions displayOptions, Target<Drawable> target) {
        List<Transformation> additionalTransformations = getTransformations(displayOptions);
        WidgetItemLoader.WrappedWidgetItem model = new WidgetItemLoader.WrappedWidgetItem(widget);
        RequestOptions requestOptions = buildRequestOptions(model, true, target, additionalTransformations);
        RequestBuilder<Drawable> builder = requestManager.a(model).a(requestOptions);
        intoTarget(builder, target);
    }

    // ---------------------
    // Helper-Methoden
    // ---------------------

    public final void into(RequestBuilder builder, ImageView imageView) {
        // Every ImageView load in this class ends here, so each one gets its own new
        // LoggingListener before the view is attached.
        builder.a(new LoggingListener()).a(imageView).b.d = true;
    }

    public final void intoTarget(RequestBuilder<Drawable> builder, Target<Drawable> target) {
        // Declared outside the try so the finally block can clear it even when get throws.
        RequestFutureTarget futureTarget = null;
        try {
            // 1. First build up your request

            RequestListener listener = new LoggingListener();
            builder = builder.a(listener);

            // 2. Instant targets request the image synchronously through a future target
            if (target instanceof InstantTarget) {
                // The InstantTarget's width and height size the future target, and the drawable is
                // later written back into the same InstantTarget.
                int width = ((InstantTarget) target).width;
                int height = ((InstantTarget) target).height;
                RequestFutureTarget newTarget = new RequestFutureTarget<>(builder.b.b, width, height);
                // When Util.d() is true the request is posted instead of started directly, and the
                // posted runnable skips it if the future has already completed.
                if (Util.d()) {
                    final RequestBuilder<Drawable> request = builder;
                    builder.b.b.post(() -> { if (!newTarget.isDone()) request.a(newTarget, newTarget); });
                } else {
                    builder.a(newTarget, newTarget);
                }
                futureTarget = newTarget;
                // Blocks the calling thread until the request completes or fails. On success the
                // drawable is stored in the InstantTarget for the caller to read after intoTarget
                // returns.
                Drawable drawable = (Drawable) futureTarget.get();
                ((InstantTarget) target).drawable = drawable;
            } else {
                // Other targets are started without waiting, and their result arrives through the
                // target itself. futureTarget stays null, so nothing is cleared afterwards.
                builder.a(target, null);
            }
        } catch (InterruptedException e) {
            // On interruption or a failed load the error is logged and the InstantTarget's
            // drawable is left unchanged.
            L.b(e);
        } catch (ExecutionException e) {
            L.b(e);
        } finally {
            // 3. Release the future target once it was requested
            if (futureTarget != null) {
                // Runs on success and failure alike, after get has returned or thrown.
                clearTarget(futureTarget);
            }
        }
    }

    @Override
    public final void loadPlaceholder(int resId, ImageView imageView) {
        // a list starting with null skips all transformations
        List<Transformation> additionalTransformations = Arrays.asList(new Transformation[]{null});
        // There is no model and no target, so the options carry neither a key nor InstantTarget
        // flags. useCache is false, and R.drawable.loading is set on the options afterwards.
        RequestOptions requestOptions = buildRequestOptions(null, false, null, additionalTransformations);
        requestOptions = requestOptions.a(R.drawable.loading);
        RequestBuilder<Drawable> builder = requestManager.b().a(requestOptions).a(resId);
        into(builder, imageView);
    }

    /**
     * Attached to every request by into and intoTarget.
     */
    class LoggingListener<T> implements RequestListener<T> {
        @Override
        public final boolean a(GlideException e) {
            MainApp.getPrefs().advancedDebugging();
            return false;
        }

        @Override
        public final boolean a_(T resource) {
            return false;
        }
    }
}
