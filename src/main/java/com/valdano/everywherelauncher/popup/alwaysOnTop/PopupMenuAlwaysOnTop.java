/*
 * A PopupMenu that opens inside a separate always-on-top popup window created by
 * PopupAlwaysOnTopUtil, anchored to that window's anchor view. show opens the host window first
 * and opens the menu once the window's view is ready. The wrapped click and dismiss listeners hide
 * the host window again, and the dismiss paths also unregister from the event bus. A bus
 * subscription closes the menu when a sidebar close event arrives. Each instance registers on the
 * bus in its constructor and stays registered until it is dismissed.
 */
package com.valdano.everywherelauncher.popup.alwaysOnTop;

import android.content.Context;
import android.view.MenuItem;
import android.view.View;
import android.widget.PopupMenu;

import com.valdano.everywherelauncher.popup.PopupAlwaysOnTopUtil;
import com.michaelflisar.everywherelauncher.service.interfaces.events.SidebarCloseEvent;
import com.michaelflisar.everywherelauncher.ui.OLD.BusProvider;
import com.michaelflisar.lumberjack.L2;
import com.squareup.otto.Subscribe;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

public class PopupMenuAlwaysOnTop extends PopupMenu {

    /**
     * Set once a click wrapper is installed; show installs one with a null delegate if it is still
     * false.
     */
    private boolean itemClickListenerSet = false;
    private boolean dismissListenerSet = false;

    /**
     * This is static, so each new menu replaces it. Each menu keeps its own window in
     * ownPopupData.
     */
    private static PopupAlwaysOnTopUtil.PopupData popupData;

    private final PopupAlwaysOnTopUtil.PopupData ownPopupData;

    /**
     * Guards unregisterFromBus, because both dismiss and the dismiss listener call it; the flag
     * keeps the second call from reaching the bus.
     */
    private boolean registeredOnBus = false;

    public PopupMenuAlwaysOnTop(Context context, View anchor, boolean showMenuIcons) {
        // The assignment sits inside the super argument because nothing may run before super. The
        // static field holds the new popup, and ownPopupData copies it so later menus that replace
        // the static do not affect this one.
        super(context, (popupData = PopupAlwaysOnTopUtil.INSTANCE.createPopup(anchor, false, true)).getAnchorView());
        ownPopupData = popupData;

        // menu icons needed
        if (showMenuIcons) {
            enableForceShowIcon();
        }

        // bus needed when sidebar is closed while popup menu is shown
        BusProvider.getBus().register(this);
        registeredOnBus = true;
    }

    private void unregisterFromBus() {
        if (registeredOnBus) {
            registeredOnBus = false;
            BusProvider.getBus().unregister(this);
        }
    }

    @Override
    public void dismiss() {
        super.dismiss();
        // Pairs with the register in the constructor. The dismiss listener also unregisters.
        unregisterFromBus();
    }

    @SuppressWarnings("JavaReflectionMemberAccess")
    public void enableForceShowIcon() {
        try {
            // Reads the direct superclass's private mPopup helper by reflection and calls its
            // setForceShowIcon(true). If the field or method is absent, the exception is only
            // logged and nothing changes.
            Field[] fields = this.getClass().getSuperclass().getDeclaredFields();
            for (Field field : fields) {
                if ("mPopup".equals(field.getName())) {
                    field.setAccessible(true);
                    Object menuPopupHelper = field.get(this);
                    Class classPopupHelper = Class.forName(menuPopupHelper.getClass().getName());
                    Method setForceIcons = classPopupHelper.getMethod("setForceShowIcon", boolean.class);
                    setForceIcons.invoke(menuPopupHelper, true);
                    break;
                }
            }
        } catch (Exception e) {
            L2.a(e);
        }
    }


    @Override
    public void setOnMenuItemClickListener(final OnMenuItemClickListener listener) {
        // The wrapper hides the host window before delegating; with a null listener the click
        // returns false, so it is not consumed.
        super.setOnMenuItemClickListener(new OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                // ensure popup view gets hided!
                ownPopupData.hide();

                // we also need to call the listener
                return listener != null && listener.onMenuItemClick(item);
            }
        });
        itemClickListenerSet = true;
    }

    @Override
    public void setOnDismissListener(final PopupMenu.OnDismissListener listener) {
        // Every dismiss hides the host window and drops the bus registration before the caller's
        // listener runs.
        super.setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss(PopupMenu menu) {
                // ensure popup view gets hided!
                ownPopupData.hide();
                unregisterFromBus();

                // we also need to call the listener on dismiss!
                if (listener != null) {
                    listener.onDismiss(menu);
                }
            }
        });
        dismissListenerSet = true;
    }


    // ------------------
    // Bus Events
    // ------------------

    @Subscribe
    public void onSidebarCloseEvent(SidebarCloseEvent event) {
        // Hides the host window directly as well; dismiss then closes the menu and unregisters
        // from the bus.
        if (ownPopupData != null) {
            ownPopupData.hide();
        }
        dismiss();
    }

    // ------------------
    // Show
    // ------------------

    @Override
    public void show() {
        // ensure we have set a listener
        if (!itemClickListenerSet) {
            // Wrappers with null delegates make sure the host window is hidden and the bus
            // released even when callers set no listeners.
            setOnMenuItemClickListener(null);
        }
        if (!dismissListenerSet){
            setOnDismissListener(null);
        }

        // show parent popup dialog
        L2.a("show: %b", ownPopupData.isShown());
        // A second show while the host window is visible does nothing.
        if (ownPopupData.isShown()) {
            return;
        }
        ownPopupData.show();
        // View.post defers super.show until the host view is attached and processes its queue, so
        // the menu's anchor exists in the shown window.
        ownPopupData.getMainView().post(new Runnable() {
            @Override
            public void run() {
                showInternal();
            }
        });
    }

    /**
     * Lets the anonymous Runnable reach PopupMenu.show, bypassing this class's override.
     */
    private void showInternal() {
        super.show();
    }
}
