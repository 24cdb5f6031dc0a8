/*
 * Builds and maintains the setup list, in which handles and sidebars are flat items and each
 * sidebar belongs to the handle item before it. createItems turns database rows into that list and
 * counts each sidebar toward its handle. updateAfterSidebarMove runs after a drag: it picks the
 * target handle, lets HandleUtil relink the sidebar, saves it, moves the item to its sorted place,
 * corrects the sidebar counts of the old and new handle, and tells the user and the bus. The
 * remaining helpers apply one edited sidebar to its view and copy triggers onto sidebars by id.
 */
package com.valdano.everywherelauncher.fullsetup;

import android.databinding.ViewDataBinding;

import com.valdano.everywherelauncher.OLD.BusProvider;
import com.valdano.everywherelauncher.R;
import com.valdano.everywherelauncher.adapters.fastadapter.HandleItem;
import com.valdano.everywherelauncher.adapters.fastadapter.SidebarItem;
import com.valdano.everywherelauncher.app.MainApp;
import com.valdano.everywherelauncher.bus.events.UpdateHandleEvent;
import com.valdano.everywherelauncher.bus.events.UpdateSidebarEvent;
import com.valdano.everywherelauncher.db.DBManager;
import com.valdano.everywherelauncher.db.tables.Handle;
import com.valdano.everywherelauncher.db.tables.Sidebar;
import com.valdano.everywherelauncher.enums.HandleTrigger;
import com.valdano.everywherelauncher.interfaces.ISidebarItem;
import com.valdano.everywherelauncher.managers.SetupManager;
import com.valdano.everywherelauncher.utils.HandleUtil;
import com.valdano.everywherelauncher.utils.SidebarUtil;
import com.valdano.everywherelauncher.utils.SnackbarUtil;
import com.valdano.everywherelauncher.views.SidebarView;
import com.michaelflisar.swissarmy.holders.BooleanHolder;
import com.michaelflisar.swissarmy.utils.SearchUtil;
import com.mikepenz.fastadapter.IItem;
import com.mikepenz.fastadapter.commons.adapters.FastItemAdapter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class SetupUtil
{
    /**
     * When addDefaultHandle is true, a HandleItem with no handle comes first and collects the
     * sidebars that come before any real handle. For example, data [S1, H1, S2, S3] gives
     * [default, S1, H1, S2, S3], with one sidebar counted for the default item and two for H1.
     */
    public static List<IItem> createItems(boolean addDefaultHandle, SidebarItem.ISidebarClickListener clickListener)
    {
        List<IItem> items = new ArrayList<>();

        List<Object> data = DBManager.getHandlesAndSidebars();
        HandleItem handleItem = null;
        if (addDefaultHandle)
        {
            handleItem = new HandleItem<>(null);
            items.add(handleItem);
        }

        for (int i = 0; i < data.size(); i++)
        {
            Object o = data.get(i);

            // Every entry that is not a Handle is cast to Sidebar.
            if (o instanceof Handle)
            {
                handleItem = new HandleItem<>((Handle) o);
                items.add(handleItem);
            } else if (handleItem != null)
            {
                // Each sidebar raises the count of the most recent handle item; without a default
                // item, sidebars before the first handle are added with no handle counted.
                handleItem.onSidebarAdded((IItem) null);
                SidebarItem s = new SidebarItem((Sidebar) o).withClickListener(clickListener);
                items.add(s);
            } else
            {
                SidebarItem s = new SidebarItem((Sidebar) o).withClickListener(clickListener);
                items.add(s);
            }
        }
        return items;
    }

    /**
     * sidebarPosition is compared with handle ordinals in the list, not with list indexes.
     */
    public static void updateAfterSidebarMove(final ViewDataBinding binding, final List<Sidebar> extraSidebars, final FastItemAdapter adapter, long sidebarId, final int sidebarPosition)
    {
        // 0. suche Sidebar + schaue, ob sich Handle geändert
        final BooleanHolder handleChanged = new BooleanHolder(false);
        final BooleanHolder newTrigger = new BooleanHolder(false);

        // index1 is the value adapter.a returns for sidebarId, and it is used below as the
        // sidebar's list position.
        final int index1 = adapter.a(sidebarId);
        SidebarItem sidebar = (SidebarItem) adapter.m(index1);

        // 1. finde linkes und rechtes Handle
        HandleItem leftHandle = null;
        HandleItem rightHandle;
        int leftHandleIndex = -1;
        // Walks down from just above index1 and keeps the first HandleItem found as the left
        // handle along with its index; it stays null and -1 when none exists.
        for (int i = index1 - 1; i >= 0; i--)
        {
            IItem item = adapter.m(i);
            if (item instanceof HandleItem)
            {
                leftHandle = (HandleItem) item;
                leftHandleIndex = i;
                break;
            }
        }

        // rightHandleIndex und rightHandle suchen
        int rightHandleIndex = -1;
        rightHandle = null;
        // Chooses the handle ordinal after sidebarPosition, wrapping to 0 at the last one. With 3
        // handle items, sidebarPosition 2 gives 0 and sidebarPosition 0 gives 1.
        int rightHandleId = sidebarPosition == SearchUtil.count(adapter.q(), i -> i instanceof HandleItem) - 1 ? 0 : sidebarPosition + 1;
        int counter = 0;
        // Counts HandleItems in list order and stops at the one whose zero-based ordinal equals
        // rightHandleId; if there is none, rightHandle stays null and its index stays -1.
        for (int i = 0; i < adapter.getItemCount(); i++)
        {
            IItem item = adapter.m(i);
            if (item instanceof HandleItem)
            {
                if (counter == rightHandleId)
                {
                    rightHandleIndex = i;
                    rightHandle = (HandleItem) item;
                    break;
                }
                counter++;
            }
        }

        // 3. update right Handle
        Handle handle = rightHandle != null ? rightHandle.getHandle() : null;
        Sidebar s = sidebar.getSidebar();

        // HandleUtil receives a null handle when no right handle was found; it reports changes
        // through the two holders, and a false result marks an error.
        boolean raisedError = !HandleUtil.moveSidebarToHandle(handleChanged, newTrigger, handle, s);

        // ----------------
        // 4. item neu entfernen / einsetzen -> erneutes Sortieren!
        // ----------------

        if (handleChanged.get() || newTrigger.get())
        {
            // 1. update data
            MainApp.getDB().updateSidebar(s);

            // 2. fragile relations anpassen
            adapter.n(index1);
            // The indexes above are corrected as if the entry at index1 were gone: with index1 3,
            // a handle at 5 moves to 4.
            if (index1 < rightHandleIndex)
                rightHandleIndex--;
            if (index1 < leftHandleIndex)
                leftHandleIndex--;

            // 3. item neu sortiert holen
            int index = Collections.binarySearch(adapter.q(), sidebar, HandleUtil.itemComparator);
            // binarySearch returns -(insertionPoint) - 1 when no match is found, so -4 becomes
            // insertion point 3; the list must already be ordered by itemComparator.
            if (index < 0)
                index = -index - 1;

            // An insertion point equal to the item count places the sidebar at the end through
            // adapter.d.
            if (index >= 0 && index < adapter.getItemCount())
            {
                adapter.a(index, sidebar);
            } else if (index == adapter.getItemCount())
            {
                adapter.d(sidebar);
            }

            // 4. fragile relations setzen
            if (index <= rightHandleIndex)
                rightHandleIndex++;
            // Handles at or after the insertion point move up by one; insertion at 2 turns
            // leftHandleIndex 2 into 3.
            if (index <= leftHandleIndex)
                leftHandleIndex++;

            // 5. update left / right handle
            if (leftHandle != null)
            {
                // The old handle loses one sidebar and the new one gains one, and each is handed
                // to adapter.b at its corrected index.
                leftHandle.onSidebarRemoved((IItem) null);
                adapter.b(leftHandleIndex);
            }
            if (rightHandle != null)
            {
                rightHandle.onSidebarAdded((IItem) null);
                adapter.b(rightHandleIndex);
            }
        }

        // ----------------
        // 6. user informieren
        // ----------------
        if (raisedError)
            SnackbarUtil.show(binding, MainApp.getAppContext().getString(R.string.error_max_sidebars_for_handle_reached, String.valueOf(HandleTrigger.values().length)));
        else
        {
            // On error the extra sidebars are left untouched; otherwise the user message is chosen
            // in priority order: unlinked first, then trigger changed, then plain move.
            if (newTrigger.get() || handleChanged.get())
            {
                if (rightHandle == null || rightHandle.getHandle() == null)
                    SnackbarUtil.show(binding, R.string.sidebar_trigger_changed_on_move_unlinked);
                else if (newTrigger.get())
                    SnackbarUtil.show(binding, MainApp.getAppContext().getString(R.string.sidebar_trigger_changed_on_move, MainApp.getAppContext().getString(s.getTrigger().getTitleRes())));
                else if (handleChanged.get())
                    SnackbarUtil.show(binding, R.string.sidebar_moved);

                // Refreshes the live sidebars, then posts update events for both affected handles
                // and, when the sidebar is linked, for the sidebar itself.
                SidebarUtil.refreshSidebars(binding.getRoot().getContext());

                if (leftHandle != null && leftHandle.getHandle() != null)
                    BusProvider.getInstance().post(new UpdateHandleEvent(leftHandle.getHandle().getRowId()));
                if (rightHandle != null && rightHandle.getHandle() != null)
                    BusProvider.getInstance().post(new UpdateHandleEvent(rightHandle.getHandle().getRowId()));
                if (rightHandle != null && rightHandle.getHandle() != null)
                    BusProvider.getInstance().post(new UpdateSidebarEvent(s.getRowId()).setUpdateFlags(true, true));
            }

            // 7. Extra Sidebars updaten, falls vorhanden!
            if (extraSidebars != null)
            {
                // Replaces the copy with the same id in the caller's extra list with the updated
                // sidebar, even when nothing changed; ids that are not found are ignored.
                int index = SearchUtil.indexOf(extraSidebars, i -> i.getId() == sidebarId);
                if (index != -1)
                {
                    extraSidebars.set(index, s);
                }
            }
        }
    }

    /**
     * itemPosition is passed both to adapter.n and to data.apply, and a null activity skips
     * setupSidebar.
     */
    public static void applySidebarUpdate(FullSetupActivity act, boolean reloadSidebar, SidebarView sidebarView, Sidebar sidebar, ISidebarItem animatedItem,  int itemPosition)
    {
        SetupManager.UpdatedData data = SetupManager.createUpdatedData(sidebar, animatedItem);
        sidebarView.getAdapter().n(itemPosition);
        data.apply(reloadSidebar, itemPosition, sidebarView.getAdapter(), true);

        if (act != null)
            act.setupSidebar(sidebar.getId());
    }

    /**
     * Pairs ids[i] with triggers[i], so triggers must be at least as long as ids. Ids with no
     * matching sidebar are skipped, and a null ids list changes nothing.
     */
    public static void assignTriggers(List<Sidebar> sidebars, List<Long> ids, List<HandleTrigger> triggers)
    {
        if (ids != null)
        {
            for (int i = 0; i < ids.size(); i++)
            {
                // The lambda below needs an effectively final copy of the loop counter.
                final int index = i;
                int index2 = SearchUtil.indexOf(sidebars, sidebar -> sidebar.getId() == ids.get(index));
                if (index2 != -1)
                    sidebars.get(index2).setTrigger(triggers.get(i));
            }
        }
    }
}
