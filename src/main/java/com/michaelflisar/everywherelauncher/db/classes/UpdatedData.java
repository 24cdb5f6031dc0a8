package com.michaelflisar.everywherelauncher.db.classes;

import com.michaelflisar.everywherelauncher.db.interfaces.ISidebarItem;

import java.util.HashMap;
import java.util.List;

/**
 * Holds one list of sidebar items together with lookup maps built from it once, at construction:
 * by portrait position (posX) and by landscape position (posY).
 */
public class UpdatedData {
    public List<ISidebarItem> items;
    public HashMap<Integer, ISidebarItem> itemsByPosition;
    public HashMap<Integer, ISidebarItem> itemsByLandscapePosition;
    public ISidebarItem parentItem;

    public UpdatedData(ISidebarItem parentItem, List<ISidebarItem> items) {
        this.parentItem = parentItem;
        this.items = items;
        itemsByPosition = new HashMap<>();
        itemsByLandscapePosition = new HashMap<>();
        // If two items share a position, the later one wins in that map, while the list keeps
        // both. A null list or item throws.
        for (int i = 0; i < items.size(); i++) {
            ISidebarItem item = items.get(i);
            itemsByPosition.put(item.getPosX(), item);
            itemsByLandscapePosition.put(item.getPosY(), item);
        }
    }
}
