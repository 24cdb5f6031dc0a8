/*
 * Shows a searchable, sortable list of installed apps or phone contacts to pick for a sidebar or
 * folder, and sends each pick as an event. On each list build, the stored App or CustomItem rows
 * are tallied into nameCounts and idCounts, and every listed item carries how often it is already
 * stored. Each pick raises these tallies and the item's shown count in place. currentItemsCount
 * follows the target's item count across picks and recreation and feeds the toolbar subtitle. For
 * apps, the toolbar menu switches the sort between name and install date and keeps the choice in
 * the app preferences.
 */
package com.valdano.everywherelauncher.fragments.dialogs;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;

import com.valdano.everywherelauncher.R;
import com.valdano.everywherelauncher.adapters.fastadapter.AddAppOrContactItem;
import com.valdano.everywherelauncher.app.MainApp;
import com.valdano.everywherelauncher.classes.AbstractPhoneAppItem;
import com.valdano.everywherelauncher.classes.PhoneAppItem;
import com.valdano.everywherelauncher.classes.PhoneContact;
import com.valdano.everywherelauncher.core.interfaces.ISidebarItem;
import com.valdano.everywherelauncher.db.DBFunctions;
import com.valdano.everywherelauncher.db.tables.App;
import com.valdano.everywherelauncher.db.tables.CustomItem;
import com.valdano.everywherelauncher.rx.RxDataManager;
import com.valdano.everywherelauncher.rx.data.LoadedPhoneData;
import com.michaelflisar.dialogs.events.BaseDialogEvent;
import com.michaelflisar.dialogs.fastadapter.DialogFastAdapter;
import com.michaelflisar.lumberjack.L;
import com.michaelflisar.swissarmy.interfaces.IConverter;
import com.michaelflisar.swissarmy.utils.ListUtils;
import com.mikepenz.fastadapter.IItem;
import com.mikepenz.fastadapter.IItemAdapter;
import com.mikepenz.fastadapter.commons.adapters.FastItemAdapter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;

public class DialogAddAppOrContact extends DialogFastAdapter implements IItemAdapter.Predicate
{
    /**
     * Target of the picks; either may be null, and the subtitle prefers the sidebar label when
     * both are set.
     */
    private Long folderId, sidebarId;
    private boolean isApp;
    /**
     * Null when the caller passed no count; then no subtitle is set and picks do not count up.
     */
    private Integer currentItemsCount;

    /**
     * Tallies of stored items: by app name or contact image key here, by contact id in idCounts;
     * both are rebuilt on each list load.
     */
    private HashMap<String, Integer> nameCounts = new HashMap<>();
    private HashMap<Integer, Integer> idCounts = new HashMap<>();

    public class DialogAddAppOrContactEvent extends BaseDialogEvent
    {
        public PhoneAppItem appItem;
        public PhoneContact contact;
        public Long sidebarId, folderId;

        public DialogAddAppOrContactEvent(Bundle bundle, int requestCode, Long sidebarID, Long folderId, ISidebarItem item)
        {
            super(bundle, requestCode);
            this.sidebarId = sidebarID;
            this.folderId = folderId;
            // Exactly one of appItem and contact is set for an app or contact pick; any other item
            // type leaves both null.
            appItem = item instanceof PhoneAppItem ? (PhoneAppItem) item : null;
            contact = item instanceof PhoneContact ? (PhoneContact) item : null;
        }
    }

    // newest first
    static final int compareByDate(IItem lhs, IItem rhs)
    {
        AbstractPhoneAppItem a = (AbstractPhoneAppItem) ((AddAppOrContactItem) lhs).item;
        AbstractPhoneAppItem b = (AbstractPhoneAppItem) ((AddAppOrContactItem) rhs).item;
        Long first = a.getFirstInstallTime();
        Long second = b.getFirstInstallTime();
        // A missing install time counts as 0, and the result is negated so later times come first;
        // e.g. times 100 and 200 give 100.compareTo(200) = -1, flipped to 1, so the 200 item sorts
        // ahead and items without a time sort last.
        return (first == null ? Long.valueOf(0L) : first).compareTo((second == null ? 0 : second)) * -1;
    }

