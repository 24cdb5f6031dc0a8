/*
 * Builds the string keys that identify icon images for caching, one builder per kind of sidebar or
 * folder item. Keys join a type prefix and the item's identifying fields with "|". When an icon
 * setup is given, appendSetupKey adds its sidebar icon size last. createItemKey dispatches on the
 * item's runtime type. Folder keys recurse through createItemKey for each child, so a change in
 * any child changes the folder key. Contact and custom item keys read preferences and the item's
 * sidebar, so they depend on current settings.
 */
package com.michaelflisar.everywherelauncher.image.utils;

import android.net.Uri;
import android.provider.ContactsContract;

import androidx.core.content.ContextCompat;

import com.michaelflisar.everywherelauncher.core.interfaces.IApp;
import com.michaelflisar.everywherelauncher.core.interfaces.actions.IActionEnum;
import com.michaelflisar.everywherelauncher.core.interfaces.providers.ActionManagerProvider;
import com.michaelflisar.everywherelauncher.core.interfaces.providers.AppProvider;
import com.michaelflisar.everywherelauncher.core.interfaces.providers.ThemeProvider;
import com.michaelflisar.everywherelauncher.core.models.IPhoneContact;
import com.michaelflisar.everywherelauncher.coreutils.EnumUtil;
import com.michaelflisar.everywherelauncher.coreutils.classes.TypeNotHandledException;
import com.michaelflisar.everywherelauncher.coreutils.utils.Util;
import com.michaelflisar.everywherelauncher.db.enums.ContactIconMode;
import com.michaelflisar.everywherelauncher.db.enums.FolderStyle;
import com.michaelflisar.everywherelauncher.db.interfaces.IDummyItem;
import com.michaelflisar.everywherelauncher.db.interfaces.IEmptyPageItem;
import com.michaelflisar.everywherelauncher.db.interfaces.IFolderItem;
import com.michaelflisar.everywherelauncher.db.interfaces.IFolderOrSidebarItem;
import com.michaelflisar.everywherelauncher.db.interfaces.IItemWithParent;
import com.michaelflisar.everywherelauncher.db.interfaces.models.IDBCustomItem;
import com.michaelflisar.everywherelauncher.db.interfaces.models.IDBFolder;
import com.michaelflisar.everywherelauncher.db.interfaces.models.IDBShortcut;
import com.michaelflisar.everywherelauncher.db.interfaces.models.IDBSidebar;
import com.michaelflisar.everywherelauncher.db.interfaces.models.IDBWidget;
import com.michaelflisar.everywherelauncher.db.providers.RxDBDataManagerProvider;
import com.michaelflisar.everywherelauncher.image.R;
import com.michaelflisar.everywherelauncher.image.classes.IconViewSetup;
import com.michaelflisar.everywherelauncher.prefs.PrefManager;

import java.util.List;

public class GlideIdCalculator {

    /**
     * A null setup leaves the key unchanged; otherwise "|" and the sidebar icon size are appended.
     */
    private static String appendSetupKey(String coreKey, IconViewSetup iconViewSetup) {
        String id = coreKey;
        if (iconViewSetup != null) {
            id += "|" + iconViewSetup.getSidebarIconSize();
        }
        return id;
    }

    /**
     * Example: package com.example.app, name Ex, path /p and icon size 48 give
     * "AppItemLoader|com.example.app|Ex|/p|48".
     */
    public static String createAppItemKey(String packageName, String appName, String path, IconViewSetup iconViewSetup) {
        String id = "AppItemLoader|" + packageName + "|" + appName + "|" + path;
        return appendSetupKey(id, iconViewSetup);
    }

    /**
     * Every parameter that changes the rendered initials image is part of the key. mode must be
     * non-null because its id is read.
     */
    public static String createPhoneContactString(String text, int size, ContactIconMode mode, int color) {
        return "PhoneContact|" + text + "|" + size + "|" + mode.getId() + "|" + color;
    }

