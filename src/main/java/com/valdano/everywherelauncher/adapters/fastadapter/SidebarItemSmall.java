/*
 * Shows one sidebar entry as a compact FastAdapter item without editing or drag support. For a
 * Folder, its display type picks one of five small layouts in d() and one of five ids in c();
 * every other entry uses the simple layout and a shared id. The ViewHolder chooses a
 * DisplayedItemViewHolder by the class of the binding it finds. bindHolder draws the entry with
 * the current theme, and unbindHolder recycles it.
 */
package com.valdano.everywherelauncher.adapters.fastadapter;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.valdano.everywherelauncher.R;
import com.valdano.everywherelauncher.classes.DisplayedItemViewHolder;
import com.valdano.everywherelauncher.databinding.AdapterSmallSidebarItemItemActionBinding;
import com.valdano.everywherelauncher.databinding.AdapterSmallSidebarItemItemRoundedTileBinding;
import com.valdano.everywherelauncher.databinding.AdapterSmallSidebarItemItemSimpleBinding;
import com.valdano.everywherelauncher.databinding.AdapterSmallSidebarItemItemStackBinding;
import com.valdano.everywherelauncher.databinding.AdapterSmallSidebarItemItemTileBinding;
import com.valdano.everywherelauncher.db.tables.Folder;
import com.valdano.everywherelauncher.interfaces.ISidebarItem;
import com.valdano.everywherelauncher.utils.ThemeUtil;
import com.mikepenz.fastadapter.items.AbstractItem;

import java.util.List;

public class SidebarItemSmall extends AbstractItem
{
    /**
     * Set once in the constructor; the layout choice, the id choice and every bind read it.
     */
    private ISidebarItem sidebarItem;

    public SidebarItemSmall(ISidebarItem sidebarItem)
    {
        super();
        this.sidebarItem = sidebarItem;
    }

    public ViewHolder createHolder(View v)
    {
        return new ViewHolder(v);
    }

    // untyped entry points delegate to the typed methods below
    @Override
    public void a(RecyclerView.ViewHolder holder)
    {
        unbindHolder((ViewHolder) holder);
    }

    @Override
    public void a(RecyclerView.ViewHolder holder, List payloads)
    {
        bindHolder((ViewHolder) holder, payloads);
    }

    public void unbindHolder(ViewHolder holder)
    {
        // The superclass step runs first, then the displayed item created in the ViewHolder is
        // recycled before the call on holder.binding.
        super.a(holder);
        holder.displayedItem.recycle();
        holder.binding.d();
    }

    public void bindHolder(ViewHolder holder, List<Object> payloads)
    {
        // The theme is read at bind time and not stored, so a theme change shows on the next bind.
        super.a(holder, payloads);

        holder.displayedItem.bindSidebarItem(sidebarItem, null, false, true, ThemeUtil.getCurrentTheme());
    }

    @Override
    public RecyclerView.ViewHolder b(View v)
    {
        // Every view passed here goes through the ViewHolder constructor, which throws unless its
        // binding is one of the five small item classes.
        return createHolder(v);
    }

    @Override
    public int c()
    {
        // For example, a RoundedTile folder gives id_adapter_small_sidebar_item_item_rounded_tile,
        // and a non-folder entry gives id_adapter_small_sidebar_item_item. A display type outside
        // the five cases throws after the switch.
        if (sidebarItem instanceof Folder)
        {
            Folder folder = (Folder)sidebarItem;
            switch (folder.getDisplayType())
            {
                case Folder:
                    return R.id.id_adapter_small_sidebar_item_item_folder;
                case Stack:
                    return R.id.id_adapter_small_sidebar_item_item_stack;
                case Tile:
                    return R.id.id_adapter_small_sidebar_item_item_tile;
                case RoundedTile:
                    return R.id.id_adapter_small_sidebar_item_item_rounded_tile;
                case Action:
                    return R.id.id_adapter_small_sidebar_item_item_action;
            }
            throw new RuntimeException("SupportType not handled exception");
        }
        else
            return R.id.id_adapter_small_sidebar_item_item;
    }

    @Override
    public int d()
    {
        // Mirrors c(). A Folder of display type Folder and non-folder entries both map to the
        // simple layout, while c() keeps their ids distinct.
        if (sidebarItem instanceof Folder)
        {
            Folder folder = (Folder)sidebarItem;
            switch (folder.getDisplayType())
            {
                case Folder:
                    return R.layout.adapter_small_sidebar_item_item_simple;
                case Stack:
                    return R.layout.adapter_small_sidebar_item_item_stack;
                case Tile:
                    return R.layout.adapter_small_sidebar_item_item_tile;
                case RoundedTile:
                    return R.layout.adapter_small_sidebar_item_item_rounded_tile;
                case Action:
                    return R.layout.adapter_small_sidebar_item_item_action;
            }
            throw new RuntimeException("SupportType not handled exception");
        }
        else
            return R.layout.adapter_small_sidebar_item_item_simple;
    }


    /**
     * Accepts only the five small item bindings and throws for any other class, so d() must keep
     * returning layouts from this set.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder
    {
        /**
         * Never null once the constructor returns, because the unmatched branch throws.
         */
        protected DisplayedItemViewHolder displayedItem;
        protected final ViewDataBinding binding;

        public ViewHolder(View itemView)
        {
            super(itemView);

            binding = DataBindingUtil.a(itemView);
            if (binding instanceof AdapterSmallSidebarItemItemSimpleBinding)
                displayedItem = DisplayedItemViewHolder.createAdapterSmallSimple((AdapterSmallSidebarItemItemSimpleBinding) binding);
            else if (binding instanceof AdapterSmallSidebarItemItemStackBinding)
                displayedItem = DisplayedItemViewHolder.createAdapterSmallStack((AdapterSmallSidebarItemItemStackBinding) binding);
            else if (binding instanceof AdapterSmallSidebarItemItemTileBinding)
                displayedItem = DisplayedItemViewHolder.createAdapterSmallTile((AdapterSmallSidebarItemItemTileBinding) binding);
            else if (binding instanceof AdapterSmallSidebarItemItemRoundedTileBinding)
                displayedItem = DisplayedItemViewHolder.createAdapterSmallRoundedTile((AdapterSmallSidebarItemItemRoundedTileBinding) binding);
            else if (binding instanceof AdapterSmallSidebarItemItemActionBinding)
                displayedItem = DisplayedItemViewHolder.createAdapterSmallAction((AdapterSmallSidebarItemItemActionBinding) binding);
            else
                throw new RuntimeException("SupportType not handled");
        }
    }
}
