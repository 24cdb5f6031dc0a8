package com.valdano.everywherelauncher.images.glide;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import com.valdano.everywherelauncher.app.MainApp;
import com.valdano.everywherelauncher.classes.AbstractIconItemData;
import com.valdano.everywherelauncher.jobs.LoadPhoneDataJob;
import com.valdano.everywherelauncher.utils.AppUtil;
import com.valdano.everywherelauncher.utils.ImageUtil;
import com.bumptech.glide.Priority;

import java.io.InputStream;

/**
 * Renders the icon of the package behind an icon item, optionally replaced through the item's icon
 * pack.
 */
public class IconItemDataItemLoader extends BaseSidebarItemLoader
{
    private final AbstractIconItemData itemData;

    public IconItemDataItemLoader(AbstractIconItemData itemData, int width, int height)
    {
        super(width, height);
        this.itemData = itemData;
    }

    public InputStream loadIcon(Priority priority)
    {
        String iconPack = itemData.getIconPack();
        String packageName = itemData.getPackageName();

        // This uses the package's default component, so it yields the app-level icon rather than
        // one for a specific activity.
        Drawable drawable = AppUtil.getIcon(MainApp.get().getPackageManager(),
                AppUtil.getComponent(packageName));

        Bitmap loadedBitmap = drawable != null ? ImageUtil.drawableToBitmap(drawable) : null;

        // The event is read on every load. Icon packs are looked up from it; while it is missing,
        // the app icon is used.
        LoadPhoneDataJob.LoadPhoneDataEvent event = (LoadPhoneDataJob.LoadPhoneDataEvent) MainApp.getLastEvent(LoadPhoneDataJob.EVENT_KEY);

        // The loaded bitmap is handed to the pack as the base image. Without a pack, or if the pack
        // is not available, the app icon is used as is.
        return toStream(iconPack != null && event != null && event.iconPacks.get(iconPack) != null ? event.iconPacks.get(iconPack).getIcon(packageName, loadedBitmap) : loadedBitmap);
    }

    /**
     * The cache key contains only the pack and the package, so icons are shared across item
     * instances with the same pair.
     */
    @Override
    public String getId()
    {
        return "AbstractIconItemData|" + itemData.getIconPack() + "|" + itemData.getPackageName();
    }

    @Override
    public Object loadData(Priority priority)
    {
        return loadIcon(priority);
    }
}
