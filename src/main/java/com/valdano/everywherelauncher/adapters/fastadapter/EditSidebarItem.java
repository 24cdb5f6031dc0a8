/*
 * Shows a folder or sidebar entry as an editable FastAdapter row in a list or grid, with optional
 * drag-and-drop and a badge that toggles selection. The gridMode flag fixed at construction and,
 * for a Folder, its display type together decide which layout d() returns and which id c()
 * returns. The ViewHolder then picks a DisplayedItemViewHolder by the class of the binding it
 * finds. On each bind, updateViewHolder draws the entry, shows or hides the drag handle and sets a
 * type label; unbindHolder recycles the same displayed item. The chainable setters store values
 * that are read on each bind.
 */
package com.valdano.everywherelauncher.adapters.fastadapter;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;
import android.view.View;

import com.valdano.everywherelauncher.R;
import com.valdano.everywherelauncher.classes.DisplayedItemViewHolder;
import com.valdano.everywherelauncher.classes.EmptyPageItem;
import com.valdano.everywherelauncher.databinding.RowAppItemGridActionBinding;
import com.valdano.everywherelauncher.databinding.RowAppItemGridRoundedTileBinding;
import com.valdano.everywherelauncher.databinding.RowAppItemGridSimpleBinding;
import com.valdano.everywherelauncher.databinding.RowAppItemGridStackBinding;
import com.valdano.everywherelauncher.databinding.RowAppItemGridTileBinding;
import com.valdano.everywherelauncher.databinding.RowAppItemListActionBinding;
import com.valdano.everywherelauncher.databinding.RowAppItemListRoundedTileBinding;
import com.valdano.everywherelauncher.databinding.RowAppItemListSimpleBinding;
import com.valdano.everywherelauncher.databinding.RowAppItemListStackBinding;
import com.valdano.everywherelauncher.databinding.RowAppItemListTileBinding;
import com.valdano.everywherelauncher.db.tables.App;
import com.valdano.everywherelauncher.db.tables.CustomItem;
import com.valdano.everywherelauncher.db.tables.Folder;
import com.valdano.everywherelauncher.db.tables.Shortcut;
import com.valdano.everywherelauncher.db.tables.Widget;
import com.valdano.everywherelauncher.enums.CustomItemType;
import com.valdano.everywherelauncher.interfaces.IFolderItem;
import com.valdano.everywherelauncher.interfaces.IFolderOrSidebarItem;
import com.valdano.everywherelauncher.interfaces.ISidebarItem;
import com.valdano.everywherelauncher.utils.ThemeUtil;
import com.michaelflisar.swissarmy.utils.Tools;
import com.mikepenz.fastadapter.FastAdapter;
import com.mikepenz.fastadapter.commons.utils.FastAdapterUIUtils;
import com.mikepenz.fastadapter.items.ModelAbstractItem;
import com.mikepenz.fastadapter.listeners.ClickEventHook;
import com.mikepenz.fastadapter_extensions.drag.IExtendedDraggable;
import com.mikepenz.fastadapter_extensions.utilities.DragDropUtil;
import com.mikepenz.materialize.util.UIUtils;

import java.util.List;

public class EditSidebarItem extends ModelAbstractItem implements IExtendedDraggable
{
    /**
     * Null disables dragging: getDragView then returns null and updateViewHolder skips the
     * DragDropUtil call.
     */
    private ItemTouchHelper touchHelper;
    /**
     * Controls both the icon view's visibility on bind and the value returned by b().
     */
    private boolean dragHandleVisible = false;
    /**
     * Fixed in the constructor; switches c() and d() between the grid and list variants.
     */
    private boolean gridMode = false;


    public EditSidebarItem(IFolderOrSidebarItem sidebarItem, boolean gridMode)
    {
        super(sidebarItem);
        this.gridMode = gridMode;
    }

    /**
     * Returns this so the call can be chained after construction; e() returns the same helper.
     */
    public EditSidebarItem setTouchHelper(ItemTouchHelper helper)
    {
        touchHelper = helper;
        return this;
    }

    public EditSidebarItem setDragHandleVisible(boolean visible)
    {
        this.dragHandleVisible = visible;
        return this;
    }

    /**
     * The constructor and setSidebarItem both pass IFolderOrSidebarItem values to the superclass,
     * which matches this cast.
     */
    public IFolderOrSidebarItem getSidebarItem()
    {
        return (IFolderOrSidebarItem) f();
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
        updateViewHolder((ViewHolder) holder, payloads);
    }

