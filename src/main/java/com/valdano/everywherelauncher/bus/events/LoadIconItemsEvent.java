/*
 * Carries a query string together with the list of adapter items loaded for it.
 */
package com.valdano.everywherelauncher.bus.events;

import com.mikepenz.fastadapter.IItem;

import java.util.ArrayList;

public class LoadIconItemsEvent
{
    public String query;
    public ArrayList<IItem> items;

    public LoadIconItemsEvent(String query, ArrayList<IItem> items)
    {
        this.query = query;
        this.items = items;
    }
}
