/*
 * Builds recent-app lists for the sidebar. On Lollipop and later it reads them from system usage
 * statistics, and on older releases from running processes. isAvailable reports whether
 * usage-stats access is granted, and loadRecentApps opens the settings screen where the user
 * grants it. getAllRecentApps returns raw package entries, most recently used first. getRecentApps
 * also drops home launchers, user exclusions and packages without a launch intent, removes
 * duplicates, and wraps each package as a sidebar app item.
 */
package com.michaelflisar.everywherelauncher.data.utils

import android.annotation.TargetApi
import android.app.ActivityManager
import android.app.AppOpsManager
import android.app.usage.UsageStats
import android.app.usage.UsageStatsManager
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build
import android.provider.Settings
import com.michaelflisar.everywherelauncher.core.interfaces.providers.AppProvider
import com.michaelflisar.everywherelauncher.core.models.providers.CoreModelCreatorProvider
import com.michaelflisar.everywherelauncher.coreutils.extensions.getById
import com.michaelflisar.everywherelauncher.data.classes.RecentApp
import com.michaelflisar.everywherelauncher.data.providers.IRecentAppsUtil
import com.michaelflisar.everywherelauncher.db.enums.AppSettingType
import com.michaelflisar.everywherelauncher.db.enums.RecentAppsMode
import com.michaelflisar.everywherelauncher.db.interfaces.ISidebarItem
import com.michaelflisar.everywherelauncher.db.interfaces.models.IDBAppSetting
import com.michaelflisar.everywherelauncher.db.providers.RxDBDataManagerProvider
import com.michaelflisar.everywherelauncher.prefs.PrefManager
import com.michaelflisar.lumberjack.L
import timber.log.Timber
import java.util.Calendar
import java.util.TreeSet

object RecentAppsUtilImpl : IRecentAppsUtil {

    /**
     * isRecentApp treats these packages as never recent, whatever activity name is passed in.
     */
    private val excludedPackages = arrayOf("com.android.systemui", "com.sec.android.app.launcher")

    // ------------------------
    // Impl Recent Apps (IRecentAppsUtil)
    // ------------------------

