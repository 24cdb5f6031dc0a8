package com.michaelflisar.everywherelauncher.service;

import android.app.ActivityManager;
import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import com.michaelflisar.everywherelauncher.db.enums.AllAppsContactsDataMode;
import com.michaelflisar.everywherelauncher.db.enums.HandleTrigger;
import com.michaelflisar.everywherelauncher.db.enums.SidebarType;
import com.michaelflisar.everywherelauncher.db.interfaces.models.IDBHandle;
import com.michaelflisar.everywherelauncher.db.interfaces.models.IDBSidebar;
import com.michaelflisar.everywherelauncher.db.providers.DBManagerProvider;
import com.michaelflisar.everywherelauncher.db.providers.RxDBDataManagerProvider;
import com.michaelflisar.everywherelauncher.db.providers.RxDBUpdateManagerProvider;
import com.michaelflisar.everywherelauncher.prefs.PrefManager;
import com.michaelflisar.everywherelauncher.service.mvi.handle.MviHandleView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.shadows.ShadowWindowManagerImpl;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.TimeUnit;

import static org.robolectric.Shadows.shadowOf;

/**
 * Shared setup of the service tests: handles and sidebars go into the program's own database, the
 * service is started and stopped as Android does it, the host's window manager is read.
 * The program's stores are process-wide objects, so every test starts by removing what earlier
 * tests in the same JVM left there.
 */
class ServiceTestSupport {

    final Application app = RuntimeEnvironment.getApplication();
    ServiceController<OverlayService> controller;
    OverlayService service;

    ServiceTestSupport() {
        // the host grants "draw over other apps"
        ShadowSettings.setCanDrawOverlays(true);
        for (IDBSidebar sb : RxDBDataManagerProvider.INSTANCE.get().observeSidebars(false).blockingFirst())
            RxDBUpdateManagerProvider.INSTANCE.get().deleteItem(sb);
        for (IDBHandle h : RxDBDataManagerProvider.INSTANCE.get().observeHandles(false).blockingFirst())
            RxDBUpdateManagerProvider.INSTANCE.get().deleteItem(h);
        PrefManager.INSTANCE.getPrefs().sidebarServicePaused(false);
        PrefManager.INSTANCE.getPrefs().handlesHiddenByEvent(false);
        PrefManager.INSTANCE.getPrefs().handlesSetupActive(false);
        PrefManager.INSTANCE.getPrefs().closeSidebarsOnScreenOff(true);
        idle(5);
    }

    /** runs the main looper while the program's background threads deliver */
    static void idle(int n) {
        for (int i = 0; i < n; i++) {
            ShadowLooper.idleMainLooper();
            try {
                Thread.sleep(50);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
    }

    IDBHandle addHandle(boolean enabled) {
        List<IDBHandle> existing = RxDBDataManagerProvider.INSTANCE.get().observeHandles(false).blockingFirst();
        IDBHandle handle = DBManagerProvider.INSTANCE.getInstance().createHandle(existing, true);
        handle.setEnabled(enabled);
        RxDBUpdateManagerProvider.INSTANCE.get().insertItem(handle);
        idle(10);
        return handle;
    }

    IDBSidebar addSidebar(long handleId, SidebarType type, HandleTrigger trigger) {
        return addSidebar(handleId, type, trigger, AllAppsContactsDataMode.All);
    }

    IDBSidebar addSidebar(long handleId, SidebarType type, HandleTrigger trigger, AllAppsContactsDataMode mode) {
        IDBSidebar sidebar = DBManagerProvider.INSTANCE.getInstance().createSidebar(handleId, type, trigger, mode);
        RxDBUpdateManagerProvider.INSTANCE.get().insertItem(sidebar);
        idle(10);
        return sidebar;
    }

    /** Starts the service with the overlay enabled, as SidebarManager's start intent does. */
    OverlayService startService() {
        PrefManager.INSTANCE.getPrefs().sidebarServiceEnabled(true);
        controller = Robolectric.buildService(OverlayService.class).create().startCommand(0, 1);
        service = controller.get();
        // the host lists the started foreground service as running
        hostReportsRunning(true);
        idle(60);
        return service;
    }

    /** Delivers an action intent to the running service. */
    void command(String action) {
        command(new Intent(app, OverlayService.class).setAction(action));
    }

    void command(Intent intent) {
        controller.withIntent(intent).startCommand(0, 2);
        idle(10);
    }

    /** The host's part: it reports the service as running (Android's getRunningServices). */
    void hostReportsRunning(boolean running) {
        ActivityManager am = (ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningServiceInfo> list = new ArrayList<>();
        if (running) {
            ActivityManager.RunningServiceInfo info = new ActivityManager.RunningServiceInfo();
            info.service = new ComponentName(app, OverlayService.class);
            info.foreground = true;
            list.add(info);
        }
        shadowOf(am).setServices(running ? list : Collections.<ActivityManager.RunningServiceInfo>emptyList());
    }

    /** the action of the next service start the program asked the host for, null when none */
    String nextStartedServiceAction() {
        Intent i = shadowOf(app).getNextStartedService();
        if (i == null)
            return null;
        return i.getAction() == null ? "START" : i.getAction();
    }

    /** the notification the program shows under the given id */
    android.app.Notification notification(int id) {
        android.app.NotificationManager nm = (android.app.NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        return shadowOf(nm).getNotification(id);
    }

    void stop() {
        if (controller != null) {
            controller.destroy();
            controller = null;
        }
        hostReportsRunning(false);
        // else the next test's app start finds the service enabled before its overlay permission is granted
        PrefManager.INSTANCE.getPrefs().sidebarServiceEnabled(false);
        idle(5);
    }

    List<View> windows(Class<?> cls) {
        WindowManager wm = (WindowManager) app.getSystemService(Context.WINDOW_SERVICE);
        ShadowWindowManagerImpl swm = Shadow.extract(wm);
        List<View> res = new ArrayList<>();
        for (View v : swm.getViews())
            if (cls.isInstance(v))
                res.add(v);
        return res;
    }

    MviHandleView handleView(long handleId) {
        for (View v : windows(MviHandleView.class))
            if (((MviHandleView) v).getItem().getId() == handleId)
                return (MviHandleView) v;
        return null;
    }

    /** A finger moves (dx, dy) px on the handle's text view in 10 steps of 10 ms, then lifts. */
    static void swipe(View handleView, int dx, int dy) {
        View target = handleView;
        while (target instanceof ViewGroup && ((ViewGroup) target).getChildCount() > 0)
            target = ((ViewGroup) target).getChildAt(0);
        long t = SystemClock.uptimeMillis();
        float x = 5, y = 70;
        target.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        for (int i = 1; i <= 10; i++) {
            ShadowLooper.idleMainLooper(10, TimeUnit.MILLISECONDS);
            target.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10, MotionEvent.ACTION_MOVE, x + i * dx / 10f, y + i * dy / 10f, 0));
        }
        target.dispatchTouchEvent(MotionEvent.obtain(t, t + 110, MotionEvent.ACTION_UP, x + dx, y + dy, 0));
    }
}
