/*
 * Runs the overlay as a foreground service. The companion object turns start, stop, restart, pause
 * and resume requests into intents. onHandleCommand applies them to the paused preference, a
 * resume timer and the ongoing notification that NotificationHandler builds. onInit registers bus
 * subscriptions, receivers and the accessibility manager, then waits for phone data before
 * createViews builds an OverlayServiceViewData, which subscribes to stored handles and sidebars
 * and keeps one overlay view per wanted id in step with each emission. Visibility is recomputed
 * through refreshViewVisibility whenever an event, a command or the end of initialisation asks for
 * it, while setViewRect and setScreenVisible feed ScreenState values into screenStateObservable.
 * onCleanup tears everything down and, after a restart command, sends a fresh start intent.
 */
package com.michaelflisar.everywherelauncher.service

import android.Manifest
import android.app.Notification
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.graphics.BitmapFactory
import android.graphics.Point
import android.graphics.Rect
import androidx.core.app.NotificationCompat
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import com.michaelflisar.buy.checkout.CheckoutManager
import com.michaelflisar.buy.checkout.CheckoutStateChangedEvent
import com.michaelflisar.everywherelauncher.core.interfaces.enums.Permission
import com.michaelflisar.everywherelauncher.core.interfaces.providers.AccessibilityManagerProvider
import com.michaelflisar.everywherelauncher.core.interfaces.providers.AppProvider
import com.michaelflisar.everywherelauncher.core.interfaces.providers.IAccessibilityManager
import com.michaelflisar.everywherelauncher.core.interfaces.providers.SetupProvider
import com.michaelflisar.everywherelauncher.core.interfaces.providers.SidebarManagerProvider
import com.michaelflisar.everywherelauncher.data.providers.RecentAppsUtilProvider
import com.michaelflisar.everywherelauncher.data.providers.RxDataManagerProvider
import com.michaelflisar.everywherelauncher.db.interfaces.models.IDBHandle
import com.michaelflisar.everywherelauncher.db.interfaces.models.IDBSidebar
import com.michaelflisar.everywherelauncher.db.providers.FeedbackProvider
import com.michaelflisar.everywherelauncher.db.providers.RxDBDataManagerProvider
import com.michaelflisar.everywherelauncher.prefs.PrefManager
import com.michaelflisar.everywherelauncher.rx.RxTransformers
import com.michaelflisar.everywherelauncher.service._OLD.OldViewAndViewsInAppProvider
import com.michaelflisar.everywherelauncher.service.interfaces.events.ActionWithPermissionsEvent
import com.michaelflisar.everywherelauncher.service.interfaces.events.PausedByEventStateChangedEvent
import com.michaelflisar.everywherelauncher.service.mvi.handle.MviHandleView
import com.michaelflisar.everywherelauncher.service.mvi_beta.mainview.MviMainView
import com.michaelflisar.everywherelauncher.service.mvi_beta.root.RootOverlayView
import com.michaelflisar.everywherelauncher.service.observers.PhoneContactObserver
import com.michaelflisar.everywherelauncher.service.receivers.PackageReceiver
import com.michaelflisar.everywherelauncher.service.receivers.ScreenReceiver
import com.michaelflisar.everywherelauncher.service.receivers.UserSwitchReceiver
import com.michaelflisar.everywherelauncher.service.views.base.BaseOverlayView
import com.michaelflisar.everywherelauncher.service.views_beta.SystemUIDetectorManager
import com.michaelflisar.everywherelauncher.service.views_beta.SystemUIDetectorOverlayView
import com.michaelflisar.everywherelauncher.settings.interfaces.providers.events.CheckHandlesVisibilityEvent
import com.michaelflisar.everywherelauncher.ui.OLD.events.TopAppChangedEvent
import com.michaelflisar.everywherelauncher.ui.activitiesandfragments.FeedbackActivity
import com.michaelflisar.everywherelauncher.ui.activitiesandfragments.MainActivity
import com.michaelflisar.everywherelauncher.ui.manager.NotificationChannelManager
import com.michaelflisar.everywherelauncher.ui.manager.TestManager
import com.michaelflisar.lumberjack.L
import com.michaelflisar.rxbus2.RxBusBuilder
import com.michaelflisar.rxbus2.rx.RxBusMode
import com.michaelflisar.rxbus2.rx.RxDisposableManager
import com.michaelflisar.rxswissarmy.RxUtil
import com.michaelflisar.swissarmy.interfaces.IPredicate
import com.michaelflisar.swissarmy.utils.SearchUtil
import com.michaelflisar.swissarmy.utils.Tools
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.BiFunction
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.PublishSubject
import timber.log.Timber
import java.util.ArrayList
import java.util.HashSet
import java.util.Timer
import java.util.TimerTask
import java.util.concurrent.TimeUnit

/**
 * The notification id and a builder lambda go to BaseOverlayService; the lambda receives the
 * service itself, so every rebuilt notification reads the service's current phone-data state.
 */
@Suppress("DEPRECATION")
class OverlayService() : BaseOverlayService<OverlayService>(SetupProvider.instance.notificationId(), { service -> NotificationHandler.createNotification(service) }) {

    object NotificationHandler {

