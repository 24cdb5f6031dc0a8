/*
 * Shows one sidebar entry inside the app's own screens, either as a small row or as an editable
 * grid or list row, chosen by the display mode and grid flag. The display mode fixes the view
 * type, layout and IconViewSetup. The ViewHolder picks child views by checking which generated
 * binding the layout produced, returning null where a layout lacks a view. Binding draws the icon,
 * title and a type label, and wires a drag handle when a touch helper is set. IconClickEvent
 * reacts to taps on the icon of list rows.
 */
package com.valdano.everywherelauncher.adapters.fastadapter.icon;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.valdano.everywherelauncher.annotations.R;
import com.valdano.everywherelauncher.annotations.databinding.RowEditableItemGridBinding;
import com.valdano.everywherelauncher.annotations.databinding.RowEditableItemListBinding;
import com.valdano.everywherelauncher.annotations.databinding.RowSmallItemBinding;
import com.valdano.everywherelauncher.core.classes.IconViewSetup;
import com.valdano.everywherelauncher.core.enums.CustomItemType;
import com.valdano.everywherelauncher.core.enums.InAppDisplayItemMode;
import com.valdano.everywherelauncher.core.exceptions.TypeNotHandledException;
import com.valdano.everywherelauncher.core.interfaces.IEmptyPageItem;
import com.valdano.everywherelauncher.core.interfaces.IFolderItem;
import com.valdano.everywherelauncher.core.interfaces.IFolderOrSidebarItem;
import com.valdano.everywherelauncher.db.DBManager;
import com.valdano.everywherelauncher.db.tables.App;
import com.valdano.everywherelauncher.db.tables.CustomItem;
import com.valdano.everywherelauncher.db.tables.CustomItemEntrySpec;
import com.valdano.everywherelauncher.db.tables.Folder;
import com.valdano.everywherelauncher.db.tables.Shortcut;
import com.valdano.everywherelauncher.db.tables.Widget;
import com.valdano.everywherelauncher.views.icon.IconView;
import com.michaelflisar.swissarmy.utils.Tools;
import com.mikepenz.fastadapter.FastAdapter;
import com.mikepenz.fastadapter.commons.utils.FastAdapterUIUtils;
import com.mikepenz.fastadapter.items.ModelAbstractItem;
import com.mikepenz.fastadapter.listeners.ClickEventHook;
import com.mikepenz.fastadapter_extensions.drag.IExtendedDraggable;
import com.mikepenz.fastadapter_extensions.utilities.DragDropUtil;
import com.mikepenz.materialize.util.UIUtils;

import java.util.ArrayList;
import java.util.List;

public class InAppDisplayedItem extends ModelAbstractItem implements IExtendedDraggable {

    /**
     * Drives both the drag handle's visibility and isDraggable, so hiding the handle also turns
     * dragging off.
     */
    public boolean dragHandleVisible = false;
    /**
     * When set, bindView binds the drag handle to it and getDragView returns the handle; when
     * null, no drag view is offered.
     */
    public ItemTouchHelper touchHelper;
    private final InAppDisplayItemMode displayMode;
    private IconViewSetup iconViewSetup;
    private List<IFolderItem> folderItems = new ArrayList<>();
    /**
     * Chooses between the grid and list layouts in Editable mode; Small mode ignores it.
     */
    private boolean grid;

    public InAppDisplayedItem(InAppDisplayItemMode displayMode, IFolderOrSidebarItem sidebarItem, boolean gridItem) {
        this(displayMode, sidebarItem, gridItem, null);
    }

    /**
     * Folder entries use the given children when supplied and otherwise load them from DBManager;
     * other entries keep an empty list. The icon setup is derived from the display mode once,
     * here.
     */
    public InAppDisplayedItem(InAppDisplayItemMode displayMode, IFolderOrSidebarItem sidebarItem, boolean grid, List<IFolderItem> folderItems) {
        super(sidebarItem);
        this.displayMode = displayMode;
        this.grid = grid;
        if (sidebarItem instanceof Folder) {
            if (folderItems != null)
                this.folderItems = folderItems;
            else
                this.folderItems = DBManager.getFolderItems((Folder) sidebarItem, true, true);
        }
        iconViewSetup = IconViewSetup.fromMode(this.displayMode);
    }

