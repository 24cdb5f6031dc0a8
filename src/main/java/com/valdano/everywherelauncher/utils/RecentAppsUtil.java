package com.valdano.everywherelauncher.utils;

import android.annotation.TargetApi;
import android.app.ActivityManager;
import android.app.AppOpsManager;
import android.app.usage.UsageStats;
import android.app.usage.UsageStatsManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.os.Build;
import android.os.Process;

import com.valdano.everywherelauncher.app.MainApp;
import com.valdano.everywherelauncher.classes.AbstractPhoneAppItem;
import com.valdano.everywherelauncher.classes.PhoneAppItem;
import com.valdano.everywherelauncher.core.enums.AppSettingType;
import com.valdano.everywherelauncher.core.enums.RecentAppsMode;
import com.valdano.everywherelauncher.core.interfaces.ISidebarItem;
import com.valdano.everywherelauncher.db.DBManager;
import com.valdano.everywherelauncher.db.tables.AppSetting;
import com.valdano.everywherelauncher.db.tables.PackageData;
import com.michaelflisar.lumberjack.L;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.SortedSet;
import java.util.TreeSet;

/**
 * Builds the sidebar items for recently used apps, leaving out the user's excluded packages and,
 * when smart recent apps is on, every home app.
 */
public class RecentAppsUtil {

    // ----------------------
    // Usage Stats API
    // ----------------------

    @TargetApi(Build.VERSION_CODES.KITKAT)
    public static boolean hasUsageStatsPermission() {
        // On Lollipop and later only MODE_ALLOWED counts as granted; any other mode, MODE_DEFAULT
        // included, returns false.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            AppOpsManager appOps = (AppOpsManager) MainApp.get().getSystemService(Context.APP_OPS_SERVICE);
            int mode = appOps.checkOpNoThrow(AppOpsManager.OPSTR_GET_USAGE_STATS,
                    Process.myUid(), MainApp.get().getPackageName());
            return mode == AppOpsManager.MODE_ALLOWED;
        } else {
            // the usage stats permission only exists from Lollipop on
            return true;
        }
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public static List<ISidebarItem> getRecentApps() {
        List<ISidebarItem> apps = new ArrayList<>();

        PackageManager pm = MainApp.get().getPackageManager();

        // packages to exclude from the recent apps: home apps (if smart recent apps are enabled)
        // and apps the user excluded
        Set<String> lockedPackages = new HashSet<>();
        // Home apps are excluded only with smart recent apps on; the user's exclusions below
        // always apply.
        if (MainApp.getPrefs().smartRecentApps()) {
            Intent mainIntent = new Intent(Intent.ACTION_MAIN);
            mainIntent.addCategory(Intent.CATEGORY_HOME);
            List<ResolveInfo> resInfos = pm.queryIntentActivities(mainIntent, 0);
            for (ResolveInfo info : resInfos) {
                lockedPackages.add(info.activityInfo.packageName);
            }
        }
        List<AppSetting> lockedPackagesSettings = DBManager.getAppSettings(AppSettingType.ExcludeFromRecents);
        for (int i = 0; i < lockedPackagesSettings.size(); i++) {
            lockedPackages.add(lockedPackagesSettings.get(i).getPackageName());
        }

        if (Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {

            // get all apps run recently (Usage stats only with SDK >= LOLLIPOP)
            Calendar cal = Calendar.getInstance();
            long end = cal.getTimeInMillis();
            RecentAppsMode mode = RecentAppsMode.fromSettings();
            // The query window ends now and reaches back by the mode's amount in its field; with
            // DAY_OF_MONTH and 3, start is three days before end.
            cal.add(mode.calendarField, -mode.calendarAmount);
            long start = cal.getTimeInMillis();
            UsageStatsManager mUsageStatsManager = (UsageStatsManager) MainApp.get().getSystemService("usagestats");
            final List<UsageStats> stats = mUsageStatsManager.queryUsageStats(mode.offset, start, end);

            // sort them, most recently used first
            SortedSet<UsageStats> sortedSet = new TreeSet<>(
                    new Comparator<UsageStats>() {
                        @Override
                        public int compare(UsageStats usageStats, UsageStats usageStats2) {
                            // Sorts by last use, newest first. Equal times are ordered by package
                            // name, so stats of different packages are all kept by the TreeSet.
                            int result = Long.valueOf(usageStats2.getLastTimeUsed()).compareTo(usageStats.getLastTimeUsed());
                            return result != 0 ? result : usageStats.getPackageName().compareTo(usageStats2.getPackageName());
                        }
                    });
            for (UsageStats stat : stats) {
                sortedSet.add(stat);
            }

            // create the apps...
            // whether a package is launchable is stored in the DB, so the package manager
            // is only queried for packages that were not checked yet
            HashMap<String, PackageData> existingLaunchables = DBManager.getPackageDataMap();
            Set<String> handledPackages = new HashSet<>();
            for (final UsageStats stat : sortedSet) {
                String pkgName = stat.getPackageName();

                // ignore apps to exclude...
                if (lockedPackages.contains(pkgName) || !handledPackages.add(pkgName))
                    continue;

                // only add apps that have a launch intent...
                boolean isLaunchableApp = false;
                // Launchability is read from the map first; the package manager is asked only for
                // packages not in it.
                PackageData existingInfo = existingLaunchables.get(pkgName);
                if (existingInfo != null) {
                    isLaunchableApp = existingInfo.get(PackageData.hasLaunchIntent);
                    if (isLaunchableApp)
                        apps.add(new PhoneAppItem(pkgName));
                } else {
                    Intent intent = pm.getLaunchIntentForPackage(pkgName);
                    isLaunchableApp = intent != null;
                    if (isLaunchableApp)
                        apps.add(new PhoneAppItem(pkgName));

                    PackageData launchableInfo = DBManager.createPackageData(pkgName, isLaunchableApp);
                    // Adding to the map keeps the result for later lookups instead of querying
                    // again.
                    existingLaunchables.put(pkgName, launchableInfo);
                }
            }

            L.a("RecentAppsMode: %s, Apps: %d / %d", mode.name(), stats.size(), apps.size());
        } else {

            // we are below Lollipop!
            ActivityManager am = (ActivityManager) MainApp.get().getSystemService(Context.ACTIVITY_SERVICE);
            // Below Lollipop, running processes are used, with the process name taken as a package
            // name; names with no installed package throw and are skipped.
            List<ActivityManager.RunningAppProcessInfo> processInfos = am.getRunningAppProcesses();
            for (ActivityManager.RunningAppProcessInfo r : processInfos) {
                try {
                    ApplicationInfo info = pm.getApplicationInfo(r.processName, 0);
                    if (lockedPackages.contains(info.packageName)) continue;
                    // activityName stays null: the item stands for the package's default activity.
                    apps.add(new PhoneAppItem(info.packageName));
                } catch (final PackageManager.NameNotFoundException e) {
                    // no installed package for this process name, ignore it
                }
            }
        }
        return apps;
    }
}
