/*
 * Implements the behaviour behind Shortcut's delegating methods as static helpers, each taking the
 * model as its first argument. They turn the stored strings back into objects such as an Intent, a
 * Bitmap, an icon resource or a ParentType, and applyShortcutData converts them in the other
 * direction. Anything outside the row itself comes from the setup, app-util and image-manager
 * providers.
 */
package com.michaelflisar.everywherelauncher.db.specs;

import android.content.Intent;
import android.graphics.Bitmap;
import android.widget.ImageView;

import com.michaelflisar.everywherelauncher.core.interfaces.IDisplayOptions;
import com.michaelflisar.everywherelauncher.core.interfaces.enums.ParentType;
import com.michaelflisar.everywherelauncher.core.interfaces.images.IGlideKey;
import com.michaelflisar.everywherelauncher.core.interfaces.providers.AppUtilProvider;
import com.michaelflisar.everywherelauncher.core.interfaces.providers.SetupProvider;
import com.michaelflisar.everywherelauncher.db.R;
import com.michaelflisar.everywherelauncher.db.classes.EditableItemInfo;
import com.michaelflisar.everywherelauncher.db.providers.DBImageManagerProvider;
import com.michaelflisar.lumberjack.L2;

import java.net.URISyntaxException;
import java.util.List;

public class ShortcutEntrySpec {

    public static boolean isSupported(Shortcut shortcut) {
        // alles unterstützt!
        return true;
    }

    public static boolean isCustomizable(Shortcut shortcut) {
        return false;
    }

    public static IGlideKey getGlideKey(Shortcut shortcut) {
        return null;
    }

    public static String getTitleKey(Shortcut shortcut) {
        return null;
    }

    /**
     * With cloning off the same object is returned, so changes made through the result reach the
     * original model.
     */
    public static Shortcut copyIfNeeded(Shortcut app) {
        return SetupProvider.INSTANCE.getInstance().cloneEntities() ? app.clone() : app;
    }

    /**
     * Reverses the toUri(0) done in applyShortcutData; a malformed URI is logged and yields null
     * instead of an exception.
     */
    public static Intent toIntent(Shortcut shortcut) {
        try {
            return Intent.parseUri(shortcut.getShortcutId(), 0);
        } catch (URISyntaxException e) {
            L2.e(e);
            return null;
        }
    }

    public static String buildEditInfo(Shortcut shortcut) {
        // Creates the info from the package's app label and getKey under their string resources,
        // then buildActionInfo runs, withExtraLabel adds getName under the shortcut label, and
        // getActionInfo supplies the returned text.
        EditableItemInfo result = EditableItemInfo.Companion.create(
                false,
                R.string.shortcut_app,
                AppUtilProvider.INSTANCE.getAppUtil().getAppLabel(shortcut.getPackageName()),
                R.string.app_label,
                shortcut.getKey()
        );
        result.buildActionInfo();
        result.withExtraLabel(R.string.shortcut, shortcut.getName());
        return result.getActionInfo();
    }

    public static Bitmap getIcon(Shortcut shortcut) {
        return DBImageManagerProvider.INSTANCE.getInstance().loadBitmap(shortcut.getShortcutLabel());
    }

    public static Intent.ShortcutIconResource getIconResource(Shortcut shortcut) {
        return DBImageManagerProvider.INSTANCE.getInstance().toShortcutIconResource(shortcut.getShortcutUri());
    }

    public static void setParentId(Shortcut shortcut, Long parentId) {
        shortcut.setInternalFKParent(parentId);
    }

    public static Long getParentId(Shortcut shortcut) {
        return shortcut.getInternalFKParent();
    }

    public static ParentType getParentType(Shortcut shortcut) {
        // Example: a stored 0 maps to the first ParentType constant; null, or a value at or beyond
        // values().length, throws.
        return ParentType.values()[shortcut.getInternalParentType()];
    }

    public static void setParentType(Shortcut shortcut, ParentType parentType) {
        // parentType must be non-null; its ordinal is the index getParentType later uses.
        shortcut.setInternalParentType(parentType.ordinal());
    }

    public static String getTitle(Shortcut shortcut) {
        return shortcut.getKey();
    }

    public static void loadIntoView(Shortcut shortcut, ImageView imgLeft, ImageView imgRight, List<? extends ImageView> overlay, String query, IDisplayOptions options, boolean isTablet, int iconSizeZoom) {
        // Goes back through the model's four-argument loadIcon, which reaches loadIconWithOptions,
        // so imgLeft is filled by the image manager.
        shortcut.loadIcon(imgLeft, query, options, isTablet);
    }

    public static void loadIconWithOptions(Shortcut shortcut, ImageView img, String query, IDisplayOptions options, boolean isTablet) {
        DBImageManagerProvider.INSTANCE.getInstance().loadIconView(shortcut, query, options, img, isTablet);
    }

    public static void loadIcon(Shortcut shortcut, ImageView img) {
        // Passes fixed arguments: no query, no options and true for isTablet.
        shortcut.loadIcon(img, null, null, true);
    }

    public static void applyShortcutData(Shortcut shortcut, Intent data, Bitmap bitmap, Intent.ShortcutIconResource microIcon) {
        // Each value is converted to a string before storing; getShortcutId, getShortcutLabel and
        // getShortcutUri read these three columns back.
        shortcut.setShortcutIntentData(data.toUri(0));
        shortcut.setShortcutIcon(DBImageManagerProvider.INSTANCE.getInstance().bitmapToString(bitmap));
        shortcut.setShortcutIconRes(DBImageManagerProvider.INSTANCE.getInstance().getShortcutResourceName(microIcon));
    }

    public static String describe(Shortcut shortcut) {
        // Example output: Shortcut { 12 | Mail }, with the R4 value in decimal first and getKey
        // second.
        return String.format("Shortcut { %d | %s }", shortcut.R4(), shortcut.getKey());
    }
}
