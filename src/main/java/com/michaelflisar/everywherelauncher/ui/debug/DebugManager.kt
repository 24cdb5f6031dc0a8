/*
 * Holds the app's developer debug menu as one object. It declares checkbox flags, log switches,
 * user-test toggles, one integer setting and action buttons, each as a DebugDialog entry with a
 * label, a key string and an initial value. The entries are gathered into groups, and the groups
 * plus the buttons into allEntries. Every public method except clearLogFile passes allEntries to a
 * DebugDialog call. Other code reads values through getBooleanFlag and getIntSetting, using the
 * key strings given here.
 */
package com.michaelflisar.everywherelauncher.ui.debug

import androidx.fragment.app.FragmentActivity
import com.michaelflisar.dialogs.debug.DebugDialog
import com.michaelflisar.dialogs.debug.DebugDialog.Entry
import com.michaelflisar.everywherelauncher.core.interfaces.providers.AppProvider
import com.michaelflisar.everywherelauncher.core.interfaces.providers.SidebarManagerProvider
import com.michaelflisar.everywherelauncher.ui.R
import com.michaelflisar.lumberjack.L
import timber.log.Timber
import java.io.File
import java.io.FileNotFoundException
import java.io.PrintWriter

object DebugManager {

    /**
     * Declared before every property, so on first access to DebugManager this call runs before any
     * entry below is constructed; moving it further down would change that order.
     */
    init {
        DebugDialog.g(AppProvider.app.getContext())
    }

    // ------------
    // debug flags
    // ------------

    private val visualOverlayDebuggingEntry: Entry.Checkbox
            = Entry.Checkbox("Visual overlay debugging", "visualDebugging", false) { SidebarManagerProvider.instance.open() }
    private val visualDataDebuggingEntry: Entry.Checkbox
            = Entry.Checkbox("Visual debugging (Data, e.g. IDs)", "visualDataDebugging", false)
    private val visualGestureDebuggingEntry: Entry.Checkbox
            = Entry.Checkbox("Visual gesture debugging", "visualGestureDebugging", false)
    private val notificationRxErrorsEntry: Entry.Checkbox
            = Entry.Checkbox("Notifications for RX errors", "notificationRxErrors", false)
    private val notificationGlideErrorsEntry: Entry.Checkbox
            = Entry.Checkbox("Notifications for GLIDE errors", "notificationGlideErrors", false)
    /**
     * Typed Entry<Boolean> rather than Entry.Checkbox because the stored value is what .h(false)
     * yields; the same holds for alwaysShowMinVersionsEntry and forceNonProEntry.
     */
    private val pretendRootEntry: Entry<Boolean>
            = Entry.Checkbox("Pretend root", "pretendRoot", false).h(false)

    private val alwaysShowMinVersionsEntry: Entry<Boolean>
            = Entry.Checkbox("Always show min versions", "alwaysShowMinVersions", false).h(false)

    /**
     * Like the visual overlay entry, this entry and the next two carry a lambda that calls
     * SidebarManagerProvider.instance.open(); forceNonProEntry passes an empty lambda instead.
     */
    private val forceOldHandleViewsEntry: Entry.Checkbox
            = Entry.Checkbox("Force old handle views", "forceOldHandleViews", false) { SidebarManagerProvider.instance.open() }
    /**
     * Declared among the debug flags but listed in userTestsGroup, not in debugFlagsGroup.
     */
    private val userTestUiDetectorOverlayEntry: Entry.Checkbox
            = Entry.Checkbox("Test UI detector overlay view", "userTest_testUIDetectorOverlay", false) { SidebarManagerProvider.instance.open() }
    private val disableHandleLikeUiDetectorEntry: Entry.Checkbox
            = Entry.Checkbox("Disable handle like UI detector overlay", "disableHandleLikeUIDetector", false) { SidebarManagerProvider.instance.open() }
    private val forceNonProEntry: Entry<Boolean>
            = Entry.Checkbox("Force NON Pro Version", "forceNonPro", false) { }.h(false)
    private val enableInstantAppStartWorkaroundEntry: Entry.Checkbox
            = Entry.Checkbox("Enable special instant app start workaround on android >=P", "enableInstantAppStartWorkaroundOnAndroidPAndHigher", false)

