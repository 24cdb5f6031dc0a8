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
     * Static only so the constructor can assign it before the superclass runs; each instance keeps
     * its own reference in ownPopupData.
     */
    private static PopupAlwaysOnTopUtil.PopupData popupData = null;
    private final PopupAlwaysOnTopUtil.PopupData ownPopupData;
    private boolean registered = false;

    private boolean hasMenuItemClickListener = false;
    private boolean hasDismissListener = false;

    public PopupMenuAlwaysOnTop(Context context, View anchor)
    {
        // Assigns popupData before the superclass runs, and the menu is anchored to the view of
        // that data, not the caller's.
        super(context, (popupData = PopupAlwaysOnTopUtil.INSTANCE.createPopup(anchor, false, true)).getAnchorView());
        ownPopupData = popupData;
        // Unregistered when the popup is dismissed, so a popup that is never dismissed stays subscribed.
        BusProvider.getBus().register(this);
        registered = true;
    }

    @Override
    public void dismiss()
    {
        super.dismiss();
        unregisterFromBus();
    }

    private void unregisterFromBus()
    {
        if (registered)
        {
            BusProvider.getBus().unregister(this);
            registered = false;
        }
    }

    @Subscribe
    public void onSidebarCloseEvent(SidebarCloseEvent event)
    {
        if (ownPopupData != null)
            ownPopupData.hide();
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
                ownPopupData.hide();
                unregisterFromBus();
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
                ownPopupData.hide();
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

        L.a("show: %b", ownPopupData.isShown());
        // The shown flag stops a second show from displaying the menu again.
        if (!ownPopupData.isShown())
        {
            ownPopupData.show();
            if (!registered)
            {
                BusProvider.getBus().register(this);
                registered = true;
            }

            // The real show is posted to the view's queue, so it runs after show has taken
            // effect.
            ownPopupData.getMainView().post(new Runnable()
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