        /**
         * Builds the notification from the current preferences. The text reads "preparing" until
         * phone data has arrived, then "paused" or "running". The single action button is the
         * opposite of the current state: resume while paused, pause otherwise. The hide-icon
         * setting selects the icon-less channel with minimum priority; otherwise the normal
         * channel gets maximum priority.
         */
        fun createNotification(service: OverlayService): Notification {
            val paused = PrefManager.prefs.sidebarServicePaused()
            val hideNotificationIcon = PrefManager.prefs.hideNotificationIcon()
            val channelId = when (hideNotificationIcon) {
                true -> NotificationChannelManager.channelIdWithoutIcon
                false -> NotificationChannelManager.channelId
            }

            // This getter reads waitingForPhoneData, so a notification built before the phone-data
            // subscription fires shows the preparing text; onInitFinished and the pause/resume
            // branches call updateNotification after changing the state read here.
            val isPhoneDataLoaded = service.isPhoneDataLoaded

            val builder = NotificationCompat.Builder(service, channelId)
            builder
                .setSmallIcon(R.drawable.icon_not)
                .setContentIntent(createContentIntent(service))
                .setLargeIcon(BitmapFactory.decodeResource(service.resources, R.mipmap.icon))
                .setContentTitle(service.getString(R.string.app_name))
                .setContentText(
                    service.getString(
                        if (isPhoneDataLoaded)
                            if (paused) R.string.service_notification_text_paused else R.string.service_notification_text_running
                        else R.string.service_notification_text_preparing
                    )
                )
                .setColor(ResourcesCompat.getColor(service.resources, R.color.app_color, null))
                .setOngoing(true)
                .setPriority(if (hideNotificationIcon) NotificationCompat.PRIORITY_MIN else NotificationCompat.PRIORITY_MAX)

            // The button mirrors the paused preference read at the top, so it has to be rebuilt
            // whenever that preference changes.
            if (paused)
                builder.addAction(R.drawable.not_play, service.getString(R.string.resume), createResumePendingIntent(service))
            else
                builder.addAction(R.drawable.not_pause, service.getString(R.string.pause), createPausePendingIntent(service))

            return builder.build()
        }

        /**
         * Opens MainActivity; FLAG_UPDATE_CURRENT with request code 0 makes repeated builds reuse
         * the matching PendingIntent instead of adding new ones.
         */
        private fun createContentIntent(context: Context): PendingIntent {
            val intent = Intent(context, MainActivity::class.java)
            return PendingIntent.getActivity(context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT)
        }
    }

    // Raw feed behind screenStateObservable; every emitScreenState call lands here before
    // debouncing.
    private val screenStateSubject = PublishSubject.create<ScreenState>()
    // Null until createViews runs and again after destroyViews(true); a non-null value is also the
    // guard that stops createViews from building a second set of views.
    private var viewData: OverlayServiceViewData? = null

    companion object {

        /**
         * These strings are compared in onHandleCommand; any other non-null action is offered to
         * the accessibility manager's handleAction.
         */
        val ACTION_STOP = "STOP"
        val ACTION_PAUSE = "PAUSE"
        val ACTION_RESUME = "RESUME"
        val ACTION_RESTART = "RESTART"
        /**
         * Private, so only code inside this class can build an intent carrying it.
         */
        private val ACTION_UPDATE_EXTENSION_MANAGER: String = "UPDATE_EXTENSION_MANAGER"
        val ACTION_UPDATE_VIEWS = "UPDATE_VIEWS"

        /**
         * Int extra read by the pause branch: the delay in seconds before an automatic resume.
         */
        val EXTRA_SECONDS = "seconds"

        /**
         * Pause, resume and this intent all use request code 0 on the same service class, yet stay
         * separate PendingIntents because Android matches them by action (among other fields) and
         * the actions differ; extras play no part in that match.
         */
        fun createUpdateViewsPendingIntent(context: Context): PendingIntent {
            val intent = Intent(context, OverlayService::class.java)
            intent.action = ACTION_UPDATE_VIEWS
            return PendingIntent.getService(context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT)
        }

        /**
         * Sends a plain start intent with no action when onlyIfNecessary is false or Tools.v
         * returns false; otherwise it only logs. This test is the negation of the one in
         * sendAction, where an intent goes out when Tools.v returns true. startForegroundService
         * is used, and Android expects a service started this way to call startForeground shortly
         * afterwards.
         */
        fun startService(context: Context, onlyIfNecessary: Boolean) {
            if (!onlyIfNecessary || !Tools.v(context, OverlayService::class.java)) {
                // The debug line is written only when L.c yields a non-null logger whose b() is
                // true and Timber has at least one tree; the same guard repeats throughout the
                // file.
                val logger = L.c { PrefManager.prefs.advancedDebugging() }
                if (logger != null && logger.b() && Timber.treeCount() > 0) {
                    Timber.d("send start intent")
                }
                val intent = Intent(context, OverlayService::class.java)
                ContextCompat.startForegroundService(context, intent)
            } else {
                val logger = L.c { PrefManager.prefs.advancedDebugging() }
                if (logger != null && logger.b() && Timber.treeCount() > 0) {
                    Timber.d("IGNORED start intent")
                }
            }
        }

        /**
         * The four send helpers differ only in the action string they hand to sendAction.
         */
        fun sendStopAction(context: Context, onlyIfNecessary: Boolean) {
            sendAction(context, onlyIfNecessary, ACTION_STOP)
        }

        fun sendRestartAction(context: Context, onlyIfNecessary: Boolean) {
            sendAction(context, onlyIfNecessary, ACTION_RESTART)
        }

        fun sendPauseAction(context: Context, onlyIfNecessary: Boolean) {
            sendAction(context, onlyIfNecessary, ACTION_PAUSE)
        }

        fun sendResumeAction(context: Context, onlyIfNecessary: Boolean) {
            sendAction(context, onlyIfNecessary, ACTION_RESUME)
        }

        /**
         * Same as sendAction with ACTION_PAUSE, plus EXTRA_SECONDS; for example seconds = 30 makes
         * onHandleCommand schedule a resume 30 000 ms later.
         */
        fun sendPauseActionWithSeconds(context: Context, onlyIfNecessary: Boolean, seconds: Int) {
            val action = ACTION_PAUSE
            if (!onlyIfNecessary || Tools.v(context, OverlayService::class.java)) {
                val logger = L.c { PrefManager.prefs.advancedDebugging() }
                if (logger != null && logger.b() && Timber.treeCount() > 0) {
                    Timber.d("send action intent - action: $action")
                }
                val intent = Intent(context, OverlayService::class.java)
                intent.action = action
                intent.putExtra(EXTRA_SECONDS, seconds)
                ContextCompat.startForegroundService(context, intent)
            } else {
                val logger = L.c { PrefManager.prefs.advancedDebugging() }
                if (logger != null && logger.b() && Timber.treeCount() > 0) {
                    Timber.d("IGNORED action intent - action: $action")
                }
            }
        }

        fun createPausePendingIntent(context: Context): PendingIntent {
            val intent = Intent(context, OverlayService::class.java)
            intent.action = ACTION_PAUSE
            return PendingIntent.getService(context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT)
        }

        fun createResumePendingIntent(context: Context): PendingIntent {
            val intent = Intent(context, OverlayService::class.java)
            intent.action = ACTION_RESUME
            return PendingIntent.getService(context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT)
        }

        /**
         * The intent goes out when onlyIfNecessary is false or Tools.v(context, OverlayService)
         * returns true. With onlyIfNecessary true and a false check nothing is sent, so a caller
         * such as the resume timer gets no indication that its action was dropped.
         */
        fun sendAction(context: Context, onlyIfNecessary: Boolean, action: String) {
            if (!onlyIfNecessary || Tools.v(context, OverlayService::class.java)) {
                val logger = L.c { PrefManager.prefs.advancedDebugging() }
                if (logger != null && logger.b() && Timber.treeCount() > 0) {
                    Timber.d("send action intent - action: $action")
                }
                val intent = Intent(context, OverlayService::class.java)
                intent.action = action
                ContextCompat.startForegroundService(context, intent)
            } else {
                val logger = L.c { PrefManager.prefs.advancedDebugging() }
                if (logger != null && logger.b() && Timber.treeCount() > 0) {
                    Timber.d("IGNORED action intent - action: $action")
                }
            }
        }

        /**
         * Uses the same Tools.v check as the send helpers, with the application context from
         * AppProvider.
         */
        fun isServiceRunning(): Boolean {
            return Tools.v(AppProvider.app.getContext(), OverlayService::class.java)
        }
    }

