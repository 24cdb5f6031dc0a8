/*
 * Static helpers that keep CustomItem's parent and item types as enum ordinals and derive titles,
 * action data and icon loading from the item type. Several methods call back into CustomItem,
 * which in turn calls here. For example, getSubtitle goes to item.getIconName, which returns
 * getName's result.
 */
package com.valdano.everywherelauncher.db.tables;

import android.widget.ImageView;

import com.valdano.everywherelauncher.core.app.CoreApp;
import com.valdano.everywherelauncher.core.enums.CustomItemType;
import com.valdano.everywherelauncher.core.enums.ParentType;
import com.valdano.everywherelauncher.utils.BaseActionUtil;

public class CustomItemEntrySpec
{
    public static ParentType getParentType(CustomItem item)
    {
        // The stored integer indexes ParentType.values(), so reordering that enum remaps saved
        // rows.
        return ParentType.values()[item.a(CustomItem.internalParentTypeProperty)];
    }

    public static void setItemType(CustomItem item, CustomItemType itemType)
    {
        item.a(CustomItem.internalItemTypeProperty, itemType.ordinal());
    }

    public static void setParentType(CustomItem item, ParentType parentType)
    {
        item.a(CustomItem.internalParentTypeProperty, parentType.ordinal());
    }

    public static CustomItemType getItemType(CustomItem item)
    {
        // The reverse of setItemType. An ordinal outside CustomItemType.values() throws
        // ArrayIndexOutOfBoundsException.
        return CustomItemType.values()[item.a(CustomItem.internalItemTypeProperty)];
    }

    public static void displayIcon(CustomItem item, ImageView icon, String name, boolean usePlaceholder)
    {
        loadIconWithOptions(item, icon, name, usePlaceholder);
    }

    public static String getName(CustomItem item)
    {
        // The item type decides, through resolveTitle, how the stored internal name becomes the
        // shown title.
        return getItemType(item).resolveTitle(item.a(CustomItem.internalNameProperty));
    }

    public static String getSubtitle(CustomItem item)
    {
        return item.getIconName();
    }

    public static String getDisplayTitle(CustomItem item)
    {
        // Link types use the localized titleRes string of their type instead of the item's
        // resolved name.
        return BaseActionUtil.isLink(getItemType(item)) ? CoreApp.getInstance().getString(getItemType(item).titleRes) : item.getIconName();
    }

    public static String getActionData(CustomItem item)
    {
        // Non-link types always give null, whatever the data column holds.
        return (BaseActionUtil.isLink(getItemType(item))) ? item.getData() : null;
    }

    public static void loadIconWithOptions(CustomItem item, ImageView icon, String name, boolean usePlaceholder)
    {
        CoreApp.getImageManager().a(item, name, null, icon, usePlaceholder);
    }

    public static void loadIcon(CustomItem item, ImageView icon)
    {
        // Passes a null name and true for the placeholder flag.
        loadIconWithOptions(item, icon, null, true);
    }

    public static boolean isEmpty(CustomItem item)
    {
        // An item whose ordinal maps to CustomItemType.Empty counts as empty.
        return getItemType(item) == CustomItemType.Empty;
    }
}
