/*
 * Produces a PNG stream of an app activity's icon for Glide. The constructor copies the package
 * name, activity name and icon pack name from the app. loadData hands off to loadIcon, which reads
 * the activity icon from the package manager, may swap it for the icon pack's version, and encodes
 * the result through the base class's toStream. getId builds the cache key from the same three
 * values.
 */
package com.valdano.everywherelauncher.images.glide;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import com.valdano.everywherelauncher.app.MainApp;
import com.valdano.everywherelauncher.interfaces.IApp;
import com.valdano.everywherelauncher.jobs.LoadPhoneDataJob;
import com.valdano.everywherelauncher.utils.AppUtil;
import com.valdano.everywherelauncher.utils.ImageUtil;
import com.bumptech.glide.Priority;
import com.michaelflisar.lumberjack.L;

import java.io.InputStream;

public class AppItemLoader extends BaseSidebarItemLoader
{
    private final String packageName;
    private final String activityName;
    private final String iconPack;

    public AppItemLoader(IApp app, int width, int height, String iconPack)
    {
        super(width, height);
        packageName = app.getPackageName();
        activityName = app.getActivityName();
        this.iconPack = iconPack;
    }

    public InputStream loadIcon(Priority priority)
    {
        Drawable drawable = AppUtil.getActivityIcon(MainApp.get().getPackageManager(), packageName, activityName);
        Bitmap loadedBitmap = drawable != null ? ImageUtil.drawableToBitmap(drawable) : null;

        // With a pack name set, the pack is looked up from the last phone-data event and given the
        // activity icon as its base image. A null result from the pack keeps the original icon.
        if (iconPack != null)
        {
            LoadPhoneDataJob.LoadPhoneDataEvent event = (LoadPhoneDataJob.LoadPhoneDataEvent) MainApp.getLastEvent(LoadPhoneDataJob.EVENT_KEY);
            Bitmap newBitmap = event.iconPacks.get(iconPack).getActivityIcon(packageName, activityName, loadedBitmap);
            if (newBitmap != null)
                loadedBitmap = newBitmap;
        }

        // Returns null when neither the activity icon nor the pack produced a bitmap.
        return loadedBitmap != null ? toStream(loadedBitmap) : null;
    }

    @Override
    public String getId()
    {
        // The pack name is part of the key, so the same activity drawn with another pack gets its
        // own entry; a null pack appears as "null".
        String id = "AppItemLoader|" + packageName + "|" + activityName + "|" + iconPack;
        L.b(id);
        return id;
    }

    @Override
    public Object loadData(Priority priority)
    {
        return loadIcon(priority);
    }
}
