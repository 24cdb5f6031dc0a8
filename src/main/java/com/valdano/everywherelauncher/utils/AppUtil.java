/*
 * Static helpers that query the package manager for launcher activities, shortcut creators,
 * widgets and icon packs. They turn the results into PhoneAppItem lists sorted case-insensitively
 * by label. They also start activities for launching apps, app settings, uninstalling and store
 * pages. Every activity query goes through queryActivities, which turns any exception into a null
 * list, so each caller checks for null before iterating. addItemsForPackage and removePackageData
 * keep a shared LoadedPhoneData in step with one package by appending to or deleting from its
 * apps, shortcuts, widgets, icon pack map and icon pack items. Icon lookups return null instead of
 * throwing when a package or activity cannot be found.
 */
package com.valdano.everywherelauncher.utils;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.provider.Telephony;

import com.valdano.everywherelauncher.R;
import com.valdano.everywherelauncher.activities.UnlockActivity;
import com.valdano.everywherelauncher.app.MainApp;
import com.valdano.everywherelauncher.classes.PhoneAppItem;
import com.valdano.everywherelauncher.classes.PhoneAppWidgetItem;
import com.valdano.everywherelauncher.core.app.CoreApp;
import com.valdano.everywherelauncher.core.interfaces.IApp;
import com.valdano.everywherelauncher.core.utils.BaseAppUtil;
import com.valdano.everywherelauncher.managers.IconPackManager;
import com.valdano.everywherelauncher.rx.data.LoadedPhoneData;
import com.michaelflisar.lumberjack.L;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class AppUtil extends BaseAppUtil
{

    public static ComponentName createComponentName(String packageName, String className)
    {
        return new ComponentName(packageName, className);
    }

    /**
     * A null component gives null. A component with a null class name falls back to the package's
     * application icon. Otherwise the activity's own icon is loaded through loadActivityIcon,
     * which also returns null when the activity is not found.
     */
    public static Drawable getIconForComponent(PackageManager pm, ComponentName component)
    {
        if (component == null)
            return null;
        if (component.getClassName() == null)
        {
            return getIconForPackage(pm, component.getPackageName());
        }
        return loadActivityIcon(pm, component);
    }

    public static Drawable getIconForPackage(PackageManager pm, String packageName)
    {
        Drawable drawable = null;
        // A package that is not installed, or a NullPointerException from the lookup, ends in a
        // null result instead of an exception reaching the caller.
        try
        {
            drawable = pm.getApplicationIcon(packageName);
        } catch (PackageManager.NameNotFoundException | NullPointerException e)
        {
            // no icon available => null
        }
        return drawable;
    }

    /**
     * Makes the same choice as getIconForComponent but takes separate strings: a null class name
     * means the application icon, anything else means the icon of that exact activity.
     */
    public static Drawable getIconForPackageAndClass(PackageManager pm, String packageName, String className)
    {
        return (className == null) ? getIconForPackage(pm, packageName) : loadActivityIcon(pm, createComponentName(packageName, className));
    }

    /**
     * Creates one PhoneAppItem per activity that answers MAIN with the LAUNCHER category, so a
     * package with two launcher activities yields two items. A failed query leaves the list empty.
     * The result is sorted with compareByLabel.
     */
    public static ArrayList<PhoneAppItem> getLauncherApps()
    {
        final PackageManager pm = MainApp.get().getPackageManager();
        ArrayList<PhoneAppItem> launcherApps = new ArrayList<>();
        // GET_RESOLVED_FILTER is requested here, so each ResolveInfo also carries the intent
        // filter that matched.
        List<android.content.pm.ResolveInfo> ril = queryActivities(pm, new Intent(Intent.ACTION_MAIN, null).addCategory(Intent.CATEGORY_LAUNCHER), true);
        if (ril != null)
        {
            for (ResolveInfo info : ril)
            {
                launcherApps.add(new PhoneAppItem(info, false));
            }
        }
        Collections.sort(launcherApps, AppUtil::compareByLabel);
        return launcherApps;
    }

    /**
     * Compares getIconName ignoring case, so "camera" sorts before "Clock" even though uppercase C
     * comes before lowercase c in plain string order.
     */
    static int compareByLabel(PhoneAppItem phoneAppItem, PhoneAppItem phoneAppItem2)
    {
        return phoneAppItem.getIconName().compareToIgnoreCase(phoneAppItem2.getIconName());
    }

    /**
     * Wraps queryIntentActivities so that any exception is logged and returned as null rather than
     * thrown. When resolveFilter is true, GET_RESOLVED_FILTER is passed; otherwise the flags stay
     * 0. Callers must treat null as "no matches".
     */
    private static List<android.content.pm.ResolveInfo> queryActivities(PackageManager pm, Intent intent, boolean resolveFilter)
    {
        List<android.content.pm.ResolveInfo> info = null;
        int flag = 0;
        if (resolveFilter) flag = PackageManager.GET_RESOLVED_FILTER;
        try
        {
            info = pm.queryIntentActivities(intent, flag);
        } catch (Exception ex)
        {
            L.b(ex);
            info = null;
        }
        return info;
    }

    /**
     * Tries the market: scheme first. If no activity handles that scheme, the same package id is
     * opened as an https store page instead. NEW_TASK is added because the given context need not
     * be an activity. If the web fallback also has no handler, its exception propagates to the
     * caller.
     */
    public static void openInPlayStore(Context context, String packageName)
    {
        try
        {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName));
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        } catch (android.content.ActivityNotFoundException anfe)
        {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + packageName));
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        }
    }

    /**
     * Without an activity name, the package's default launch intent is used; that is null for a
     * package with no launcher entry, and then nothing is started. With an activity name, an
     * explicit MAIN/LAUNCHER intent to that component is built. A missing activity shows the
     * not-found message, while any other failure opens the feedback screen with an error text.
     */
    public static void launchApp(IApp app)
    {
        String packageName = app.getPackageName();
        String activityName = app.getActivityName();
        Intent launchIntent = null;
        if (activityName == null)
        {
            final PackageManager pm = CoreApp.getInstance().getPackageManager();
            launchIntent = pm.getLaunchIntentForPackage(packageName);
        } else
        {
            ComponentName componentName = new ComponentName(packageName, activityName);
            launchIntent = new Intent()
                    .addCategory(Intent.CATEGORY_LAUNCHER)
                    .setAction(Intent.ACTION_MAIN)
                    .setComponent(componentName);
        }
        // setFlags rather than addFlags is used, so any flags already carried by the package's
        // launch intent are replaced. NEW_TASK is required because the activity is started from
        // the application object.
        if (launchIntent != null)
            launchIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK |
                    Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
        if (launchIntent != null)
        {
            try
            {
                MainApp.get().startActivity(launchIntent);
            } catch (android.content.ActivityNotFoundException anfe)
            {
                L.b(anfe);
                FeedbackUtil.showAppNotFoundError();
            } catch (Exception ex)
            {
                L.b(ex);
                FeedbackUtil.startFeedbackActivity(R.string.error_info_dialog_title, R.string.error_starting_app);
            }
        }
        // This runs in every case, including when launchIntent was null or starting the activity
        // failed.
        showUnlockScreen();
    }

    /**
     * Re-queries launcher activities, shortcut creators, installed widgets and icon packs, and
     * appends only those belonging to packageName to the matching collections of pdata. Existing
     * entries are not checked, so a package already present in pdata ends up listed twice in the
     * lists. Each list is re-sorted only when this call added something to it.
     */
    public static void addItemsForPackage(LoadedPhoneData pdata, String packageName)
    {
        final PackageManager pm = MainApp.get().getPackageManager();
        PhoneAppItem item;

        // applications
        Intent intent = new Intent(Intent.ACTION_MAIN, null);
        intent.addCategory(Intent.CATEGORY_LAUNCHER);
        List<ResolveInfo> ril = queryActivities(pm, intent, true);
        L.a("ril (apps): %d", ril == null ? 0 : ril.size());

        // sort records whether the current section added anything, so untouched lists skip
        // sorting. It is reset before each of the following sections.
        boolean sort = false;
        if (ril != null)
        {
            for (android.content.pm.ResolveInfo info : ril)
            {
                // Matching uses the activity's package name, so every launcher activity of that
                // package is added, not just the first one.
                if (info.activityInfo.packageName.equals(packageName))
                {
                    item = new PhoneAppItem(info, false);
                    L.a("item: %s", item.packageName);
                    pdata.apps.add(item);
                    sort = true;
                }
            }
            if (sort)
            {
                Collections.sort(pdata.apps, (Comparator<PhoneAppItem>) (lhs1, rhs) -> lhs1.getIconName().compareToIgnoreCase(rhs.getIconName()));
            }
        }

        sort = false;
        // shortcuts
        ril = queryActivities(pm, new Intent(Intent.ACTION_CREATE_SHORTCUT), false);
        L.a("ril (shortcuts): %d", ril == null ? 0 : ril.size());
        if (ril != null)
        {
            for (android.content.pm.ResolveInfo info : ril)
            {
                if (info.activityInfo.packageName.equals(packageName))
                {
                    item = new PhoneAppItem(info, true);
                    pdata.shortcuts.add(item);
                    sort = true;
                }
            }
            if (sort)
            {
                Collections.sort(pdata.shortcuts, (Comparator<PhoneAppItem>) (lhs, rhs) -> lhs.getIconName().compareToIgnoreCase(rhs.getIconName()));
            }
        }

        sort = false;
        // widgets
        List<PhoneAppWidgetItem> wdl = WidgetUtil.getInstalledWidgets();
        if (wdl != null)
        {
            for (PhoneAppWidgetItem info : wdl)
            {
                // Widgets are matched through the package of their provider component, not through
                // any activity.
                if (info.providerInfo.provider.getPackageName().equals(packageName))
                {
                    pdata.widgets.add(info);
                    sort = true;
                }
            }
            if (sort)
            {
                Collections.sort(pdata.widgets, WidgetUtil.itemComparator);
            }
        }

        sort = false;
        // icon packs
        IconPackManager iconPackManager = new IconPackManager();
        Map<String, IconPackManager.IconPack> iconPacks = iconPackManager.loadIconPacks();
        for (Map.Entry<String, IconPackManager.IconPack> pack : iconPacks.entrySet())
        {
            IconPackManager.IconPack iconPack = pack.getValue();
            if (iconPack.packageName.equals(packageName))
            {
                PhoneAppItem item2 = new PhoneAppItem(iconPack.packageName);
                item2.name = iconPack.name;
                item2.resolveLabel();
                pdata.iconPacks.put(pack.getKey(), iconPack);
                pdata.iconPackItems.add(item2);
                sort = true;
            }
        }
        if (sort)
        {
            Collections.sort(pdata.iconPackItems, (Comparator<PhoneAppItem>) (lhs, rhs) -> lhs.getIconName().compareToIgnoreCase(rhs.getIconName()));
        }
    }

    /**
     * getActivityInfo is called with flags 0 only to locate the component. A missing activity or a
     * NullPointerException gives null instead of an exception.
     */
    private static Drawable loadActivityIcon(PackageManager pm, ComponentName comp)
    {
        Drawable d;
        try
        {
            final ActivityInfo ai = pm.getActivityInfo(comp, 0);
            d = ai.loadIcon(pm);
        } catch (PackageManager.NameNotFoundException | NullPointerException e)
        {
            d = null;
        }
        return d;
    }

    /**
     * Lists every shortcut-creating activity, stores each activity's label as subLabel and always
     * shows it. A label load that throws is logged, and subLabel is left unset. Sorting is by
     * subtitle, then package name, then icon name, all ignoring case.
     */
    public static ArrayList<PhoneAppItem> getShortcuts()
    {
        final PackageManager pm = MainApp.get().getPackageManager();
        ArrayList<PhoneAppItem> shortcuts = new ArrayList<>();
        List<android.content.pm.ResolveInfo> ril = queryActivities(pm, new Intent(Intent.ACTION_CREATE_SHORTCUT), false);
        if (ril != null)
        {
            PhoneAppItem item;
            CharSequence label;
            for (ResolveInfo info : ril)
            {
                try
                {
                    label = info.loadLabel(pm);
                } catch (NullPointerException e)
                {
                    label = null;
                    L.b(e);
                }
                item = new PhoneAppItem(info, true);
                if (label != null)
                    item.subLabel = label.toString();
                item.showSubLabel = true;
                shortcuts.add(item);
            }
            Collections.sort(shortcuts, new Comparator<PhoneAppItem>()
            {
                @Override
                public int compare(PhoneAppItem o1, PhoneAppItem o2)
                {
                    // A null subtitle or package name is compared as "", so such items sort first.
                    // For example, "Contacts" and "contacts" give 0, so the package names decide,
                    // and equal package names fall through to getIconName.
                    int res = (o1.getSubtitle() == null ? "" : o1.getSubtitle()).compareToIgnoreCase(o2.getSubtitle() == null ? "" : o2.getSubtitle());
                    if (res == 0)
                        res = (o1.packageName == null ? "" : o1.packageName).compareToIgnoreCase(o2.packageName == null ? "" : o2.packageName);
                    if (res == 0)
                        res = o1.getIconName().compareToIgnoreCase(o2.getIconName());
                    return res;
                }
            });
        }
        return shortcuts;
    }

    /**
     * Removes one package's entries from all five collections of pdata, undoing what
     * addItemsForPackage appended.
     */
    public static void removePackageData(LoadedPhoneData pdata, String packageName)
    {
        // Every matching entry is removed from each list.
        for (int i = 0; i < pdata.apps.size(); i++)
            if (pdata.apps.get(i).packageName.equals(packageName))
            {
                // remove(i--) removes at the old index, then steps back so the element that slid
                // into slot i is checked next. With [a, a, b] and package a, i goes 0 to -1 to 0
                // twice, then checks b, so no adjacent match is skipped.
                pdata.apps.remove(i--);
            }
        for (int i = 0; i < pdata.shortcuts.size(); i++)
            if (pdata.shortcuts.get(i).packageName.equals(packageName))
            {
                pdata.shortcuts.remove(i--);
            }
        for (int i = 0; i < pdata.widgets.size(); i++)
            if (pdata.widgets.get(i).providerInfo.provider.getPackageName().equals(packageName))
            {
                pdata.widgets.remove(i--);
            }
        for (int i = 0; i < pdata.iconPackItems.size(); i++)
            if (pdata.iconPackItems.get(i).packageName.equals(packageName))
            {
                pdata.iconPackItems.remove(i--);
            }
        // The map is pruned through its values iterator because removing through the map during
        // iteration would throw ConcurrentModificationException. Packs that are null, or whose
        // package name is null, are kept.
        for (Iterator<IconPackManager.IconPack> it = pdata.iconPacks.values().iterator(); it.hasNext(); )
        {
            IconPackManager.IconPack p = it.next();
            if (p != null && p.packageName != null && p.packageName.equals(packageName))
                it.remove();
        }
    }

    /**
     * Opens the system app-details screen for the package from the application object, which is
     * why NEW_TASK is needed.
     */
    public static void openAppSettings(String mPackage)
    {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                Uri.parse("package:" + mPackage)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        if (intent != null)
            MainApp.get().startActivity(intent);
    }

    /**
     * Starts the system uninstall flow with ACTION_DELETE and a package: URI, again from the
     * application object with NEW_TASK.
     */
    public static void uninstallPackage(String mPackage)
    {
        Uri packageUri = Uri.parse("package:" + mPackage);
        Intent uninstallIntent =
                new Intent(Intent.ACTION_DELETE, packageUri).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        if (uninstallIntent != null)
            MainApp.get().startActivity(uninstallIntent);
    }

    /**
     * Checks one fixed package name through isPackageInstalled.
     */
    public static boolean isWhatsAppInstalled()
    {
        return isPackageInstalled("com.whatsapp");
    }

    /**
     * Reads text in the form produced by ComponentName.toString. The package is taken between the
     * first '{' and the first '/', and the class between the last '/' and the first '}'. For
     * example, "ComponentInfo{com.a/com.a.Main}" gives com.a and com.a.Main. A missing '/' or '}'
     * makes substring throw.
     */
    public static ComponentName parseComponentName(String make)
    {
        String packageName = make.substring(make.indexOf("{") + 1, make.indexOf("/"));
        String activityName = make.substring(make.lastIndexOf("/") + 1, make.indexOf("}"));
        return AppUtil.createComponentName(packageName, activityName);
    }

    /**
     * May return null in either branch. On newer versions the platform's default SMS package is
     * returned as is. On older versions, the package of the first activity that views the mms-sms
     * type is used, and an empty or failed query gives null.
     */
    public static String getDefaultSmsPackage()
    {
        String mPackage;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT)  // At least KitKat
        {
            mPackage = Telephony.Sms.getDefaultSmsPackage(MainApp.get());
        } else  // Before KitKat: resolve the sms view intent
        {
            Intent smsIntent = new Intent(Intent.ACTION_VIEW);
            smsIntent.addCategory(Intent.CATEGORY_DEFAULT);
            smsIntent.setType("vnd.android-dir/mms-sms");
            PackageManager pm = MainApp.get().getPackageManager();
            List<ResolveInfo> al = queryActivities(pm, smsIntent, true);
            if (al == null || al.isEmpty())
                mPackage = null;
            else
                mPackage = al.get(0).activityInfo.packageName;
        }
        return mPackage;
    }

    /**
     * Starts UnlockActivity only when beta functions and the sidebar above the lock screen are
     * both enabled and the screen is currently locked. Otherwise it does nothing.
     */
    public static void showUnlockScreen()
    {
        if (MainApp.getPrefs().enableBetaFunctions() && MainApp.getPrefs().showSidebarAboveLockscreen() && ScreenUtil.isScreenLocked())
        {
            Intent intent = new Intent(MainApp.get(), UnlockActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            MainApp.get().startActivity(intent);
        }
    }

    /**
     * The returned PackageInfo is discarded; only whether the lookup throws NameNotFoundException
     * matters. A null name returns false without asking the package manager.
     */
    public static boolean isPackageInstalled(String packageName)
    {
        boolean installed = false;
        if (packageName != null)
        {
            PackageManager pm = MainApp.get().getPackageManager();
            try
            {
                pm.getPackageInfo(packageName, PackageManager.GET_ACTIVITIES);
                installed = true;
            } catch (PackageManager.NameNotFoundException e)
            {
                installed = false;
            }
        }
        return installed;
    }

    /**
     * Returns null when the package is not installed.
     */
    public static String getAppLabel(String packageName)
    {
        PackageManager pm = MainApp.get().getPackageManager();
        String label = null;
        try
        {
            ApplicationInfo ai = pm.getApplicationInfo(packageName, 0);
            label = pm.getApplicationLabel(ai).toString();
        } catch (PackageManager.NameNotFoundException e)
        {
        }
        return label;
    }

    /**
     * Only a package with a launch intent gives an item, built from that intent component's
     * package name. The activity name is not kept. Packages without a launch intent give null.
     */
    public static PhoneAppItem getLaunchItem(String packageName)
    {
        PackageManager packageManager = MainApp.get().getPackageManager();
        Intent launchIntent = packageManager.getLaunchIntentForPackage(packageName);
        PhoneAppItem item = null;
        if (launchIntent != null)
        {
            ComponentName component = launchIntent.getComponent();
            item = new PhoneAppItem(component.getPackageName());
        }
        return item;
    }
}
