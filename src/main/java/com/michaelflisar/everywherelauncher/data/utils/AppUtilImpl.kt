/*
 * Queries, sorts, launches and inspects installed apps through the PackageManager taken from the
 * AppProvider context, as a singleton implementation of IAppUtil. Activity queries go through
 * queryActivitiesSafely, and the results pass through removeDuplicates and countAppsPerPackage
 * into the model creator to build IPhoneAppItem lists, which the Rx helpers can then load and
 * sort. Launches from startApp go through startActivitySafely, which resolves the intent first and
 * then calls startActivity. The settings, store and uninstall helpers call startActivity directly.
 * startActivity may route the intent through a PendingIntent or AlarmManager before falling back
 * to Context.startActivity. Failures are reported through FeedbackProvider, and debug logging runs
 * only when L.b() allows it and a Timber tree is planted. No mutable state is held, so each call
 * reads the context and preferences again.
 */
package com.michaelflisar.everywherelauncher.data.utils

import android.app.AlarmManager
import android.app.PendingIntent
import android.content.ActivityNotFoundException
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.content.pm.ResolveInfo
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Build
import android.os.DeadObjectException
import android.provider.Settings
import android.provider.Telephony
import com.michaelflisar.everywherelauncher.core.interfaces.IApp
import com.michaelflisar.everywherelauncher.core.interfaces.providers.AppProvider
import com.michaelflisar.everywherelauncher.core.interfaces.providers.DebugManagerProvider
import com.michaelflisar.everywherelauncher.core.interfaces.providers.IAppUtil
import com.michaelflisar.everywherelauncher.core.interfaces.providers.SetupProvider
import com.michaelflisar.everywherelauncher.core.models.IPhoneAppItem
import com.michaelflisar.everywherelauncher.core.models.providers.CoreModelCreatorProvider
import com.michaelflisar.everywherelauncher.data.R
import com.michaelflisar.everywherelauncher.db.providers.FeedbackProvider
import com.michaelflisar.everywherelauncher.prefs.PrefManager
import com.michaelflisar.lumberjack.L
import io.reactivex.Observable
import io.reactivex.Single
import java.util.Calendar
import timber.log.Timber

object AppUtilImpl : IAppUtil {
    /**
     * Evaluated on every read; true only when isPackageInstalled finds that fixed package.
     */
    val isWhatsAppInstalled: Boolean
        get() = isPackageInstalled("com.whatsapp")

    // keeps only the first entry for each package and activity combination
    private fun removeDuplicates(list: List<ResolveInfo>): List<ResolveInfo> {
        // Set.add returns false for a package/activity pair already seen, so first occurrences
        // keep their original order. For example [A/x, B/y, A/x] becomes [A/x, B/y].
        val set = HashSet<Pair<String, String>>()
        val list2 = ArrayList<ResolveInfo>()
        for (ri in list) {
            val ai = ri.activityInfo
            if (set.add(
                                Pair(
                                    ai.packageName,
                                    ai.name
                                )
                        )
            ) list2.add(ri)
        }
        return list2
    }

    /**
     * A missing component or a NullPointerException yields null instead of propagating. The
     * exception is logged only when setup logging is enabled.
     */
    private fun loadActivityIcon(name: ComponentName): Drawable? {
        return try {
            AppProvider.app.getContext().packageManager.getActivityInfo(name, 0)
                    .loadIcon(AppProvider.app.getContext().packageManager)
        } catch (e: PackageManager.NameNotFoundException) {
            if (SetupProvider.instance.enableLogging() && L.b() && Timber.treeCount() > 0) Timber.d(
                e
            )
            null
        } catch (e: NullPointerException) {
            if (SetupProvider.instance.enableLogging() && L.b() && Timber.treeCount() > 0) Timber.d(
                e
            )
            null
        }
    }

    /**
     * Passes the app's package name and activity name; createLaunchIntent decides what a null
     * activity name means.
     */
    private fun createAppLaunchIntent(app: IApp): Intent? {
        return createLaunchIntent(app.packageName, app.appName)
    }