    // -----------------
    // views
    // -----------------

    private var waitingForPhoneData = true
    // Set only by ACTION_RESTART; onCleanup reads it to send a new start intent once teardown is
    // complete.
    private var restartRequested = false

    // -----------------
    // receiver
    // -----------------

    private var packageReceiver: PackageReceiver? = null
    // Registered lazily by initPhoneContactObserver, whose null check prevents a second
    // registration when both onInit and the contacts-permission event call it.
    private var phoneContactObserver: PhoneContactObserver? = null
    private var screenReceiver: ScreenReceiver? = null
    private var userSwitchReceiver: UserSwitchReceiver? = null
    // Assigned in onInit; onHandleCommand and onCleanup dereference it with !!, so they rely on
    // onInit having run first.
    private var accessibilityManager: IAccessibilityManager.IManager? = null

    // -----------------
    // resume Timer
    // -----------------

    private var resumeTimer: Timer? = null

    // -----------------
    // helper values
    // -----------------

    private var screenSize: Point? = null

    // Last geometry passed to setViewRect; a ScreenState is only built once this rect and
    // screenVisible are both known.
    private var viewRect: Rect? = null
    private var viewOffset: Int = 0
    // Null until setScreenVisible is called for the first time, which holds back any ScreenState
    // until then.
    private var screenVisible: Boolean? = null

    // debounce(100 ms) passes only the last value of a burst, and distinctUntilChanged drops a
    // value equal to the previous one. Example: setViewRect at 0 ms and setScreenVisible at 40 ms
    // push two states; only the second is emitted, 100 ms after it, and a later identical state is
    // suppressed.
    val screenStateObservable: Observable<ScreenState> = screenStateSubject
        .debounce(100L, TimeUnit.MILLISECONDS)
        .distinctUntilChanged()
        .doOnNext { state ->
            if (L.b() && Timber.treeCount() > 0) {
                Timber.d("ScreenState: " + state.systemUIVisible + " | " + state.fullViewRect + " | " + state.statusBarHeight)
            }
        }

