/*
 * Represents a launchable phone app by package name plus an optional activity name, and lazily
 * resolves its display label and install times. resolveLabel first asks DBManager for a stored
 * AppName row. If no label results, it falls back to the PackageManager and stores a new row
 * through DBManager.createAppName, so later calls find it in the database. getIconName,
 * getDisplayTitle, getName and getFirstInstallTime all go through resolveLabel, so their first
 * call may hit the database or package manager. The TableModel lookup methods all return null; two
 * of them record the id or name they receive, which getParentId and getIconKey later return.
 */
package com.valdano.everywherelauncher.classes;

import android.content.ComponentName;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.os.Parcelable;
import android.widget.ImageView;

import com.valdano.everywherelauncher.annotations.R;
import com.valdano.everywherelauncher.core.app.CoreApp;
import com.valdano.everywherelauncher.core.enums.ParentType;
import com.valdano.everywherelauncher.core.interfaces.IApp;
import com.valdano.everywherelauncher.core.interfaces.IImageKeyProvider;
import com.valdano.everywherelauncher.core.interfaces.ISidebarItem;
import com.valdano.everywherelauncher.core.utils.BaseAppUtil;
import com.valdano.everywherelauncher.db.DBManager;
import com.valdano.everywherelauncher.db.tables.AppName;
import com.bumptech.glide.load.Key;
import com.michaelflisar.dialogs.adapters.TextImageAdapter;
import com.michaelflisar.lumberjack.L;
import com.yahoo.squidb.data.TableModel;

public abstract class AbstractPhoneAppItem implements Parcelable, IApp, IImageKeyProvider, ISidebarItem, TextImageAdapter.ITextImageProvider
{
    public String packageName = null;
    public String activityName = null;
    String label = null;
    /**
     * Long rather than long so that null can mark "not yet resolved" for resolveLabel.
     */
    Long firstInstallTime = null;
    Long lastUpdateTime = null;
    public String customLabel = null;
    public boolean useCustomLabel = false;
    ActivityInfo activityInfo = null;

    /**
     * dbId and iconKey are set only as side effects of getTableModelById and getTableModelByName.
     */
    Long dbId = null;
    String iconKey = null;

    AbstractPhoneAppItem()
    {
    }

    public AbstractPhoneAppItem(ResolveInfo resInfo, boolean forceActivityName)
    {
        // special handling:
        // 1) if the current app is the default activity for this package, we don't need the component name, only the package name
        // 2) if the resInfo is another activity, we have to set the package name and the activity name
        packageName = resInfo.activityInfo.packageName;
        boolean isDefaultActivity = BaseAppUtil.isDefaultActivity(resInfo);
        label = null;
        // forceActivityName keeps the activity name even for the default activity, so such an item
        // resolves through an explicit ComponentName instead of the package's launch component.
        if (forceActivityName || !isDefaultActivity)
            activityName = resInfo.activityInfo.name;
    }

    public AbstractPhoneAppItem(String packageName)
    {
        this.packageName = packageName;
    }

    @Override
    public final TableModel getTableModelByPageIndex(Integer index)
    {
        return null;
    }

    @Override
    public final TableModel getTableModelById(Long id)
    {
        dbId = id;
        return null;
    }

    @Override
    public final TableModel getTableModelByLabel(String text)
    {
        return null;
    }

    @Override
    public final TableModel getTableModelByRowIndex(Integer index)
    {
        return null;
    }

    @Override
    public final TableModel getTableModelByName(String name)
    {
        iconKey = name;
        return null;
    }

    @Override
    public final String getActivityName()
    {
        return activityName;
    }

    @Override
    public final Key getImageKey()
    {
        return null;
    }

    @Override
    public final String getIconName()
    {
        resolveLabel();
        return label;
    }

    public final Long getFirstInstallTime()
    {
        resolveLabel();
        return firstInstallTime;
    }