    public static String createPhoneContactKey(IPhoneContact contact, IconViewSetup iconViewSetup) {
        // Contacts with a photo are keyed by contact URI and ids only, not by name, so renaming
        // does not change the key. These contacts also require a setup.
        if (contact.getPhotoUri() != null) {
            if (iconViewSetup == null) {
                throw new RuntimeException("Use URI Loader for phone contacts with images!");
            }
            // key = Uri without contact name
            String cacheKey = "PhoneContact|" + Uri.withAppendedPath(ContactsContract.Contacts.CONTENT_URI, contact.getContactId() + "") + "|" + contact.getContactId() + "|" + contact.getId();
            return appendSetupKey(cacheKey, iconViewSetup);
        } else {
            // Defaults: size -1, the green color resource, and the icon mode from preferences.
            // They are replaced only when the contact has a parent and a sidebar is found for it.
            int size = -1;
            int color = ContextCompat.getColor(AppProvider.INSTANCE.getApp().getContext(), R.color.material_color_green_500);

            String initials = Util.INSTANCE.initials(contact.getName());

            int contactIconModeId = PrefManager.INSTANCE.getPreferenceManager().contactIconModeId();
            if (contact.getParentId() != null) {
                IDBSidebar sidebar = fetchSidebar(contact);
                if (sidebar != null) {
                    size = sidebar.calcContactDefaultImageTextColor();
                    color = sidebar.calcContactDefaultImageColor();
                    contactIconModeId = sidebar.getContactIconMode().getId();
                }
            }

            // findById turns the stored id back into the enum used for the key.
            String cacheKey = createPhoneContactString(initials, size, EnumUtil.INSTANCE.findById(ContactIconMode.values(), contactIconModeId), color);
            return appendSetupKey(cacheKey, iconViewSetup);
        }
    }

    public static final String THUMBNAIL_KEY = "_thumbnail";

    /**
     * Example: for uri string U, id 7 and forGridView true the key is U_7_thumbnailtrue.
     */
    public static String createThumbnailKey(Uri uri, long id, boolean forGridView) {
        String key = uri.toString();
        key += "_" + id;
        key += THUMBNAIL_KEY + forGridView;
        return key;
    }

    /**
     * Looks up the sidebar that holds the item through the database manager.
     */
    private static IDBSidebar fetchSidebar(final IItemWithParent item) {
        return RxDBDataManagerProvider.INSTANCE.get().findSidebar(item);
    }

    public static String createShortcutKey(IDBShortcut item, IconViewSetup iconViewSetup) {
        // Includes the database id as well as every shortcut field, so two shortcuts with the same
        // target still get separate keys.
        String id = "Shortcut|" + item.getId() + "|" + item.getPath() + "|" + item.getShortcutLabel() + "|" + item.getShortcutUri() + "|" + item.getShortcutId() + "|" + item.getPackageName();
        return appendSetupKey(id, iconViewSetup);
    }

    public static String createWidgetKey(IDBWidget item, IconViewSetup iconViewSetup) {
        // The runtime class name leads the key, so different widget implementations with the same
        // ids do not collide.
        String id = item.getClass().getName();
        id += "|" + item.getId() + "|" + item.getPath() + "|" + item.getAppWidgetId();
        id += "|" + item.getPackageName();
        return appendSetupKey(id, iconViewSetup);
    }

