/*
 * Builds touch listeners for sidebar handles. GestureTouchListener turns raw touches into
 * TouchEvents, and each one that maps to a HandleTrigger is passed to the caller's
 * IHandleTouchEventHandler as a HandleEvent carrying the handle id. When fast edit is supported
 * and enabled, the trigger can also open a small popup offering to bind a new sidebar, sidepage or
 * action to it, which starts FastEditActivity. The popup closes itself after three seconds unless
 * touched first.
 */
package com.valdano.everywherelauncher._TMP;

import android.content.Context;
import android.graphics.Color;
import android.view.MotionEvent;
import android.view.View;

import com.valdano.everywherelauncher.R;
import com.valdano.everywherelauncher.implementations.classes.SetupImpl;
import com.valdano.everywherelauncher.popup.alwaysOnTop.PopupShortcutMenuAlwaysOnTop;
import com.michaelflisar.everywherelauncher.core.gestures.GestureTouchListener;
import com.michaelflisar.everywherelauncher.core.interfaces.enums.gestures.TouchEvent;
import com.michaelflisar.everywherelauncher.db.RxDBDataManagerImpl;
import com.michaelflisar.everywherelauncher.db.enums.HandleTrigger;
import com.michaelflisar.everywherelauncher.db.interfaces.models.IDBHandle;
import com.michaelflisar.everywherelauncher.db.interfaces.models.IDBSidebar;
import com.michaelflisar.everywherelauncher.prefs.PrefManager;
import com.michaelflisar.everywherelauncher.ui.OLD.events.HandleEvent;
import com.michaelflisar.everywherelauncher.ui.activitiesandfragments.FastEditActivity;
import com.michaelflisar.lumberjack.L2;
import com.michaelflisar.swissarmy.utils.ColorUtil;
import com.michaelflisar.swissarmy.utils.ListUtils;
import com.michaelflisar.swissarmy.utils.Tools;

import java.util.ArrayList;

public class HandleGestureUtil
{
    /**
     * The three Boolean flags go to GestureTouchListener unchanged, and its touch-enabled changes
     * are forwarded to handler. debugText only labels log lines, written when advanced debugging
     * is on.
     */
    public static View.OnTouchListener createTouchListener(Context context, View anchor, IDBHandle handle, Boolean touchEnabled, Boolean overlayTouchEnabled, Boolean touchAllowed, String debugText, IHandleTouchEventHandler handler)
    {
        return new GestureTouchListener(context, new GestureTouchListener.TouchEventListener()
        {
            @Override
            public void onEvent(TouchEvent touchEvent)
            {
                if (PrefManager.INSTANCE.getPrefs().advancedDebugging())
                    L2.a("[%s] TouchEvent: %s", debugText, touchEvent);
                HandleTrigger handleTrigger = HandleTrigger.Companion.fromTouchEvent(touchEvent);
                // TouchEvents without a matching trigger are dropped; for the others the handler
                // is notified before any popup is shown.
                if (handleTrigger != null)
                {
                    handler.onHandleEvent(new HandleEvent(handle.getId(), handleTrigger));

                    if (SetupImpl.INSTANCE.isFastEditSupported() && PrefManager.INSTANCE.getPrefs().enableFastEdit())
                        showHandlePopup(handleTrigger, context, handle, anchor);
                }
            }

            @Override
            public void onTouchEnabledChanged(boolean enabled)
            {
                handler.onTouchEnabledChanged(enabled);
            }
        }, touchEnabled, overlayTouchEnabled, touchAllowed);
    }

    /**
     * Receives the triggers and touch-enabled changes from the listener built by
     * createTouchListener.
     */
    public interface IHandleTouchEventHandler
    {
        void onHandleEvent(HandleEvent event);
        void onTouchEnabledChanged(boolean enabled);
    }

    private static void showHandlePopup(final HandleTrigger trigger, Context context, IDBHandle handle, View anchor)
    {
        // nur anzeigen, wenn noch keine Sidebar des Handles diesen Trigger benutzt
        if (!ListUtils.a(RxDBDataManagerImpl.INSTANCE.getCachedData().getSidebarsOfHandle(handle.getId()), HandleGestureUtil::getSidebarTrigger).contains(trigger))
        {
            final PopupShortcutMenuAlwaysOnTop popup = new PopupShortcutMenuAlwaysOnTop(context, anchor);
            // Kept in one variable so the same Runnable instance is posted and later removed,
            // since removeCallbacks only cancels that exact instance.
            Runnable dismissRunnable = () -> dismissPopup(popup);
            final int color = ColorUtil.a(PrefManager.INSTANCE.getPrefs().popupCircleDefaultBackgroundColor()) ? Color.WHITE : Color.BLACK;
            // Item order is fixed: position 0 is the trigger's name as a header, positions 1 to 3
            // are the bind entries that onHandlePopupItemSelected maps by position.
            popup.setItems(context, new ArrayList<PopupShortcutMenuAlwaysOnTop.IData>()
            {{
                add(new PopupShortcutMenuAlwaysOnTop.Data(trigger.getNameRes()).setTextColor(Tools.a(context, R.attr.colorPrimary)));
                add(new PopupShortcutMenuAlwaysOnTop.Data(R.string.bind_new_sidebar).setIconRes(R.drawable.type_sidebar).setIconColor(color));
                add(new PopupShortcutMenuAlwaysOnTop.Data(R.string.bind_new_sidepage).setIconRes(R.drawable.type_sidepage).setIconColor(color));
                add(new PopupShortcutMenuAlwaysOnTop.Data(R.string.bind_new_action).setIconRes(R.drawable.type_action).setIconColor(color));
            }}, (data, view, position) -> onHandlePopupItemSelected(handle, trigger, popup, data, view, position), (v, event) -> onHandleTouch(anchor, dismissRunnable, v, event));

            // The 3000 ms auto-dismiss is scheduled only when the popup was actually shown.
            if (popup.showSafely())
                anchor.postDelayed(dismissRunnable, 3000);
        }
    }

    /**
     * Passed as a method reference with the handle's cached sidebars in showHandlePopup.
     */
    private static HandleTrigger getSidebarTrigger(IDBSidebar sb)
    {
        return sb.getTrigger();
    }

    private static void dismissPopup(PopupShortcutMenuAlwaysOnTop popup)
    {
        popup.animateDismiss();
    }

    private static void onHandlePopupItemSelected(IDBHandle handle, HandleTrigger trigger, PopupShortcutMenuAlwaysOnTop popup, PopupShortcutMenuAlwaysOnTop.Data data, View view, int position)
    {
        switch (position)
        {
            // Selecting the header row returns early, so the popup is not dismissed here.
            case 0:
                return;
            case 1:
                FastEditActivity.Companion.start(FastEditActivity.Type.NewSidebar, handle.getId(), trigger);
                break;
            case 2:
                FastEditActivity.Companion.start(FastEditActivity.Type.NewSidepage, handle.getId(), trigger);
                break;
            case 3:
                FastEditActivity.Companion.start(FastEditActivity.Type.NewAction, handle.getId(), trigger);
                break;
        }
        // Each bind entry, and any position above 3, ends with an animated dismiss.
        popup.animateDismiss();
    }

    /**
     * Cancels the pending auto-dismiss on touches routed here by the popup; returning false leaves
     * the touch to normal handling.
     */
    private static boolean onHandleTouch(View anchor, Runnable dismissRunnable, View v, MotionEvent event)
    {
        anchor.removeCallbacks(dismissRunnable);
        return false;
    }
}
