/*
 * Renders a folder's preview image for Glide as one bitmap. WrappedFolderItem carries the folder,
 * its child items and the view setup, and supplies the cache key. ModelLoaderFactory creates the
 * loader, and buildDataFetcher hands the model to FolderItemDataFetcher. createStream loads one
 * drawable per child through ImageManager into a single shared synchronous InstantTarget and
 * collects them in order. It then passes them with two paints to IconDrawingUtil.draw and encodes
 * the bitmap as a stream. Child folders are requested again as WrappedFolderItem models, but with
 * an empty item list.
 */
package com.valdano.everywherelauncher.images.glide.loader;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.drawable.Drawable;
import android.net.Uri;

import com.valdano.everywherelauncher.app.MainApp;
import com.valdano.everywherelauncher.classes.AbstractIconItemData;
import com.valdano.everywherelauncher.classes.IconItemData;
import com.valdano.everywherelauncher.classes.PhoneAppItem;
import com.valdano.everywherelauncher.classes.PhoneContact;
import com.valdano.everywherelauncher.core.classes.IconViewSetup;
import com.valdano.everywherelauncher.core.enums.ContactIconMode;
import com.valdano.everywherelauncher.core.enums.FolderBaseStyle;
import com.valdano.everywherelauncher.core.enums.FolderStyle;
import com.valdano.everywherelauncher.core.images.DisplayOptions;
import com.valdano.everywherelauncher.core.interfaces.IDummyItem;
import com.valdano.everywherelauncher.core.interfaces.IFolder;
import com.valdano.everywherelauncher.core.interfaces.IFolderItem;
import com.valdano.everywherelauncher.core.interfaces.IFolderOrSidebarItem;
import com.valdano.everywherelauncher.db.DBManager;
import com.valdano.everywherelauncher.db.tables.App;
import com.valdano.everywherelauncher.db.tables.CustomItem;
import com.valdano.everywherelauncher.db.tables.Shortcut;
import com.valdano.everywherelauncher.db.tables.Sidebar;
import com.valdano.everywherelauncher.db.tables.SidebarEntrySpec;
import com.valdano.everywherelauncher.db.tables.Widget;
import com.valdano.everywherelauncher.images.GlideIdCalculator;
import com.valdano.everywherelauncher.images.ImageManager;
import com.valdano.everywherelauncher.images.glide.base.BaseSidebarItemDataFetcher;
import com.valdano.everywherelauncher.images.glide.base.BaseSidebarItemModel;
import com.valdano.everywherelauncher.images.glide.base.BaseSidebarItemModelLoader;
import com.valdano.everywherelauncher.images.glide.base.BaseSidebarItemModelLoaderFactory;
import com.valdano.everywherelauncher.images.glide.targets.InstantTarget;
import com.valdano.everywherelauncher.images.glide.transformations.CircleTransformation;
import com.valdano.everywherelauncher.managers.PermissionManager;
import com.valdano.everywherelauncher.utils.PhoneUtil;
import com.valdano.everywherelauncher.views.icon.IconDrawingUtil;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.load.model.MultiModelLoaderFactory;
import com.michaelflisar.swissarmy.utils.ColorUtil;
import com.michaelflisar.swissarmy.utils.Tools;
import com.mikepenz.google_material_typeface_library.GoogleMaterial;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * Glide loader for folder previews; its own code only picks the fetcher, and everything else comes
 * from BaseSidebarItemModelLoader.
 */
public class FolderItemLoader extends BaseSidebarItemModelLoader {

    // ---------------------
    // CLASSES
    // ---------------------

    public static class WrappedFolderItem extends BaseSidebarItemModel<IFolder> {

        /**
         * Children to preview, in drawing order; an empty list is what nested folders receive from
         * createStream.
         */
        private final List<IFolderItem> items;
        /**
         * Supplies the colours, icon pack, display options, showIcon flag and padding used by
         * every child load and by the final draw.
         */
        private final IconViewSetup viewSetup;
        /**
         * Read once from the folder in the constructor, so a later style change on the folder does
         * not alter this model or its key.
         */
        private final FolderStyle style;

