/*
 * Carries out the action for a tapped custom sidebar item, chosen by its CustomItemType. Every
 * handled type except Contact performs its action, posts a SidebarCloseEvent for the sidebar and
 * reports ClickEvent.ItemStarted. Contact is handed to PhoneUtil.performCustomItemAction and its
 * result is returned; any other type throws TypeNotHandledException. Back and Recent go through
 * ExtensionManager, Home and Link start activities, and Screenshot runs a su command after pausing
 * the overlay service.
 */
package com.valdano.everywherelauncher.utils;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.Toast;

import com.valdano.everywherelauncher.R;
import com.valdano.everywherelauncher.bus.BusManager;
import com.valdano.everywherelauncher.bus.events.SidebarCloseEvent;
import com.valdano.everywherelauncher.core.BaseDef;
import com.valdano.everywherelauncher.core.enums.ClickEvent;
import com.valdano.everywherelauncher.core.enums.CustomItemType;
import com.valdano.everywherelauncher.core.exceptions.TypeNotHandledException;
import com.valdano.everywherelauncher.db.tables.CustomItem;
import com.valdano.everywherelauncher.db.tables.Sidebar;
import com.valdano.everywherelauncher.extension.ExtensionAction;
import com.valdano.everywherelauncher.extension.ExtensionManager;
import com.valdano.everywherelauncher.extension.ExtensionManagerState;
import com.michaelflisar.lumberjack.L;
import com.michaelflisar.swissarmy.utils.RootUtils;
import com.michaelflisar.swissarmy.utils.Tools;

import java.io.IOException;

public class ItemClickUtil
{
    public static ClickEvent handleItemClick(CustomItemType type, Context context, View parentView, CustomItem customItem, Sidebar sidebar) {
        ClickEvent result = null;
        switch(type) {
            case Empty:
                // nothing to start, the sidebar is closed anyway
                BusManager.post(new SidebarCloseEvent(sidebar, sidebar.getId(), true, false));
                result = ClickEvent.ItemStarted;
                break;
            case Back:
                {
                    ExtensionAction action = ExtensionManager.ACTION_BACK;
                    // The back action is scheduled only when the extension state reports it as
                    // available; otherwise a status toast is shown. The sidebar is closed in both
                    // cases.
                    if (ExtensionManagerState.isAvailable()) {
                        ExtensionManager.scheduleAction(context, ExtensionManager.ACTION_BACK);
                    } else {
                        ExtensionManager.showStatusToast();
                    }
                    BusManager.post(new SidebarCloseEvent(sidebar, sidebar.getId(), true, false));
                    result = ClickEvent.ItemStarted;
                    break;
                }
            case Home:
                {
                    Intent mHomeIntent = new Intent(Intent.ACTION_MAIN);
                    mHomeIntent.addCategory(Intent.CATEGORY_HOME);
                    // NEW_TASK is needed because context may not be an activity.
                    mHomeIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(mHomeIntent);
                    BusManager.post(new SidebarCloseEvent(sidebar, sidebar.getId(), true, false));
                    result = ClickEvent.ItemStarted;
                    break;
                }
            case Recent:
                {
                    ExtensionAction action = ExtensionManager.ACTION_RECENTS;
                    if (ExtensionManagerState.isAvailable()) {
                        ExtensionManager.scheduleAction(context, ExtensionManager.ACTION_RECENTS);
                    } else {
                        ExtensionManager.showStatusToast();
                    }
                    BusManager.post(new SidebarCloseEvent(sidebar, sidebar.getId(), true, false));
                    result = ClickEvent.ItemStarted;
                    break;
                }
            case Screenshot:
                {
                    // BaseDef.emptyFlag decides this check when it is set; when it is null, the
                    // result of RootUtils.a() is used instead. A false result shows the
                    // rooted-devices toast instead of taking a screenshot.
                    if(!(BaseDef.emptyFlag == null ? RootUtils.a() : BaseDef.emptyFlag.booleanValue())) {
                        Toast.makeText(context, R.string.rooted_devices_only, Toast.LENGTH_SHORT).show();
                    } else {
                        // Whether the overlay was running is captured before pausing it, so
                        // takeScreenshot resumes the overlay only if it was paused here.
                        boolean overlayServiceRunning = SidebarUtil.isOverlayServiceRunning(context);
                        if(overlayServiceRunning) {
                            SidebarUtil.pauseOverlayService(context);
                        }
                        // The screenshot work is passed to Tools.a together with 500 instead of
                        // running inline.
                        Tools.a(() -> {
                            takeScreenshot(overlayServiceRunning, context);
                        }, 500);
                    }
                    BusManager.post(new SidebarCloseEvent(sidebar, sidebar.getId(), true, false));
                    result = ClickEvent.ItemStarted;
                    break;
                }
            case Link:
                {
                    String link = customItem.getData();
                    if(!link.startsWith("http") && !link.startsWith("https")) {
                        link = "http://" + link;
                    }
                    try {
                        Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(link));
                        browserIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        context.startActivity(browserIntent);
                    } catch (ActivityNotFoundException e) {
                        Toast.makeText(context, R.string.link_could_not_be_opened, Toast.LENGTH_SHORT).show();
                    }
                    BusManager.post(new SidebarCloseEvent(sidebar, sidebar.getId(), true, false));
                    result = ClickEvent.ItemStarted;
                    break;
                }
            case Contact:
                // For Contact, PhoneUtil's ClickEvent is returned as it is, and no close event is
                // posted here.
                result = PhoneUtil.performCustomItemAction(null, context, parentView, customItem, sidebar);
                break;
            default:
                throw new TypeNotHandledException(type.toString());

        }
        return result;
    }

    /**
     * Runs a shell command through su and blocks the calling thread until the process exits. The
     * exit code is passed to L.a, and any IOException or InterruptedException is passed to L.b.
     */
    final static void takeScreenshot(boolean restartOverlayOnFinish, Context context)
    {
        try {
            Process process = Runtime.getRuntime().exec("su -c input keyevent 120");
            int result = process.waitFor();
            L.a("Screenshot result: %d", result);
        } catch (IOException | InterruptedException e) {
            L.b(e);
        }

        // The overlay is resumed even when the command failed, so it is not left paused after a
        // failed screenshot.
        if(restartOverlayOnFinish) {
            SidebarUtil.resumeOverlayService(context);
        }
    }
}
