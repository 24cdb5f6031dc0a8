/*
 * Defines the fixed actions a custom sidebar item can run: a contact, going home, showing recents,
 * going back and taking a screenshot. Each action carries a title resource, a description resource
 * and an icon. getTextImageItems builds the list of choosable actions, and getByListIndex maps a
 * position in such a list back to a type. handleClick sends a contact to PhoneUtil and every other
 * type through handleClickInternally, then posts a SidebarCloseEvent for the sidebar. isEnabled
 * hides the screenshot action on unrooted devices, and the click path checks root again.
 */
package com.valdano.everywherelauncher.enums;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import com.valdano.everywherelauncher.R;
import com.valdano.everywherelauncher.app.MainApp;
import com.valdano.everywherelauncher.bus.BusManager;
import com.valdano.everywherelauncher.bus.events.SidebarCloseEvent;
import com.valdano.everywherelauncher.classes.ParcelableTextImageItem;
import com.valdano.everywherelauncher.classes.exceptions.TypeNotHandledException;
import com.valdano.everywherelauncher.db.tables.CustomItem;
import com.valdano.everywherelauncher.db.tables.Sidebar;
import com.valdano.everywherelauncher.extension.ExtensionManager;
import com.valdano.everywherelauncher.extension.ExtensionManagerState;
import com.valdano.everywherelauncher.images.ImageManager;
import com.valdano.everywherelauncher.utils.PhoneUtil;
import com.valdano.everywherelauncher.utils.SidebarUtil;
import com.michaelflisar.lumberjack.L;
import com.michaelflisar.swissarmy.utils.RootUtils;
import com.michaelflisar.swissarmy.utils.Tools;
import com.mikepenz.google_material_typeface_library.GoogleMaterial;
import com.mikepenz.iconics.typeface.IIcon;

import java.io.IOException;
import java.lang.reflect.Method;
import java.util.ArrayList;

public enum CustomItemType
{
    /**
     * Contact has a null icon, so any caller of getIcon must skip it, as getTextImageItems does;
     * its title and description share one resource.
     */
    Contact(R.string.contact, R.string.contact, null),
    Home(R.string.action_home, R.string.action_home_description, GoogleMaterial.Icon.gmd_home),
    Recent(R.string.action_recents, R.string.action_recents_description, GoogleMaterial.Icon.gmd_access_time),
    Back(R.string.action_back, R.string.action_back_description, GoogleMaterial.Icon.gmd_undo),
    Screenshot(R.string.action_screenshot, R.string.action_screenshot_description, GoogleMaterial.Icon.gmd_fullscreen);

    /**
     * String resource ids for the title and description, plus an icon from the Material icon font;
     * the constructor sets all three once.
     */
    private int mTitle;
    private int mDescription;
    private IIcon mIcon;

    CustomItemType(int title, int description, IIcon icon)
    {
        mTitle = title;
        mDescription = description;
        mIcon = icon;
    }

    /**
     * The index is an ordinal: 0 is Contact and 4 is Screenshot; an index outside 0..4 throws
     * ArrayIndexOutOfBoundsException.
     */
    public static CustomItemType getByIndex(int index)
    {
        return values()[index];
    }

    /**
     * Maps a position in a list that leaves out Contact (ordinal 0) by adding one: position 0
     * gives Home and position 2 gives Back. This matches getTextImageItems as long as only
     * trailing types such as Screenshot are dropped from that list.
     */
    public static CustomItemType getByListIndex(int index)
    {
        return values()[index + 1];
    }

    /**
     * returns the values that are enabled and not meant for a contact
     *
     * @return the action items
     */
    public static ArrayList<ParcelableTextImageItem> getTextImageItems()
    {
        ArrayList<ParcelableTextImageItem> items = new ArrayList<>();
        // Walks the values in declaration order, so items come out as Home, Recent, Back, then
        // Screenshot when the device is rooted. Each item carries the ordinal, not its list
        // position, so getByIndex resolves it.
        for (CustomItemType type : CustomItemType.values())
        {
            // Skipping Contact also keeps getIcon().getName() from reaching Contact's null icon.
            if (type != CustomItemType.Contact && type.isEnabled())
            {
                String title = MainApp.get().getString(type.getTitle());
                String desc = MainApp.get().getString(type.getDescription());
                items.add(new ParcelableTextImageItem(type.getIcon().getName(), type.ordinal(), title, desc));
            }
        }

        return items;
    }

