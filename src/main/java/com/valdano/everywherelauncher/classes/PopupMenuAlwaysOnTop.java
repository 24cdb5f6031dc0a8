/*
 * Shows a PopupMenu above other apps by anchoring it to a proxy view placed, at the real anchor's
 * screen position, inside a full-screen TYPE_SYSTEM_ERROR overlay window that is added only while
 * the menu is up. createPopupData builds the overlay and proxy and stores them in the static
 * popupData, so all instances work on the overlay of the most recently constructed one. show()
 * adds the overlay and defers the real display by posting to the overlay container. The wrapped
 * click and dismiss listeners and the SidebarCloseEvent handler remove the overlay again.
 */
package com.valdano.everywherelauncher.classes;

import android.content.Context;
import android.graphics.PixelFormat;
import android.graphics.Point;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.PopupMenu;
import android.widget.RelativeLayout;

import com.valdano.everywherelauncher.OLD.BusProvider;
import com.valdano.everywherelauncher.app.MainApp;
import com.valdano.everywherelauncher.bus.events.SidebarCloseEvent;
import com.michaelflisar.lumberjack.L;
import com.michaelflisar.swissarmy.utils.Tools;
import com.squareup.otto.Subscribe;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

public class PopupMenuAlwaysOnTop extends PopupMenu
{
    /**
     * Static, so shared by all instances: each constructor call replaces it, and the listeners,
     * show() and the close handler of older menus then act on the newest overlay.
     */
    private static PopupData popupData;
    /**
     * These record whether the caller installed its own listeners; show() installs the
     * overlay-hiding wrappers with null when not, so the overlay is removed on click or dismiss
     * even if the caller set none.
     */
    private boolean menuItemListenerSet = false;
    private boolean dismissListenerSet = false;
    /**
     * Set after the constructor's a(this) and cleared before b(this), so b runs at most once per
     * instance even when both dismiss() and the dismiss wrapper reach unregisterFromBus.
     */
    private boolean busRegistered = false;

    public PopupMenuAlwaysOnTop(Context context, View anchor, boolean showIcon)
    {
        // createPopupData is static, so it can run inside the super call; the menu is anchored to
        // the proxy view in the overlay rather than to anchor itself.
        super(context, createPopupData(anchor).anchorView);
        if (showIcon)
            forceShowIcon();
        BusProvider.getInstance().a(this);
        busRegistered = true;
    }

    @Override
    public void dismiss()
    {
        super.dismiss();
        unregisterFromBus();
    }

    private void unregisterFromBus()
    {
        if (busRegistered)
        {
            busRegistered = false;
            BusProvider.getInstance().b(this);
        }
    }

    public void forceShowIcon()
    {
        try
        {
            // Reads the fields declared in the direct superclass of the runtime class, which for
            // this class is PopupMenu, looking for the helper held in mPopup.
            Field[] fields = getClass().getSuperclass().getDeclaredFields();
            for (Field field : fields)
            {
                if ("mPopup".equals(field.getName()))
                {
                    field.setAccessible(true);
                    Object menuPopupHelper = field.get(this);
                    Class<?> clazz = Class.forName(menuPopupHelper.getClass().getName());
                    // setForceShowIcon is looked up by name on the helper's runtime class and
                    // invoked with true so item icons are shown.
                    Method method = clazz.getMethod("setForceShowIcon", boolean.class);
                    method.invoke(menuPopupHelper, true);
                    break;
                }
            }
        }
        catch (Exception e)
        {
            // Any failure here, such as a missing field or method, goes to L.a and the menu keeps
            // its default icon handling.
            L.a(e);
        }
    }

    @Override
    public void setOnMenuItemClickListener(final OnMenuItemClickListener listener)
    {
        // The wrapper hides the shared overlay before delegating, and reports the click as
        // unhandled (false) when listener is null.
        super.setOnMenuItemClickListener(new OnMenuItemClickListener()
        {
            @Override
            public boolean onMenuItemClick(MenuItem item)
            {
                popupData.hide();
                return listener != null && listener.onMenuItemClick(item);
            }
        });
        menuItemListenerSet = true;
    }