    public static DialogAddAppOrContact newInstance(int requestCode, boolean isApp, Long sidebarID, Long folderID, boolean showMultiSelectText, Integer currentElementsCount)
    {
        DialogAddAppOrContact dialog = new DialogAddAppOrContact();
        int titleId = isApp ? R.string.apps : R.string.contacts;
        Bundle bundle = a(dialog, requestCode, titleId, R.string.back);
        dialog.a(showMultiSelectText).d().getArguments().putBoolean("withToolbar", true);
        bundle.putBoolean("app", isApp);
        // Absent values are left out of the bundle so onCreate can read them back as null through
        // containsKey.
        if (sidebarID != null)
            bundle.putLong("sidebarId", sidebarID);
        if (folderID != null)
            bundle.putLong("folderId", folderID);
        if (currentElementsCount != null)
            bundle.putInt("currentItemsCount", currentElementsCount);
        dialog.setArguments(bundle);
        return dialog;
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        isApp = getArguments().getBoolean("app");
        sidebarId = getArguments().containsKey("sidebarId") ? getArguments().getLong("sidebarId") : null;
        folderId = getArguments().containsKey("folderId") ? getArguments().getLong("folderId") : null;
        currentItemsCount = getArguments().containsKey("currentItemsCount") ? getArguments().getInt("currentItemsCount") : null;
        // The saved count wins over the argument because picks raise it after creation, so the
        // argument is stale after recreation.
        if (savedInstanceState != null && savedInstanceState.containsKey("currentItemsCount"))
            currentItemsCount = savedInstanceState.getInt("currentItemsCount");
    }

    @Override
    protected final void a(int position, IItem item, int index)
    {
        a(new DialogAddAppOrContactEvent(g.b, position, sidebarId, folderId, ((AddAppOrContactItem) item).item));

        // update counter
        ISidebarItem i = ((AddAppOrContactItem) item).item;
        // Apps are tallied by name, contacts by id when they have one and else by image key, the
        // same keys getUsageCount reads back.
        if (isApp)
            incrementCount(i.getIconName(), null);
        else
            incrementCount(((PhoneContact) i).imageKey, ((PhoneContact) i).contactId);
        ((AddAppOrContactItem) item).displayedCount += 1;
        f().b(index);

        if (currentItemsCount != null)
        {
            currentItemsCount += 1;
        }
        updateSubtitle(a.h());
    }

    @Override
    protected final void a(View view, final FastItemAdapter<IItem> adapter)
    {
        updateSubtitle(view);
        // menu
        if (isApp)
        {
            // Only the app list gets the sort menu; contacts are always sorted by name.
            b.inflateMenu(R.menu.menu_sortable_app_list);
            b.setOnMenuItemClickListener(new Toolbar.OnMenuItemClickListener()
            {
                @Override
                public boolean onMenuItemClick(MenuItem item)
                {
                    return handleMenuItem(adapter, item);
                }
            });
            updateSortMenu();
        }
    }

    @Override
    protected final boolean a(IItem item)
    {
        return true;
    }

    @Override
    public final boolean filter(IItem item, CharSequence constraint)
    {
        boolean filtered = true;
        AddAppOrContactItem model = (AddAppOrContactItem) item;
        // A null or empty query matches every item.
        if (constraint == null || constraint.length() == 0)
        {
            filtered = true;
        } else
        {
            String pattern = String.valueOf(constraint).toLowerCase();
            // Case-insensitive substring test on the item's name; e.g. "ma" matches "Mail", while
            // an item with a null name never matches a non-empty query.
            filtered = model.item.getIconName() != null && model.item.getIconName().toLowerCase().contains(pattern);
        }
        return filtered;
    }

    @Override
    public void onSaveInstanceState(Bundle outState)
    {
        super.onSaveInstanceState(outState);
        // Saved so a recreated dialog keeps the count raised by earlier picks.
        if (currentItemsCount != null)
            outState.putInt("currentItemsCount", currentItemsCount);
    }

    // ---------------
    // Helper
    // ---------------

    @Override
    protected final ArrayList<IItem> a()
    {
        // The tally maps are emptied first so a reload does not count stored rows twice; they must
        // be complete before items are converted, since each conversion reads its usage count.
        ArrayList<IItem> data = new ArrayList<>();

        // names that are in our DB
        idCounts.clear();
        nameCounts.clear();
        LoadedPhoneData phoneData = RxDataManager.getPhoneData();

        if (isApp)
        {
            // Each stored App row adds one to its name's tally; e.g. two rows named Mail give
            // nameCounts {Mail: 2}, and an installed app whose icon name is Mail then shows 2.
            ArrayList<App> usedApps = DBFunctions.loadModels(App.table, App.class);
            for (int i = 0; i < usedApps.size(); i++)
                incrementCount(usedApps.get(i).getName(), null);
            // With no app list in the phone data, nothing is added and the list stays empty apart
            // from a log line.
            if (phoneData.installedApps != null)
                data.addAll(ListUtils.a(phoneData.installedApps, new IConverter() {
                    @Override
                    public Object a(Object o) {
                        PhoneAppItem item = (PhoneAppItem) o;
                        return new AddAppOrContactItem(item, getUsageCount(item));
                    }
                }));
            else
                L.b("Installed apps = null!");

        } else
        {
            ArrayList<CustomItem> customItems = DBFunctions.loadModels(CustomItem.table, CustomItem.class);
            for (int i = 0; i < customItems.size(); i++)
            {
                CustomItem item = customItems.get(i);
                // A stored custom item counts under its contact id (data3) when set, else under
                // data2.
                incrementCount(item.getData2(), item.getData3());
            }
            if (phoneData.contacts != null)
                data.addAll(ListUtils.a(phoneData.contacts, new IConverter() {
                    @Override
                    public Object a(Object o) {
                        PhoneContact item = (PhoneContact) o;
                        return new AddAppOrContactItem(item, getUsageCount(item));
                    }
                }));
            else
                L.b("Contacts = null!");
        }

        // Follows the stored sort preference; the date order only ever applies to apps.
        data = sortItems(data, MainApp.getPrefs().sortAppsByName());
        return data;
    }

