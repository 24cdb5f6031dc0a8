package com.valdano.everywherelauncher.db.tables;

import android.content.Intent;
import android.graphics.Bitmap;
import android.widget.ImageView;

import com.valdano.everywherelauncher.annotations.R;
import com.valdano.everywherelauncher.core.app.CoreApp;
import com.valdano.everywherelauncher.core.enums.ParentType;
import com.valdano.everywherelauncher.utils.BaseImageUtil;
import com.michaelflisar.lumberjack.L;

import java.net.URISyntaxException;

public class ShortcutEntrySpec
{
    public static ParentType getParentType(Shortcut shortcut)
    {
        // Indexes ParentType by the stored ordinal; a value outside the enum range throws.
        return ParentType.values()[shortcut.a(Shortcut.internalParentType)];
    }


    public static void setParentType(Shortcut shortcut, ParentType type)
    {
        // Stores the ordinal, matching how getParentType reads it back.
        shortcut.a(Shortcut.internalParentType, type.ordinal());
    }

    public static Intent getIntent(Shortcut shortcut)
    {
        // Stays null when parsing fails, so callers must handle a null intent.
        Intent intent = null;
        try
        {
            // Flag 0 matches the toUri(0) used in storeShortcutData, so the stored string parses
            // back.
            intent = Intent.parseUri(shortcut.getIntentData(), 0);
        }
        catch (URISyntaxException e)
        {
            // The exception is passed to L.b and not rethrown.
            L.b(e);
        }
        return intent;
    }

    public static Bitmap getIconBitmap(Shortcut shortcut)
    {
        // Reverses the Base64 encoding written by storeShortcutData.
        return BaseImageUtil.base64ToBitmap(shortcut.getIconData());
    }

    public static Intent.ShortcutIconResource getIconResource(Shortcut shortcut)
    {
        return BaseImageUtil.parseShortcutIconResource(shortcut.getIconResData());
    }

    /**
     * Gets the name of this type of shortcut.
     * @return The name.
     */
    public static String getTypeName()
    {
        // Localized string from the app resources.
        return CoreApp.getInstance().getString(R.string.shortcut);
    }

    /**
     * Gets the title of the shortcut.
     * @param shortcut The shortcut.
     * @return The title as a string.
     */
    public static String getTitle(Shortcut shortcut)
    {
        return shortcut.getName();
    }

    /**
     * Gets the subtitle of the shortcut, which is its display name.
     * @return The subtitle.
     */
    public static String getSubtitle(Shortcut shortcut)
    {
        return shortcut.getName();
    }

    public static void storeShortcutData(Shortcut shortcut, Intent intent, Bitmap icon, Intent.ShortcutIconResource iconResource)
    {
        // Persist intent
        String intentUri = intent.toUri(0);
        shortcut.a(Shortcut.shortcutIntentData, intentUri);

        // Persist icon
        String iconBase64 = BaseImageUtil.bitmapToBase64(icon);
        shortcut.a(Shortcut.shortcutIcon, iconBase64);

        // Persist icon resource
        String iconReadable = BaseImageUtil.toShortcutString(iconResource);
        shortcut.a(Shortcut.shortcutIconRes, iconReadable);
    }

    /**
     * Loads the icon of the shortcut.
     * @param shortcut The shortcut.
     * @param view The image view.
     */
    public static void loadIcon(Shortcut shortcut, ImageView view)
    {
        // No image key, and the image is loaded at full size.
        loadCustomIcon(shortcut, view, null, true);
    }

    /**
     * Loads the icon of the shortcut with a custom image key and a custom load mode.
     * @param shortcut The shortcut.
     * @param view The image view.
     * @param imageKey The image key.
     * @param loadFullSize Whether to load the image at full size.
     */
    public static void loadCustomIcon(Shortcut shortcut, ImageView view, String imageKey, boolean loadFullSize)
    {
        CoreApp.getImageManager().loadImage(shortcut, imageKey, null, view, loadFullSize);
    }

    /**
     * Loads the icon of the shortcut with a custom image key and a custom load mode.
     * @param view The image view.
     * @param imageKey The image key.
     * @param loadFullSize Whether to load the image at full size.
     */
    public static void reloadCustomIcon(Shortcut shortcut, ImageView view, String imageKey, boolean loadFullSize)
    {
        // Same behavior as loadCustomIcon with the same arguments.
        loadCustomIcon(shortcut, view, imageKey, loadFullSize);
    }
}
