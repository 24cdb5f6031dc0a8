package com.valdano.everywherelauncher.setup;

import android.databinding.ViewDataBinding;

import com.valdano.everywherelauncher.R;
import com.valdano.everywherelauncher.adapters.fastadapter.HandleItem;
import com.valdano.everywherelauncher.adapters.fastadapter.SidebarItem;
import com.valdano.everywherelauncher.app.MainApp;
import com.valdano.everywherelauncher.bus.BusManager;
import com.valdano.everywherelauncher.bus.events.UpdateHandleEvent;
import com.valdano.everywherelauncher.bus.events.UpdateSidebarEvent;
import com.valdano.everywherelauncher.core.enums.HandleTrigger;
import com.valdano.everywherelauncher.db.tables.SidebarEntrySpec;
import com.valdano.everywherelauncher.utils.HandleUtil;
import com.valdano.everywherelauncher.utils.SidebarUtil;
import com.valdano.everywherelauncher.utils.SnackbarUtil;
import com.michaelflisar.swissarmy.holders.BooleanHolder;
import com.michaelflisar.swissarmy.utils.SearchUtil;
import com.mikepenz.fastadapter.IItem;
import com.mikepenz.fastadapter.commons.adapters.FastItemAdapter;

import java.util.Collections;

public class SetupUtil extends BaseSetupUtil {

    /**
     * Moves a sidebar to the next handle, wrapping from the last handle to the first. It then
     * fixes the list positions and display counts of both handles and tells the user.
     */
    public static void moveSidebarItem(ViewDataBinding binding, final FastItemAdapter adapter, long sidebarId, int posHandleOld)
    {
        BooleanHolder positionChanged = new BooleanHolder((byte) 0);
        BooleanHolder handleChanged = new BooleanHolder((byte) 0);

        int posOld = adapter.a(sidebarId);
        SidebarItem item = (SidebarItem) adapter.j(posOld);

        // find old handle
        HandleItem oldHandle = null;
        int posOldHandle = -1;
        // The nearest HandleItem above the sidebar row owns it. If none is found, oldHandle stays
        // null and posOldHandle stays -1.
        for (int i = posOld - 1; i >= 0; i--)
        {
            IItem itemTmp = adapter.j(i);
            if (itemTmp instanceof HandleItem)
            {
                oldHandle = (HandleItem) itemTmp;
                posOldHandle = i;
                break;
            }
        }

        int handleCount = SearchUtil.c(adapter.j.d(), o -> o instanceof HandleItem) - 1;
        // Wraps around: with handleCount 2, posHandleOld 2 gives 0 and posHandleOld 1 gives 2.
        int posHandleNew = posHandleOld == handleCount ? 0 : posHandleOld + 1;

        // find new handle
        HandleItem newHandle = null;
        int posNewHandle = -1;
        int j = 0;
        // Counts HandleItems in list order until the posHandleNew-th one is reached.
        for (int i = 0; i < adapter.getItemCount(); i++)
        {
            IItem itemTmp = adapter.j(i);
            if (itemTmp instanceof HandleItem)
            {
                if (j == posHandleNew)
                {
                    posNewHandle = i;
                    newHandle = (HandleItem) itemTmp;
                    break;
                }
                else
                    j++;
            }
        }

        // newHandle may be null, or may wrap a null handle for the handle-less row; in both cases
        // null is passed.
        boolean handleLimitReached = !HandleUtil.assignSidebarToHandle(positionChanged, handleChanged, newHandle != null ? newHandle.handle : null, item.sidebar);

        // updating of the adapter items is only required if the handle or the new position changed
        if (!handleChanged.a && !positionChanged.a)
        {
            // nothing todo -> we can ignore this, no changes applied
        }
        else
        {
            MainApp.getDB().saveSidebar(item.sidebar);
            adapter.j.e(posOld);

            // if posOld < posNewHandle, we need to update posNewHandle, because we removed an item before
            if (posOld < posNewHandle)
                posNewHandle--;
            // if posOld < posOldHandle, we need to update posOldHandle, because we removed an item before
            if (posOld < posOldHandle)
                posOldHandle--;

            // binarySearch needs the list sorted by handleComparator. A negative result is
            // -(insertion point) - 1, so -targetPos - 1 recovers the insertion point, e.g. -4
            // becomes 3.
            int targetPos = Collections.binarySearch(adapter.j.d(), item, HandleUtil.handleComparator);
            if (targetPos < 0)
                targetPos = -targetPos - 1;
            // An insertion point equal to the item count appends instead of inserting.
            if (targetPos >= 0 && targetPos < adapter.getItemCount())
                adapter.a(targetPos, item);
            else if (targetPos == adapter.getItemCount())
                adapter.d(item);

            // if targetPos <= posNewHandle, we need to update posNewHandle, because we added a new item before
            if (targetPos <= posNewHandle)
                posNewHandle++;
            // if targetPos <= posOldHandle, we need to update posOldHandle, because we added a new item before
            if (targetPos <= posOldHandle)
                posOldHandle++;

            // update the old handle and the new one
            if (oldHandle != null)
            {
                oldHandle.decrementDisplayedCount();
                // posOldHandle and posNewHandle were already shifted for the removal and the
                // insertion, so these refresh the right rows.
                adapter.b(posOldHandle);
            }
            if (newHandle != null)
            {
                newHandle.incrementDisplayedCount();
                adapter.b(posNewHandle);
            }
        }

        // update ui
        if (handleLimitReached)
        {
            // max allowed event reached => no change performed!
            SnackbarUtil.showSnackbar(binding, MainApp.getContext().getString(R.string.error_max_sidebars_for_handle_reached, String.valueOf(HandleTrigger.values().length)));
        }
        else if (handleChanged.a || positionChanged.a)
        {
            // user moved the item to a different position
            if (newHandle != null && newHandle.handle != null)
            {
                if (handleChanged.a)
                    SnackbarUtil.showSnackbar(binding, MainApp.getContext().getString(R.string.sidebar_trigger_changed_on_move, MainApp.getContext().getString(SidebarEntrySpec.handleTrigger(item.sidebar).labelResId)));
                else if (positionChanged.a)
                    SnackbarUtil.showSnackbar(binding, R.string.sidebar_moved);
            }
            else
            {
                SnackbarUtil.showSnackbar(binding, R.string.sidebar_trigger_changed_on_move_unlinked);
            }
            // The remaining notifications run only when the handle or position changed and the
            // limit was not hit.
            SidebarUtil.sendOverlayPendingIntent(binding.b.getContext());
            if (oldHandle != null && oldHandle.handle != null)
                BusManager.post(new UpdateHandleEvent(oldHandle.handle.getId()));
            if (newHandle != null && newHandle.handle != null)
                BusManager.post(new UpdateHandleEvent(newHandle.handle.getId()));
            // The sidebar update is posted only when the sidebar ended up under a real handle.
            if (newHandle != null && newHandle.handle != null)
                BusManager.post(new UpdateSidebarEvent(item.sidebar.getId()).setShowFlags(true, true));
        }
        else
        {
            // nothing really happened, no need to inform the user
        }
    }
}
