/*
 * Tells the fast adapter's list diff how sidebar rows changed: headers match by title, displayed
 * items by their wrapped folder-or-sidebar entry, and any mixed pair counts as different. When a
 * fixed payload is given, every matched item pair is reported as changed and gets that payload, so
 * those rows are rebound with it instead of being replaced.
 */
package com.michaelflisar.everywherelauncher.ui.adapteritems.diff;

import androidx.recyclerview.widget.RecyclerView;

import com.michaelflisar.everywherelauncher.coreutils.classes.TypeNotHandledException;
import com.michaelflisar.everywherelauncher.db.interfaces.IFolderOrSidebarItem;
import com.michaelflisar.everywherelauncher.ui.adapteritems.displayed.DisplayedHeaderItem;
import com.michaelflisar.everywherelauncher.ui.adapteritems.displayed.DisplayedItem;
import com.michaelflisar.swissarmy.utils.Tools;
import com.mikepenz.fastadapter.IItem;
import com.mikepenz.fastadapter.diff.DiffCallback;

public class DisplayedItemDiffCallback implements DiffCallback<IItem<? extends RecyclerView.ViewHolder>> {

    private final Integer fixedPayload;

    public DisplayedItemDiffCallback(Integer fixedPayload) {
        this.fixedPayload = fixedPayload;
    }

    @Override
    public boolean areContentsTheSame(IItem<? extends RecyclerView.ViewHolder> oldItem, IItem<? extends RecyclerView.ViewHolder> newItem) {
        if (oldItem instanceof DisplayedHeaderItem && newItem instanceof DisplayedHeaderItem)
            return Tools.areEqual(((DisplayedHeaderItem)oldItem).getTitle(), ((DisplayedHeaderItem)newItem).getTitle());
        else if (oldItem instanceof DisplayedItem && newItem instanceof DisplayedItem) {
            // With a fixed payload, matched items never compare equal in content, which makes the
            // diff ask getChangePayload for each of them.
            if (fixedPayload != null)
                return false;
            IFolderOrSidebarItem item1 = ((DisplayedItem)oldItem).getItem();
            IFolderOrSidebarItem item2 = ((DisplayedItem)newItem).getItem();
            // Entries of different classes are never equal in content, whatever their equals would
            // return.
            if (item1.getClass().equals(item2.getClass())) {
                // The filter is part of the content, so the same entry under a new filter text
                // counts as changed.
                return item1.equals(item2) && Tools.areEqual(((DisplayedItem)oldItem).getFilter(), ((DisplayedItem)newItem).getFilter());
            } else {
                return false;
            }
        } else {
            return false;
        }
    }

    @Override
    public boolean areItemsTheSame(IItem<? extends RecyclerView.ViewHolder> oldItem, IItem<? extends RecyclerView.ViewHolder> newItem) {
        if (oldItem instanceof DisplayedHeaderItem && newItem instanceof DisplayedHeaderItem)
            return Tools.areEqual(((DisplayedHeaderItem)oldItem).getTitle(), ((DisplayedHeaderItem)newItem).getTitle());
        else if (oldItem instanceof DisplayedItem && newItem instanceof DisplayedItem)
            return ((DisplayedItem)oldItem).getItem().equals(((DisplayedItem)newItem).getItem());
        else
            return false;
    }

    @Override
    public Object getChangePayload(IItem<? extends RecyclerView.ViewHolder> oldItem, int oldItemPosition, IItem<? extends RecyclerView.ViewHolder> newItem, int newItemPosition) {
        // Returns the fixed payload for each changed pair; with no payload set, this throws
        // TypeNotHandledException.
        if (fixedPayload != null)
            return fixedPayload;
        throw new TypeNotHandledException("Only fixed payloads are implemented yet!");
    }
}
