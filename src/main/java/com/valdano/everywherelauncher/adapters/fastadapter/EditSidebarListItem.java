/*
 * List counterpart of the grid entry: it hands its item and a false flag to EditSidebarItem, and
 * getViewHolder wraps each given view in a new ViewHolderList.
 */
package com.valdano.everywherelauncher.adapters.fastadapter;

import android.view.View;

import com.valdano.everywherelauncher.interfaces.IFolderOrSidebarItem;

public class EditSidebarListItem extends EditSidebarItem
{
    public EditSidebarListItem(IFolderOrSidebarItem item)
    {
        super(item, false);
    }

    public ViewHolderList createListViewHolder(View v)
    {
        return new ViewHolderList(v);
    }

    @Override
    public ViewHolder getViewHolder(View v)
    {
        return createListViewHolder(v);
    }
}
