/*
 * Runs the sidebar launcher as a foreground service that keeps floating handle views and their
 * sidebar views on screen and shows or hides them as state changes. Other components control it
 * through the static helpers, which send action intents (STOP, PAUSE, RESUME, UPDATE_VIEWS and
 * others) that onStartCommand dispatches. On creation it registers its receivers, buses and
 * accessibility manager, checks the draw-over-apps permission, and builds views once phone data
 * has loaded. View building goes through OverlayServiceViewData, which loads handles and sidebars
 * from the database and reconciles the existing views against them. Visibility is recomputed
 * whenever a bus event, a pause or resume, or a top-app change arrives.
 */
package com.valdano.everywherelauncher.services;

import android.Manifest;
import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.BitmapFactory;
import android.graphics.Point;
import android.view.View;

import androidx.core.app.NotificationCompat;
import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;

import com.valdano.everywherelauncher.R;
import com.valdano.everywherelauncher.events.ActionWithPermissionsEvent;
import com.valdano.everywherelauncher.implementations.classes.DialogUtilImpl;
import com.valdano.everywherelauncher.implementations.classes.SetupImpl;
import com.valdano.everywherelauncher.interfaces.IOverlayView;
import com.valdano.everywherelauncher.mvi.views.MviHandleView;
import com.valdano.everywherelauncher.notifications.NotificationChannelManager;
import com.valdano.everywherelauncher.observers.PhoneContactObserver;
import com.valdano.everywherelauncher.receivers.PackageReceiver;
import com.valdano.everywherelauncher.receivers.ScreenReceiver;
import com.valdano.everywherelauncher.receivers.UserSwitchReceiver;
import com.valdano.everywherelauncher.utils.AppStartUtil;
import com.valdano.everywherelauncher.views.SidebarView;
import com.michaelflisar.buy.checkout.CheckoutManager;
import com.michaelflisar.buy.checkout.CheckoutStateChangedEvent;
import com.michaelflisar.everywherelauncher.accessibility.AccessibilityManagerImpl;
import com.michaelflisar.everywherelauncher.core.interfaces.enums.Permission;
import com.michaelflisar.everywherelauncher.core.interfaces.providers.SetupProvider;
import com.michaelflisar.everywherelauncher.core.interfaces.providers.SidebarManagerProvider;
import com.michaelflisar.everywherelauncher.data.ILoadedPhoneData;
import com.michaelflisar.everywherelauncher.data.RxDataManagerImpl;
import com.michaelflisar.everywherelauncher.data.providers.RecentAppsUtilProvider;
import com.michaelflisar.everywherelauncher.db.RxDBDataManagerImpl;
import com.michaelflisar.everywherelauncher.db.interfaces.models.IDBHandle;
import com.michaelflisar.everywherelauncher.db.interfaces.models.IDBSidebar;
import com.michaelflisar.everywherelauncher.prefs.PrefManager;
import com.michaelflisar.everywherelauncher.rx.RxTransformers;
import com.michaelflisar.everywherelauncher.service.interfaces.events.PausedByEventStateChangedEvent;
import com.michaelflisar.everywherelauncher.ui.OLD.BusProvider;
import com.michaelflisar.everywherelauncher.ui.OLD.events.CheckHandlesVisibilityEvent;
import com.michaelflisar.everywherelauncher.ui.OLD.events.TopAppChangedEvent;
import com.michaelflisar.everywherelauncher.ui.activitiesandfragments.FeedbackActivity;
import com.michaelflisar.everywherelauncher.ui.activitiesandfragments.MainActivity;
import com.michaelflisar.lumberjack.L2;
import com.michaelflisar.rxbus2.RxBusBuilder;
import com.michaelflisar.rxbus2.rx.RxBusMode;
import com.michaelflisar.rxbus2.rx.RxDisposableManager;
import com.michaelflisar.swissarmy.utils.SearchUtil;
import com.michaelflisar.swissarmy.utils.Tools;
import com.squareup.otto.Subscribe;