    public void updateViewHolder(ViewHolder holder, List<Object> payloads)
    {
        // The superclass bind runs first; the steps below then set the row's views for the current
        // entry.
        super.a(holder, payloads);

        // Drag support is wired only once a touch helper has been set.
        if (touchHelper != null)
            DragDropUtil.a(holder, this);

        // The null check lets displayed items without an iconView pass; where one exists, the same
        // view is the drag handle that getDragView returns.
        if (holder.displayedItem.iconView != null)
            holder.displayedItem.iconView.setVisibility(dragHandleVisible ? View.VISIBLE : View.GONE);
        UIUtils.a(holder.itemView, FastAdapterUIUtils.a(holder.itemView.getContext(), Tools.a(holder.itemView.getContext(), R.attr.colorPrimary), true));

        // ISidebarItem is tested first and anything else is cast to IFolderItem, so an entry that
        // is neither throws ClassCastException here.
        if (f() instanceof ISidebarItem)
            holder.displayedItem.bindSidebarItem((ISidebarItem)f(), null, false, true, ThemeUtil.getCurrentTheme());
        else
            holder.displayedItem.bindFolderItem((IFolderItem)f(), null, true);
        // Set after the bind call, so the last write to textView is the entry name.
        holder.displayedItem.textView.setText(((IFolderOrSidebarItem) f()).getName());

        // Labels follow the runtime class. App and EmptyPageItem show none, while Folder, Widget
        // and Shortcut show their type. A CustomItem shows the special-action label unless it is a
        // Contact. For example, a Widget gets a visible R.string.widget label, and any other class
        // throws.
        if (f() instanceof App)
            holder.displayedItem.labelView.setVisibility(View.GONE);
        else if (f() instanceof Folder)
        {
            holder.displayedItem.labelView.setVisibility(View.VISIBLE);
            holder.displayedItem.labelView.setText(R.string.folder);
        }
        else if (f() instanceof Widget)
        {
            holder.displayedItem.labelView.setVisibility(View.VISIBLE);
            holder.displayedItem.labelView.setText(R.string.widget);
        }
        else if (f() instanceof Shortcut)
        {
            holder.displayedItem.labelView.setVisibility(View.VISIBLE);
            holder.displayedItem.labelView.setText(R.string.shortcut);
        }
        else if (f() instanceof CustomItem)
        {
            if (((CustomItem) f()).getCustomItemType() == CustomItemType.Contact)
                holder.displayedItem.labelView.setVisibility(View.GONE);
            else
            {
                holder.displayedItem.labelView.setVisibility(View.VISIBLE);
                holder.displayedItem.labelView.setText(R.string.special_action);
            }
        }
        else if (f() instanceof EmptyPageItem)
            holder.displayedItem.labelView.setVisibility(View.GONE);
        else
            throw new RuntimeException("SupportType not handled: " + f().getClass().getSimpleName());
    }

    public void setSidebarItem(IFolderOrSidebarItem item)
    {
        a(item);
    }

    @Override
    public View a_(RecyclerView.ViewHolder viewHolder)
    {
        // Returns the icon view only while a touch helper is set, otherwise null.
        return getDragView((ViewHolder) viewHolder);
    }

    @Override
    public RecyclerView.ViewHolder b(View v)
    {
        // Every view passed here goes through the ViewHolder constructor, which throws unless its
        // binding is one of the ten handled classes.
        return getViewHolder(v);
    }

    public View getDragView(ViewHolder holder)
    {
        return touchHelper != null ? holder.displayedItem.iconView : null;
    }

    public ViewHolder getViewHolder(View v)
    {
        return new ViewHolder(v);
    }

    public void unbindHolder(ViewHolder holder)
    {
        // Mirrors updateViewHolder: the superclass step runs first, then the displayed item is
        // recycled before the call on holder.binding.
        super.a(holder);
        holder.displayedItem.recycle();
        holder.binding.d();
    }

    @Override
    public boolean b()
    {
        // Reports the same flag that shows the drag handle, so the two stay in step.
        return dragHandleVisible;
    }

    @Override
    public int c()
    {
        // Folder entries get an id per display type and mode, while all other entries share one id
        // per mode. For example, gridMode true with a Stack folder gives
        // id_adapter_edit_sidebar_grid_item_stack. A display type outside the five cases throws
        // after the switch.
        if (f() instanceof Folder)
        {
            Folder folder = (Folder)f();
            switch (folder.getDisplayType())
            {
                case Folder:
                    return gridMode ? R.id.id_adapter_edit_sidebar_grid_item_folder : R.id.id_adapter_edit_sidebar_list_item_folder;
                case Stack:
                    return gridMode ? R.id.id_adapter_edit_sidebar_grid_item_stack : R.id.id_adapter_edit_sidebar_list_item_stack;
                case Tile:
                    return gridMode ? R.id.id_adapter_edit_sidebar_grid_item_tile : R.id.id_adapter_edit_sidebar_list_item_tile;
                case RoundedTile:
                    return gridMode ? R.id.id_adapter_edit_sidebar_grid_item_rounded_tile : R.id.id_adapter_edit_sidebar_list_item_rounded_tile;
                case Action:
                    return gridMode ? R.id.id_adapter_edit_sidebar_grid_item_action : R.id.id_adapter_edit_sidebar_list_item_action;
            }
            throw new RuntimeException("SupportType not handled");
        }
        else
            return gridMode ? R.id.id_adapter_edit_sidebar_grid_item : R.id.id_adapter_edit_sidebar_list_item;
    }