    /**
     * Runs the action for each non-contact type. Contact does nothing here because handleClick
     * sends it to PhoneUtil instead, and a type with no case throws TypeNotHandledException.
     */
    private void handleClickInternally(Context context, View view, CustomItem item, Sidebar sidebar)
    {
        switch (this)
        {
            case Contact:
                break;
            case Home:
                Intent homeIntent = new Intent(Intent.ACTION_MAIN);
                homeIntent.addCategory(Intent.CATEGORY_HOME);
                // Android requires NEW_TASK when an activity is started from a context that is not
                // an Activity.
                homeIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(homeIntent);
                break;
            case Recent:
                // Recents and Back go through the extension's service only when
                // ExtensionManagerState reports support for that action; otherwise an info dialog
                // for that action is shown and nothing else happens.
                if (ExtensionManagerState.supportsAction(ExtensionManager.EXT_ACTION_RECENTS))
                    ExtensionManager.sendServiceAction(context, ExtensionManager.EXT_ACTION_RECENTS);
                else
                    ExtensionManager.showInfoDialog(-1, ExtensionManager.EXT_ACTION_RECENTS);
                break;
            case Back:
                if (ExtensionManagerState.supportsAction(ExtensionManager.EXT_ACTION_BACK))
                    ExtensionManager.sendServiceAction(context, ExtensionManager.EXT_ACTION_BACK);
                else
                    ExtensionManager.showInfoDialog(-1, ExtensionManager.EXT_ACTION_BACK);
                break;
            case Screenshot:
                // Screenshot runs a shell command through su, so it needs root; on an unrooted
                // device only a short toast is shown. isEnabled normally keeps this type from
                // being offered there.
                if (RootUtils.isDeviceRooted())
                {
                    // Whether the sidebar service was running is recorded before pausing, so the
                    // delayed task resumes sidebars only if it paused them.
                    boolean running = SidebarUtil.isServiceRunning(context);
                    if (running)
                    {
                        SidebarUtil.pauseSidebars(context);
                    }
                    // The command runs 500 ms later in the runDelayed callback, and handleClick
                    // posts the sidebar close event without waiting for it.
                    Tools.runDelayed(() ->
                    {
                        try
                        {
                            Process process = Runtime.getRuntime().exec("su -c input keyevent 120");
                            // waitFor blocks until su exits, then its exit code is logged. A
                            // failure to start the process or an interrupt is only logged, and the
                            // resume below still runs.
                            L.d("Screenshot result: %d", process.waitFor());
                        }
                        catch (IOException e)
                        {
                            L.e(e);
                        }
                        catch (InterruptedException e)
                        {
                            L.e(e);
                        }
                        if (running)
                            SidebarUtil.resumeSidebars(context);
                    }, 500);
                }
                else
                    Toast.makeText(context, R.string.rooted_devices_only, Toast.LENGTH_SHORT).show();
                break;
            default:
                throw new TypeNotHandledException();
        }
    }

    /**
     * show recent apps, private stuff!
     */
    @SuppressWarnings("unused")
    private boolean showRecents1(Context context)
    {
        boolean ok = true;
        try
        {
            Intent closeDialog = new Intent("com.android.systemui.recent.action.TOGGLE_RECENTS");
            closeDialog.setComponent(new ComponentName("com.android.systemui", "com.android.systemui.recent.RecentsActivity"));
            context.startActivity(closeDialog);
        }
        catch (Exception e)
        {
            ok = false;
            L.e(e);
        }
        return ok;
    }

    /**
     * alternative way to show recent apps via reflection, private stuff!
     */
    @SuppressWarnings("unused")
    private boolean showRecents2(Context context)
    {
        boolean ok = true;
        try
        {
            Class<?> serviceManagerClass = Class.forName("android.os.ServiceManager");
            Method getServiceMethod = serviceManagerClass.getMethod("getService", String.class);
            IBinder retbinder = (IBinder) getServiceMethod.invoke(serviceManagerClass, "statusbar");
            Class<?> statusBarClass = Class.forName(retbinder.getInterfaceDescriptor());
            Object statusBarObject = statusBarClass.getClasses()[0].getMethod("asInterface", IBinder.class).invoke(null, new Object[]{retbinder});
            Method clearAll = statusBarClass.getMethod("toggleRecentApps");
            clearAll.setAccessible(true);
            clearAll.invoke(statusBarObject);
        }
        catch (Exception e)
        {
            ok = false;
            L.e(e);
        }
        return ok;
    }

    public int getDescription()
    {
        return mDescription;
    }

    public IIcon getIcon()
    {
        return mIcon;
    }

    /**
     * Contacts use the item's stored internal name. Every other type ignores customItem and
     * returns its localized title, so null is accepted for those types.
     */
    public String getName(CustomItem customItem)
    {
        switch (this)
        {
            case Contact:
                return customItem.getInternalName();
        }
        return MainApp.get().getString(getTitle());
    }

    public int getTitle()
    {
        return mTitle;
    }

    /**
     * For Contact the result comes from PhoneUtil and no close event is posted here. Every other
     * type reports ItemStarted and closes the sidebar, which must be non-null because its id is
     * read.
     */
    public ClickEvent handleClick(Context context, View view, CustomItem customItem, Sidebar sidebar)
    {
        ClickEvent result;
        switch (this)
        {
            case Contact:
                result = PhoneUtil.handleContactClick(null, context, view, customItem, sidebar);
                break;
            default:
                handleClickInternally(context, view, customItem, sidebar);
                result = ClickEvent.ItemStarted;
                BusManager.post(new SidebarCloseEvent(sidebar, sidebar.getId(), true, false));
                break;
        }

        return result;
    }

    /**
     * Only Screenshot depends on the device: it is enabled only when RootUtils reports root, and
     * getTextImageItems uses this to leave it out.
     */
    public boolean isEnabled()
    {
        switch (this)
        {
            case Screenshot:
                return RootUtils.isDeviceRooted();
        }
        return true;
    }

    /**
     * Every type, contact or not, loads its icon the same way, by passing the item itself to
     * ImageManager.
     */
    public void loadIcon(CustomItem item, String tag, ImageView view, ImageManager.DisplayOptions option, boolean animateIcon)
    {
        ImageManager.loadSidebarItemIcon(item, tag, option, view, animateIcon);
    }
}
