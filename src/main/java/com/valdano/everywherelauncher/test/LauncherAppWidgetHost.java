/*
 * Widget host that makes every hosted widget view a LauncherAppWidgetHostView, so each widget gets
 * that class's touch and long-press handling.
 */
package com.valdano.everywherelauncher.test;

import android.appwidget.AppWidgetHost;
import android.appwidget.AppWidgetHostView;
import android.appwidget.AppWidgetProviderInfo;
import android.content.Context;

public class LauncherAppWidgetHost extends AppWidgetHost
{

    public LauncherAppWidgetHost(Context context, int hostId)
    {
        super(context, hostId);
    }

    @Override
    protected AppWidgetHostView onCreateView(Context context, int appWidgetId, AppWidgetProviderInfo appWidget)
    {
        LauncherAppWidgetHostView hostView = new LauncherAppWidgetHostView(context);
        return hostView;
    }

    @Override
    public void stopListening()
    {
        super.stopListening();
        // Views are cleared after listening stops, so later widget views are created anew through
        // onCreateView.
        clearViews();
    }
}
