/*
 * Wraps a list of changelog list items as one item of type More, storing the given list reference
 * and returning that same list from getItems.
 */
package com.michaelflisar.changelog.items;

import com.michaelflisar.changelog.interfaces.IRecyclerViewItem;
import com.michaelflisar.changelog.internal.ChangelogRecyclerViewAdapter;

import java.util.List;

public class ItemMore implements IRecyclerViewItem
{
    private final List<IRecyclerViewItem> items;

    public ItemMore(List<IRecyclerViewItem> items)
    {
        this.items = items;
    }

    public List<IRecyclerViewItem> getItems() {
        return items;
    }

    @Override
    public final ChangelogRecyclerViewAdapter.Type getType()
    {
        return ChangelogRecyclerViewAdapter.Type.More;
    }
}