    public final void resolveLabel()
    {
        // Stays -1 if the PackageInfo lookup fails, and that -1 is then stored for both install
        // and update time.
        long pkgLastInstallTime = -1L;
        // With neither package nor activity, the item is an empty slot that gets the localized
        // "none" string, and no lookups happen.
        if (packageName == null && activityName == null)
        {
            if (label == null)
                label = CoreApp.getInstance().getString(R.string.none);
        } else
        {
            // The database is consulted while either the label or the install time is missing, so
            // a label without a time still triggers a lookup.
            if (label == null || firstInstallTime == null)
            {
                AppName appName = DBManager.findAppName(packageName, activityName);

                if (appName != null)
                {
                    label = appName.getAppName();
                    firstInstallTime = appName.a(AppName.installationDateProperty);
                    lastUpdateTime = appName.a(AppName.updateDateProperty);
                }
            }

            // Reached when the database gave no label; the row created below is what later calls
            // will find.
            if (label == null)
            {
                PackageManager pm = CoreApp.getInstance().getPackageManager();
                try
                {
                    // Alternative System fallback, falls db nicht geladen werden konnte
                    ComponentName componentName;
                    if (activityName != null)
                        componentName = new ComponentName(packageName, activityName);
                    else
                        componentName = BaseAppUtil.getLaunchComponent(packageName);

                    activityInfo = pm.getActivityInfo(componentName, 0);
                    String label2 = activityInfo.loadLabel(pm).toString();
                    long pkgFirstInstallTime = -1L;
                    // Install and update times come from a separate lookup whose failure is caught
                    // here, so the label is still stored, with -1 times.
                    try
                    {
                        PackageInfo packageInfo = pm.getPackageInfo(packageName, 0);
                        pkgFirstInstallTime = packageInfo.firstInstallTime;
                        pkgLastInstallTime = packageInfo.lastUpdateTime;
                    } catch (Exception ex)
                    {
                        L.b(ex);
                    }
                    // The label is taken from the row that was just created rather than from
                    // label2 directly.
                    final AppName appName = DBManager.createAppName(packageName, activityName, label2, pkgFirstInstallTime, pkgLastInstallTime);
                    label = appName.getAppName();
                    firstInstallTime = pkgFirstInstallTime;
                    lastUpdateTime = pkgLastInstallTime;
                } catch (PackageManager.NameNotFoundException e)
                {
                    if (label == null)
                        label = packageName;
                } catch (NullPointerException e)
                {
                    if (label == null)
                        label = packageName;
                }
            }
        }
    }

    @Override
    public final String getPackageName()
    {
        return packageName;
    }

    @Override
    public final boolean isSelectable()
    {
        return true;
    }

    @Override
    public final String getDisplayTitle()
    {
        // either the label or the custom label, depending on useCustomLabel
        return useCustomLabel ? customLabel : getIconName();
    }

    @Override
    public final long getSortOrder()
    {
        return -1;
    }

    @Override
    public final String getSubtitle()
    {
        // Mirrors getDisplayTitle: whichever name is not the title becomes the subtitle; for
        // example, with useCustomLabel true and customLabel "Mail", the title is "Mail" and the
        // subtitle is the resolved app label.
        return useCustomLabel ? getIconName() : customLabel;
    }

    @Override
    public final Long getParentId()
    {
        return dbId;
    }

    @Override
    public final ParentType getParentType()
    {
        return null;
    }

    @Override
    public final Integer getPageIndex()
    {
        return null;
    }

    @Override
    public final Integer getRowIndex()
    {
        return null;
    }

    @Override
    public final String getName()
    {
        return getIconName();
    }

    @Override
    public final String getIconKey()
    {
        return iconKey;
    }

    @Override
    public final void loadIcon(ImageView imageView)
    {
        // Items without a package show a transparent drawable instead of going through the image
        // manager with this item as the source.
        if (packageName == null)
            CoreApp.getImageManager().loadResource(R.drawable.transparent, imageView);
        else
            CoreApp.getImageManager().loadImage(this, null, null, imageView);
    }

    @Override
    public final void loadIcon(ImageView imageView, String variantName, boolean showDebugInfo, int debugInfoColor)
    {
        // Same as the overload above, but variantName is passed through to the image manager.
        if (packageName == null)
            CoreApp.getImageManager().loadResource(R.drawable.transparent, imageView);
        else
            CoreApp.getImageManager().loadImage(this, variantName, null, imageView);
    }
}
