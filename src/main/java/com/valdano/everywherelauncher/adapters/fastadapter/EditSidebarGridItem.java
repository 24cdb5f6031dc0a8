/*
 * Sidebar-editing entry that hands its item and a true flag to EditSidebarItem, and whose
 * getViewHolder wraps each given view in a new ViewHolderGrid.
 */
package com.valdano.everywherelauncher.adapters.fastadapter;

import android.view.View;

import com.valdano.everywherelauncher.interfaces.IFolderOrSidebarItem;

public class EditSidebarGridItem extends EditSidebarItem
{
    public EditSidebarGridItem(IFolderOrSidebarItem item)
    {
        super(item, true);
    }

    public ViewHolderGrid createGridViewHolder(View v)
    {
        return new ViewHolderGrid(v);
    }

    @Override
    public ViewHolder getViewHolder(View v)
    {
        return createGridViewHolder(v);
    }
}