    public static String createCustomItemKey(IDBCustomItem dbItem, IconViewSetup iconViewSetup) {
        String name = null;
        int size = -1;
        ContactIconMode mode = null;
        int color = -1;
        // name, size, mode and color keep their defaults of null and -1 unless a branch below sets
        // them.
        boolean checkForAppIcon = true;
        IActionEnum action = dbItem.getActionEnum();

        // Contact actions get the same initials, size, color and mode inputs as phone contacts
        // without a photo.
        if (CustomItemActions.isContact(action)) {
            // contact actions are keyed by the initials of their name
            name = Util.INSTANCE.initials(dbItem.getName());
            color = R.color.material_color_green_500;
            int contactIconModeId = PrefManager.INSTANCE.getPreferenceManager().contactIconModeId();
            if (dbItem.getParentId() != null) {
                IDBSidebar sidebar = fetchSidebar(dbItem);
                size = sidebar.calcContactDefaultImageTextColor();
                color = sidebar.calcContactDefaultImageColor();
                contactIconModeId = sidebar.getContactIconMode().getId();
            }
            mode = EnumUtil.INSTANCE.findById(ContactIconMode.values(), contactIconModeId);
        } else if (CustomItemActions.hasOptionalIcon(action)) {
            // Actions with an optional icon use only the defaults, with checkForAppIcon false.
            checkForAppIcon = false;
        } else {
            // The default branch reads iconViewSetup, so it must be non-null here.
            size = iconViewSetup.isIgnoreCustomIcons() ? iconViewSetup.getSidebarIconSize() : (dbItem.getParentId() != null ? fetchSidebar(dbItem).getIconSize() : -1);
        }
        String id = createCustomItemId(name, size, mode, color, action, checkForAppIcon);
        return appendSetupKey(id, iconViewSetup);
    }

    public static String createCustomItemId(String name, int size, ContactIconMode mode, int color, IActionEnum action, boolean checkForAppIcon) {
        // When the action has no icon, "|" plus the flag is appended instead of an icon name.
        // Example: flag true makes the key end with "||true".
        return "CustomItem|" + name + "|" + size + "|" + (mode != null ? mode.getId() : "") + "|" + color + "|" + action + "|" + (action.getIcon() != null ? action.getIcon().getName() : "|" + checkForAppIcon);
    }

    public static String createFolderKey(IDBFolder dbFolder, List<IFolderItem> children, FolderStyle style, IconViewSetup iconViewSetup) {
        // dbFolder is typed IDBFolder, so the check is true for any non-null folder and its id is
        // used.
        String id = "FolderItemLoader|" + style.getId() + "|" + (dbFolder instanceof IDBFolder ? dbFolder.getId() : 0L);
        if (dbFolder.getDefaultStyle().isActionStyle()) {
            // Action-style folders also depend on the action folder icon preference.
            id += "|" + PrefManager.INSTANCE.getPreferenceManager().actionFolderIconModeId();
        }
        if (children != null) {
            for (IFolderItem item : children) {
                // Each child key is built with the folder's setup, so folder keys nest the
                // complete child keys.
                id += "|" + createItemKey(item, iconViewSetup);
            }
        }
        // Calls toString on the setup, so this method requires a non-null setup. The sidebar icon
        // size is then appended a second time by appendSetupKey.
        id += "|" + iconViewSetup.toString();
        return appendSetupKey(id, iconViewSetup);
    }

    public static String createItemKey(IFolderOrSidebarItem item, IconViewSetup iconViewSetup) {
        // Folders are rejected here because their keys need children and a style; use
        // createFolderKey instead.
        if (item instanceof IDBFolder) {
            throw new RuntimeException("Folders not supported!");
        }

        // Checks run in this order, so an item implementing several of these interfaces gets the
        // first matching key.
        if (item instanceof IApp) {
            IApp app = (IApp) item;
            return createAppItemKey(app.getPackageName(), app.getAppName(), item.getPath(), iconViewSetup);
        } else if (item instanceof IDBWidget) {
            return createWidgetKey((IDBWidget) item, iconViewSetup);
        } else if (item instanceof IDBShortcut) {
            return createShortcutKey((IDBShortcut) item, iconViewSetup);
        } else if (item instanceof IDBCustomItem) {
            return createCustomItemKey((IDBCustomItem) item, iconViewSetup);
        } else if (item instanceof IPhoneContact) {
            return createPhoneContactKey((IPhoneContact) item, iconViewSetup);
        } else if (item instanceof IDummyItem) {
            // Dummy items are keyed by their bare index, with no prefix.
            return String.valueOf(((IDummyItem) item).getDummyIndex());
        } else if (item instanceof IEmptyPageItem) {
            return "EmptyPageItem";
        } else {
            // Any other item type throws.
            throw new TypeNotHandledException(item.getClass());
        }
    }
}