    @Override
    public int d()
    {
        // Uses the same decision table as c() to yield the matching layout. A Folder of display
        // type Folder shares the simple layout with non-folder entries, yet c() gives it a
        // separate id. For example, gridMode false with a Tile folder gives
        // row_app_item_list_tile.
        if (f() instanceof Folder)
        {
            Folder folder = (Folder)f();
            switch (folder.getDisplayType())
            {
                case Folder:
                    return gridMode ? R.layout.row_app_item_grid_simple : R.layout.row_app_item_list_simple;
                case Stack:
                    return gridMode ? R.layout.row_app_item_grid_stack : R.layout.row_app_item_list_stack;
                case Tile:
                    return gridMode ? R.layout.row_app_item_grid_tile : R.layout.row_app_item_list_tile;
                case RoundedTile:
                    return gridMode ? R.layout.row_app_item_grid_rounded_tile : R.layout.row_app_item_list_rounded_tile;
                case Action:
                    return gridMode ? R.layout.row_app_item_grid_action : R.layout.row_app_item_list_action;
            }
            throw new RuntimeException("SupportType not handled");
        }
        else
            return gridMode ? R.layout.row_app_item_grid_simple : R.layout.row_app_item_list_simple;
    }

    @Override
    public ItemTouchHelper e()
    {
        // Null until setTouchHelper is called.
        return touchHelper;
    }

    /**
     * Attaches to the badge view of EditSidebarItem holders; a() returns null for any other holder
     * type, and onClick toggles the clicked position between selected and deselected.
     */
    public static class IconClickEvent extends ClickEventHook<EditSidebarItem>
    {
        @Override
        public View a(RecyclerView.ViewHolder viewHolder)
        {
            return viewHolder instanceof EditSidebarItem.ViewHolder ? ((EditSidebarItem.ViewHolder) viewHolder).displayedItem.badgeView : null;
        }

        @Override
        public void onClick(View v, int position, FastAdapter<EditSidebarItem> fastAdapter, EditSidebarItem item)
        {
            // toggle the selection of the clicked item
            if (item.i())
                fastAdapter.k(position);
            else
                fastAdapter.a(position, true);
        }
    }

    /**
     * Resolves the displayed-item wrapper once per view by testing the binding's class against the
     * ten row bindings, list variants first. An unmatched binding throws, so d() may only return
     * layouts whose bindings are covered here.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder
    {
        /**
         * Never null once the constructor returns, because every unmatched branch throws.
         */
        protected DisplayedItemViewHolder displayedItem;
        protected final ViewDataBinding binding;

        public ViewHolder(View itemView)
        {
            super(itemView);
            binding = DataBindingUtil.a(itemView);
            if (binding instanceof RowAppItemListSimpleBinding)
                displayedItem = DisplayedItemViewHolder.createListSimple((RowAppItemListSimpleBinding) binding);
            else if (binding instanceof  RowAppItemListActionBinding)
                displayedItem = DisplayedItemViewHolder.createListAction((RowAppItemListActionBinding) binding);
            else if (binding instanceof  RowAppItemListStackBinding)
                displayedItem = DisplayedItemViewHolder.createListStack((RowAppItemListStackBinding) binding);
            else if (binding instanceof  RowAppItemListTileBinding)
                displayedItem = DisplayedItemViewHolder.createListTile((RowAppItemListTileBinding) binding);
            else if (binding instanceof  RowAppItemListRoundedTileBinding)
                displayedItem = DisplayedItemViewHolder.createListRoundedTile((RowAppItemListRoundedTileBinding) binding);
            else if (binding instanceof RowAppItemGridSimpleBinding)
                displayedItem = DisplayedItemViewHolder.createGridSimple((RowAppItemGridSimpleBinding) binding);
            else if (binding instanceof RowAppItemGridActionBinding)
                displayedItem = DisplayedItemViewHolder.createGridAction((RowAppItemGridActionBinding) binding);
            else if (binding instanceof RowAppItemGridStackBinding)
                displayedItem = DisplayedItemViewHolder.createGridStack((RowAppItemGridStackBinding) binding);
            else if (binding instanceof RowAppItemGridTileBinding)
                displayedItem = DisplayedItemViewHolder.createGridTile((RowAppItemGridTileBinding) binding);
            else if (binding instanceof  RowAppItemGridRoundedTileBinding)
                displayedItem = DisplayedItemViewHolder.createGridRoundedTile((RowAppItemGridRoundedTileBinding) binding);
            else
                throw new RuntimeException("SupportType not handled");

        }
    }
}