    @Override
    public int getType() {
        // Only Small and Editable are handled; any other mode throws TypeNotHandledException, and
        // getLayoutRes mirrors this switch so each view type id pairs with one layout.
        switch (displayMode) {
            case Small:
                return R.id.id_adapter_small_item;
            case Editable:
                return grid ? R.id.id_adapter_edit_sidebar_grid_item : R.id.id_adapter_edit_sidebar_list_item;
        }
        throw new TypeNotHandledException();
    }

    @Override
    public int getLayoutRes() {
        switch (displayMode) {
            case Small:
                return R.layout.row_small_item;
            case Editable:
                return grid ? R.layout.row_editable_item_grid : R.layout.row_editable_item_list;
        }
        throw new TypeNotHandledException();
    }

    @Override
    public RecyclerView.ViewHolder getViewHolder(View v) {
        return new ViewHolder(v);
    }

    @Override
    public void bindView(RecyclerView.ViewHolder holder, List payloads) {
        ViewHolder viewHolder = (ViewHolder) holder;
        super.bindView(viewHolder, payloads);

        // Drag-handle binding needs a touch helper; the handle's visibility below is set
        // regardless.
        if (touchHelper != null)
            DragDropUtil.bindDragHandle(holder, this);

        // bei nem grid holder kann der drag handle NULL sein
        if (viewHolder.getDragHandle() != null) {
            viewHolder.getDragHandle().setVisibility(dragHandleVisible ? View.VISIBLE : View.GONE);
        }

        // Icon, title and type label all come from the wrapped entry; the title view exists only
        // in the editable layouts.
        viewHolder
                .getIconView()
                .bind((IFolderOrSidebarItem) c, folderItems, iconViewSetup, null, false);
        if (viewHolder.getTitleView() != null)
            viewHolder.getTitleView().setText(((IFolderOrSidebarItem) c).getName());
        // The label is hidden for apps, contact items and empty-page items and names folders,
        // widgets, shortcuts and other custom items. Any other entry type throws, but only in
        // layouts that have a type view, so small rows never reach that check.
        if (viewHolder.getTypeView() != null) {
            if (c instanceof App)
                viewHolder.getTypeView().setVisibility(View.GONE);
            else if (c instanceof Folder) {
                viewHolder.getTypeView().setVisibility(View.VISIBLE);
                viewHolder.getTypeView().setText(R.string.folder);
            } else if (c instanceof Widget) {
                viewHolder.getTypeView().setVisibility(View.VISIBLE);
                viewHolder.getTypeView().setText(R.string.widget);
            } else if (c instanceof Shortcut) {
                viewHolder.getTypeView().setVisibility(View.VISIBLE);
                viewHolder.getTypeView().setText(R.string.shortcut);
            } else if (c instanceof CustomItem) {
                CustomItemType type = CustomItemEntrySpec.getItemType((CustomItem) c);
                if (type == CustomItemType.Contact)
                    viewHolder.getTypeView().setVisibility(View.GONE);
                else {
                    viewHolder.getTypeView().setVisibility(View.VISIBLE);
                    viewHolder.getTypeView().setText(R.string.special_action);
                }
            } else if (c instanceof IEmptyPageItem) {
                viewHolder.getTypeView().setVisibility(View.GONE);
            } else {
                throw new RuntimeException("Type not handled: " + ((IFolderOrSidebarItem) c).getClass().getSimpleName());
            }
        }
    }

    @Override
    public void unbindView(RecyclerView.ViewHolder holder) {
        ViewHolder viewHolder = (ViewHolder) holder;
        super.unbindView(viewHolder);
        viewHolder.getIconView().reset();
        viewHolder.binding.e();
    }

