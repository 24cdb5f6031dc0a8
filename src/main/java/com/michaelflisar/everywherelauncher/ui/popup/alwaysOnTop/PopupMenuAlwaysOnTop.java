/*
 * A PopupMenu that shows through an always-on-top popup window created by PopupAlwaysOnTopUtil,
 * whose anchor view the menu is attached to. show first shows that window, then posts the real
 * menu show to the window's main view. The click and dismiss listeners are wrapped so that each
 * path hides the window, and dismissal also releases the Rx subscriptions owned by this menu. A
 * SidebarCloseEvent hides the window and dismisses the menu.
 */
package com.michaelflisar.everywherelauncher.ui.popup.alwaysOnTop;

import android.content.Context;
import android.view.View;
import android.widget.PopupMenu;

import com.michaelflisar.everywherelauncher.core.interfaces.providers.SetupProvider;
import com.michaelflisar.everywherelauncher.service.interfaces.events.SidebarCloseEvent;
import com.michaelflisar.everywherelauncher.ui.popup.PopupAlwaysOnTopUtil;
import com.michaelflisar.lumberjack.L2;
import com.michaelflisar.rxbus2.rx.RxDisposableManager;
import com.michaelflisar.rxswissarmy.RxUtil;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

public class PopupMenuAlwaysOnTop extends PopupMenu {

    /**
     * These flags record whether a caller set its own listeners, so show can install the wrapping
     * ones otherwise.
     */
    private boolean hasItemClickListener = false;
    private boolean hasDismissListener = false;

    /**
     * One per instance, so the listeners and close callbacks of each menu act on its own popup.
     */
    private PopupAlwaysOnTopUtil.PopupData popupData;

    public PopupMenuAlwaysOnTop(Context context, View anchor, boolean showIcons) {
        // The popup data must exist before super() so PopupMenu anchors to its view; it is
        // created in the argument and handed to the private constructor.
        this(context, PopupAlwaysOnTopUtil.INSTANCE.createPopup(anchor, false, SetupProvider.INSTANCE.getInstance().isPopupOverlayEnabled()), showIcons);
    }

    private PopupMenuAlwaysOnTop(Context context, PopupAlwaysOnTopUtil.PopupData data, boolean showIcons) {
        super(context, data.getAnchorView());
        popupData = data;

        if (showIcons)
            forceShowIcons();

        // Closing the sidebar detaches and dismisses the menu; the subscription is owned by this
        // and released when the menu is dismissed.
        RxUtil.f(true,
                SidebarCloseEvent.class,
                null,
                this,
                o ->
                    {
                        // The null check guards against the event arriving before popupData is
                        // assigned.
                        if (popupData != null)
                            popupData.hide();
                        dismiss();
                    }
        );
    }

    private void superShow() {
        super.show();
    }

    public void forceShowIcons() {
        try {
            // Reflection searches the superclass of the runtime class (PopupMenu when this class
            // is used directly) for its mPopup helper and calls setForceShowIcon(true) on it. If
            // the field or method is missing, the exception is logged and icons keep their default
            // behaviour.
            Field[] fields = this.getClass().getSuperclass().getDeclaredFields();
            for (Field field : fields) {
                if ("mPopup".equals(field.getName())) {
                    field.setAccessible(true);
                    Object menuPopupHelper = field.get(this);
                    Class<?> classPopupHelper = Class.forName(menuPopupHelper.getClass().getName());
                    Method setForceIcons = classPopupHelper.getMethod("setForceShowIcon", boolean.class);
                    setForceIcons.invoke(menuPopupHelper, true);
                    break;
                }
            }
        } catch (Exception e) {
            L2.e(e);
        }
    }

    @Override
    public void dismiss() {
        super.dismiss();
        // Releasing the subscriptions owned by this stops the SidebarCloseEvent handler after
        // dismissal.
        RxDisposableManager.g(this);
    }

    @Override
    public void setOnDismissListener(final OnDismissListener listener) {
        super.setOnDismissListener(menu -> {
            // The window is hidden before the caller's listener runs, and a null listener is
            // allowed.
            popupData.hide();
            RxDisposableManager.g(this);
            if (listener != null)
                listener.onDismiss(menu);
        });
        hasDismissListener = true;
    }

    @Override
    public void setOnMenuItemClickListener(final OnMenuItemClickListener listener) {
        super.setOnMenuItemClickListener(menuItem -> {
            popupData.hide();
            if (listener != null)
                return listener.onMenuItemClick(menuItem);
            else
                return false;
        });
        hasItemClickListener = true;
    }

    @Override
    public void show() {
        // These calls make sure the window is still hidden on click and dismiss when callers never
        // set listeners.
        if (!hasItemClickListener)
            setOnMenuItemClickListener(null);
        if (!hasDismissListener)
            setOnDismissListener(null);

        L2.b("show: %b", popupData.isShown());
        // Calling show again while the window is already shown does nothing.
        if (popupData.isShown())
            return;
        popupData.show();

        // Posting defers the menu's own show to a later pass of the main view's message queue,
        // after the window has been shown.
        popupData.getMainView().post(this::superShow);
    }
}