import io.reactivex.Observable;
import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import kotlin.Pair;

public class OverlayService extends BaseOverlayService {

    /**
     * Asks the system whether an instance of this service class is currently running; the static
     * helpers below use it to skip redundant starts or commands.
     */
    public static boolean isRunning(Context context) {
        return Tools.isServiceRunning(context, OverlayService.class);
    }

    /**
     * With onlyIfNotRunning false the intent is always sent, and a running service simply receives
     * another onStartCommand with no action.
     */
    public static void start(Context context, boolean onlyIfNotRunning) {
        if (!onlyIfNotRunning || !isRunning(context)) {
            Intent intent = new Intent(context, OverlayService.class);
            ContextCompat.startForegroundService(context, intent);
        }
    }

    /**
     * Every command, STOP included, is delivered through startForegroundService, so onStartCommand
     * handles it even when the service was not running before; in that case the service is created
     * first and then shuts down.
     */
    public static void stop(Context context, boolean onlyIfRunning) {
        if (!onlyIfRunning || isRunning(context)) {
            Intent i = new Intent(context, OverlayService.class);
            i.setAction("STOP");
            ContextCompat.startForegroundService(context, i);
        }
    }

    public static void resume(Context context, boolean onlyIfRunning) {
        if (!onlyIfRunning || isRunning(context)) {
            Intent i = new Intent(context, OverlayService.class);
            i.setAction("RESUME");
            ContextCompat.startForegroundService(context, i);
        }
    }

    public static void pause(Context context, boolean onlyIfRunning) {
        if (!onlyIfRunning || isRunning(context)) {
            Intent i = new Intent(context, OverlayService.class);
            i.setAction("PAUSE");
            ContextCompat.startForegroundService(context, i);
        }
    }

    /**
     * Sends any action string; actions not handled in onStartCommand are offered to the
     * accessibility manager.
     */
    public static void sendAction(Context context, String action) {
        Intent o = new Intent(context, OverlayService.class);
        o.setAction(action);
        ContextCompat.startForegroundService(context, o);
    }

    /**
     * All three service PendingIntents use request code 0, but they differ by action, so Android
     * keeps them as separate PendingIntents rather than overwriting one another.
     */
    public static PendingIntent getPauseIntent(Context context) {
        Intent i = new Intent(context, OverlayService.class);
        i.setAction("PAUSE");
        return PendingIntent.getService(context, 0, i, PendingIntent.FLAG_UPDATE_CURRENT);
    }

    public static PendingIntent getResumeIntent(Context context) {
        Intent i = new Intent(context, OverlayService.class);
        i.setAction("RESUME");
        return PendingIntent.getService(context, 0, i, PendingIntent.FLAG_UPDATE_CURRENT);
    }

    public static PendingIntent getUpdateViewsIntent(Context context) {
        Intent i = new Intent(context, OverlayService.class);
        i.setAction("UPDATE_VIEWS");
        return PendingIntent.getService(context, 0, i, PendingIntent.FLAG_UPDATE_CURRENT);
    }

    // -----------------------------
    // Members
    // -----------------------------
    private OverlayServiceViewData viewData = null;
    /**
     * Receivers and observers registered in onCreate and released in onDestroy;
     * phoneContactObserver can also be registered later, once contacts permission is granted.
     */
    private PackageReceiver packageReceiver = null;
    private PhoneContactObserver phoneContactObserver = null;
    private ScreenReceiver screenReceiver = null;
    private UserSwitchReceiver userSwitchReceiver = null;
    private AccessibilityManagerImpl.Manager accessibilityManager = null;

    /**
     * True until the first loaded-phone-data callback arrives; isLoadPending and
     * createNotification both read it.
     */
    private boolean loadPending = true;
    /**
     * Last known screen size, compared in onConfigurationChanged so view updates run only when the
     * size actually changes.
     */
    private Point screenSize = null;