    /**
     * A null package name always gives null. With no activity name, PackageManager supplies the
     * package's default launch intent, which can itself be null. With a name, an explicit
     * MAIN/LAUNCHER intent for that component is built.
     */
    private fun createLaunchIntent(packageName: String?, appName: String?): Intent? {
        val i: Intent?
        i = if (packageName != null) {
            if (appName == null) AppProvider.app.getContext().packageManager.getLaunchIntentForPackage(
                packageName
            ) else {
                val componentName = ComponentName(packageName, appName)
                Intent().addCategory(Intent.CATEGORY_LAUNCHER)
                        .setAction(Intent.ACTION_MAIN).setComponent(componentName)
            }
        } else {
            null
        }
        // Overwrites any existing flags, and only when an intent exists. NEW_TASK lets the intent
        // be started from a non-activity Context, as startActivity does with the AppProvider
        // context.
        i?.flags = (Intent.FLAG_ACTIVITY_NEW_TASK
                or Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED
                )
        return i
    }

    /**
     * Tries the explicit package first, then the component's package, then a fixed placeholder.
     * The result is therefore never null and can always be shown in feedback text.
     */
    private fun getPackageNameFromIntent(intent: Intent): String {
        var packageName = intent.getPackage()
        if (packageName == null) {
            val comp = intent.component
            packageName = if (comp != null) comp.packageName else null
        }
        if (packageName == null) packageName = "<UNKNOWN PACKAGE NAME>"
        return packageName
    }

    /**
     * Each item's loadInfo Single is merged with flatMapSingle and collected. Merging does not
     * keep input order, so the list can follow completion order, and a single failing item fails
     * the whole result.
     */
    fun loadPhoneAppsData(apps: List<IPhoneAppItem>): Single<List<IPhoneAppItem>> {
        return Observable.fromIterable(apps)
                .flatMapSingle { item ->
                    item.loadInfo()
                }
                .toList()
    }

    /**
     * Always passes true for queryDefaultsOnly.
     */
    fun queryActivities(
        pm: PackageManager,
        intent: Intent
    ): List<ResolveInfo>? {
        return queryActivitiesSafely(
            pm,
            intent,
            true
        )
    }

    fun queryActivitiesSafely(
        pm: PackageManager,
        intent: Intent,
        queryDefaultsOnly: Boolean
    ): List<ResolveInfo>? {
        var results: List<ResolveInfo>? = null
        try {
            // True adds GET_RESOLVED_FILTER, so each ResolveInfo carries the filter it matched;
            // false passes no flags.
            val flags = if (queryDefaultsOnly) PackageManager.GET_RESOLVED_FILTER else 0
            results = pm.queryIntentActivities(intent, flags)
        } catch (e: Exception) {
            // ignore dead object exceptions in non debug mode
            if (!SetupProvider.instance.debugMode() && e !is DeadObjectException) {
                throw e
            }
            if (L.b() && Timber.treeCount() > 0) Timber.d(e)
        }
        // Null means the query threw and was swallowed; an empty list means nothing matched.
        return results
    }

    /**
     * Compares labels case-insensitively, with a null item or label treated as an empty string, so
     * unlabeled items come first.
     */
    fun sortLoadedPhoneApps(apps: List<IPhoneAppItem>): Single<List<IPhoneAppItem>> {
        return Observable.fromIterable(apps)
                .sorted { item0, item1 ->
                    (item0?.label ?: "").compareTo(item1?.label ?: "", ignoreCase = true)
                }
                .toList()
    }

    /**
     * Compares on three levels: label, then package name, then getName(). The first two are
     * case-insensitive with null read as empty. For example, two shortcuts labelled "Call" from
     * packages a.b and a.c are ordered by package.
     */
    fun sortLoadedShortcuts(items: List<IPhoneAppItem>): Single<List<IPhoneAppItem>> {
        return Observable.fromIterable(items)
                .sorted { item0, item1 ->
                    val short0 = if (item0.label == null) "" else item0.label!!
                    val short1 = if (item1.label == null) "" else item1.label!!
                    var result = short0.compareTo(short1, ignoreCase = true)
                    if (result != 0) {
                        return@sorted result
                    }
                    val pack0 = if (item0.packageName == null) "" else item0.packageName!!
                    val pack1 = if (item1.packageName == null) "" else item1.packageName!!
                    result = pack0.compareTo(pack1, ignoreCase = true)
                    if (result != 0) {
                        return@sorted result
                    }
                    // Reached only when both label and package tie, so getName() must be non-null
                    // for both items here or the !! throws.
                    val name0 = item0.getName()!!
                    val name1 = item1.getName()!!
                    name0.compareTo(name1, ignoreCase = true)
                }
                .toList()
    }

