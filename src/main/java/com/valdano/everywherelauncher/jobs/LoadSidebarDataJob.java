/*
 * Builds the ordered item list for one sidebar and posts it as a SidebarDataLoadedEvent. It first
 * waits until the LoadPhoneDataEvent is cached, then picks a source by sidebar type. Action,
 * normal and sidepage-normal sidebars use stored database items, the "all" types use installed
 * apps and contacts from the phone data, and the recent types use recent apps. Sorting, merging
 * and trimming follow the sidebar's settings. At the end, the calcInvertOrder result reverses the
 * list unless a sort step has already applied it.
 */
package com.valdano.everywherelauncher.jobs;

import com.valdano.everywherelauncher.app.MainApp;
import com.valdano.everywherelauncher.classes.PhoneAppItem;
import com.valdano.everywherelauncher.classes.PhoneContact;
import com.valdano.everywherelauncher.classes.exceptions.TypeNotHandledException;
import com.valdano.everywherelauncher.db.DBManager;
import com.valdano.everywherelauncher.db.tables.Folder;
import com.valdano.everywherelauncher.db.tables.Sidebar;
import com.valdano.everywherelauncher.enums.AllAppsContactsDataMode;
import com.valdano.everywherelauncher.enums.SidebarType;
import com.valdano.everywherelauncher.interfaces.ISidebarItem;
import com.valdano.everywherelauncher.utils.RecentAppsUtil;
import com.birbit.android.jobqueue.Params;
import com.michaelflisar.lumberjack.L;
import com.michaelflisar.swissarmy.interfaces.IPredicate;
import com.michaelflisar.swissarmy.jobs.BaseJob;
import com.michaelflisar.swissarmy.jobs.JobManager;
import com.michaelflisar.swissarmy.utils.Filter;
import com.michaelflisar.swissarmy.utils.ListUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class LoadSidebarDataJob extends BaseJob {

    public static final String KEY = LoadSidebarDataJob.class.getName();

    private Sidebar mSidebar;

    public LoadSidebarDataJob(Sidebar sidebar) {
        // Keyed by the sidebar's row id, so each sidebar gets its own job key.
        super(new Params(1), KEY + sidebar.getRowId());
        mSidebar = sidebar;
    }

    @Override
    protected void onInternalRun() throws Throwable {
        L.d("START");
        // get the preloaded phone data first
        LoadPhoneDataJob.LoadPhoneDataEvent event = (LoadPhoneDataJob.LoadPhoneDataEvent) MainApp.getCached
                (LoadPhoneDataJob.KEY);

        // phone data loading still in progress... just wait!
        while (event == null) {
            // Polls once a second, with no upper limit, until the LoadPhoneDataEvent is cached.
            Thread.sleep(1000);
            event = (LoadPhoneDataJob.LoadPhoneDataEvent) MainApp.getCached(LoadPhoneDataJob.KEY);
        }

        List<ISidebarItem> items;
        // Read before sorting; a branch may clear it once it has applied the inversion itself.
        boolean invertSorting = mSidebar.calcInvertOrder();
        switch (mSidebar.getType()) {
            case SidebarAction:
            case SidepageNormal:
            case SidebarNormal:
                items = DBManager.getSidebarItems(mSidebar);

                // action sidebars keep their stored order, all others get sorted
                if (mSidebar.getType() != SidebarType.SidebarAction) {
                    // Sort modes other than the two handled below leave the stored database order.
                    switch (mSidebar.calcItemSortMode()) {
                        case Alphabetically:
                            Collections.sort(items, new Comparator<ISidebarItem>() {
                                @Override
                                public int compare(ISidebarItem lhs, ISidebarItem rhs) {
                                    return lhs.getDisplayName().compareToIgnoreCase(rhs.getDisplayName());
                                }
                            });
                            break;
                        case AlphabeticallyFoldersFirst:
                            // Only the name comparison is inverted, so folders stay first: with
                            // inversion, folders F1, F2 and items a, b sort to F2, F1, b, a.
                            // Reversing the whole list afterwards would give b, a, F2, F1.
                            final int sortFactor = invertSorting ? -1 : 1;
                            // Clearing the flag stops the final reverse from undoing the
                            // folders-first order.
                            invertSorting = false; // finished... we sorted it in the right order
                            Collections.sort(items, new Comparator<ISidebarItem>() {
                                @Override
                                public int compare(ISidebarItem lhs, ISidebarItem rhs) {
                                    boolean lhsFolder = lhs instanceof Folder;
                                    boolean rhsFolder = rhs instanceof Folder;
                                    if (lhsFolder && !rhsFolder)
                                        return -1;
                                    else if (!lhsFolder && rhsFolder)
                                        return 1;
                                    else
                                        return lhs.getDisplayName().compareToIgnoreCase(rhs.getDisplayName()) * sortFactor;
                                }
                            });
                            break;
                    }
                }
                break;

            case SidebarAll:
            case SidepageAll:
                items = new ArrayList<>();
                ArrayList<PhoneAppItem> apps = event.installedApps;
                // Raw type, so the filtered result can be reassigned and later added to the
                // ISidebarItem list.
                ArrayList contacts = event.contacts;
                if (MainApp.getPrefs().smartContacts()) {
                    // SMART MODE: filter contacts without any phone number!
                    contacts = (ArrayList) Filter.filter(contacts, new IPredicate<ISidebarItem>() {
                        @Override
                        public boolean apply(ISidebarItem item) {
                            PhoneContact contact = (PhoneContact) item;
                            return contact.hasNumber();
                        }
                    });
                }

                boolean showApps, showContacts;

                AllAppsContactsDataMode dataMode = mSidebar.getAllAppsDataMode();
                // A data mode other than All, AppsOnly or ContactsOnly shows neither apps nor
                // contacts and leaves the list empty.
                showApps = dataMode == AllAppsContactsDataMode.All || dataMode == AllAppsContactsDataMode
                        .AppsOnly;
                showContacts = dataMode == AllAppsContactsDataMode.All || dataMode == AllAppsContactsDataMode.ContactsOnly;

                switch (mSidebar.calcContactSortMode()) {
                    case AppsBeforeContacts:
                        // The null checks let a missing app or contact list add nothing.
                        if (showApps && apps != null) {
                            items.addAll(apps);
                        }
                        if (showContacts && contacts != null) {
                            items.addAll(contacts);
                        }
                        break;
                    case ContactsBeforeApps:
                        if (showContacts && contacts != null) {
                            items.addAll(contacts);
                        }
                        if (showApps && apps != null) {
                            items.addAll(apps);
                        }
                        break;
                    case Normal:
                        if (showApps && apps != null) {
                            items.addAll(apps);
                        }
                        if (showContacts && contacts != null) {
                            items.addAll(contacts);
                        }

                        // Normal mode merges apps and contacts into one list sorted
                        // case-insensitively by display name, so they interleave: e.g. Alice
                        // (contact), Browser (app), camera (app).
                        Collections.sort(items, new Comparator<ISidebarItem>() {
                            @Override
                            public int compare(ISidebarItem lhs, ISidebarItem rhs) {
                                return lhs.getDisplayName().compareToIgnoreCase(rhs.getDisplayName());
                            }
                        });
                        break;
                }

                // set FK
                for (int i = 0; i < items.size(); i++) {
                    items.get(i).setInternalFKParent(mSidebar.getRowId());
                    items.get(i).setSelectedIconPackData(MainApp.getPrefs().iconPack());
                }
                break;
            case SidebarRecent:
            case SidepageRecent:
                // Recent items come from RecentAppsUtil rather than the phone data, though the
                // wait above still happens first.
                items = RecentAppsUtil.getRecentApps();

                // trim list if item max is set
                Integer count = mSidebar.calcRecentAppsItemCount();
                if (count != null) {
                    // A null count means no limit, and the full recent list is kept.
                    items = ListUtils.trim(items, count);
                }

                // set FK
                for (int i = 0; i < items.size(); i++) {
                    items.get(i).setInternalFKParent(mSidebar.getRowId());
                    items.get(i).setSelectedIconPackData(MainApp.getPrefs().iconPack());
                }
                break;
            default:
                // Any other sidebar type fails the job with TypeNotHandledException.
                throw new TypeNotHandledException();
        }

        // Applies to every branch whose flag is still set, including action sidebars, whose stored
        // order is otherwise kept.
        if (invertSorting) {
            Collections.reverse(items);
        }

        SidebarDataLoadedEvent finishedEvent = new SidebarDataLoadedEvent(mSidebar, items);
        JobManager.postResult(this, finishedEvent, false);
    }

    public class SidebarDataLoadedEvent {

        public Sidebar sidebar;
        public List<ISidebarItem> sidebarItems;

        public SidebarDataLoadedEvent(Sidebar sidebar, List<ISidebarItem> sidebarItems) {
            this.sidebar = sidebar;
            this.sidebarItems = sidebarItems;
        }

    }
}
