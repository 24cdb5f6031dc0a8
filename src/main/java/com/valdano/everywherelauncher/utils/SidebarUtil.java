/*
 * Static helpers connect sidebar data to its display and to the overlay service. Bundle helpers
 * store an item's sort order and class so a later screen can load it again through DBManager.
 * getSidebarItems builds the ordered list for a sidebar from loaded phone data, the database or
 * recent apps, and createDisplayedItems and createFolderItems wrap those items as adapter items,
 * optionally with letter headers. The remaining methods decide whether the sidebar may show, and
 * start, stop, pause, resume or signal OverlayService, mostly gated on Tools.b for OverlayService.
 */
package com.valdano.everywherelauncher.utils;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;

import com.valdano.everywherelauncher.adapters.fastadapter.DisplayedHeaderItem;
import com.valdano.everywherelauncher.adapters.fastadapter.icon.DisplayedItem;
import com.valdano.everywherelauncher.app.MainApp;
import com.valdano.everywherelauncher.bus.BusManager;
import com.valdano.everywherelauncher.bus.events.CheckHandlesVisibilityEvent;
import com.valdano.everywherelauncher.bus.events.SidebarCloseEvent;
import com.valdano.everywherelauncher.bus.events.TopAppChangedEvent;
import com.valdano.everywherelauncher.calculator.FolderCalculator;
import com.valdano.everywherelauncher.calculator.SidebarCalculator;
import com.valdano.everywherelauncher.classes.PhoneAppItem;
import com.valdano.everywherelauncher.classes.PhoneContact;
import com.valdano.everywherelauncher.core.enums.AllAppsContactsDataMode;
import com.valdano.everywherelauncher.core.enums.SidebarType;
import com.valdano.everywherelauncher.core.exceptions.TypeNotHandledException;
import com.valdano.everywherelauncher.core.interfaces.IFolderItem;
import com.valdano.everywherelauncher.core.interfaces.ISidebarItem;
import com.valdano.everywherelauncher.db.DBManager;
import com.valdano.everywherelauncher.db.tables.Folder;
import com.valdano.everywherelauncher.db.tables.Handle;
import com.valdano.everywherelauncher.db.tables.Sidebar;
import com.valdano.everywherelauncher.db.tables.SidebarEntrySpec;
import com.valdano.everywherelauncher.rx.RxDataManager;
import com.valdano.everywherelauncher.rx.data.LoadedPhoneData;
import com.valdano.everywherelauncher.services.OverlayService;
import com.michaelflisar.lumberjack.L;
import com.michaelflisar.swissarmy.interfaces.IPredicate;
import com.michaelflisar.swissarmy.utils.Filter;
import com.michaelflisar.swissarmy.utils.ListUtils;
import com.michaelflisar.swissarmy.utils.Tools;
import com.mikepenz.fastadapter.IItem;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class SidebarUtil
{
    /**
     * Writes the item's sort order under "folderItemId" and its runtime class under
     * "folderItemClass". getFolderItem reads both back for DBManager.getFolderItemById. A null
     * index leaves "folderItemIndex" out, which getFolderItemIndex reports as null.
     */
    public static void putFolderItemExtras(Bundle extras, IFolderItem item, Integer index)
    {
        extras.putLong("folderItemId", item.getSortOrder());
        extras.putSerializable("folderItemClass", item.getClass());
        if (index != null)
            extras.putInt("folderItemIndex", index);
    }

    /**
     * Same scheme as putFolderItemExtras with the "sidebarItem" keys, read back by getSidebarItem
     * and getSidebarItemIndex.
     */
    public static void putSidebarItemExtras(Bundle extras, ISidebarItem item, Integer index)
    {
        extras.putLong("sidebarItemId", item.getSortOrder());
        extras.putSerializable("sidebarItemClass", item.getClass());
        if (index != null)
            extras.putInt("sidebarItemIndex", index);
    }

    /**
     * Returns null rather than 0 when no index was stored, so callers can tell "no index" apart
     * from index 0.
     */
    public static Integer getFolderItemIndex(Bundle extras)
    {
        return extras.containsKey("folderItemIndex") ? extras.getInt("folderItemIndex") : null;
    }

    public static Integer getSidebarItemIndex(Bundle extras)
    {
        return extras.containsKey("sidebarItemIndex") ? extras.getInt("sidebarItemIndex") : null;
    }

    /**
     * Returns null when the bundle holds no "sidebarItemId". Otherwise the stored class is cast
     * unchecked and used with the id for the database lookup, so the bundle is expected to have
     * been filled by putSidebarItemExtras.
     */
    public static <S extends ISidebarItem> ISidebarItem getSidebarItem(Bundle extras)
    {
        ISidebarItem item = null;
        if (extras.containsKey("sidebarItemId"))
        {
            long id = extras.getLong("sidebarItemId");
            Class<S> cls = (Class<S>) extras.getSerializable("sidebarItemClass");
            item = DBManager.getSidebarItemById(id, cls);
        }
        return item;
    }

    /**
     * Folder counterpart of getSidebarItem: null without "folderItemId", otherwise a DBManager
     * lookup by the stored value and class.
     */
    public static <T extends IFolderItem> IFolderItem getFolderItem(Bundle extras)
    {
        IFolderItem item = null;
        if (extras.containsKey("folderItemId"))
        {
            long id = extras.getLong("folderItemId");
            Class<T> cls = (Class<T>) extras.getSerializable("folderItemClass");
            item = DBManager.getFolderItemById(id, cls);
        }
        return item;
    }

    // -------------
    // Sidebar Items
    // -------------

    public static List<ISidebarItem> getSidebarItems(Sidebar sidebar)
    {
        // Blocks the calling thread, polling once per second until RxDataManager has phone data,
        // even for sidebar types that never read it. An interrupt ends the wait and yields an
        // empty list.
        LoadedPhoneData phoneData = RxDataManager.getPhoneData();
        // wait until the phone data has been loaded
        while (phoneData == null)
        {
            try
            {
                Thread.sleep(1000);
                phoneData = RxDataManager.getPhoneData();
            }
            catch (InterruptedException e)
            {
                return new ArrayList<ISidebarItem>();
            }
        }
        // Read up front because the AlphabeticallyFoldersFirst branch applies the inversion itself
        // and then clears this flag.
        boolean invertOrder = SidebarEntrySpec.invertOrder(sidebar);
        List<ISidebarItem> items = null;
        switch (SidebarEntrySpec.type(sidebar))
        {
            case SidepageAll:
            case SidebarAll:
            {
                // Both "All" types merge installed apps and contacts from the loaded phone data.
                // The data mode filters them and the contact sort mode orders them.
                items = new ArrayList<>();

                final ArrayList<PhoneAppItem> apps = phoneData.installedApps;
                ArrayList<PhoneContact> contacts = phoneData.contacts;
                // With smart contacts enabled, only contacts that have phone numbers are kept. The
                // predicate casts each element to PhoneContact.
                if (MainApp.getPrefs().smartContacts())
                    contacts = (ArrayList) Filter.a(contacts, new IPredicate<ISidebarItem>()
                    {
                        @Override
                        public boolean a(ISidebarItem item)
                        {
                            return ((PhoneContact) item).hasPhoneNumbers();
                        }
                    });

                AllAppsContactsDataMode mode = SidebarEntrySpec.allAppsDataMode(sidebar);
                // All enables both sources, while AppsOnly and ContactsOnly enable one each. A
                // null apps or contacts list is skipped in every sort mode.
                boolean addApps = mode == AllAppsContactsDataMode.All || mode == AllAppsContactsDataMode.AppsOnly;
                boolean addContacts = mode == AllAppsContactsDataMode.All || mode == AllAppsContactsDataMode.ContactsOnly;
                switch (SidebarEntrySpec.contactSortMode(sidebar))
                {
                    case Normal:
                    {
                        if (addApps && apps != null)
                            items.addAll(apps);
                        if (addContacts && contacts != null)
                            items.addAll(contacts);
                        // Normal mode mixes apps and contacts in one case-insensitive name order.
                        // For example, contact "Zoe" lands after app "alarm".
                        Collections.sort(items, new Comparator<ISidebarItem>()
                        {
                            @Override
                            public int compare(ISidebarItem item1, ISidebarItem item2)
                            {
                                return item1.getName().compareToIgnoreCase(item2.getName());
                            }
                        });
                        break;
                    }
                    // Each source keeps the order the phone data holds it in, with apps first.
                    case AppsBeforeContacts:
                    {
                        if (addApps && apps != null)
                            items.addAll(apps);
                        if (addContacts && contacts != null)
                            items.addAll(contacts);
                        break;
                    }
                    case ContactsBeforeApps:
                    {
                        if (addContacts && contacts != null)
                            items.addAll(contacts);
                        if (addApps && apps != null)
                            items.addAll(apps);
                        break;
                    }
                }
                // For each merged item, getTableModelById is called with the sidebar's row id and
                // getTableModelByName with the current icon pack preference; the Recent branch
                // does the same.
                for (int i = 0; i < items.size(); i++)
                {
                    items.get(i).getTableModelById(sidebar.getRowId());
                    items.get(i).getTableModelByName(MainApp.getPrefs().iconPack());
                }
                break;
            }
            case SidepageNormal:
            case SidebarNormal:
            case SidebarAction:
            {
                // Database items keep their stored order unless a sort mode applies. SidebarAction
                // lists are never sorted here but can still be reversed at the end.
                items = DBManager.getSidebarItems(sidebar);
                if (SidebarEntrySpec.type(sidebar) != SidebarType.SidebarAction)
                {
                    switch (SidebarEntrySpec.sortMode(sidebar))
                    {
                        case Manual:
                            break;
                        case Alphabetically:
                            Collections.sort(items, new Comparator<ISidebarItem>()
                            {
                                @Override
                                public int compare(ISidebarItem item1, ISidebarItem item2)
                                {
                                    return item1.getName().compareToIgnoreCase(item2.getName());
                                }
                            });
                            break;
                        case AlphabeticallyFoldersFirst:
                            // Folders always come before other items. The inversion is applied
                            // only inside each group by flipping the name comparison, and
                            // invertOrder is then cleared so the final reverse cannot move folders
                            // to the end. Example with inversion: Folder A, Folder B, app x, app y
                            // sorts to Folder B, Folder A, app y, app x.
                            final int invertSign = invertOrder ? -1 : 1;
                            Collections.sort(items, new Comparator<ISidebarItem>()
                            {
                                @Override
                                public int compare(ISidebarItem item1, ISidebarItem item2)
                                {
                                    if ((item1 instanceof Folder) && !(item2 instanceof Folder))
                                        return -1;
                                    else if (!(item1 instanceof Folder) && (item2 instanceof Folder))
                                        return 1;
                                    return item1.getName().compareToIgnoreCase(item2.getName()) * invertSign;
                                }
                            });
                            invertOrder = false;
                            break;
                    }
                }
                break;
            }
            case SidepageRecent:
            case SidebarRecent:
            {
                // The recent list is cut only when a limit is configured; a null limit keeps every
                // recent app.
                items = RecentAppsUtil.getRecentApps();
                Integer limit = SidebarEntrySpec.recentAppsLimit();
                if (limit != null)
                    items = ListUtils.a(items, limit);
                for (int i = 0; i < items.size(); i++)
                {
                    items.get(i).getTableModelById(sidebar.getRowId());
                    items.get(i).getTableModelByName(MainApp.getPrefs().iconPack());
                }
                break;
            }
            default:
                // Any SidebarType not listed above ends here.
                throw new TypeNotHandledException();
        }
        // Skipped for AlphabeticallyFoldersFirst, which has already applied the inversion inside
        // its comparator.
        if (invertOrder)
            Collections.reverse(items);

        return items;
    }

    /**
     * Header key of an item is its upper-cased first character, so "maps" gives "M". A null or
     * empty name gives "", so such neighbours share one empty-letter header.
     */
    private static String getHeaderLetter(ISidebarItem item)
    {
        String name = item.getName();
        return name == null || name.length() == 0 ? "" : name.toUpperCase().substring(0, 1);
    }

    // ---------------------------------
    // Sidebar / Folder Items -> Adapter
    // ---------------------------------

    public static List<IItem> createDisplayedItems(List<ISidebarItem> items, boolean showHeaders, boolean showHeaderCount, final Handle handle, final Sidebar sidebar, final String newApp, final SidebarCalculator sidebarCalculator)
    {
        // With showHeaders, a DisplayedHeaderItem goes before the first item and wherever an
        // item's letter differs from the previous item's, so items should arrive sorted by name or
        // a letter can get several headers. headerPosition tracks the open header and counter the
        // items added since. Example: Anna, Alex, Bob gives header A (2), Anna, Alex, header B
        // (1), Bob. An empty list gives an empty result.
        List<IItem> result = new ArrayList<>();
        int headerPosition = 0;
        int counter = 0;
        for (int i = 0; i < items.size(); i++)
        {
            if (showHeaders)
            {
                if (i == 0)
                {
                    DisplayedHeaderItem header = new DisplayedHeaderItem(sidebar, getHeaderLetter(items.get(i)), showHeaderCount);
                    result.add(header);
                    headerPosition = result.size() - 1;
                }
                else if (!getHeaderLetter(items.get(i - 1)).equals(getHeaderLetter(items.get(i))))
                {
                    ((DisplayedHeaderItem) result.get(headerPosition)).displayedCount = counter;
                    DisplayedHeaderItem header = new DisplayedHeaderItem(sidebar, getHeaderLetter(items.get(i)), showHeaderCount);
                    counter = 0;
                    result.add(header);
                    headerPosition = result.size() - 1;
                }
            }
            result.add(new DisplayedItem(items.get(i), handle, sidebar, newApp).setSidebarCalculator(sidebarCalculator));
            counter++;
            // The last group has no following header to close it, so its count is stored after the
            // final item.
            if (i == items.size() - 1 && showHeaders)
                ((DisplayedHeaderItem) result.get(headerPosition)).displayedCount = counter;
        }
        return result;
    }

    public static List<IItem> createFolderItems(List<IFolderItem> items, Handle handle, Sidebar sidebar, Folder folder, SidebarCalculator sidebarCalculator, FolderCalculator folderCalculator)
    {
        List<IItem> result = new ArrayList<>();
        for (int i = 0; i < items.size(); i++)
        {
            // Folder entries get no newApp value. The folder and both calculators are assigned
            // before updateIconViewSetup is called on the item.
            DisplayedItem item = new DisplayedItem(items.get(i), handle, sidebar, null);
            item.folder = folder;
            item.sidebarCalculator = sidebarCalculator;
            item.folderCalculator = folderCalculator;
            item.updateIconViewSetup();
            result.add(item);
        }
        return result;
    }

    // ----------------------
    // Start/Stop SidebarView
    // ----------------------

    public static boolean shouldShowSidebar()
    {
        // Checks run in order and the first failing one decides: screen off, then a locked screen
        // when the preference forbids showing above the lockscreen, then a blacklisted top app.
        // Every other case shows the sidebar.
        boolean showService = true;
        if (!ScreenUtil.isScreenOn())
        {
            L.a("shouldShow - SCREEN OFF");
            showService = false;
        }
        else if (!MainApp.getPrefs().showSidebarAboveLockscreen() && ScreenUtil.isScreenLocked())
        {
            L.a("shouldShow - SCREEN LOCKED");
            showService = false;
        }
        else
        {
            boolean isBlacklisted = false;
            // The foreground app comes from the sticky TopAppChangedEvent. Without that event no
            // blacklist check runs and the sidebar counts as allowed.
            TopAppChangedEvent event = (TopAppChangedEvent) MainApp.getStickyEvent(TopAppChangedEvent.class.getName());
            if (event != null)
            {
                isBlacklisted = RunningAppsUtil.isBlacklisted(event.packageName, event.activityName);
                L.a("checkBlackList: %b | %s | %s", isBlacklisted, event.packageName, event.activityName);
            }
            if (isBlacklisted)
            {
                L.a("shouldShow - BLACKLISTED");
                showService = false;
            }
        }
        return showService;
    }

    public static void applySidebarServiceState()
    {
        // When the service is enabled, its paused flag is cleared first and then
        // startOverlayServiceIfNeeded(false) runs. When it is disabled,
        // updateOverlayVisibility(false) takes the stop path.
        if (MainApp.getPrefs().sidebarServiceEnabled())
            MainApp.getPrefs().sidebarServicePaused(false);
        if (!MainApp.getPrefs().sidebarServiceEnabled())
            updateOverlayVisibility(false);
        else
            startOverlayServiceIfNeeded(false);
    }

    /**
     * @param checkOnly bedeutet, dass nicht der Service gestoppt wird sondern nur intern die Events zur Ausführung gebracht werden
     */
    public static boolean updateOverlayVisibility(boolean checkOnly)
    {
        // Returns false only in the stop path when Tools.b is false for OverlayService. The
        // checkOnly path and a performed stop return true.
        boolean result = true;
        if (checkOnly)
        {
            // The close event is posted before the handle visibility check.
            BusManager.post(new SidebarCloseEvent(null, null, false, false));
            BusManager.post(new CheckHandlesVisibilityEvent());
        }
        else if (Tools.b(MainApp.getContext(), OverlayService.class))
        {
            Intent intent = new Intent(MainApp.getContext(), OverlayService.class);
            MainApp.getContext().stopService(intent);
        }
        else
            result = false;
        return result;
    }

    public static boolean isOverlayServiceRunning(Context context)
    {
        return Tools.b(context, OverlayService.class);
    }

    /**
     * @param checkOnly bedeutet, dass nicht der Service gestartet wird sondern nur intern der Event zur Ausführung gebracht wird
     */
    public static boolean startOverlayServiceIfNeeded(boolean checkOnly)
    {
        // ServiceStarte
        if (checkOnly)
        {
            BusManager.post(new CheckHandlesVisibilityEvent());
        }
        else if (!Tools.b(MainApp.getContext(), OverlayService.class))
        {
            final Intent intent = new Intent(MainApp.getContext(), OverlayService.class);
            // ContextCompat.startForegroundService calls startForegroundService on Android O and
            // later and startService before that.
            ContextCompat.startForegroundService(MainApp.getContext(), intent);
        }
        // Returns true on every path, whether an event was posted, the service was started or
        // nothing was done.
        return true;
    }

    public static void restartOverlayService(Context context)
    {
        // The service is restarted only when Tools.b is true for it: it is stopped, then started
        // again with the same intent.
        if (Tools.b(context, OverlayService.class))
        {
            final Intent intent = new Intent(context, OverlayService.class);
            context.stopService(intent);
            ContextCompat.startForegroundService(context, intent);
        }
    }

    public static void pauseOverlayService(Context context)
    {
        if (Tools.b(context, OverlayService.class))
        {
            final Intent intent = new Intent(context, OverlayService.class);
            // The "PAUSE" action reaches the service through startForegroundService; nothing is
            // sent when Tools.b is false.
            intent.setAction("PAUSE");
            ContextCompat.startForegroundService(context, intent);
        }
    }

    public static void resumeOverlayService(Context context)
    {
        if (Tools.b(context, OverlayService.class))
        {
            final Intent intent = new Intent(context, OverlayService.class);
            // Mirror of pauseOverlayService with the "RESUME" action.
            intent.setAction("RESUME");
            ContextCompat.startForegroundService(context, intent);
        }
    }

    public static void sendOverlayPendingIntent(Context context)
    {
        if (Tools.b(context, OverlayService.class))
        {
            // An empty fill-in intent and request code 0 are passed, so the pending intent goes
            // out as OverlayService built it. A SecurityException or a cancelled intent is caught
            // and handed to L.b, so the caller continues.
            final Intent intent = new Intent();
            try
            {
                OverlayService.getOverlayPendingIntent(context).send(context, 0, intent);
            }
            catch (SecurityException e)
            {
                L.b(e);
            }
            catch (PendingIntent.CanceledException e)
            {
                L.b(e);
            }
        }
    }

    public static void sendOverlayPendingIntents(Context context)
    {
        if (Tools.b(context, OverlayService.class))
        {
            final Intent intent = new Intent();
            try
            {
                // Handles and sidebars use separate try blocks so a cancelled handle intent does
                // not stop the sidebar one. Only CanceledException is caught here.
                OverlayService.getUpdateHandlesPendingIntent(context).send(context, 0, intent);
            }
            catch (PendingIntent.CanceledException e)
            {
                L.b(e);
            }
            try
            {
                OverlayService.getUpdateSidebarsPendingIntent(context).send(context, 0, intent);
            }
            catch (PendingIntent.CanceledException e)
            {
                L.b(e);
            }
        }
    }

    public static int getOverlayOffset()
    {
        // Below Android O the offset is always 0; from O on it is Tools.e of the app context.
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.O ? Tools.e(MainApp.getContext()) : 0;
    }
}