    // -----------------------------
    // Methods
    // -----------------------------

        @Override
    public void onCreate() {
        super.onCreate();

        // startOverlay runs before anything else in onCreate, ahead of bus registration and the
        // permission check.
        startOverlay(1, false);

        // Register to otto bus
        BusProvider.getInstance().register(this);

        // init variables
        screenSize = Tools.getScreenSize(this);

        // register for FeedbackActivityEvent
        RxBusBuilder.create(FeedbackActivity.FeedbackActivityEvent.class)
                .withBound(this)
                .withMode(RxBusMode.Main)
                .subscribe(e -> this.handleFeedbackEvent(e));

        // listen for load event
        RxDataManagerImpl.INSTANCE.observeLoadedData(this, true, iLoadedPhoneData -> OverlayService.this.onPhoneDataLoaded(iLoadedPhoneData));

        // register for subscription events
        RxBusBuilder.create(CheckoutStateChangedEvent.class)
                .withBound(this)
                .subscribe(e -> OverlayService.this.logCheckoutState(e));
        // Initialised here and destroyed first in onDestroy; the subscription just above only logs
        // state changes.
        CheckoutManager.getInstance().init(this);

        // register for package changes and for contacts
        if (PackageReceiver.isOreoOrLater()) {
            packageReceiver = new PackageReceiver();
        }
        // packageReceiver is only created on Oreo or later; on older versions the null field is
        // passed as is to both register and unregister.
        PackageReceiver.register(packageReceiver);
        registerContactObserver();

        // register screen receiver
        screenReceiver = new ScreenReceiver();
        ScreenReceiver.companion.register(screenReceiver);

        // user switch receiver
        userSwitchReceiver = new UserSwitchReceiver();
        UserSwitchReceiver.register(userSwitchReceiver);

        // accessibility manager
        accessibilityManager = new AccessibilityManagerImpl.Manager();
        accessibilityManager.register(this, true);

        AppStartUtil.init();

        // check if we have draw-permission - if not, turn off service and exit
        if (!Permission.DrawOverlay.isGranted()) {
            // Without the overlay permission no views can be drawn, so the service reports the
            // error, switches off its enabled preference and stops itself.
            DialogUtilImpl.Companion.showFeedbackWithResIds(R.string.error_permission_overlay_removed_title, R.string.error_permission_overlay_removed_info);
            PrefManager.INSTANCE.getPrefs().sidebarServiceEnabled(false);
            shutdown();
        } else {
            // create views if phone data is already loaded
            if (isLoadPending()) {
                // isLoadPending returns true only once data has loaded, so views are built here
                // only if the load callback already fired; otherwise onPhoneDataLoaded builds them
                // later.
                initViews();
            }
        }
    }

        /**
         * Opens the matching system settings screen based only on which dialog title the feedback
         * event carries; other titles are ignored.
         */
        private void handleFeedbackEvent(FeedbackActivity.FeedbackActivityEvent feedbackEvent) {
        if (feedbackEvent.getTitleRes() == R.string.dlg_enable_accessibility_title) {
            AccessibilityManagerImpl.INSTANCE.openAccessibilitySettings(this);
        } else if (feedbackEvent.getTitleRes() == R.string.dlg_enable_usage_statistics_title) {
            RecentAppsUtilProvider.INSTANCE.get().openUsageStatsSettings(this);
        }
    }

        /**
         * May run after onCreate has already called initViews, which is harmless because initViews
         * returns early once viewData exists.
         */
        private void onPhoneDataLoaded(ILoadedPhoneData e) {
        loadPending = false;
        initViews();
    }

        /**
         * Ignores the event's contents and queries the purchase state of the pro product afresh,
         * only to log it.
         */
        private void logCheckoutState(CheckoutStateChangedEvent event) {
        L2.d("IAP Pro Version Status in SERVICE gepr\u00fcft: %b", CheckoutManager.getInstance().isPurchased(SetupProvider.INSTANCE.get().getProProductId(), this));
    }

