package com.valdano.everywherelauncher.popup;

import android.content.Context;
import android.view.MenuItem;
import android.view.View;
import android.widget.PopupMenu;

import com.valdano.everywherelauncher.OLD.BusProvider;
import com.valdano.everywherelauncher.bus.events.SidebarCloseEvent;
import com.michaelflisar.lumberjack.L;
import com.squareup.otto.Subscribe;

public class PopupMenuAlwaysOnTop extends PopupMenu
{
    /**
     * Static, so it is shared by all instances. Creating a new popup replaces the data that any
     * earlier popup's listeners and show will use.
     */
    private static PopupAlwaysOnTopUtil.PopupData popupData = null;

    private boolean hasMenuItemClickListener = false;
    private boolean hasDismissListener = false;

    public PopupMenuAlwaysOnTop(Context context, View anchor)
    {
        // Assigns popupData before the superclass runs, and the menu is built on the context from
        // that data, not the caller's.
        super(context, (popupData = PopupAlwaysOnTopUtil.createPopupData(anchor, false)).context);
        // Unregistered only in dismiss, so a popup that is never dismissed stays subscribed.
        BusProvider.getBus().register(this);
    }

    @Override
    public void dismiss()
    {
        super.dismiss();
        BusProvider.getBus().unregister(this);
    }

    @Subscribe
    public void onSidebarCloseEvent(SidebarCloseEvent event)
    {
        if (popupData != null)
            popupData.onDismiss();
        dismiss();
    }

    @Override
    public void setOnDismissListener(final OnDismissListener listener)
    {
        super.setOnDismissListener(new OnDismissListener()
        {
            @Override
            public void onDismiss(PopupMenu menu)
            {
                // Popup data is cleaned up before the caller's listener runs; a null listener is
                // allowed.
                popupData.onDismiss();
                if (listener != null)
                    listener.onDismiss(menu);
            }
        });
        hasDismissListener = true;
    }

    @Override
    public void setOnMenuItemClickListener(final OnMenuItemClickListener listener)
    {
        super.setOnMenuItemClickListener(new OnMenuItemClickListener()
        {
            @Override
            public boolean onMenuItemClick(MenuItem item)
            {
                // Item clicks also clean up, and return false when no listener was given.
                popupData.onDismiss();
                if (listener != null)
                    return listener.onMenuItemClick(item);
                return false;
            }
        });
        hasMenuItemClickListener = true;
    }

    @Override
    public void show()
    {
        // install the wrapping listeners even if none were set, so the popup data is always cleaned up
        if (!hasMenuItemClickListener)
            setOnMenuItemClickListener(null);
        if (!hasDismissListener)
            setOnDismissListener(null);

        L.a("show: %b", popupData.shown);
        // The shown flag stops a second show from displaying the menu again.
        if (!popupData.shown)
        {
            popupData.onShow();

            // The real show is posted to the view's queue, so it runs after onShow has taken
            // effect.
            popupData.view.post(new Runnable()
            {
                @Override
                public void run()
                {
                    PopupMenuAlwaysOnTop.super.show();
                }
            });
        }
    }
}
