/*
 * Builds the string keys under which item, folder and contact icons are cached. Each key joins
 * with "|" every value that affects how the icon looks, so a change to any of them gives a
 * different key. itemIdentifier dispatches on the item's runtime type and delegates to the
 * specific builders, and folderIdentifier nests the key of each folder item. Most keys end with
 * withSetup, which appends the setup's left padding when a setup is given. Some branches read
 * preferences and sidebar settings, so a key also changes when those settings change.
 */
package com.valdano.everywherelauncher.images;

import android.graphics.Color;
import android.net.Uri;
import android.provider.ContactsContract;
import android.support.v4.content.ContextCompat;

import com.valdano.everywherelauncher.R;
import com.valdano.everywherelauncher.app.MainApp;
import com.valdano.everywherelauncher.classes.EmptyPageItem;
import com.valdano.everywherelauncher.classes.PhoneContact;
import com.valdano.everywherelauncher.core.classes.IconViewSetup;
import com.valdano.everywherelauncher.core.enums.ContactIconMode;
import com.valdano.everywherelauncher.core.enums.CustomItemType;
import com.valdano.everywherelauncher.core.enums.FolderStyle;
import com.valdano.everywherelauncher.core.exceptions.TypeNotHandledException;
import com.valdano.everywherelauncher.core.interfaces.IApp;
import com.valdano.everywherelauncher.core.interfaces.IDummyItem;
import com.valdano.everywherelauncher.core.interfaces.IFolder;
import com.valdano.everywherelauncher.core.interfaces.IFolderItem;
import com.valdano.everywherelauncher.core.interfaces.IFolderOrSidebarItem;
import com.valdano.everywherelauncher.core.utils.ThemeUtil;
import com.valdano.everywherelauncher.db.DBManager;
import com.valdano.everywherelauncher.db.tables.CustomItem;
import com.valdano.everywherelauncher.db.tables.CustomItemEntrySpec;
import com.valdano.everywherelauncher.db.tables.Folder;
import com.valdano.everywherelauncher.db.tables.Shortcut;
import com.valdano.everywherelauncher.db.tables.Sidebar;
import com.valdano.everywherelauncher.db.tables.SidebarEntrySpec;
import com.valdano.everywherelauncher.db.tables.Widget;
import com.valdano.everywherelauncher.utils.Util;

import java.util.List;

public class GlideIdCalculator
{
    /**
     * setup must not be null here, since its toString is called directly. A non-Folder IFolder
     * contributes 0 in place of a database id, and action-style folders add the action icon mode
     * preference. Item keys are appended in list order, so reordering items changes the key. For
     * example, a Folder with id 12, styleId 3 and one app gives
     * "FolderItemLoader|3|12|AppItemLoader|pkg|act|icon|<padding>|<setup text>|<padding>".
     */
    public static String folderIdentifier(IFolder folder, List<IFolderItem> items, FolderStyle folderStyle, IconViewSetup setup)
    {
        String key = "FolderItemLoader|" + folderStyle.styleId + "|" + (folder instanceof Folder ? ((Folder) folder).getId() : 0);
        if (folder.getFolderStyle().isAction())
            key += "|" + MainApp.getPrefs().actionFolderIconModeId();
        for (IFolderItem item : items)
            key += "|" + itemIdentifier(item, setup);
        key += "|" + setup.toString();
        return withSetup(key, setup);
    }

