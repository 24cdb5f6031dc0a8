/*
 * Builds the flat item list for the setup screen from DBManager.getHandlesAndSidebars(), keeping
 * the order that call returns. Each Handle entry becomes a HandleItem header, and every Sidebar
 * entry after it becomes a SidebarItem listed beneath it that bumps that header's displayed count.
 * For example, [S1, H1, S2, S3] with showEmptyHandle true gives [empty header (1), S1, H1 header
 * (2), S2, S3].
 */
package com.valdano.everywherelauncher.setup;

import com.valdano.everywherelauncher.adapters.fastadapter.HandleItem;
import com.valdano.everywherelauncher.adapters.fastadapter.SidebarItem;
import com.valdano.everywherelauncher.db.DBManager;
import com.valdano.everywherelauncher.db.tables.Handle;
import com.valdano.everywherelauncher.db.tables.Sidebar;
import com.mikepenz.fastadapter.IItem;

import java.util.ArrayList;
import java.util.List;

public class BaseSetupUtil {

    public static List<IItem> buildItems(boolean showEmptyHandle, final SidebarItem.ISidebarClickListener listener)
    {
        List<IItem> items = new ArrayList<>();
        List<Object> result = DBManager.getHandlesAndSidebars();
        HandleItem currentHandle = null;
        // The header with a null handle collects any sidebars that come before the first Handle
        // entry.
        if (showEmptyHandle)
        {
            currentHandle = new HandleItem(null);
            items.add(currentHandle);
        }
        // Any entry that is not a Handle is cast to Sidebar, so any other object type in the
        // result throws ClassCastException.
        for (int i = 0; i < result.size(); i++)
        {
            Object o = result.get(i);
            if (o instanceof Handle)
            {
                Handle handle = (Handle) o;
                currentHandle = new HandleItem(handle);
                items.add(currentHandle);
            }
            else
            {
                // Without a current header (showEmptyHandle false and no Handle seen yet), the
                // sidebar is still added but no count is incremented.
                if (currentHandle != null)
                {
                    currentHandle.incrementDisplayedCount();
                    SidebarItem item = new SidebarItem((Sidebar) o);
                    item.listener = listener;
                    items.add(item);
                }
                else
                {
                    SidebarItem item = new SidebarItem((Sidebar) o);
                    item.listener = listener;
                    items.add(item);
                }
            }
        }
        return items;
    }
}