    override fun startActivity(
        intent: Intent,
        label: String?,
        isShortcut: Boolean,
        showErrorMessages: Boolean
    ) {
        // When this preference is on, a PendingIntent launch is tried first. The direct
        // startActivity below runs when the preference is off or when that attempt set error.
        val startAppsWorkaround: Boolean =
            PrefManager.getPreferenceManager().useStartAppsInstantWorkaround()
        var error = false
        val context: Context = AppProvider.app.getContext()
        val packageName: String = getPackageNameFromIntent(intent)

        if (startAppsWorkaround) {
            // Wraps the same intent. A null result marks an error, so the direct start further
            // down is used instead.
            val pendingIntent: PendingIntent? =
                    PendingIntent.getActivity(AppProvider.app.getContext(), 0, intent, 0)
            if (pendingIntent == null) {
                if (L.b() && Timber.treeCount() > 0) Timber.e("PendingIntent == null")
                error = true
            }
            try {
                if (pendingIntent != null) {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P && DebugManagerProvider.debugManager
                                .isEnableInstantAppStartWorkaroundOnAndroidPAndHigher()
                    ) {
                        // let the alarm manager fire the pending intent right now instead of sending it directly
                        val alarmManager =
                                AppProvider.app.getContext().getSystemService(Context.ALARM_SERVICE) as AlarmManager
                        // The alarm is set for the current time, so it fires at once. From KitKat,
                        // setExact is used because plain set may be deferred there.
                        val time: Long = Calendar.getInstance().getTimeInMillis()
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                            alarmManager.setExact(AlarmManager.RTC_WAKEUP, time, pendingIntent)
                        } else {
                            alarmManager[AlarmManager.RTC_WAKEUP, time] = pendingIntent
                        }
                        val logger = L.c { PrefManager.getPreferenceManager().advancedDebugging() }
                        if (logger != null && logger.b() && Timber.treeCount() > 0) Timber.d(
                            "startActivity (isShortcut = " + isShortcut + ", package = " + packageName
                                    + ") with instant start workaround (based on alarm manager!) called..."
                        )
                    } else {
                        // Send path used below Android P, or when the debug manager leaves the
                        // alarm variant off.
                        pendingIntent.send()
                        val logger = L.c { PrefManager.getPreferenceManager().advancedDebugging() }
                        if (logger != null && logger.b() && Timber.treeCount() > 0) Timber.d(
                            "startActivity (isShortcut = " + isShortcut + ", package = " + packageName
                                    + ") with instant start workaround called..."
                        )
                    }
                }
            } catch (e: PendingIntent.CanceledException) {
                if (L.b() && Timber.treeCount() > 0) Timber.d(e)
                // A cancelled PendingIntent sets error, so the direct start below is attempted.
                // Once the alarm is scheduled or the send succeeds, no direct start follows.
                error = true
            }
        }
        if (!startAppsWorkaround || error) {
            try {
                context.startActivity(intent)
            } catch (e: ActivityNotFoundException) {
                // Feedback shows the label if one was given, otherwise the package name.
                // Navigation is offered only when a label was supplied.
                if (L.b() && Timber.treeCount() > 0) Timber.d(e)
                if (showErrorMessages) {
                    val text = label ?: packageName
                    val navigate = label != null
                    FeedbackProvider.instance.showFeedback(text, navigate)
                }
            } catch (e: Exception) {
                if (L.b() && Timber.treeCount() > 0) Timber.d(e)
                if (showErrorMessages) {
                    // Any other failure shows an error dialog. For shortcuts the exception message
                    // is formatted into the string; for apps it is appended on a new line.
                    val errorMessage = if (isShortcut) {
                        context.getString(R.string.error_starting_shortcut, e.message)
                    } else {
                        context.getString(R.string.error_starting_app) + "\n" + e.message
                    }
                    FeedbackProvider.instance
                            .showErrorMessage(R.string.error_info_dialog_title, errorMessage)
                }
            }
        }
    }

    /**
     * A null ComponentName yields null. A component without a class name falls back to the package
     * icon.
     */
    override fun getActivityIcon(name: ComponentName?): Drawable? {
        if (name == null) {
            return null
        }
        return if (name.className == null) {
            getIconForPackage(name.packageName)
        } else loadActivityIcon(name)
    }

    /**
     * Null when the package is not found; otherwise the label converted to a String.
     */
    override fun getAppLabel(packageName: String): String? {
        val packageManager = AppProvider.app.getContext().packageManager
        return try {
            packageManager.getApplicationLabel(packageManager.getApplicationInfo(packageName, 0))
                ?.toString()
        } catch (e: PackageManager.NameNotFoundException) {
            null
        }
    }

    override fun startApp(item: IApp) {
        // An intent goes through startActivitySafely, so an unresolvable intent produces feedback
        // instead of an exception. A null intent (no package, or no launch intent) is logged, and
        // feedback is sent for the item.
        val intent = createAppLaunchIntent(item)
        if (intent != null) {
            startActivitySafely(
                intent,
                null,
                false,
                true
            )
        } else {
            if (L.b() && Timber.treeCount() > 0) Timber.e("App (" + item.packageName + " | " + item.appName + ") kann nicht gestartet werden!")
            FeedbackProvider.instance.sendFeedback(item)
        }
        PhoneUtilImpl.dial()
    }

    override fun getAppIcon(
        packageName: String,
        name: String?
    ): Drawable? {
        // A null or empty activity name uses the package icon; otherwise the named activity's icon
        // is loaded.
        return if (name.isNullOrEmpty()) getIconForPackage(packageName) else loadActivityIcon(
            findComponent(
                packageName,
                name
            )
        )
    }

    override fun findComponent(packageName: String, name: String): ComponentName {
        return ComponentName(packageName, name)
    }

    override fun showAppDetails(packageName: String) {
        // Opens the system details screen for the package through a package: URI. The intent is
        // not resolved first, so failures land in startActivity's catch blocks.
        val intent = Intent(
            Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
            Uri.parse("package:$packageName")
        )
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        startActivity(intent, null, false, true)
    }

    override fun startActivitySafely(
        intent: Intent,
        label: String?,
        isShortcut: Boolean,
        showErrorMessages: Boolean
    ): Boolean {
        // Resolving first keeps unknown targets away from startActivity. True means the intent
        // resolved and was handed on, not that the launch succeeded.
        val resolveResult =
            intent.resolveActivity(AppProvider.app.getContext().packageManager)
        return if (resolveResult != null) {
            startActivity(
                intent,
                label,
                isShortcut,
                showErrorMessages
            )
            true
        } else {
            if (L.b() && Timber.treeCount() > 0) Timber.e("Intent $intent kann nicht gestartet werden!")
            if (showErrorMessages) {
                val text = label ?: getPackageNameFromIntent(intent)
                val navigate = label != null
                FeedbackProvider.instance.showFeedback(text, navigate)
            }
            false
        }
    }

    /**
     * Reads the "…{package/class}" text form. The package is taken between "{" and the first "/",
     * the class between the last "/" and "}". For example "ComponentInfo{com.a/com.a.Main}" gives
     * package com.a and class com.a.Main. A short class such as ".Main" is kept as written, and
     * null is returned if any marker is missing.
     */
    override fun parseComponentName(cn: String): ComponentName? {
        val start = cn.indexOf("{")
        val divider = cn.indexOf("/")
        val divider2 = cn.lastIndexOf("/")
        val end = cn.indexOf("}")
        return if (start >= 0 && divider >= 0 && divider2 >= 0 && end >= 0) {
            val packageName = cn.substring(start + 1, divider)
            val componentName = cn.substring(divider2 + 1, end)
            findComponent(packageName, componentName)
        } else null
    }

    override fun openPlayStorePage(packageName: String) {
        try {
            // The market: scheme is tried first. The catch falls back to the web store page,
            // launched through startActivitySafely.
            val intent = Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=$packageName"))
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            startActivity(intent, null, false, true)
        } catch (e: ActivityNotFoundException) {
            val intent =
                    Intent(
                        Intent.ACTION_VIEW,
                        Uri.parse("https://play.google.com/store/apps/details?id=$packageName")
                    )
                            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            startActivitySafely(intent, null, false, true)
        }
    }

    /**
     * Resolves the package's launch intent to its concrete component. Returns null when there is
     * no launch intent or when resolution returns null or throws a NullPointerException.
     */
    override fun getComponentFor(packageName: String): ComponentName? {
        val result =
            AppProvider.app.getContext().packageManager
                .getLaunchIntentForPackage(packageName)
        if (result != null) {
            return try {
                result.resolveActivity(
                    AppProvider.app.getContext().packageManager
                )
            } catch (e: NullPointerException) {
                if (L.b() && Timber.treeCount() > 0) Timber.d(e)
                null
            }
        }
        return null
    }

    /**
     * Same fallback rules as loadActivityIcon: a missing package or a NullPointerException gives
     * null, logged only when setup logging is on.
     */
    override fun getIconForPackage(packageName: String): Drawable? {
        return try {
            AppProvider.app.getContext().packageManager.getApplicationIcon(packageName)
        } catch (e: PackageManager.NameNotFoundException) {
            if (SetupProvider.instance.enableLogging() && L.b() && Timber.treeCount() > 0) Timber.d(
                e
            )
            null
        } catch (e: NullPointerException) {
            if (SetupProvider.instance.enableLogging() && L.b() && Timber.treeCount() > 0) Timber.d(
                e
            )
            null
        }
    }

    override fun isResolveFiltered(map: HashMap<String, Int>?, ri: ResolveInfo): Boolean {
        // Returns false whenever filtering is disabled; otherwise it returns the isDefault result
        // computed below.
        if (!SetupProvider.instance.isFilterEnabled()) {
            return false
        }
        var slowCheckDone = false
        val isDefault: Boolean
        // A null map or a count of at most 1 skips the component lookup. For example, with {com.a:
        // 2} the entry com.a/.Second is true only if the package's launch intent resolves to
        // .Second.
        val count = map?.get(ri.activityInfo.packageName)
        val isNullOrOne = count == null || count <= 1
        isDefault = if (isNullOrOne) {
            // if only one app of this package is listed, we can be 100%
            // positive, that the right app will be launched
            true
        } else {
            // if not, we will apply the slow check to look if this app is the app
            // that will be opened, even if we open the non default shortcut
            slowCheckDone = true
            val packageName = ri.activityInfo.packageName
            val component = getComponentFor(packageName)
            component != null && component.className == ri.activityInfo.name
        }
        if (PrefManager.getPreferenceManager()
                        .advancedDebugging() && L.b() && Timber.treeCount() > 0
        ) Timber.d(
            "IsDefault: " + isDefault
                    + " (App: " + ri.activityInfo.packageName + " | " + ri.activityInfo.name
                    + ") | slowCheckDone: " + slowCheckDone
        )

        return isDefault
    }

    override fun uninstallPackage(packageName: String) {
        // Sends the system uninstall request with a package: URI through startActivity, without
        // resolving the intent first.
        val packageUri = Uri.parse("package:$packageName")
        val intent =
                Intent(Intent.ACTION_UNINSTALL_PACKAGE, packageUri)
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        startActivity(intent, null, false, true)
    }

    val defaultSmsPackage: String?
        get() {
            // From KitKat the platform's default SMS package is returned, which can be null. Older
            // versions take the package of the first activity handling the mms-sms view type, or
            // null if none.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                return Telephony.Sms.getDefaultSmsPackage(AppProvider.app.getContext())
            }
            var smsPackage: String? = null
            val intent =
                    Intent(Intent.ACTION_VIEW).addCategory(Intent.CATEGORY_DEFAULT)
                            .setType("vnd.android-dir/mms-sms")
            val pm = AppProvider.app.getContext().packageManager
            val resolveInfoList =
                queryActivities(
                    pm,
                    intent
                )
            if (resolveInfoList != null && !resolveInfoList.isEmpty()) {
                smsPackage = resolveInfoList[0].activityInfo.packageName
            }
            return smsPackage
        }

    /**
     * Builds one item per distinct launcher activity. Returns an empty list when the query failed.
     */
    fun loadInstalledApps(): ArrayList<IPhoneAppItem> {
        val pm = AppProvider.app.getContext().packageManager
        val list = ArrayList<IPhoneAppItem>()
        var phoneResolves: List<ResolveInfo>?
        var map: HashMap<String, Int>? = null
        var intent =
                Intent(Intent.ACTION_MAIN, null).addCategory(Intent.CATEGORY_LAUNCHER)
        phoneResolves =
            queryActivities(
                pm,
                intent
            )
        if (phoneResolves != null) {
            // Duplicates are removed before counting so that counts reflect distinct activities.
            // For example A/x, A/x, A/y gives A a count of 2, not 3.
            val cleanedResolves = removeDuplicates(phoneResolves)
            if (L.b() && Timber.treeCount() > 0) Timber.d("Installed apps - BEFORE removeDuplicates: " + phoneResolves.size + " | AFTER: " + cleanedResolves.size)
            // The count map is built only when filtering is enabled; otherwise null is passed to
            // the model creator.
            if (SetupProvider.instance.isFilterEnabled()) {
                map = countAppsPerPackage(cleanedResolves)
            }
            for (ri in cleanedResolves) {
                list.add(
                    CoreModelCreatorProvider.instance.createPhoneAppItemFromResolveInfo(
                        ri, false, map
                    )
                )
            }
        }
        return list
    }

    /**
     * Lists activities that can create shortcuts, queried without the resolved-filter flag, with
     * no deduplication and no count map.
     */
    fun loadShortcuts(): ArrayList<IPhoneAppItem> {
        val pm = AppProvider.app.getContext().packageManager
        val list = ArrayList<IPhoneAppItem>()
        var appResolves: List<ResolveInfo>?
        var intent = Intent(Intent.ACTION_CREATE_SHORTCUT)
        appResolves =
                queryActivitiesSafely(
                    pm,
                    intent,
                    false
                )
        if (appResolves != null) {
            for (ri in appResolves) {
                list.add(
                    createAppItem(
                        ri, false,
                        pm
                    )
                )
            }
        }
        return list
    }

    /**
     * Counts entries per package name; null input gives an empty map. For example A, A, B gives
     * {A: 2, B: 1}.
     */
    fun countAppsPerPackage(resolves: List<ResolveInfo>?): HashMap<String, Int> {
        val map = HashMap<String, Int>()
        if (resolves != null) {
            for (i in resolves.indices) {
                val ri = resolves[i]
                var count = map[ri.activityInfo.packageName]
                if (count == null) {
                    count = 1
                } else {
                    count++
                }
                map[ri.activityInfo.packageName] = count
            }
        }
        return map
    }

    fun createAppItem(
        ri: ResolveInfo,
        loadInfo: Boolean,
        pm: PackageManager = AppProvider.app.getContext().packageManager
    ): IPhoneAppItem {
        // Items are created with true as the creator's second argument. When loadInfo is set,
        // details start loading in the background before the item is returned.
        val item = CoreModelCreatorProvider.instance
                .createPhoneAppItemFromResolveInfo(ri, true)
        if (loadInfo) {
            item.loadInfoInBackground()
        }
        return item
    }

    /**
     * A null name is never installed. Otherwise the package counts as installed exactly when
     * getPackageInfo does not throw NameNotFoundException.
     */
    fun isPackageInstalled(packagename: String?): Boolean {
        if (packagename == null) {
            return false
        }
        val pm = AppProvider.app.getContext().packageManager
        try {
            pm.getPackageInfo(packagename, 1)
            return true
        } catch (e: PackageManager.NameNotFoundException) {
        }
        return false
    }
}
