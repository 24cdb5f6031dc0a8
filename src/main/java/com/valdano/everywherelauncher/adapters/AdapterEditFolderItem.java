/*
 * Drag-and-drop RecyclerView adapter for editing the items inside a folder. Every row uses the
 * list row layout and shows the item's icon and name; the title line is always hidden. Tapping a
 * row passes the row view and its item to the click listener. Item storage and lookup come from
 * BaseDragDropAdapter.
 */
package com.valdano.everywherelauncher.adapters;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.InjectView;

import com.valdano.everywherelauncher.R;
import com.valdano.everywherelauncher.db.tables.Folder;
import com.valdano.everywherelauncher.interfaces.IFolderItem;
import com.valdano.everywherelauncher.interfaces.IFolderItemClickedListener;

import java.util.List;

public class AdapterEditFolderItem extends BaseDragDropAdapter {

    private IFolderItemClickedListener itemClickedListener;

    public AdapterEditFolderItem(List<IFolderItem> items, Folder folder, IFolderItemClickedListener itemClickedListener) {
        setItems(items);
        this.itemClickedListener = itemClickedListener;
    }

    public FolderItemViewHolder createFolderItemViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());

        View view = inflater.inflate(R.layout.row_app_item_list, parent, false);
        final FolderItemViewHolder holder = new FolderItemViewHolder(view);
        return holder;
    }

    /**
     * The holder must be a FolderItemViewHolder, since onCreateViewHolder only creates that type;
     * any other holder fails the cast.
     */
    public void bindFolderItemViewHolder(final BaseDragDropViewHolder holderBase, int position) {
        final IFolderItem item = (IFolderItem) getItem(position);
        final FolderItemViewHolder folderHolder = (FolderItemViewHolder) holderBase;

        item.loadIcon(folderHolder.ivIcon, null, true);
        folderHolder.tvName.setText(item.getName());
        // The title line is hidden on every bind, so a recycled row never shows a title from
        // another layout use.
        folderHolder.tvTitle.setVisibility(View.GONE);

        // A new listener is set on each bind and replaces the previous one. A recycled row
        // therefore reports the item it currently shows, not the one it showed before.
        folderHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A null listener is allowed and makes clicks do nothing.
                if (itemClickedListener != null)
                    itemClickedListener.onFolderItemClicked(folderHolder.itemView, item);
            }
        });
    }

    // -------------------------
    // Overridden base methods
    // -------------------------

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindFolderItemViewHolder((BaseDragDropViewHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createFolderItemViewHolder(parent, viewType);
    }

    // -------------------------
    // View Holder
    // -------------------------

    static class FolderItemViewHolder extends BaseDragDropViewHolder {
        /**
         * These fields are filled by the generated injector from the row's view ids.
         */
        @InjectView(R.id.tvName)
        TextView tvName;
        @InjectView(R.id.tvTitle)
        TextView tvTitle;
        @InjectView(R.id.ivIcon)
        ImageView ivIcon;

        public FolderItemViewHolder(View view) {
            super(view);
        }
    }

}