        public WrappedFolderItem(IFolder item, List<IFolderItem> items, IconViewSetup viewSetup) {
            super(item);
            this.style = item.getFolderStyle();
            this.items = items;
            this.viewSetup = viewSetup;
        }

        @Override
        public String getKey() {
            // The key is computed from the folder, the child list, the captured style and the view
            // setup, so these four values are all that distinguish one folder preview from another
            // in the cache.
            return GlideIdCalculator.calculate(getItem(), items, style, viewSetup);
        }
    }

    public static class FolderItemDataFetcher extends BaseSidebarItemDataFetcher<WrappedFolderItem> {

        public FolderItemDataFetcher(final WrappedFolderItem model, int width, int height) {
            super(model, width, height);
        }

        @Override
        public InputStream createStream() {
            // The bitmap takes the fetcher's width and height, and all drawables are composed onto
            // it.
            Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(bitmap);
            Path innerPath = new Path();
            // pThick outlines in the full text colour, while pThin fills with a colour derived
            // from it; IconDrawingUtil decides where each is used.
            Paint pThick = new Paint();
            Paint pThin = new Paint();
            int dashBorder = Tools.a(1.0F, MainApp.getContext());
            pThick.setAntiAlias(true);
            pThick.setStrokeWidth(dashBorder);
            pThick.setStyle(Paint.Style.STROKE);
            pThin.setAntiAlias(true);
            pThin.setStrokeWidth(dashBorder);
            pThin.setStyle(Paint.Style.FILL);

            pThick.setColor(model.viewSetup.textColor);
            pThin.setColor(ColorUtil.a(model.viewSetup.textColor, 80));
            // One target is reused for every load below. Because it is synchronous and keeps its
            // drawable, target.drawable holds the result of the most recent load as soon as
            // loadInto returns, and the loop relies on this.
            final InstantTarget target = new InstantTarget(width, height);
            target.synchronous = true;
            target.keepDrawable = true;
            List<Drawable> drawables = new ArrayList<>();
            // Action styles get a folder glyph as the first drawable. This happens before, and in
            // addition to, the base-style choice below, so an action style with the Folder base
            // style collects the glyph twice.
            if (model.style.isAction()) {
                drawables.add(buildFolderIcon(target));
            }

            // With the Folder base style the children are not loaded at all, and the preview shows
            // only the folder glyph.
            if (model.style.baseStyle == FolderBaseStyle.Folder) {
                drawables.add(buildFolderIcon(target));
            } else {
                // Each child adds exactly one drawable, so the drawables keep the child order. A
                // null child triggers no load, but target.drawable is still added after the type
                // checks.
                for (IFolderOrSidebarItem item : model.items) {
                    ImageManager manager = ImageManager.getInstance();
                    String iconPack = model.viewSetup.iconPack;
                    DisplayOptions displayOptions = model.viewSetup.displayOptions;
                    boolean showIcon = model.viewSetup.showIcon;
                    if (item != null) {
                        if (item instanceof PhoneAppItem) {
                            manager.loadIcon((PhoneAppItem) item, iconPack, displayOptions, target);
                        } else if (item instanceof PhoneContact) {
                            PhoneContact contact = (PhoneContact) item;
                            List<Transformation> transformations = ImageManager.getTransformations(displayOptions);
                            // Only selected contacts get the sidebar or global icon mode; other
                            // contacts keep the plain display-option transformations.
                            if (contact.selected) {
                                Sidebar sidebar = DBManager.getSidebarForContact(contact);
                                // The global setting is the default, and the contact's own sidebar
                                // overrides it when one is found.
                                ContactIconMode iconMode = ContactIconMode.fromId(MainApp.getSettings().contactIconModeId());
                                if (sidebar != null) {
                                    iconMode = SidebarEntrySpec.contactIconMode(sidebar);
                                }
                                switch (iconMode) {
                                    case Circle:
                                        // Inserted at index 0 so the circle crop comes before the
                                        // display-option transformations in the list.
                                        transformations.add(0, new CircleTransformation());
                                        break;
                                    default:
                                        break;
                                }
                            }
                            PhoneContactItemLoader.WrappedPhoneContactItem contactItem = new PhoneContactItemLoader.WrappedPhoneContactItem(contact);
                            // The contact is wrapped so that PhoneContactItemLoader produces
                            // either its photo or its letter tile.
                            manager.loadInto(manager.requestManager.load(contactItem).apply(ImageManager.createOptions(contactItem, true, target, transformations)), target);
                        } else if (item instanceof IFolder) {
                            IFolder folder = (IFolder) item;
                            List<Transformation> transformations = ImageManager.getTransformations(displayOptions);
                            // The nested folder gets an empty child list, so its own preview loads
                            // no grandchildren.
                            WrappedFolderItem folderItem = new WrappedFolderItem(folder, new ArrayList<IFolderItem>(), model.viewSetup);
                            manager.loadInto(manager.requestManager.load(folderItem).apply(ImageManager.createOptions(folderItem, true, target, transformations)), target);
                        } else if (item instanceof IDummyItem) {
                            ((IDummyItem) item).drawInto(target);
                        } else if (!showIcon && item.getCustomIcon() != null && item.getCustomIcon().length() != 0) {
                            // Reached only when showIcon is false and the item has a non-empty
                            // custom icon string. If that string does not parse into valid icon
                            // data, the branch falls through to the type-specific loaders below.
                            AbstractIconItemData data = new IconItemData(item.getCustomIcon());
                            if (data.isValid()) {
                                List<Transformation> transformations = ImageManager.getTransformations(displayOptions);
                                // A ready image is loaded directly with no wrapper model.
                                // Otherwise the icon-pack entry goes through IconItemItemLoader.
                                if (data.image != null) {
                                    manager.loadInto(manager.requestManager.load(data.image).apply(ImageManager.createOptions(null, true, target, transformations)), target);
                                } else {
                                    IconItemItemLoader.WrappedIconItemItem iconItem = new IconItemItemLoader.WrappedIconItemItem(data);
                                    manager.loadInto(manager.requestManager.load(iconItem).apply(ImageManager.createOptions(iconItem, true, target, transformations)), target);
                                }
                            } else if (item instanceof App) {
                                // The invalid-custom-icon fallback repeats the App, Shortcut and
                                // Widget handling of the branches below. Any other type loads
                                // nothing here.
                                manager.loadIcon((App) item, iconPack, displayOptions, target);
                            } else if (item instanceof Shortcut) {
                                manager.loadIcon((Shortcut) item, displayOptions, target);
                            } else if (item instanceof Widget) {
                                manager.loadIcon((Widget) item, displayOptions, target);
                            }
                        } else if (item instanceof App) {
                            manager.loadIcon((App) item, iconPack, displayOptions, target);
                        } else if (item instanceof Shortcut) {
                            manager.loadIcon((Shortcut) item, displayOptions, target);
                        } else if (item instanceof Widget) {
                            manager.loadIcon((Widget) item, displayOptions, target);
                        } else if (item instanceof CustomItem) {
                            CustomItem customItem = (CustomItem) item;
                            List<Transformation> transformations = ImageManager.getTransformations(displayOptions);
                            // The URI stays null unless the custom item has a non-empty icon URI
                            // that also passes the contact check.
                            Uri uri = null;
                            if (customItem.getIconUri() != null && customItem.getIconUri().length() > 0) {
                                uri = Uri.parse(customItem.getIconUri());
                                // contact photos are only used if contacts may be read
                                if (PermissionManager.hasPermission("android.permission.READ_CONTACTS") && PhoneUtil.isContactUri(uri)) {
                                    // As with selected contacts, the sidebar's icon mode overrides
                                    // the global one. Here the sidebar is looked up from the
                                    // custom item rather than from a contact.
                                    Sidebar sidebar = DBManager.getSidebarForItem(customItem);
                                    ContactIconMode iconMode = ContactIconMode.fromId(MainApp.getSettings().contactIconModeId());
                                    if (sidebar != null) {
                                        iconMode = SidebarEntrySpec.contactIconMode(sidebar);
                                    }
                                    switch (iconMode) {
                                        case Square:
                                            break;
                                        case Circle:
                                            transformations.add(0, new CircleTransformation());
                                            break;
                                        default:
                                            break;
                                    }
                                } else {
                                    // Without the permission, or for a non-contact URI, the icon
                                    // URI is dropped, and the item is drawn through
                                    // CustomItemLoader instead.
                                    uri = null;
                                }
                            }
                            if (uri != null) {
                                manager.loadInto(manager.requestManager.load(uri).apply(ImageManager.createOptions(null, true, target, transformations)), target);
                            } else {
                                // The showIcon flag is passed on to the wrapper and so reaches
                                // CustomItemLoader.
                                CustomItemLoader.WrappedCustomItem wrappedCustomItem = new CustomItemLoader.WrappedCustomItem(customItem, showIcon);
                                manager.loadInto(manager.requestManager.load(wrappedCustomItem).apply(ImageManager.createOptions(wrappedCustomItem, true, target, transformations)), target);
                            }
                        }
                    }
                    // The shared target is read right after the synchronous load, so this drawable
                    // belongs to the current child.
                    drawables.add(target.drawable);
                }
            }

            // The folder item, the collected drawables and both paints go to IconDrawingUtil,
            // which lays them out on the canvas according to the view setup.
            IconDrawingUtil.draw(
                    innerPath,
                    canvas,
                    model.getItem(),
                    drawables,
                    model.viewSetup,
                    pThick,
                    pThin
            );

            // The finished composition is encoded and returned as the fetcher's stream.
            return bitmapToStream(bitmap);
        }