    // --------------
    // log flags
    // --------------

    private val logAccessibilityServiceEntry: Entry.Checkbox
            = Entry.Checkbox("Log accessibility service", "logAccessibilityService", false)
    private val logImageLoaderEntry: Entry.Checkbox
            = Entry.Checkbox("Log image loader", "logImageLoader", false)
    private val logSimpleRxStoreEntry: Entry.Checkbox
            = Entry.Checkbox("Log simply RX store", "logSimpleRxStore", false)
    private val logRxStoreEntry: Entry.Checkbox
            = Entry.Checkbox("Log RX store", "logRxStore", false)
    /**
     * The only checkbox whose third argument is true; every other checkbox in this object passes
     * false.
     */
    private val logRxDataStoreAndCacheEntry: Entry.Checkbox
            = Entry.Checkbox("Log RX data store and cache", "logRxDataStoreAndCache", true)
    private val logGestureDetectorEntry: Entry.Checkbox
            = Entry.Checkbox("Log gesture detector", "logGestureDetector", false)
    private val logPhoneNumberParseErrorsEntry: Entry.Checkbox
            = Entry.Checkbox("Log phone number parse errors", "logPhoneNumberParseErrors", false)
    private val logIconViewEntry: Entry.Checkbox
            = Entry.Checkbox("Log IconView", "logIconView", false)
    private val logHandleAndMainOverlayViewsEntry: Entry.Checkbox
            = Entry.Checkbox("Log overlay views (handle + main)", "logHandleAndMainOverlayViews", false)
    /**
     * The key keeps the spelling logOtherOVerlayViews, and getBooleanFlag passes its prefName
     * straight to the lookup, so callers should use this string as written.
     */
    private val logOtherOverlayViewsEntry: Entry.Checkbox
            = Entry.Checkbox("Log overlay views (others)", "logOtherOVerlayViews", false)

    // --------------
    // user tests
    // --------------

    private val userTestCommonSidebarViewsEntry: Entry.Checkbox
            = Entry.Checkbox("Test common editable sidebar views", "userTest_commonSidebarViews", false) { SidebarManagerProvider.instance.open() }

// --------------
// groups
// --------------

    private val debugFlagsGroup = Entry.Group("Edit debug flags").j {
        // Every entry named here is declared above this group, so all of them are already
        // initialized whenever j invokes this lambda; the same ordering holds for the other
        // groups.
        arrayListOf(
                visualOverlayDebuggingEntry,
                visualDataDebuggingEntry,
                visualGestureDebuggingEntry,
                notificationRxErrorsEntry,
                notificationGlideErrorsEntry,
                pretendRootEntry,
                alwaysShowMinVersionsEntry,
                forceOldHandleViewsEntry,
                disableHandleLikeUiDetectorEntry,
                forceNonProEntry,
                enableInstantAppStartWorkaroundEntry
        )
    }

    private val logFlagsGroup = Entry.Group("Edit log flags").j {
        arrayListOf(
                logAccessibilityServiceEntry,
                logImageLoaderEntry,
                logSimpleRxStoreEntry,
                logRxStoreEntry,
                logRxDataStoreAndCacheEntry,
                logGestureDetectorEntry,
                logPhoneNumberParseErrorsEntry,
                logIconViewEntry,
                logHandleAndMainOverlayViewsEntry,
                logOtherOverlayViewsEntry
        )
    }

    private val userTestsGroup = Entry.Group("User tests").j {
        arrayListOf(
                userTestUiDetectorOverlayEntry,
                userTestCommonSidebarViewsEntry
        )
    }

    /**
     * Seven options from 50 to 500 ms, each pairing a label with an Int; the third constructor
     * argument, 50, equals the first option's value. getIntSetting("backActionDelay") reads this
     * list through DebugDialog.e.
     */
    private val backActionDelayList = Entry.List("Back action delay", "backActionDelay", 50, ArrayList()).m {
        arrayListOf(
                Entry.ListEntry("50ms", it, 50),
                Entry.ListEntry("100ms", it, 100),
                Entry.ListEntry("150ms", it, 150),
                Entry.ListEntry("200ms", it, 200),
                Entry.ListEntry("300ms", it, 300),
                Entry.ListEntry("400ms", it, 400),
                Entry.ListEntry("500ms", it, 500)
        )
    }