    // The bus subscriptions come first, so events arriving during setup reach
    // refreshViewVisibility, which does nothing until viewData exists. The overlay-permission
    // check runs after receivers and the accessibility manager are set up. If it fails, the
    // service preference is switched off and stopOverlay is called before any views are built.
    // Views are built here only if phone data is already loaded; otherwise the phone-data
    // subscription calls createViews.
    override fun onInit() {
        // helper values
        screenSize = Tools.n(this)

        RxBusBuilder
            .d(FeedbackActivity.FeedbackActivityEvent::class.java)
            .k(this)
            .m(RxBusMode.Main)
            .h {
                // The button id is compared with the title string resources of feedback dialogs:
                // the accessibility title re-initialises the accessibility manager, the
                // usage-statistics title reloads recent apps, and any other id is ignored.
                val errorCode = it.buttonId
                if (errorCode == R.string.dlg_enable_accessibility_title) {
                    AccessibilityManagerProvider.accessibilityManager.init(this)
                } else if (errorCode == R.string.dlg_enable_usage_statistics_title) {
                    RecentAppsUtilProvider.instance.loadRecentApps(this)
                }
            }

        // EVENT : HANDLES VISIBILITY CHANGED
        RxUtil.f(true, CheckHandlesVisibilityEvent::class.java, null, this) {
            // All three events lead to the same refresh, which combines the sidebar manager's
            // decision with the pause and event-hide preferences.
            refreshViewVisibility()
        }

        // EVENT : PAUSED BY EVENT STATE CHANGED
        RxUtil.f(true, PausedByEventStateChangedEvent::class.java, null, this) {
            refreshViewVisibility()
        }

        // EVENT : APP CHANGED
        RxUtil.f(true, TopAppChangedEvent::class.java, null, this) {
            refreshViewVisibility()
        }

        // EVENT : REACT ON PERMISSION CHANGES - CONTACTS PERMISSION -> INIT CONTACTS OBSERVER
        RxUtil.f(true, ActionWithPermissionsEvent::class.java, null, this) {
            // The contacts observer is started only for a READ_CONTACTS event with showRationale
            // set; repeated events are harmless because initPhoneContactObserver checks for an
            // existing observer.
            if (it.showRationale && it.permission == Manifest.permission.READ_CONTACTS) {
                initPhoneContactObserver()
            }
        }

        // EVENT : PHONE DATA LOADED
        RxDisposableManager.a(this, RxDataManagerProvider.instance.observePhoneData(true)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                // The flag flips before createViews so that the notification rebuilt in
                // onInitFinished shows running or paused instead of preparing. Every later
                // emission also calls createViews, which returns at once because viewData is
                // already set.
                waitingForPhoneData = false
                createViews()
            })

        RxBusBuilder
            .d(CheckoutStateChangedEvent::class.java)
            .k(this)
            .h { _ ->
                val isInAppBilling = CheckoutManager.l()
                    .k(SetupProvider.instance.proSku(), this@OverlayService)
                if (L.b() && Timber.treeCount() > 0) {
                    Timber.d("IAP Pro Version Status in SERVICE geprüft: $isInAppBilling")
                }
            }

        // Paired with CheckoutManager.l().q() at the start of onCleanup.
        CheckoutManager.l().r(this)

        // Broadcast receivers
        if (PackageReceiver.isApiOreoOrLater) {
            // A receiver is created only when PackageReceiver.isApiOreoOrLater; otherwise
            // packageReceiver stays null and null is passed both here and to unregisterReceiver in
            // onCleanup.
            packageReceiver = PackageReceiver()
        }
        PackageReceiver.registerReceiver(packageReceiver)
        initPhoneContactObserver()
        screenReceiver = ScreenReceiver()
        ScreenReceiver.registerReceiver(screenReceiver)
        userSwitchReceiver = UserSwitchReceiver()
        UserSwitchReceiver.registerReceiver(userSwitchReceiver)
        accessibilityManager = AccessibilityManagerProvider.accessibilityManager.manager
        // Paired with setRunning(this, false) in onCleanup.
        accessibilityManager!!.setRunning(this, true)
        // load apps
        AppProvider.app.loadApps()

        // Sicherheits-Check: Wenn Overlay Berechtigung gelöscht wurde -> SERVICE STOP und User informieren
        if (!Permission.DrawOverlay.isGranted()) {
            // Switching sidebarServiceEnabled off records the disabled state before stopOverlay;
            // the return skips view creation.
            FeedbackProvider.instance.showErrorMessage(R.string.error_permission_overlay_removed_title, getString(R.string.error_permission_overlay_removed_info))
            PrefManager.prefs.sidebarServiceEnabled(false)
            stopOverlay()
            return
        }