    // ---------------------
    // sorting / filtering apps
    // ---------------------

    private ArrayList<IItem> sortItems(ArrayList<IItem> items, boolean sortByName)
    {
        // Sorts the given list in place and returns that same list.
        if (isApp && !sortByName)
            Collections.sort(items, DialogAddAppOrContact::compareByDate);
        else
            Collections.sort(items, DialogAddAppOrContact::compareByName);
        return items;
    }

    static final int compareByName(IItem lhs, IItem rhs)
    {
        ISidebarItem a = ((AddAppOrContactItem) lhs).item;
        ISidebarItem b = ((AddAppOrContactItem) rhs).item;
        String first = a.getIconName();
        String second = b.getIconName();
        // Missing names count as empty and sort first; String.compareTo is case-sensitive, so
        // "Zoo" sorts before "apple".
        return (first == null ? "" : first).compareTo((second == null ? "" : second));
    }

    final boolean handleMenuItem(FastItemAdapter adapter, MenuItem item)
    {
        boolean consumed = true;
        switch (item.getItemId())
        {
            case R.id.menu_sort_by_name:
            {
                // Sorts a copy of the items taken from the adapter and passes the sorted copy to
                // a.
                ArrayList<IItem> items = new ArrayList<>(adapter.j.d());
                // The preference is written before updateSortMenu runs, since that method sets the
                // check marks from it.
                MainApp.getPrefs().sortAppsByName(true);
                sortItems(items, true);
                a(items);
                updateSortMenu();
                break;
            }
            case R.id.menu_sort_by_date:
            {
                ArrayList<IItem> items = new ArrayList<>(adapter.j.d());
                MainApp.getPrefs().sortAppsByName(false);
                sortItems(items, false);
                a(items);
                updateSortMenu();
                break;
            }
            default:
                // Unknown menu ids return false so the click is left to other handlers.
                consumed = false;
        }
        return consumed;
    }

    private void updateSortMenu()
    {
        boolean sortByName = MainApp.getPrefs().sortAppsByName();
        // Exactly one of the two sort entries ends up checked.
        b.getMenu().findItem(R.id.menu_sort_by_name).setChecked(sortByName);
        b.getMenu().findItem(R.id.menu_sort_by_date).setChecked(!sortByName);
    }

    private void updateSubtitle(View v)
    {
        if (currentItemsCount != null)
        {
            String title = null;
            // The sidebar label wins when both ids are set; with neither, null is passed on as the
            // subtitle.
            if (sidebarId != null)
                title = MainApp.get().getString(R.string.sidebar);
            else if (folderId != null)
                title = MainApp.get().getString(R.string.folder);

            // E.g. for a sidebar with currentItemsCount 5, the items_in string is formatted with
            // the sidebar label and 5.
            title = title != null ? MainApp.get().getString(R.string.items_in, title, currentItemsCount) : null;
            a(title, v);
        }
    }

    final int getUsageCount(ISidebarItem item)
    {
        String key = isApp ? item.getIconName() : ((PhoneContact) item).imageKey;
        Integer contactID = isApp ? null : ((PhoneContact) item).contactId;
        Integer countA = nameCounts.get(key);
        // For apps contactID is null and incrementCount never stores a null key in idCounts, so
        // only the name tally counts; for contacts the image-key and id tallies are added, e.g. 1
        // + 2 = 3.
        Integer countB = idCounts.get(contactID);
        int a = countA != null ? countA : 0;
        int b = countB != null ? countB : 0;
        return a + b;
    }

    // counts by contact id if one is given, else by name
    private void incrementCount(String key, Integer contactID)
    {
        // A key seen for the first time starts at 1; later calls add one to the stored value.
        if (contactID != null)
        {
            if (idCounts.containsKey(contactID))
            {
                int count = idCounts.get(contactID);
                idCounts.put(contactID, ++count);
            } else
                idCounts.put(contactID, 1);
        } else
        {
            if (nameCounts.containsKey(key))
            {
                int count = nameCounts.get(key);
                nameCounts.put(key, ++count);
            } else
                nameCounts.put(key, 1);
        }
    }
}