    private val debugSettingsGroup = Entry.Group("Edit debug settings").j {
        arrayListOf(
                backActionDelayList
        )
    }

    private val clearLogButton = Entry.Button("CLEAR log file") { clearLogFile() }
    /**
     * The RuntimeException thrown inside this lambda is not caught anywhere in this object.
     */
    private val forceCrashButton = Entry.Button("Force crash") { throw RuntimeException("FORCED CRASH") }.h(false)
    /**
     * allEntries is declared further down, but this lambda only reads it when it runs, by which
     * time the object's properties are all initialized.
     */
    private val resetButton = Entry.Button("RESET DEBUG FLAGS AND SETTINGS") { DebugDialog.h(allEntries, it) }

    private val createLogEntryButton = Entry.Button("Create log entry mark") {
        // Each of the five writes re-checks L.b() and Timber.treeCount() > 0, so nothing is logged
        // unless at least one Timber tree is planted. In order, the writes log a blank line, a
        // dashed rule, MARK, a dashed rule and a blank line.
        if (L.b() && Timber.treeCount() > 0) {
            Timber.d("")
        }
        if (L.b() && Timber.treeCount() > 0) {
            Timber.d("------------------------------------------")
        }
        if (L.b() && Timber.treeCount() > 0) {
            Timber.d("MARK")
        }
        if (L.b() && Timber.treeCount() > 0) {
            Timber.d("------------------------------------------")
        }
        if (L.b() && Timber.treeCount() > 0) {
            Timber.d("")
        }
    }

// ------------
// ALL
// ------------

    private val allEntries: ArrayList<Entry<*>> = arrayListOf(
            debugFlagsGroup,
            logFlagsGroup,
            userTestsGroup,
            debugSettingsGroup,
            createLogEntryButton,
            clearLogButton,
            forceCrashButton,
            resetButton
    )

    // ------------
    // OPEN DEBUG DIALOG
    // ------------

    fun showDebugDialog() {
        DebugDialog.a(allEntries)
    }

    fun getBooleanFlag(prefName: String): Boolean {
        // Finds the entry for prefName among allEntries and casts it; if the found entry is not a
        // Checkbox, for example the backActionDelay list, the cast throws ClassCastException.
        return DebugDialog.d(DebugDialog.b(prefName, allEntries) as Entry.Checkbox)
    }

    fun getIntSetting(prefName: String): Int {
        // Mirrors getBooleanFlag for Entry.List, so it only suits list keys such as
        // backActionDelay; passing a checkbox key makes the cast throw.
        return DebugDialog.e(DebugDialog.b(prefName, allEntries) as Entry.List)
    }

    fun resetDebugFlags() {
        // Makes the same DebugDialog.h call on allEntries as the reset button, but passes null
        // where the button passes its lambda argument.
        DebugDialog.h(allEntries, null)
    }

    fun showDebugDialogInActivity(activity: FragmentActivity) {
        // Passes the localized label from R.string.back together with two fixed boolean arguments.
        DebugDialog.l(allEntries, activity, activity.getString(R.string.back), false, true)
    }

    fun clearLogFile() {
        // The path comes from AppProvider, so this method clears whatever file the app reports as
        // its log.
        val file = File(AppProvider.app.getLogFilePath())
        var clear = false
        try {
            // Opening a PrintWriter on the file truncates it to zero length, creating it if
            // absent, and closing it at once leaves it empty. If the file cannot be opened, the
            // FileNotFoundException is caught, clear stays false and the exception is only logged.
            val writer = PrintWriter(file)
            writer.close()
            clear = true
        } catch (e: FileNotFoundException) {
            if (L.b() && Timber.treeCount() > 0) {
                Timber.d(e)
            }
        }
        // Reports true only when the open-and-close step finished without an exception.
        if (L.b() && Timber.treeCount() > 0) {
            Timber.d("LogFile cleared: $clear")
        }
    }
}
