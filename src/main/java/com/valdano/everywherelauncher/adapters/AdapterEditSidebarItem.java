/*
 * Drag-and-drop RecyclerView adapter for editing a sidebar's items, shown either as list rows or
 * as grid cells. The constructor fixes the display type, which picks the layout inflated for every
 * holder. Binding loads the item's visual through ImageUtil, sets its name and shows a type label
 * for folders, widgets and shortcuts. A tap reports the row view, the item and its bound position
 * to the listener.
 */
package com.valdano.everywherelauncher.adapters;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.Optional;

import com.valdano.everywherelauncher.R;
import com.valdano.everywherelauncher.classes.EmptyPageItem;
import com.valdano.everywherelauncher.db.tables.App;
import com.valdano.everywherelauncher.db.tables.CustomItem;
import com.valdano.everywherelauncher.db.tables.Folder;
import com.valdano.everywherelauncher.db.tables.Shortcut;
import com.valdano.everywherelauncher.db.tables.Sidebar;
import com.valdano.everywherelauncher.db.tables.Widget;
import com.valdano.everywherelauncher.interfaces.ISidebarItem;
import com.valdano.everywherelauncher.interfaces.ISidebarItemClickedListener;
import com.valdano.everywherelauncher.utils.ImageUtil;

import java.util.List;

public class AdapterEditSidebarItem extends BaseDragDropAdapter {

    /**
     * EditRow inflates the list row layout and EditGrid the grid row layout.
     */
    public enum Type {EditRow, EditGrid}

    /**
     * Set once in the constructor, so every holder this adapter creates uses the same layout.
     */
    private Type displayType = Type.EditRow;
    private ISidebarItemClickedListener itemClickedListener;

    public AdapterEditSidebarItem(List<ISidebarItem> items, Sidebar sidebar, Type displayType, ISidebarItemClickedListener itemClickedListener) {
        setItems(items);
        this.displayType = displayType;
        this.itemClickedListener = itemClickedListener;
    }

    public SidebarItemViewHolder createSidebarItemViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());

        View view = null;
        switch (displayType) {
            default:
                break;

            case EditRow:
                view = inflater.inflate(R.layout.row_app_item_list, parent, false);
                break;

            case EditGrid:
                view = inflater.inflate(R.layout.row_app_item_grid, parent, false);
                break;
        }

        final SidebarItemViewHolder holder = new SidebarItemViewHolder(view);
        return holder;
    }

    public void bindSidebarItemViewHolder(final BaseDragDropViewHolder holderBase, final int position) {
        final SidebarItemViewHolder sidebarHolder = (SidebarItemViewHolder) holderBase;

        final ISidebarItem item = (ISidebarItem) getItem(position);

        // Every item is drawn with black as the color argument, whatever the sidebar's own setting
        // is.
        ImageUtil.loadSidebarItem(item, sidebarHolder.itemView, null, sidebarHolder.vAppOrFolder, null, true, sidebarHolder.itemView.getContext().getResources().getColor(R.color.md_black_1000));


        sidebarHolder.tvName.setText(item.getName());

        // Each known ISidebarItem type gets a title rule: App, CustomItem and EmptyPageItem hide
        // it, while Folder, Widget and Shortcut show a localized label. Any other type throws, so
        // a new item type needs its own branch here.
        if (item instanceof App) {
            sidebarHolder.tvTitle.setVisibility(View.GONE);
        } else if (item instanceof Folder) {
            sidebarHolder.tvTitle.setVisibility(View.VISIBLE);
            sidebarHolder.tvTitle.setText(R.string.folder);
        } else if (item instanceof Widget) {
            sidebarHolder.tvTitle.setVisibility(View.VISIBLE);
            sidebarHolder.tvTitle.setText(R.string.widget);
        } else if (item instanceof Shortcut) {
            sidebarHolder.tvTitle.setVisibility(View.VISIBLE);
            sidebarHolder.tvTitle.setText(R.string.shortcut);
        } else if (item instanceof CustomItem) {
            sidebarHolder.tvTitle.setVisibility(View.GONE);
        } else if (item instanceof EmptyPageItem) {
            sidebarHolder.tvTitle.setVisibility(View.GONE);
        } else {
            throw new RuntimeException("Type not handled: " + item.getClass().getSimpleName());
        }

        // The listener captures the position from bind time, so it stays correct only while the
        // item is not moved without being rebound.
        sidebarHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemClickedListener != null)
                    itemClickedListener.onSidebarItemClicked(sidebarHolder.itemView, item, position);
            }
        });
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    // -------------------------
    // Overridden base methods
    // -------------------------

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindSidebarItemViewHolder((BaseDragDropViewHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createSidebarItemViewHolder(parent, viewType);
    }

    // -------------------------
    // View Holder
    // -------------------------

    public static class SidebarItemViewHolder extends BaseDragDropViewHolder {
        /**
         * Filled by the generated injector. tvTitle and llInner are marked optional because only
         * some layouts contain them.
         */
        @InjectView(R.id.vAppOrFolder)
        View vAppOrFolder;
        @InjectView(R.id.tvTitle)
        @Optional
        TextView tvTitle;
        @InjectView(R.id.llInner)
        @Optional
        LinearLayout llInner;
        @InjectView(R.id.tvName)
        TextView tvName;

        public SidebarItemViewHolder(View view) {
            super(view);
        }
    }

}