    public static String itemIdentifier(IFolderOrSidebarItem item, IconViewSetup setup)
    {
        String key = null;
        Sidebar sidebar = null;
        // Defaults for the contact branches when no sidebar overrides them: -1 for the text color,
        // and for the background the green resource id rather than a resolved color.
        int textColor = -1;
        int backgroundColor = R.color.md_green_500;
        // Folders must go through folderIdentifier. This check comes first, so an item that is
        // both an IFolder and another handled type is still rejected.
        if (item instanceof IFolder) // this is not supposed to happen here
            throw new RuntimeException("Folders not supported!");
        else if (item instanceof IApp)
            key = appIdentifier(((IApp) item).getPackageName(), ((IApp) item).getActivityName(), item.getIconKey(), setup);
        else if (item instanceof Widget)
        {
            Widget app = (Widget) item;
            // Widget keys use the concrete class name, row id, icon key, AppWidgetId and package.
            String widgetKey = app.getClass().getName() + "|" + app.getId() + "|" + app.getIconKey() + "|" + app.getAppWidgetId() + "|" + app.getPackageName();
            key = withSetup(widgetKey, setup);
        } else if (item instanceof Shortcut)
        {
            key = shortcutIdentifier((Shortcut) item, setup);
        } else if (item instanceof CustomItem)
        {
            CustomItem ci = (CustomItem) item;
            CustomItemType type = CustomItemEntrySpec.getItemType(ci);

            // Contact custom items take their colors and icon mode from their sidebar when they
            // have a sidebar id. Otherwise they use the global contact icon mode preference with
            // the defaults above.
            if (type == CustomItemType.Contact)
            {
                String text = Util.getInitials(ci.getIconName());
                int imageMode = MainApp.getPrefs().contactIconModeId();
                if (ci.getSidebarId() != null)
                {
                    sidebar = DBManager.getSidebarForCustomItem(ci);
                    textColor = SidebarEntrySpec.contactImageTextColor(sidebar);
                    backgroundColor = SidebarEntrySpec.contactImageColor(sidebar);
                    imageMode = SidebarEntrySpec.contactIconMode(sidebar).id;
                }
                key = customItemIdentifier(text, textColor, ContactIconMode.fromId(imageMode), backgroundColor, type, true);
            } else if (type == CustomItemType.Empty)
            {
                // empty custom item => no icon to show
                key = customItemIdentifier(null, -1, null, -1, type, false);
            } else
            {
                // For other types, the theme text color is used when the setup shows icons;
                // otherwise the owning sidebar's contact text color is used, if there is a
                // sidebar. setup must not be null on this path because showIcon is read directly.
                if (setup.showIcon)
                    textColor = ThemeUtil.getTextColor();
                else if (ci.getSidebarId() != null)
                    textColor = SidebarEntrySpec.contactImageTextColor(DBManager.getSidebarForCustomItem(ci));

                key = customItemIdentifier(null, textColor, null, -1, type, true);
            }
            // Every custom item key gets the padding appended here, including the Empty one, which
            // is built as "CustomItem|null|-1||-1|Empty|…|false" because a null text concatenates
            // as "null".
            key = withSetup(key, setup);
        } else if (item instanceof PhoneContact)
        {
            PhoneContact phoneContact = (PhoneContact) item;
            // A selected contact is keyed by its content URI, contact id and sort order; this path
            // requires a setup and throws without one.
            if (phoneContact.selected)
            {
                if (setup == null)
                    throw new RuntimeException("Use URI Loader for phone contacts with images!");
                key = "PhoneContact|" + Uri.withAppendedPath(ContactsContract.Contacts.CONTENT_URI, "" + phoneContact.contactId) + "|" + phoneContact.contactId + "|" + phoneContact.getSortOrder();
                key = withSetup(key, setup);
            } else
            {
                // contact specific configurations
                final String text = Util.getInitials(phoneContact.getIconName());
                textColor = Color.WHITE;
                int imageMode = MainApp.getPrefs().contactIconModeId();
                // Unlike the CustomItem contact branch, here the green default is resolved to an
                // actual color value, and the text color defaults to white.
                backgroundColor = ContextCompat.getColor(MainApp.getAppContext(), R.color.md_green_500);;
                // Sidebar overrides apply only when the contact has a row id and a sidebar is
                // found for it; a null sidebar keeps the defaults.
                if (phoneContact.rowId != null)
                {
                    sidebar = DBManager.getSidebarForContact(phoneContact);
                    if (sidebar != null)
                    {
                        textColor = SidebarEntrySpec.contactImageTextColor(sidebar);
                        backgroundColor = SidebarEntrySpec.contactImageColor(sidebar);
                        imageMode = SidebarEntrySpec.contactIconMode(sidebar).id;
                    }
                }

                key = withSetup(phoneContactIdentifier(text, textColor, ContactIconMode.fromId(imageMode), backgroundColor), setup);
            }
        } else if (item instanceof IDummyItem)
        {
            // Dummy items are keyed only by their item id, with no setup suffix.
            key = String.valueOf(((IDummyItem) item).getItemId());
        } else if (item instanceof EmptyPageItem)
        {
            // All empty page items share one constant key.
            key = "EmptyPageItem";
        } else
            throw new TypeNotHandledException(item.getClass());
        // Reached only after a branch has set key; unknown types have already thrown
        // TypeNotHandledException.
        return key;
    }

    public static String shortcutIdentifier(Shortcut shortcut, IconViewSetup setup)
    {
        // Every field that can change a shortcut's icon goes into the key, including raw icon data
        // and intent data; null fields appear as "null".
        String key = "Shortcut|" + shortcut.getId() + "|" + shortcut.getIconKey() + "|" + shortcut.getIconData() + "|" + shortcut.getIconResData() + "|" + shortcut.getIntentData() + "|" + shortcut.getPackageName();
        return withSetup(key, setup);
    }

    public static String customItemIdentifier(String text, int textColor, ContactIconMode contactIconMode, int backgroundColor, CustomItemType type, boolean showIcon)
    {
        // No setup suffix is added here; itemIdentifier appends it after this returns. A null
        // contactIconMode, or a type without an icon, contributes an empty field, so the number of
        // fields stays the same.
        String key = "CustomItem|" + text + "|" + textColor + "|" + (contactIconMode != null ? contactIconMode.id : "") + "|" + backgroundColor + "|" + type + "|" + ((type.icon != null) ? type.icon.getName() : "") + "|" + showIcon;
        return key;
    }

    public static String phoneContactIdentifier(String text, int textColor, ContactIconMode contactIconMode, int backgroundColor)
    {
        // contactIconMode must not be null, since its id is read directly. The caller adds the
        // setup suffix.
        String key = "PhoneContact|" + text + "|" + textColor + "|" + contactIconMode.id + "|" + backgroundColor;
        return key;
    }

    public static String appIdentifier(String packageName, String activityName, String iconKey, IconViewSetup setup)
    {
        // For example, package "a.b", activity "a.b.Main" and icon key "k" give
        // "AppItemLoader|a.b|a.b.Main|k" before the padding is appended.
        String key = "AppItemLoader|" + packageName + "|" + activityName + "|" + iconKey;
        return withSetup(key, setup);
    }

    private static String withSetup(String key, IconViewSetup setup)
    {
        // Only the left padding is appended, so setups that differ in other fields share a key
        // unless the caller adds more, as folderIdentifier does with setup.toString().
        if (setup != null)
            key += "|" + setup.leftPadding;
        return key;
    }
}
