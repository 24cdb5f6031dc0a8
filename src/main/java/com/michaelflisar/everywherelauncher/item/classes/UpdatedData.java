/*
 * Indexes a list of sidebar items into two maps keyed by each item's getPosY and getPosX.
 */
package com.michaelflisar.everywherelauncher.item.classes;

import com.michaelflisar.everywherelauncher.core.interfaces.IPosItem;
import com.michaelflisar.everywherelauncher.db.interfaces.ISidebarItem;

import java.util.HashMap;
import java.util.List;

public class UpdatedData
{
    public HashMap<Integer, ISidebarItem> itemsByLandscapePosition = new HashMap<>();
    public HashMap<Integer, ISidebarItem> itemsByPosition = new HashMap<>();

    public UpdatedData(ISidebarItem updatedItem, List<ISidebarItem> updatedItems)
    {
        // An item whose key repeats replaces the earlier one, so each map keeps only the last item
        // per position.
        for (int i = 0; i < updatedItems.size(); i++)
        {
            IPosItem item = updatedItems.get(i);
            itemsByLandscapePosition.put(item.getPosY(), (ISidebarItem) item);
            itemsByPosition.put(item.getPosX(), (ISidebarItem) item);
        }
    }
}