        /**
         * Loads the Material folder glyph in the text colour through IconicsItemLoader. It returns
         * whatever the shared target holds once the synchronous load finishes.
         */
        private Drawable buildFolderIcon(InstantTarget target) {
            ImageManager manager = ImageManager.getInstance();
            GoogleMaterial.Icon icon = GoogleMaterial.Icon.gmd_folder;
            int color = model.viewSetup.textColor;
            DisplayOptions displayOptions = model.viewSetup.displayOptions;
            // leftPadding is used for both requested dimensions, so the glyph is requested as a
            // square.
            Integer requestedWidth = model.viewSetup.leftPadding;
            Integer requestedHeight = model.viewSetup.leftPadding;
            List<Transformation> transformations = ImageManager.getTransformations(displayOptions);
            IconicsItemLoader.WrappedIconicsItem item = new IconicsItemLoader.WrappedIconicsItem(icon, color, requestedWidth, requestedHeight);
            manager.loadInto(manager.requestManager.load(item).apply(ImageManager.createOptions(item, true, target, transformations)), target);
            // This is the same object that a later target.drawable read would return until the
            // next load replaces it.
            return target.drawable;
        }
    }

    /**
     * Creates a fresh FolderItemLoader for each call Glide makes.
     */
    public static class ModelLoaderFactory extends BaseSidebarItemModelLoaderFactory<WrappedFolderItem> {
        @Override
        public ModelLoader<WrappedFolderItem, InputStream> createLoader(MultiModelLoaderFactory multiFactory) {
            return new FolderItemLoader();
        }
    }

    @Override
    protected BaseSidebarItemDataFetcher buildDataFetcher(BaseSidebarItemModel model, int width, int height) {
        // The model must be a WrappedFolderItem; the cast throws ClassCastException for any other
        // model.
        return new FolderItemDataFetcher((WrappedFolderItem) model, width, height);
    }
}