        @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);

        // Reads the size with the extra false argument, while onCreate uses the one-argument form;
        // only a real difference triggers updateScreenSize.
        Point newScreen = Tools.getScreenSize(this, false);
        L2.d("Config differs in SERVICE: screen: %s | mScreen: %s | newConfig: %s", newScreen, screenSize, newConfig);
        if (!screenSize.equals(newScreen)) {
            screenSize = newScreen;
            updateScreenSize(newScreen);
        }
    }

        /**
         * combineLatest emits only after both sources have emitted, then again each time either
         * one emits, pairing the newest handle list with the newest sidebar list.
         */
        private Observable<Pair<List<IDBHandle>, List<IDBSidebar>>> loadHandlesAndSidebars(boolean sort) {
        return Observable.combineLatest(
                RxDBDataManagerImpl.INSTANCE.getHandleManager().loadAll(sort),
                RxDBDataManagerImpl.INSTANCE.getSidebarManager().loadAll(sort),
                (handles, sidebars) -> new Pair<>(handles, sidebars));
    }

        @Override
    public int onStartCommand(Intent intent, int flags, int startId) {

        // force decides whether visibility is recomputed at the end; it stays true for a null
        // intent or null action, and each handled action clears it.
        boolean force = true;
        String action = null;
        if (intent != null)
            action = intent.getAction();

        // A service started with startForegroundService must enter the foreground promptly, so
        // startOverlay runs before any action is handled when isForeground is false.
        if (!isForeground) {
            startOverlay(1, false);
        }

        if (action != null) {
            // ACTION STOP = kill yourself
            if (action.equals("STOP")) {
                // remove the service
                shutdown();
                // Returns at once so that nothing after the shutdown touches views or preferences.
                return super.onStartCommand(intent, flags, startId);
            }

            // PAUSE
            if (action.equals("PAUSE")) {
                // The preference is written before visibility and startOverlay run, because both
                // updateHandleVisibility and createNotification read the paused flag when called.
                PrefManager.INSTANCE.getPrefs().sidebarServicePaused(true);
                updateViewVisibility();
                startOverlay(1, false);
                force = false;
            }
            // RESUME
            else if (action.equals("RESUME")) {
                PrefManager.INSTANCE.getPrefs().sidebarServicePaused(false);
                updateViewVisibility();
                startOverlay(1, false);
                force = false;
            }
            // UPDATE EXTENSION MANAGER
            else if (action.equals("UPDATE_EXTENSION_MANAGER")) {
                accessibilityManager.update(this);
                force = false;
            } else {
                // Any other action goes to the accessibility manager; if it reports the action as
                // handled, force becomes false and the final visibility update is skipped,
                // otherwise it is performed.
                force = !this.accessibilityManager.handleAction(action);
            }
        }

        if (force) {
            updateViewVisibility();
        }

        L2.d("sidebarServicePaused = %b | action = %s", PrefManager.INSTANCE.getPrefs().sidebarServicePaused(), action);

        return super.onStartCommand(intent, flags, startId);
    }

        /**
         * Returns the inverse of loadPending, so true means phone data has loaded and views may be
         * built.
         */
        private boolean isLoadPending() {
        return !loadPending;
    }

        private void initViews() {
        // Makes initViews idempotent: a second call while a load is underway or finished does
        // nothing.
        if (viewData != null) return;

        // An empty instance is stored before the async load starts, so repeated calls are already
        // blocked by the guard above.
        viewData = new OverlayServiceViewData<MviHandleView>(null);
        // loadViewData runs on the io scheduler or on the main thread, depending on the
        // loadViewsInBackground setting; the result is always applied on the main thread, and any
        // error shuts the service down.
        RxDisposableManager.addDisposable(this,
                Single.fromCallable(() -> OverlayService.this.loadViewData())
                        .subscribeOn(SetupImpl.INSTANCE.loadViewsInBackground() ? Schedulers.io() : AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(d -> OverlayService.this.applyViewData(d),
                        (throwable) -> OverlayService.this.handleError(throwable)));
    }

        /**
         * loadData only subscribes to the database streams, so this returns the same instance
         * before its views necessarily exist; syncViews fills it in when data arrives.
         */
        private OverlayServiceViewData loadViewData() {
        viewData.loadData();
        return viewData;
    }

        private void applyViewData(OverlayServiceViewData viewData) {
        try {
            this.viewData = viewData;
            // In background mode, syncViews does not show sidebars for the first load, so they are
            // shown here; the sidebarsShown flag set by showSidebarViews makes later additions
            // show themselves.
            if (SetupImpl.INSTANCE.loadViewsInBackground()) {
                // show all sidebar views
                viewData.showSidebarViews();
            }
            refreshViews();
        } catch (Exception e) {
            L2.e(e);
            shutdown();
        }
    }

        /**
         * Any failure while building view data is logged and ends the service, because it cannot
         * work without views.
         */
        private void handleError(Throwable throwable) {
        L2.e(throwable);
        shutdown();
    }

        private void refreshViews() {
        updateViewVisibility();
        startOverlay(1, false);
    }

        /**
         * With clear true the views are hidden, their lists dropped and viewData nulled, so a
         * later initViews would build everything anew; with false only the views are hidden.
         */
        private void releaseViewData(boolean clear) {
        if (viewData != null) {
            viewData.release(clear);
            if (clear)
                viewData = null;
        }
    }

        /**
         * Does nothing before initViews has created viewData.
         */
        private void updateViewVisibility() {
        if (this.viewData == null) return;

        // The global shouldShowHandles result is passed down, and each handle then applies its own
        // pause rules in updateHandleVisibility.
        boolean show = SidebarManagerProvider.INSTANCE.get().shouldShowHandles(true);
        L2.d("updateViewVisibility - shouldShow = %b", show);
        viewData.updateHandleVisibility(show);
    }

        /**
         * Forwards the new size only after initViews has created viewData.
         */
        private void updateScreenSize(Point screen) {
        if (this.viewData == null) return;

        L2.d("updateViewScreenSize - screen = %s", screen);
        viewData.onScreenSizeChanged(screen);
    }

        /**
         * Registers at most once; it runs from onCreate and again when contacts permission is
         * granted, and the null check stops a second observer.
         */
        private void registerContactObserver() {
        if (phoneContactObserver == null) {
            phoneContactObserver = PhoneContactObserver.register(this);
        }
    }

    // -------------------
    // Otto Events
    // -------------------

    @Subscribe
    public void onCheckHandlesVisibilityEvent(CheckHandlesVisibilityEvent e) {
        updateViewVisibility();
    }

    @Subscribe
    public void onPausedByEventStateChangedEvent(PausedByEventStateChangedEvent local) {
        updateViewVisibility();
    }

    // List/Group visibility based on top application information
        @Subscribe
    public void onTopAppChangedEvent(TopAppChangedEvent e) {
        updateViewVisibility();
    }

    @Subscribe
    public void onActionWithPermissionsEvent(ActionWithPermissionsEvent event) {
        // Only a granted READ_CONTACTS result matters here, since the contact observer needs that
        // permission.
        if (event.isGranted() && event.getPermission().equals(Manifest.permission.READ_CONTACTS)) {
            registerContactObserver();
        }
    }

        @Override
    public void onDestroy() {
        // Tears down in roughly the reverse order of onCreate: billing first, then views and their
        // subscriptions, then bus, receivers and the accessibility manager, with the base class
        // last.
        CheckoutManager.getInstance().destroy();
        releaseViewData(true);
        BusProvider.getInstance().unregister(this);
        RxDisposableManager.unsubscribe(this);

        PackageReceiver.unregister(packageReceiver);
        PhoneContactObserver.unregister(this, phoneContactObserver);
        ScreenReceiver.companion.unregister(screenReceiver);
        UserSwitchReceiver.unregister(userSwitchReceiver);
        accessibilityManager.unregister(this, true);

        super.onDestroy();
    }

        @Override
    protected Notification createNotification(int id) {
        // The notification is rebuilt from current preferences each time it is requested, so its
        // text, priority and action follow the paused and hide-icon settings.
        boolean paused = PrefManager.INSTANCE.getPrefs().sidebarServicePaused();
        String channelId = PrefManager.INSTANCE.getPrefs().hideNotificationIcon() ? NotificationChannelManager.INSTANCE.getHiddenChannelId()
                : NotificationChannelManager.INSTANCE.getDefaultChannelId();
        // Example: once data has loaded and paused is true, the text is the paused string; once
        // data has loaded and paused is false, the running string; before the load finishes, the
        // preparing string, whatever the pause state.
        NotificationCompat.Builder builder = new NotificationCompat.Builder(this, channelId);
        builder.setSmallIcon(R.drawable.icon_not);
        builder.setContentIntent(getMainActivityIntent());
        builder.setLargeIcon(BitmapFactory.decodeResource(getResources(), R.mipmap.icon));
        builder.setContentTitle(getString(R.string.app_name));
        // text depends on whether the views are ready and whether the service is paused
        builder.setContentText(getString(isLoadPending()
                ? paused ? R.string.service_notification_text_paused
                : R.string.service_notification_text_running : R.string.service_notification_text_preparing));
        builder.setColor(ResourcesCompat.getColor(getResources(), R.color.app_color, null));
        builder.setOngoing(true);
        // A hidden icon means the hidden channel plus minimum priority; otherwise the default
        // channel with maximum priority.
        if (PrefManager.INSTANCE.getPrefs().hideNotificationIcon()) {
            builder.setPriority(NotificationCompat.PRIORITY_MIN);
        } else {
            builder.setPriority(NotificationCompat.PRIORITY_MAX);
        }
        // Exactly one action button is offered, and it toggles: resume while paused, pause while
        // running, each backed by the matching service PendingIntent.
        if (paused) {
            builder.addAction(R.drawable.not_play, getString(R.string.resume), getResumeIntent(this));
        } else {
            builder.addAction(R.drawable.not_pause, getString(R.string.pause), getPauseIntent(this));
        }
        return builder.build();
    }

        /**
         * Tapping the notification body opens MainActivity.
         */
        private PendingIntent getMainActivityIntent() {
        return PendingIntent.getActivity(this, 0, new Intent(this, MainActivity.class), PendingIntent.FLAG_UPDATE_CURRENT);
    }

        /**
         * stopOverlay runs before stopSelf, so the overlay is stopped before the service requests
         * its own end; onDestroy then releases the remaining resources.
         */
        private void shutdown() {
        stopOverlay(true);
        stopSelf();
    }

    // -------------------
    // Inner Classes
    // -------------------

    private class OverlayServiceViewData<T extends View & IOverlayView> {

        /**
         * Views currently attached, kept in step with the database by syncViews; handle views are
         * typed as T and sidebar views are concrete SidebarView objects.
         */
        private List<T> handleViews = null;
        private List<SidebarView> sidebarViews = null;
        /**
         * Set once showSidebarViews runs, so sidebars added by later syncs are shown straight away
         * instead of waiting.
         */
        private boolean sidebarsShown = false;

        /**
         * Passing another instance copies its two lists into new ones; passing null, as initViews
         * does, starts with empty lists.
         */
        public OverlayServiceViewData(OverlayServiceViewData data) {
            if (data != null) {
                handleViews = new ArrayList<>(data.handleViews);
                sidebarViews = new ArrayList<>(data.sidebarViews);
            }

            if (handleViews == null)
                handleViews = new ArrayList<>();
            if (sidebarViews == null)
                sidebarViews = new ArrayList<>();
        }

        /**
         * Drops any previous view lists, then subscribes to the combined handle and sidebar
         * stream; each emission calls syncViews, and the subscription is tied to this instance so
         * release cancels it.
         */
        public void loadData() {
            L2.d("init");
            // Sidebars are shown right away only when views are built on the main thread;
            // otherwise showSidebarViews does it from applyViewData, or syncViews if loaded later.
            boolean notifyAndroidXml = !SetupImpl.INSTANCE.loadViewsInBackground();

            // init data structure
            this.handleViews = new ArrayList<>();
            this.sidebarViews = new ArrayList<>();

            if (handleViews == null)
                handleViews = new ArrayList<>();
            if (sidebarViews == null)
                sidebarViews = new ArrayList<>();

            RxDisposableManager.addDisposable(this, OverlayService.this.loadHandlesAndSidebars(false)
                    .compose(RxTransformers.INSTANCE.applySchedulers())
                    .subscribe(e -> this.onDataLoaded(notifyAndroidXml, e),
                            (throwable) -> logError(throwable)));
        }

        /**
         * The raw Pair is cast back to the two list types that loadHandlesAndSidebars produces.
         */
        private void onDataLoaded(boolean notifyAndroidXml, Pair pair) {
            syncViews((List<IDBHandle>) pair.getFirst(), (List<IDBSidebar>) pair.getSecond(), notifyAndroidXml);
        }

        private void logError(Throwable t) {
            L2.e(t);
        }

        /**
         * Reconciles the views with the database by id: views whose ids are gone are hidden and
         * removed, new ids get new views, and unchanged ids keep their existing views. Example:
         * existing handle views {1, 2} and database handles {2, 3} give handle 1 removed, handle 2
         * kept and handle 3 created and shown.
         */
        private void syncViews(List<IDBHandle> dbHandles, List<IDBSidebar> dbSidebars, boolean notifyAndroidXml) {
            L2.d("onCreateViewDataLoaded");

            final Set<Long> shouldExistH = new HashSet<>();
            final Set<Long> shouldExistS = new HashSet<>();
            final Set<Long> existingH = new HashSet<>();
            final Set<Long> existingS = new HashSet<>();

            // collect which views really exist
            for (int i = 0; i < handleViews.size(); i++)
                existingH.add(handleViews.get(i).getItem().getId());
            for (int i = 0; i < sidebarViews.size(); i++)
                existingS.add(this.sidebarViews.get(i).getSidebar().getId());

            // collect new views that should exist
            for (int i = 0; i < dbHandles.size(); i++)
                shouldExistH.add(dbHandles.get(i).getId());
            // A sidebar counts as needed only if its handle id is non-null and that handle is in
            // the current database list, so sidebars of deleted or unassigned handles get no view.
            for (int i = 0; i < dbSidebars.size(); i++) {
                if (dbSidebars.get(i).getHandleId() != null && shouldExistH.contains(dbSidebars.get(i).getHandleId()))
                    shouldExistS.add(dbSidebars.get(i).getId());
            }

            // remove nonexisting items
            for (int i = handleViews.size() - 1; i >= 0; i--) {
                // Walks backwards so that remove(i) does not shift the indexes still to be
                // visited.
                long id = handleViews.get(i).getItem().getId();
                if (!shouldExistH.contains(id)) {
                    existingH.remove(id);

                    handleViews.get(i).hide();
                    handleViews.remove(i);
                    L2.d("onCreateViewDataLoaded - REMOVED handleView %d", id);
                }
            }
            for (int i = sidebarViews.size() - 1; i >= 0; i--) {
                long id = sidebarViews.get(i).getSidebar().getId();
                if (!shouldExistS.contains(id)) {
                    existingS.remove(id);
                    sidebarViews.get(i).hide();
                    sidebarViews.remove(i);
                    L2.d("onCreateViewDataLoaded - REMOVED sidebarbarView %d", id);
                }
            }

            // add new items
            for (int i = 0; i < dbHandles.size(); i++) {
                // Each new handle view is shown as soon as it is created, before
                // updateHandleVisibility decides whether it stays visible.
                long id = dbHandles.get(i).getId();
                if (shouldExistH.contains(id) && !existingH.contains(id)) {
                    MviHandleView handleView = new MviHandleView(OverlayService.this, dbHandles.get(i));
                    handleView.show();

                    handleViews.add((T) handleView);
                    L2.d("onCreateViewDataLoaded - ADDED handleView %d", id);
                }
            }

            for (int i = 0; i < dbSidebars.size(); i++) {
                long id = dbSidebars.get(i).getId();
                if (shouldExistS.contains(id) && !existingS.contains(id)) {
                    final int index = i;
                    // The lookup looks for a handle whose id equals the sidebar's handle id; the
                    // sidebar only passed the filter above because such a handle id is in
                    // shouldExistH.
                    IDBHandle fixedHandle = SearchUtil.find(dbHandles, iHandle -> iHandle.getId() == dbSidebars.get(index).getHandleId());
                    SidebarView sidebarView = new SidebarView(OverlayService.this, fixedHandle, dbSidebars.get(i), null);
                    // Shows the new sidebar at once if views are built on the main thread or
                    // showSidebarViews has already run; otherwise it waits for showSidebarViews.
                    if (notifyAndroidXml || sidebarsShown) {
                        sidebarView.show();
                    }
                    sidebarViews.add(sidebarView);

                    L2.d("onCreateViewDataLoaded - ADDED sidebarbarView %d", id);
                }
            }
        }

        /**
         * Sets the flag before showing, so any sidebar that syncViews adds afterwards also shows
         * itself.
         */
        public void showSidebarViews() {
            sidebarsShown = true;
            for (SidebarView view : sidebarViews) {
                view.show();
            }
        }

        /**
         * With check false every handle is made invisible. With check true, a handle is hidden
         * only while the service is paused and either events are supported and handles are hidden
         * by event, or the handle is not marked shown-when-paused. Example: paused, events
         * unsupported, and a handle with isShownWhenPaused true stays visible.
         */
        public void updateHandleVisibility(boolean check) {
            for (int i = 0; i < handleViews.size(); i++) {

                if (!check) {
                    handleViews.get(i).makeInvisible();
                } else if (PrefManager.INSTANCE.getPrefs().sidebarServicePaused() && (SetupImpl.INSTANCE.supportsEvents()
                        && PrefManager.INSTANCE.getPrefs().handlesHiddenByEvent()
                        || !((IDBHandle) handleViews.get(i).getItem()).isShownWhenPaused())) {
                    handleViews.get(i).makeInvisible();
                } else {
                    handleViews.get(i).makeVisible();
                }
            }
        }

        public void onScreenSizeChanged(Point screen) {
            for (int i = 0; i < handleViews.size(); i++) {
            }
        }

        /**
         * Cancels this instance's data subscription first, so no late syncViews runs, then hides
         * every view; lists are nulled only when clear is true.
         */
        public void release(boolean clear) {
            RxDisposableManager.unsubscribe(this);

            // release all handleViews
            if (handleViews != null) {
                for (int i = 0; i < handleViews.size(); i++) {
                    handleViews.get(i).hide();
                }
                if (clear)
                    handleViews = null;
            }

            // release all sidebarViews
            if (sidebarViews != null) {
                for (int i = 0; i < sidebarViews.size(); i++) {
                    sidebarViews.get(i).hide();
                }

                if (clear)
                    sidebarViews = null;
            }
        }
    }
}
