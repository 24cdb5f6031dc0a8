/*
 * Static functions that hold the logic behind App's delegating methods, each taking the App to act
 * on. Parent type and parent id map to the internalParentType ordinal and the internalFKParent
 * column. Icons load through the image manager provider, and titles and descriptions are built
 * from column values.
 */
package com.michaelflisar.everywherelauncher.db.specs;

import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.michaelflisar.everywherelauncher.core.interfaces.IDisplayOptions;
import com.michaelflisar.everywherelauncher.core.interfaces.enums.ParentType;
import com.michaelflisar.everywherelauncher.core.interfaces.images.IGlideKey;
import com.michaelflisar.everywherelauncher.core.interfaces.providers.AppUtilProvider;
import com.michaelflisar.everywherelauncher.core.interfaces.providers.SetupProvider;
import com.michaelflisar.everywherelauncher.db.R;
import com.michaelflisar.everywherelauncher.db.classes.EditableItemInfo;
import com.michaelflisar.everywherelauncher.db.providers.DBImageManagerProvider;

import java.util.List;

public class AppEntrySpec
{
    @NonNull
    public static App copyIfNeeded(App item) {
        // With cloneEntities off, the caller gets the same object back, so changes made through it
        // reach the original.
        return SetupProvider.INSTANCE.getInstance().cloneEntities() ? item.clone() : item;
    }

    public static IGlideKey getGlideKey(App item) {
        return null;
    }

    public static String buildTitle(App item) {
        // The last argument, item.getKey(), is the displayName column. buildActionInfo runs before
        // getActionInfo reads the result.
        EditableItemInfo info = EditableItemInfo.Companion.create(false, R.string.app, AppUtilProvider.INSTANCE.getAppUtil().getAppLabel(item.getPackageName()), R.string.app_label, item.getKey());
        info.buildActionInfo();
        return info.getActionInfo();
    }

    @Nullable
    public static Long getParentId(App item) {
        return item.getInternalFKParent();
    }

    public static void setParentId(App item, @NonNull Long parentId) {
        item.setInternalFKParent(parentId);
    }

    @NonNull
    public static ParentType getParentType(App item) {
        // Parent types are stored as ordinals, so reordering the ParentType constants changes what
        // saved rows mean. For example, a stored 1 reads back as values()[1]. A null column fails
        // on unboxing, and an out-of-range value throws ArrayIndexOutOfBoundsException.
        return ParentType.values()[item.getInternalParentType()];
    }

    public static void setParentType(App item, @NonNull ParentType parentType) {
        item.setInternalParentType(parentType.ordinal());
    }

    public static void loadIcons(App item, ImageView ivIcon, ImageView ivIconOverlay, List<? extends ImageView> ivsBackgrounds, String uri, IDisplayOptions options, boolean isSelected, int iconOverlaySize) {
        item.loadIcon(ivIcon, uri, options, isSelected);
    }

    public static void loadIcon(App item, ImageView ivIcon, String overrideUri, IDisplayOptions options, boolean notifyListener) {
        // overrideUri and notifyListener are passed unchanged to the image manager, together with
        // the item and the target view.
        DBImageManagerProvider.INSTANCE.getInstance().loadIconView(item, overrideUri, options, ivIcon, notifyListener);
    }

    public static String describe(App item) {
        return String.format("App { %d | %s }", item.getRowId(), item.getName());
    }

    public static boolean isReadOnly(App item) {
        return false;
    }
}