    @Override
    public void setOnDismissListener(final OnDismissListener listener)
    {
        // Hides the overlay and unregisters before the caller's listener runs; passing null, as
        // show() does, still installs this cleanup.
        super.setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss(PopupMenu menu) {
                popupData.hide();
                unregisterFromBus();
                if (listener != null)
                    listener.onDismiss(menu);
            }
        });
        dismissListenerSet = true;
    }

    @Subscribe
    public void onSidebarCloseEvent(SidebarCloseEvent event)
    {
        // Otto calls this for each SidebarCloseEvent posted on a bus this object is registered
        // with; the overlay is hidden directly before the menu is dismissed.
        if (popupData != null)
            popupData.hide();
        dismiss();
    }

    @Override
    public void show()
    {
        // the menu item and dismiss listener must be set before the menu is displayed!
        if (!menuItemListenerSet)
            setOnMenuItemClickListener(null);
        if (!dismissListenerSet)
            setOnDismissListener(null);

        L.b("show: %b", popupData.visible);
        // When the overlay is already visible nothing happens, so a second show() while a menu is
        // up is ignored.
        if (!popupData.visible)
        {
            popupData.show();
            // super.show() is deferred onto the container's message queue so it runs after addView
            // has attached the overlay holding the proxy anchor.
            popupData.container.post(new Runnable()
            {
                @Override
                public void run()
                {
                    showInternal();
                }
            });
        }
    }

    // internal helper for post method call
    private void showInternal()
    {
        super.show();
    }

    // ---------------
    // Helper class holding a full screen overlay window with an anchor view at the position of the original anchor
    // ---------------
    private static class PopupData
    {
        private WindowManager.LayoutParams params;
        public View container;
        public View anchorView;
        public boolean visible;

        public PopupData(View container, WindowManager.LayoutParams params, View anchorView)
        {
            this.container = container;
            this.params = params;
            this.anchorView = anchorView;
        }

        public void show()
        {
            // The visible flag pairs addView with removeView: repeated show() or hide() calls are
            // no-ops, so the container is not added twice or removed while absent.
            if (!visible)
            {
                WindowManager wm = (WindowManager) MainApp.get().getSystemService(Context.WINDOW_SERVICE);
                wm.addView(container, params);
            }
            visible = true;
        }

        public void hide()
        {
            if (visible)
            {
                WindowManager wm = (WindowManager) MainApp.get().getSystemService(Context.WINDOW_SERVICE);
                wm.removeView(container);
            }
            visible = false;
        }
    }

    private static PopupData createPopupData(View anchorView)
    {
        RelativeLayout container = new RelativeLayout(MainApp.get());
        View anchorViewTmp = new View(MainApp.get());

        int anchorLocation[] = new int[2];
        anchorView.getLocationOnScreen(anchorLocation);

        // Full-screen translucent overlay window of type TYPE_SYSTEM_ERROR, which is drawn above
        // normal application windows.
        WindowManager.LayoutParams params = new WindowManager.LayoutParams(
                WindowManager.LayoutParams.MATCH_PARENT,
                WindowManager.LayoutParams.MATCH_PARENT,
                WindowManager.LayoutParams.TYPE_SYSTEM_ERROR,
                WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN | WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL,
                PixelFormat.TRANSLUCENT);
        // The proxy copies the anchor's measured size and is offset by its on-screen position, so
        // in the full-screen overlay it covers the same spot.
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(anchorView.getMeasuredWidth(), anchorView.getMeasuredHeight());
        lp.leftMargin = anchorLocation[0];
        lp.topMargin = anchorLocation[1];

        Point point = Tools.a(anchorView.getContext());
        int space = Tools.a(96.0F, anchorView.getContext());
        // dy is how far the proxy's bottom reaches below point.y - space; if positive, the height
        // shrinks and the top is pulled up so the bottom ends on that line. Example: point.y 1920,
        // space 288, top 1580, height 100 give dy 48, height 52, bottom 1632; top 1700 gives dy
        // 168, height 0, top 1632.
        int dy = (lp.topMargin + lp.height) - (point.y - space);
        if (dy > 0)
        {
            lp.height = Math.max(lp.height - dy, 0);
            lp.topMargin = Math.min(lp.topMargin, point.y - space);
        }

        container.addView(anchorViewTmp, lp);

        // Stored in the static field as well as returned; the constructor uses only the returned
        // anchorView.
        popupData = new PopupData(container, params, anchorViewTmp);
        return popupData;
    }
}