    override val isAvailable: Boolean
        @TargetApi(Build.VERSION_CODES.KITKAT)
        get() {
            // From Lollipop on, usage stats need the usage-access app-op, and only MODE_ALLOWED
            // counts, so a default or ignored mode reports false. Older releases need no
            // permission and always report true.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                val appOps = AppProvider.app.getContext().getSystemService(Context.APP_OPS_SERVICE) as AppOpsManager
                val mode = appOps.checkOpNoThrow(AppOpsManager.OPSTR_GET_USAGE_STATS, android.os.Process.myUid(), AppProvider.app.getContext().packageName)
                return mode == AppOpsManager.MODE_ALLOWED
            }
            return true
        }

    override fun isRecentApp(packageName: String, activityName: String?): Boolean {
        // Only the package is checked, so any package outside excludedPackages counts as recent.
        return !excludedPackages.contains(packageName)
    }

    override fun loadRecentApps(context: Context) {
        val intent = Intent(Settings.ACTION_USAGE_ACCESS_SETTINGS)
        // NEW_TASK is required because the passed context need not be an activity, and Android
        // refuses to start an activity from a non-activity context without it.
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
        context.startActivity(intent)
    }



    // ------------------------
    // UtilRecentApps - Inner
    // ------------------------
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    fun getAllRecentApps(recentAppsMode: RecentAppsMode): List<RecentApp> {
        val result = ArrayList<RecentApp>()

        val packageManager = AppProvider.app.getContext().packageManager

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {

            // The window ends now and starts amount units of calendarField earlier. For example, a
            // mode with DAY_OF_MONTH and amount 3 queries from three days ago until now.
            // Calendar.add handles month and year rollover.
            val cal1 = Calendar.getInstance()
            val millis1 = cal1.timeInMillis
            cal1.add(recentAppsMode.calendarField, recentAppsMode.amount * -1)
            val millis2 = cal1.timeInMillis

            val s = AppProvider.app.getContext().getSystemService("usagestats") as UsageStatsManager
            // offset is passed as the UsageStatsManager interval type, and queryUsageStats takes
            // the begin time before the end time, hence millis2 before millis1.
            val items = s.queryUsageStats(recentAppsMode.offset, millis2, millis1)

            // most recently used first
            val usageComparator = object : Comparator<UsageStats> {
                override fun compare(a: UsageStats, b: UsageStats): Int {
                    // Equal lastTimeUsed values are ordered by package name, so distinct apps used
                    // at the same millisecond stay distinct.
                    return if (a.lastTimeUsed < b.lastTimeUsed) 1 else if (a.lastTimeUsed == b.lastTimeUsed) a.packageName.compareTo(b.packageName) else -1
                }
            }
            // TreeSet drops any entry the comparator calls equal, so only entries with the same
            // package and lastTimeUsed collapse. The same package can still appear more than once.
            val set = TreeSet(usageComparator)
            set.addAll(items)
            // The entries keep the usage order, and nothing is filtered for launchers or
            // exclusions here.
            val packageList = set.toList().map { RecentApp(it.packageName) }
            result.addAll(packageList)

            // This logs the raw entry count against the kept count, only when L.b() holds and at
            // least one Timber tree is planted.
            if (L.b() && Timber.treeCount() > 0) {
                Timber.d("RecentAppsMode: ${recentAppsMode.name}, Apps: ${items.size} / ${result.size}")
            }

        } else {

            var packageName: String

            val manager = AppProvider.app.getContext().getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager

            // Each running process name is looked up as a package name. A name that matches no
            // installed package, such as one with a ":suffix", throws NameNotFoundException and is
            // skipped. The order follows runningAppProcesses, and duplicates stay.
            for (info in manager.runningAppProcesses) {
                try {
                    val appInfo = packageManager.getApplicationInfo(info.processName, 0)
                    packageName = appInfo.packageName
                    val entry = RecentApp(packageName)
                    result.add(entry)
                } catch (e: PackageManager.NameNotFoundException) {

                }

            }
        }
        return result.toList()
    }


    // reduces the list by the "excluded" apps setting
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    fun getRecentApps(ignoreSettings: Boolean): List<ISidebarItem> {
        val result = ArrayList<ISidebarItem>()

        val packageManager = AppProvider.app.getContext().packageManager

        // Both branches skip the packages collected here. With ignoreSettings true the set stays
        // empty, so no launcher or user exclusion applies.
        val ignoredPackages = HashSet<String>()

        if (!ignoreSettings) {
            // put in all default launcher - this is always very important to not show them in the recent apps!!!
            if (PrefManager.getPreferenceManager().smartRecentApps()) {
                // The query returns every activity that resolves a MAIN intent with the HOME
                // category, so all installed home screens are ignored, not only the default one.
                val intent = Intent(Intent.ACTION_MAIN)
                intent.addCategory(Intent.CATEGORY_HOME)
                val query = packageManager.queryIntentActivities(intent, 0)
                for (r in query) {
                    ignoredPackages.add(r.activityInfo.packageName)
                }
            }
        }

        // add all excluded apps
        val excludedApps = if (ignoreSettings) emptyList<IDBAppSetting>() else RxDBDataManagerProvider.get().observeAppSettings(AppSettingType.ExcludeFromRecents, true).blockingFirst()
        for (i in excludedApps.indices) {
            ignoredPackages.add(excludedApps[i].packageName!!)
        }

        var packageName: String
        // history records every package seen, ignored ones included. Each package is therefore
        // examined once and appears at most once in the result, even though the TreeSet can hold
        // it several times.
        val history = HashSet<String>()

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {

            val cal1 = Calendar.getInstance()
            val millis1 = cal1.timeInMillis
            // Unlike getAllRecentApps, this takes the mode from the stored preference id.
            val recentAppsMode = RecentAppsMode.Companion.getById(PrefManager.getPreferenceManager().recentAppsModeId())
            cal1.add(recentAppsMode.calendarField, recentAppsMode.amount * -1)
            val millis2 = cal1.timeInMillis

            val s = AppProvider.app.getContext().getSystemService("usagestats") as UsageStatsManager
            val items = s.queryUsageStats(recentAppsMode.offset, millis2, millis1)

            // most recently used first
            val usageComparator = object : Comparator<UsageStats> {
                override fun compare(a: UsageStats, b: UsageStats): Int {
                    return if (a.lastTimeUsed < b.lastTimeUsed) 1 else if (a.lastTimeUsed == b.lastTimeUsed) a.packageName.compareTo(b.packageName) else -1
                }
            }
            val set = TreeSet<UsageStats>(usageComparator)
            set.addAll(items)

            val hSystemApps = RxDBDataManagerProvider.get().observePackageData(true).blockingFirst()

            for (i in set) {
                packageName = i.packageName
                if (!history.contains(packageName)) {
                    if (!ignoredPackages.contains(packageName)) {
                        // A package found in the stored data is kept only when its hasLaunchIntent
                        // is true, and that value must be non-null. An unknown package falls back
                        // to PackageManager, so packages without a launcher entry are dropped.
                        val p = hSystemApps.get(packageName)
                        if (p != null) {
                            if (p.hasLaunchIntent!!) {
                                result.add(CoreModelCreatorProvider.instance.createPhoneAppItem(packageName)!!)
                            }
                        } else if (packageManager.getLaunchIntentForPackage(packageName) != null)
                            result.add(CoreModelCreatorProvider.instance.createPhoneAppItem(packageName)!!)
                    }
                    history.add(packageName)
                }
            }

            if (L.b() && Timber.treeCount() > 0) {
                Timber.d("RecentAppsMode: ${recentAppsMode.name}, Apps: ${items.size} / ${result.size}")
            }

        } else {

            // Processes map to packages as in getAllRecentApps, but here they are deduplicated and
            // filtered by ignoredPackages. No launch-intent check is made, and each item gets the
            // application's className as its activity class.
            val manager = AppProvider.app.getContext().getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager

            for (info in manager.runningAppProcesses) {
                try {
                    val appInfo = packageManager.getApplicationInfo(info.processName, 0)
                    packageName = appInfo.packageName
                    if (!history.contains(packageName)) {
                        if (!ignoredPackages.contains(packageName)) {
                            val item = CoreModelCreatorProvider.instance.createPhoneAppItem(packageName)!!
                            item.setActivityClassName(appInfo.className)
                            result.add(item)
                        }
                        history.add(packageName)
                    }
                } catch (e: PackageManager.NameNotFoundException) {
                }

            }
        }
        // On Lollipop and later the result keeps the usage order, most recent first.
        return result
    }

}