        // create everything immediately - if necessary
        if (isPhoneDataLoaded) {
            // createViews returns early if viewData exists, so this call and the phone-data
            // subscription together build views only once.
            createViews()
        }
    }

    private val isPhoneDataLoaded: Boolean
        get() = !waitingForPhoneData

    // A null intent or action only refreshes visibility. STOP and RESTART stop the overlay, and
    // RESTART also sets restartRequested. PAUSE and RESUME refresh visibility inside their own
    // branch and clear updateViewVisibility to avoid a second refresh. Any other action goes to
    // handleAction; a true result skips the refresh and a false one falls through to it.
    override fun onHandleCommand(intent: Intent?, flags: Int, startId: Int) {
        var updateViewVisibility = true
        val action = intent?.action
        if (action != null) {
            // These two branches keep updateViewVisibility true, so a refresh still runs
            // afterwards; it does nothing once viewData is gone.
            if ((action == ACTION_STOP) || (action == ACTION_RESTART)) {
                if (action == ACTION_RESTART) {
                    restartRequested = true
                }
                stopOverlay()
            } else if (action == ACTION_PAUSE) {
                // Clearing any scheduled resume first keeps a timer from an earlier pause from
                // ending this pause early; a pause without seconds therefore lasts until an
                // explicit resume.
                cancelResumeTimer()

                PrefManager.prefs.sidebarServicePaused(true)
                refreshViewVisibility()

                // update notification to reflect paused state
                updateNotification("OverlayService [PAUSE ACTION]")

                // A missing key yields null, and then no timer is set; because of the as Int?
                // cast, the extra must hold an Int.
                val seconds = intent.extras
                    ?.get(EXTRA_SECONDS) as Int?
                seconds?.let {
                    val logger = L.c { PrefManager.prefs.advancedDebugging() }
                    if (logger != null && logger.b() && Timber.treeCount() > 0) {
                        Timber.d("Resume scheduled...")
                    }

                    if (resumeTimer != null) {
                        resumeTimer!!.cancel()
                    }
                    // java.util.Timer runs its task on its own background thread, so the task only
                    // sends a RESUME intent that comes back through onHandleCommand. seconds *
                    // 1000L is computed as Long, e.g. 30 gives 30000 ms and 3 000 000 gives 3 000
                    // 000 000 ms without Int overflow.
                    resumeTimer = Timer()
                    resumeTimer!!.schedule(createResumeTimerTask(), seconds * 1000L)
                }

                updateViewVisibility = false
            } else if (action == ACTION_RESUME) {
                // An explicit resume also clears a pending automatic resume, so that timer can't
                // send a second resume later.
                cancelResumeTimer()

                PrefManager.prefs.sidebarServicePaused(false)
                refreshViewVisibility()

                // update notification to reflect resumed state
                updateNotification("OverlayService [RESUME ACTION]")

                updateViewVisibility = false
            } else if (action == ACTION_UPDATE_EXTENSION_MANAGER) {
                // Reached only through the private action string; it re-initialises the
                // accessibility manager without touching views.
                accessibilityManager!!.initialize(this)
                updateViewVisibility = false
            } else if (accessibilityManager!!.handleAction(action)) {
                updateViewVisibility = false
            }
        }

        if (updateViewVisibility) {
            refreshViewVisibility()
        }

        if (L.b() && Timber.treeCount() > 0) {
            Timber.d("sidebarServicePaused = " + PrefManager.prefs.sidebarServicePaused() + " | action = " + action)
        }
    }

    // With clear = false the views are destroyed but viewData stays set, so createViews would
    // still refuse to rebuild; only clear = true, as used by onCleanup, resets it.
    private fun destroyViews(clear: Boolean) {
        viewData?.destroyViews(clear)
        if (clear) {
            viewData = null
        }
    }

    // Also works when no timer exists; the logger lambda only lets the line through when a timer
    // was actually present.
    private fun cancelResumeTimer() {
        val logger = L.c { resumeTimer != null && PrefManager.prefs.advancedDebugging() }
        if (logger != null && logger.b() && Timber.treeCount() > 0) {
            Timber.d("Scheduled resume cancelled")
        }

        // cancel a scheduled resume
        resumeTimer?.cancel()
        resumeTimer = null
    }

    // run() executes on the Timer thread and calls sendResumeAction with onlyIfNecessary = true,
    // so the intent is sent only if the Tools.v check in sendAction passes.
    private fun createResumeTimerTask(): TimerTask {
        return object : TimerTask() {
            override fun run() {
                val logger = L.c { PrefManager.prefs.advancedDebugging() }
                if (logger != null && logger.b() && Timber.treeCount() > 0) {
                    Timber.d("Scheduled resume executed...")
                }

                sendResumeAction(this@OverlayService, true)
            }
        }
    }

    // Cancelling here keeps a pending automatic resume from sending an intent once stopping has
    // begun.
    override fun onStopping() {
        cancelResumeTimer()
    }

    // Null before view data has loaded with the root view enabled in TestManager, and again after
    // cleanup.
    fun getRootView(): RootOverlayView? {
        return viewData?.getRootView()
    }

    // Point.equals compares x and y, so a size of 1080×2340 followed by 2340×1080 counts as a
    // change while an identical size is ignored; the stored size is updated before the views are
    // told.
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        val newScreenSize = Tools.o(this, false)

        if (L.b() && Timber.treeCount() > 0) {
            Timber.d("Config differs in SERVICE: screen: $newScreenSize | screen: $screenSize | newConfig: $newConfig")
        }

        if (screenSize != newScreenSize) {
            screenSize = newScreenSize

            updateViewScreenSize(newScreenSize)
        }
    }

    // The order matters. Checkout is released, the views and their subscriptions are destroyed,
    // service-keyed disposables are cleared, then receivers, the contacts observer and the
    // accessibility manager are released. The restart intent goes out last with onlyIfNecessary =
    // false, so it skips the Tools.v check.
    override fun onCleanup() {
        CheckoutManager.l().q()
        destroyViews(true)

        RxDisposableManager.g(this)
        PackageReceiver.unregisterReceiver(packageReceiver)

        PhoneContactObserver.unregister(this, phoneContactObserver)

        ScreenReceiver.unregisterReceiver(screenReceiver)

        UserSwitchReceiver.unregisterReceiver(userSwitchReceiver)

        accessibilityManager!!.setRunning(this, false)

        if (restartRequested) {
            startService(this, false)
        }
    }

    // Public entry that pushes a ScreenState directly, bypassing the rect/visibility pairing
    // below; debouncing still applies.
    fun emitScreenState(screenState: ScreenState) {
        screenStateSubject.onNext(screenState)
    }

    // Example: setScreenVisible(true) before any setViewRect only stores the flag; the first
    // setViewRect then emits the combined state.
    fun setScreenVisible(screenVisible: Boolean) {
        this.screenVisible = screenVisible

        // emit screen state if the view rect is known already
        val rect = viewRect
        // Reading the field into a local gives a non-null smart cast for the check below.
        val screenVisible = this.screenVisible
        if (rect != null && screenVisible != null) {
            emitScreenState(ScreenState.create(rect, screenVisible, viewOffset))
        }
    }

    // Stores rect and offset even while visibility is unknown, so a later setScreenVisible can
    // emit with them.
    fun setViewRect(rect: Rect, offset: Int) {
        viewRect = rect
        viewOffset = offset

        // update screen state when view rect was updated
        val screenVisible = this.screenVisible
        if (screenVisible != null) {
            emitScreenState(ScreenState.create(rect, screenVisible, viewOffset))
        }
    }

    // -----------------
    // Helper
    // -----------------

    private fun onInitFinished() {
        // This is the first visibility pass after the views exist; the notification rebuilt
        // afterwards leaves the preparing text.
        refreshViewVisibility()

        // update notification
        updateNotification("OverlayService [onInitFinished]")
    }

    // Called from onInit and from the contacts-permission event; the null check registers at most
    // one observer.
    private fun initPhoneContactObserver() {
        // Observers
        if (phoneContactObserver == null) {
            phoneContactObserver = PhoneContactObserver.register(this)
        }
    }

    // Before views exist only the screenSize field changes (in onConfigurationChanged); nothing is
    // forwarded.
    private fun updateViewScreenSize(screenSize: Point) {
        if (viewData == null) {
            return
        }
        if (L.b() && Timber.treeCount() > 0) {
            Timber.d("updateViewScreenSize - screen = " + screenSize)
        }
        viewData!!.updateScreenSize(screenSize)
    }

    // The sidebar manager's shouldShowHandles(true) answer is only one input; updateVisibility
    // further hides handles for pause and event preferences.
    private fun refreshViewVisibility() {
        if (viewData == null) {
            return
        }
        val show = SidebarManagerProvider.instance.shouldShowHandles(true)
        if (L.b() && Timber.treeCount() > 0) {
            Timber.d("updateViewVisibility - shouldShow = $show")
        }
        viewData!!.updateVisibility(show)
    }

    // combineLatest emits only after both sources have emitted once, then again on each emission
    // of either, pairing the newest handle list with the newest sidebar list; forceReload goes to
    // both sources.
    private fun getDataObservable(forceReload: Boolean): Observable<Pair<List<IDBHandle>, List<IDBSidebar>>> {
        return Observable.combineLatest(
            RxDBDataManagerProvider.get().observeHandles(forceReload),
            RxDBDataManagerProvider.get().observeSidebars(forceReload),
            BiFunction<List<IDBHandle>, List<IDBSidebar>, Pair<List<IDBHandle>, List<IDBSidebar>>> { first, second -> Pair(first, second) }
        )
    }

    // viewData is assigned before the Single runs, so a second call during async creation returns
    // at the guard. The callable runs on the io scheduler when createViewsAsync is set, otherwise
    // on the main thread, and the result is observed on the main thread. In async mode the success
    // handler shows views (unless showViewsManually) and starts sidebar views; in sync mode
    // sidebar views start as they are created. Any exception in the handler, or an error from the
    // Single, calls stopOverlay.
    private fun createViews() {
        if (viewData != null) {
            return
        }
        viewData = OverlayServiceViewData(null)
        val single = Single.fromCallable<OverlayServiceViewData> {
                viewData!!.createViews()
                viewData!!
            }
            .subscribeOn(if (SetupProvider.instance.createViewsAsync()) Schedulers.io() else AndroidSchedulers.mainThread())
            .observeOn(AndroidSchedulers.mainThread())

        val disposable = single.subscribe({
            try {
                // Assigns the same object that the guard above already stored.
                viewData = it
                if (SetupProvider.instance.createViewsAsync()) {
                    if (!SetupProvider.instance.showViewsManually())
                        it.showViews()
                    it.startSidebarViews()
                }
                onInitFinished()
            } catch (ex: Exception) {
                if (L.b() && Timber.treeCount() > 0) {
                    Timber.d(ex)
                }
                stopOverlay()
            }
        }, { throwable ->
            if (L.b() && Timber.treeCount() > 0) {
                Timber.d(throwable)
            }
            stopOverlay()
        })
        // Registered under the service key, so RxDisposableManager.g(this) in onCleanup also
        // disposes it.
        RxDisposableManager.a(this, disposable)
    }

    // Owns every overlay view. Given another instance, it copies that instance's handle and
    // sidebar lists; createViews passes null, so both lists start empty.
    private inner class OverlayServiceViewData constructor(data: OverlayServiceViewData?) {

        /**
         * rootView, mviMainView and the two system-UI detectors are each created at most once, on
         * the first data emission whose TestManager flags allow them.
         */
        private var rootView: RootOverlayView? = null
        private var mviMainView: MviMainView? = null
        private var systemUiDetectorView: SystemUIDetectorOverlayView? = null
        private var systemUiDetectorManager: SystemUIDetectorManager? = null

        /**
         * Handle and sidebar views are reconciled by id on every emission; one view exists per
         * wanted id.
         */
        private var handleViews: ArrayList<MviHandleView>? = null

        /**
         * Stays null whenever TestManager.sidebarViewsDisabled() is true, and every access below
         * is guarded by that same check.
         */
        private var sidebarViews: ArrayList<BaseOverlayView>? = null

        /**
         * Without source data, the sidebar list is created only when sidebar views aren't
         * disabled, which keeps the null rule of sidebarViews.
         */
        init {
            if (data != null) {
                handleViews = ArrayList(data.handleViews!!)
                if (!TestManager.sidebarViewsDisabled())
                    sidebarViews = ArrayList(data.sidebarViews!!)
            }
            if (handleViews == null) {
                handleViews = ArrayList()
            }
            if (sidebarViews == null && !TestManager.sidebarViewsDisabled()) {
                sidebarViews = ArrayList()
            }
        }

        /**
         * startViews is true only in sync mode, where onCreateViewDataLoaded starts sidebar views
         * itself. The lists are replaced by empty ones, so the first emission finds no existing
         * views and creates one per wanted id. The subscription is registered under this view-data
         * object, so destroyViews' RxDisposableManager.g(this) ends it. Errors are only logged.
         */
        fun createViews() {
            if (L.b() && Timber.treeCount() > 0) {
                Timber.d("createViews begin")
            }

            val startViews = !SetupProvider.instance.createViewsAsync()

            // create new arrays
            handleViews = null
            sidebarViews = null
            handleViews = ArrayList()
            // sidebarViews was set to null just above, so only the TestManager check decides here.
            if (sidebarViews == null && !TestManager.sidebarViewsDisabled()) {
                sidebarViews = ArrayList()
            }

            // create new views
            RxDisposableManager.a(this, getDataObservable(false)
                    .compose(RxTransformers.onObserveThreads())
                    .subscribe(
                        { (loadedHandles, loadedSidebars) -> onCreateViewDataLoaded(loadedHandles, loadedSidebars, startViews) },
                        {
                            if (L.b() && Timber.treeCount() > 0) {
                                Timber.d(it)
                            }
                        })
            )
            if (L.b() && Timber.treeCount() > 0) {
                Timber.d("createViews end")
            }
        }

        /**
         * The data subscription is disposed first so that no further emission can add views while
         * the existing ones are destroyed; handle, sidebar, root and main views are destroyed,
         * while the detectors are detached.
         */
        fun destroyViews(clear: Boolean) {
            RxDisposableManager.g(this)
            handleViews?.let {
                for (i in 0..it.size - 1)
                    it[i].destroy()
                if (clear)
                    handleViews = null
            }
            sidebarViews?.let {
                for (i in 0..it.size - 1)
                    it[i].destroy()
                if (clear)
                    sidebarViews = null
            }
            rootView?.let {
                it.destroy()
                if (clear)
                    rootView = null
            }
            systemUiDetectorView?.let {
                it.detach()
                if (clear)
                    systemUiDetectorView = null
            }
            systemUiDetectorManager?.let {
                it.detach()
                if (clear)
                    systemUiDetectorManager = null
            }
            mviMainView?.let {
                it.destroy()
                if (clear)
                    mviMainView = null
            }
        }

        fun getRootView(): RootOverlayView? {
            return rootView
        }

        /**
         * Runs on every combined emission. Singleton views are created if still missing, using
         * this emission's handles. The code collects the ids that already have views and computes
         * which handle and sidebar ids should have them, destroys views outside that set, then
         * creates views for wanted ids that have none.
         */
        private fun onCreateViewDataLoaded(
            loadedHandles: List<IDBHandle>,
            loadedSidebars: List<IDBSidebar>,
            startViews: Boolean
        ) {
            if (L.e("OVERLAY-UI").b() && Timber.treeCount() > 0) {
                Timber.d("onCreateViewDataLoaded")
            }

            val handleIDsRemaining = HashSet<Long>()
            val sidebarIDsRemaining = HashSet<Long>()

            val existingHandleViewIDs = HashSet<Long>()
            val existingSidebarViewIDs = HashSet<Long>()

            // The main view receives only the handle list of the emission that creates it; later
            // emissions don't pass new handles to it here.
            if (TestManager.mviMainViewEnabled() && mviMainView == null) {
                mviMainView = MviMainView(this@OverlayService, loadedHandles)
                mviMainView!!.attach()
                if (L.e("OVERLAY-UI").b() && Timber.treeCount() > 0) {
                    Timber.d("MviMainView created")
                }
            }

            if (rootView == null && TestManager.rootViewEnabled()) {
                rootView = RootOverlayView(this@OverlayService, loadedHandles)
                rootView!!.attach()
                if (L.e("OVERLAY-UI").b() && Timber.treeCount() > 0) {
                    Timber.d("RootOverlayView created")
                }
            }

            // The detector view is needed when either the root view or the detector flag is
            // enabled.
            if (systemUiDetectorView == null && (TestManager.rootViewEnabled() || TestManager.systemUIDetectorViewEnabled())) {
                systemUiDetectorView = SystemUIDetectorOverlayView(this@OverlayService)
                systemUiDetectorView!!.attach()
                if (L.e("OVERLAY-UI").b() && Timber.treeCount() > 0) {
                    Timber.d("SystemUIDetectorOverlayView created")
                }
            }

            if (systemUiDetectorManager == null && TestManager.systemUIDetectorManagerEnabled()) {
                systemUiDetectorManager = SystemUIDetectorManager(this@OverlayService)
                systemUiDetectorManager!!.attach()
                if (L.e("OVERLAY-UI").b() && Timber.treeCount() > 0) {
                    Timber.d("SystemUIDetectorManager created")
                }
            }

            // Handle views are identified through their item cast to IDBHandle, sidebar views
            // through rowId.
            for (i in 0..handleViews!!.size - 1) {
                val view = handleViews!![i]
                existingHandleViewIDs.add((view.item as IDBHandle).id)
            }
            if (!TestManager.sidebarViewsDisabled()) {
                for (i in 0..sidebarViews!!.size - 1) {
                    val view = sidebarViews!![i]
                    existingSidebarViewIDs.add(view.rowId)
                }
            }

            // collect the ids of the handles and sidebars that should exist
            if (SetupProvider.instance.showHandlesWithoutSidebar()) {
                // Every loaded handle is kept, and a sidebar only if its parent id is a loaded
                // handle. Handles {1, 2} with sidebars {10→1, 11→3} keep handles {1, 2} and
                // sidebar {10}.
                for (j in 0..loadedHandles.size - 1)
                    handleIDsRemaining.add(loadedHandles[j].id)
                for (j in 0 until loadedSidebars.size) {
                    val parentID = loadedSidebars[j].parentId
                    if (parentID != null && handleIDsRemaining.contains(parentID))
                        sidebarIDsRemaining.add(loadedSidebars[j].id)
                }
            } else {
                // Here a handle survives only through a sidebar that points to it. The same input
                // keeps handle {1} and sidebar {10}; handle 2 gets no view. parentId!! runs only
                // after a handle with that non-null Long id matched, so the value is not null
                // there.
                for (j in 0..loadedSidebars.size - 1) {
                    val h = SearchUtil.c(loadedHandles, IPredicate<IDBHandle> { it.id == loadedSidebars[j].parentId })
                    if (h != null) {
                        handleIDsRemaining.add(loadedSidebars[j].parentId!!)
                        sidebarIDsRemaining.add(loadedSidebars[j].id)
                    }
                }
            }

            // first remove stuff that is not needed anymore
            for (i in handleViews!!.size - 1 downTo 0) {
                val view = handleViews!![i]
                val id = (view.item as IDBHandle).id
                if (!handleIDsRemaining.contains(id)) {
                    existingHandleViewIDs.remove(id)
                    handleViews!![i].destroy()
                    handleViews!!.removeAt(i)
                    if (L.b() && Timber.treeCount() > 0) {
                        Timber.d("onCreateViewDataLoaded - REMOVED handleViews $id")
                    }
                }
            }

            if (!TestManager.sidebarViewsDisabled()) {
                for (i in sidebarViews!!.size - 1 downTo 0) {
                    val view = sidebarViews!![i]
                    val id = view.rowId
                    if (!sidebarIDsRemaining.contains(id)) {
                        existingSidebarViewIDs.remove(id)
                        sidebarViews!![i].destroy()
                        sidebarViews!!.removeAt(i)
                        if (L.b() && Timber.treeCount() > 0) {
                            Timber.d("onCreateViewDataLoaded - REMOVED sidebarbarView $id")
                        }
                    }
                }
            }

            // now add the missing views
            for (i in 0..loadedHandles.size - 1) {
                // Only ids that are wanted and have no view yet get one, so views kept from
                // earlier emissions are not recreated; new handle views are attached immediately.
                val id = loadedHandles[i].id
                if (handleIDsRemaining.contains(id) && !existingHandleViewIDs.contains(id)) {
                    val view = MviHandleView(this@OverlayService, loadedHandles[i])
                    view.attach()
                    handleViews!!.add(view)
                    if (L.b() && Timber.treeCount() > 0) {
                        Timber.d("onCreateViewDataLoaded - ADDED handleViews $id")
                    }
                }
            }
            if (L.e("OVERLAY-UI").b() && Timber.treeCount() > 0) {
                Timber.d("handleViews created (or existed already): ${handleViews?.size ?: -1} | startViews: $startViews")
            }

            if (!TestManager.sidebarViewsDisabled()) {
                for (i in 0..loadedSidebars.size - 1) {
                    val id = loadedSidebars[i].id
                    if (sidebarIDsRemaining.contains(id) && !existingSidebarViewIDs.contains(id)) {
                        // Because of how sidebarIDsRemaining was built, a wanted sidebar always
                        // has its parent among loadedHandles.
                        val h = SearchUtil.c(loadedHandles, IPredicate<IDBHandle> { it.id == loadedSidebars[i].parentId })
                        val view = OldViewAndViewsInAppProvider.instance.createOverlayView(this@OverlayService, h, loadedSidebars[i], null)
                        // In async mode, sidebar views are started later by startSidebarViews from
                        // the outer createViews success handler.
                        if (startViews)
                            view.start()
                        sidebarViews!!.add(view)
                        if (L.b() && Timber.treeCount() > 0) {
                            Timber.d("onCreateViewDataLoaded - ADDED sidebarbarView $id")
                        }
                    }
                }

                if (L.e("OVERLAY-UI").b() && Timber.treeCount() > 0) {
                    Timber.d("sidebarViews created (or existed already): ${sidebarViews?.size ?: -1} | startViews: $startViews")
                }
            }
        }

        /**
         * Called only in async mode and only when showViewsManually is false; it attaches handle,
         * root and main views.
         */
        fun showViews() {
            handleViews!!.forEach { it.attach() }
            if (rootView != null)
                rootView!!.attach()
            if (mviMainView != null)
                mviMainView!!.attach()
        }

        /**
         * Respects the same TestManager switch that left sidebarViews null.
         */
        fun startSidebarViews() {
            if (!TestManager.sidebarViewsDisabled()) {
                sidebarViews!!.forEach { it.start() }
            }
        }

        fun updateScreenSize(screen: Point) {
            handleViews!!.forEach {  }
        }

        /**
         * A handle is hidden when show is false, when an event hides handles, or when the service
         * is paused and the handle isn't auto-hide; otherwise it is shown. Example: while paused,
         * an auto-hide handle stays visible and any other handle is hidden.
         */
        fun updateVisibility(show: Boolean) {
            val paused = PrefManager.prefs.sidebarServicePaused()
            val eventHidesHandles = PrefManager.prefs.handlesHiddenByEvent()
            handleViews!!.forEach {
                if (!show)
                    it.hide()
                else if (eventHidesHandles)
                    it.hide()
                else if (paused && !(it.item as IDBHandle).isAutoHide()!!)
                    it.hide()
                else
                    it.show()
            }
            // The root view skips the per-handle auto-hide test and receives the paused flag
            // through show(paused) instead.
            rootView?.let {
                if (!show)
                    it.hide()
                else if (eventHidesHandles)
                    it.hide()
                else
                    it.show(paused)
            }
        }
    }
}

/**
 * Each of these objects implements () -> Boolean by delegating to its lambda, so invoking one
 * calls BaseOverlayService.isEnabled() anew on every call.
 */
internal object CompanionStart1 : () -> Boolean by { BaseOverlayService.isEnabled() }

internal object CompanionStart3 : () -> Boolean by { BaseOverlayService.isEnabled() }

internal object CompanionSendAction2 : () -> Boolean by { BaseOverlayService.isEnabled() }

internal object CompanionSendAction4 : () -> Boolean by { BaseOverlayService.isEnabled() }
