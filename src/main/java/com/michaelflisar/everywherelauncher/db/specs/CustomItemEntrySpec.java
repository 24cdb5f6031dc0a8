/*
 * Static helpers behind CustomItem's methods that are more than a single column read or write.
 * They turn the stored internalItemType id back into an IActionEnum through the action manager,
 * then build names, labels and deletability from that action's object, so most of them depend on
 * the lookup succeeding. Parent type is stored as an enum ordinal, icons are loaded through the DB
 * image manager, and cloning follows the setup's cloneEntities flag.
 */
package com.michaelflisar.everywherelauncher.db.specs;

import android.content.Context;
import android.widget.ImageView;

import com.michaelflisar.everywherelauncher.core.interfaces.IDisplayOptions;
import com.michaelflisar.everywherelauncher.core.interfaces.actions.IActionEnum;
import com.michaelflisar.everywherelauncher.core.interfaces.enums.ParentType;
import com.michaelflisar.everywherelauncher.core.interfaces.images.IGlideKey;
import com.michaelflisar.everywherelauncher.core.interfaces.providers.ActionManagerProvider;
import com.michaelflisar.everywherelauncher.core.interfaces.providers.AppProvider;
import com.michaelflisar.everywherelauncher.core.interfaces.providers.SetupProvider;
import com.michaelflisar.everywherelauncher.coreutils.EnumUtil;
import com.michaelflisar.everywherelauncher.db.providers.DBImageManagerProvider;

import java.util.List;

public class CustomItemEntrySpec {

    public static IGlideKey getGlideKey(CustomItem item) {
        return null;
    }

    public static ParentType getParentType(CustomItem item) {
        return ParentType.values()[item.getInternalParentType()];
    }

    public static void setParentType(CustomItem item, ParentType type) {
        item.setInternalParentType(type.ordinal());
    }

    public static Long getParentKey(CustomItem item) {
        return item.getInternalFKParent();
    }

    public static void setParentKey(CustomItem item, Long key) {
        item.setInternalFKParent(key);
    }

    public static boolean isValid(CustomItem item) {
        return true;
    }

    //" ------------------------------------------------ "

    public static CustomItem copyIfNeeded(CustomItem item) {
        // The setup flag is read on each call, so a change takes effect from the next copy.
        return SetupProvider.INSTANCE.getInstance().cloneEntities() ? item.clone() : item;
    }

    public static boolean isDeletable(CustomItem item) {
        // Goes through item.getActionEnum(), which comes back to getActionEnum below; action() is
        // called on the result, so it must not be null.
        return !item.getActionEnum().action().isHidden();
    }

    public static String getImageKey(CustomItem value) {
        return null;
    }

    public static String getDescriptionText(CustomItem item) {
        Context context = AppProvider.INSTANCE.getApp().getContext();
        return item.getActionEnum().action().labels().label(item).get(context);
    }

    public static String getTitleText(CustomItem item) {
        // item.getName() resolves to getLocalizedName below, so the title and the name are the
        // same string.
        return item.getName();
    }

    public static void loadIcon(CustomItem item, ImageView iv) {
        item.loadIcon(iv, null, null, true);
    }

    public static void drawIcon(CustomItem item, ImageView icon, ImageView iconAdditional, List<? extends ImageView> additionalIcons, String cropMode, IDisplayOptions imageOptions, boolean animate, int maxAdditionalIcons) {
        item.loadIcon(icon, cropMode, imageOptions, animate);
    }

    public static String toDebugString(CustomItem item) {
        return String.format("CustomItem { %d | %s }", item.getRowId(), item.getDisplayName());
    }

    //" ------------------------------------------------ "
    // Item action

    public static void setAction(CustomItem item, IActionEnum action) {
        // Only the id is kept; the action object itself is not stored on the item.
        item.setInternalItemType(action.getId());
    }

    public static IActionEnum getActionEnum(CustomItem item) {
        // Matches the stored internalItemType against the ids in the list returned by
        // getActions(false).
        return EnumUtil.INSTANCE.findById(ActionManagerProvider.INSTANCE.getActionManager().getActions(false), item.getInternalItemType());
    }

    //" ------------------------------------------------ "
    // Dieser Eintrag hat keinen Namen ... nur einen Action Namen mit Zusatz

    public static String getLocalizedName(CustomItem item) {
        // internalName is the default handed to nameOrDefault, so an empty internalName (the
        // column default) is what the fallback starts from.
        return getActionEnum(item).action().labels().nameOrDefault(item.getInternalName());
    }

    //" ------------------------------------------------ "
    // IDBItem

    public static void loadImage(CustomItem item, ImageView iv, String cropMode, IDisplayOptions imageOptions, boolean animate) {
        // Passes the item itself to loadIconView, with the arguments in a different order from
        // this method: item, cropMode, options, view, animate.
        DBImageManagerProvider.INSTANCE.getInstance().loadIconView(item, cropMode, imageOptions, iv, animate);
    }
}