    /**
     * Replaces the wrapped entry in place. Non-folder entries get a fresh empty list so a previous
     * folder's children are not drawn; the view shows the change only on its next bind.
     */
    public void setItem(IFolderOrSidebarItem item) {
        c = item;
        if (item instanceof Folder)
            folderItems = DBManager.getFolderItems((Folder) item, true, true);
        else
            folderItems = new ArrayList<>();
    }

    @Override
    public ItemTouchHelper getTouchHelper() {
        return touchHelper;
    }

    /**
     * Returns the list row's drag handle only while a touch helper is set; grid and small rows
     * yield null either way.
     */
    @Override
    public View getDragView(RecyclerView.ViewHolder viewHolder) {
        return touchHelper != null ? ((ViewHolder) viewHolder).getDragHandle() : null;
    }

    @Override
    public boolean isDraggable() {
        return dragHandleVisible;
    }

    /**
     * Wraps one of three generated row bindings; each accessor checks the binding class and throws
     * TypeNotHandledException for any other.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        protected final ViewDataBinding binding;

        public ViewHolder(View view) {
            super(view);
            this.binding = DataBindingUtil.a(view);

            // selectable background tinted with the primary color
            UIUtils.a(view, FastAdapterUIUtils.a(view.getContext(), Tools.a(view.getContext(), R.attr.colorPrimary)));
        }

        public IconView getIconView() {
            if (binding instanceof RowEditableItemListBinding)
                return ((RowEditableItemListBinding) binding).iconView;
            else if (binding instanceof RowEditableItemGridBinding)
                return ((RowEditableItemGridBinding) binding).iconView;
            else if (binding instanceof RowSmallItemBinding)
                return ((RowSmallItemBinding) binding).iconView;
            throw new TypeNotHandledException();
        }

        /**
         * Small rows have no type or title view and return null, which bindView checks before
         * using them.
         */
        public TextView getTypeView() {
            if (binding instanceof RowEditableItemListBinding)
                return ((RowEditableItemListBinding) binding).tvType;
            else if (binding instanceof RowEditableItemGridBinding)
                return ((RowEditableItemGridBinding) binding).tvType;
            else if (binding instanceof RowSmallItemBinding)
                return null;
            throw new TypeNotHandledException();
        }

        public TextView getTitleView() {
            if (binding instanceof RowEditableItemListBinding)
                return ((RowEditableItemListBinding) binding).tvTitle;
            else if (binding instanceof RowEditableItemGridBinding)
                return ((RowEditableItemGridBinding) binding).tvTitle;
            else if (binding instanceof RowSmallItemBinding)
                return null;
            throw new TypeNotHandledException();
        }

        /**
         * Only the editable list layout has a drag handle; grid and small rows return null.
         */
        public ImageView getDragHandle() {
            if (binding instanceof RowEditableItemListBinding)
                return ((RowEditableItemListBinding) binding).ivDragHandle;
            else if (binding instanceof RowEditableItemGridBinding)
                return null;
            else if (binding instanceof RowSmallItemBinding)
                return null;
            throw new TypeNotHandledException();
        }

        /**
         * Tap target for IconClickEvent: the list row's icon; other layouts return null, so the
         * hook is not attached there.
         */
        public View getSelectionView() {
            if (binding instanceof RowEditableItemListBinding)
                return ((RowEditableItemListBinding) binding).iconView;
            else if (binding instanceof RowEditableItemGridBinding)
                return null;
            else if (binding instanceof RowSmallItemBinding)
                return null;
            throw new TypeNotHandledException();
        }
    }

    /**
     * Click hook bound through getSelectionView, so only editable list rows receive it.
     */
    public static class IconClickEvent extends ClickEventHook<InAppDisplayedItem> {
        @Override
        public View onBind(RecyclerView.ViewHolder viewHolder) {
            if (viewHolder instanceof ViewHolder)
                return ((ViewHolder) viewHolder).getSelectionView();
            return null;
        }

        @Override
        public void onClick(View v, int position, FastAdapter<InAppDisplayedItem> fastAdapter, InAppDisplayedItem item) {
            if (item.i()) {
                fastAdapter.e.a(position);
            } else {
                fastAdapter.e.a(position, true);
            }
        }
    }
}
