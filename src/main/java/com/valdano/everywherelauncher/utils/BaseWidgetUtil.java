/*
 * Looks up widget provider details for stored widgets through an AppWidgetManager and a widget
 * host that are created lazily and held in static fields shared with subclasses.
 * getWidgetProviderInfo calls ensureInitialized first, so the manager exists before it is used.
 */
package com.valdano.everywherelauncher.utils;

import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProviderInfo;

import com.valdano.everywherelauncher.annotations.R;
import com.valdano.everywherelauncher.core.app.CoreApp;
import com.valdano.everywherelauncher.db.tables.Widget;
import com.valdano.everywherelauncher.test.LauncherAppWidgetHost;

public class BaseWidgetUtil
{
    /**
     * Stays null until ensureInitialized runs. Its null check also decides whether appWidgetHost
     * gets created.
     */
    protected static AppWidgetManager appWidgetManager = null;
    protected static int appWidgetHostId = 0;
    protected static LauncherAppWidgetHost appWidgetHost = null;

    public static AppWidgetProviderInfo getWidgetProviderInfo(Widget widget) {
        ensureInitialized();
        int widgetId = widget.getAppWidgetId();
        AppWidgetProviderInfo appWidgetInfo = appWidgetManager.getAppWidgetInfo(widgetId);
        return appWidgetInfo;
    }

    protected static void ensureInitialized() {
        if(appWidgetManager == null) {
            // Both objects are built from CoreApp.getInstance(). The host is created only in this
            // same branch, so it exists as soon as the manager does.
            appWidgetManager = AppWidgetManager.getInstance(CoreApp.getInstance());
            appWidgetHost = new LauncherAppWidgetHost(CoreApp.getInstance(), R.string.app_name);
        }
    }
}
